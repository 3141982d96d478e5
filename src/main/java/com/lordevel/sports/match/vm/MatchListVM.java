/*
 * Loads esports match lists and league filters and publishes them through two LiveDataWrap fields.
 * Each RxHttp response is reshaped into a flat list of MatchItem rows in a map step on an io
 * thread, and the result or error is handled on the main thread. Rows carry an item type: 0 for
 * going and upcoming matches, 1 for finished matches and 2 for header rows made here. loadAllGames
 * can merge four per-game responses into one post through collectResults, whose counters and
 * buffer persist between calls. Date headers rely on the per-thread formatter shared by isNewDate
 * and insertDateHeaders.
 */
package com.lordevel.sports.match.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.lordevel.sports.baselib.data.MatchEnum;
import com.lordevel.sports.baselib.data.MatchItem;
import com.lordevel.sports.baselib.utils.ListUtil;
import com.lordevel.sports.baselib.utils.TimeUtils;
import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataWrap;
import com.lordevel.sports.common.utils.TimeUtil;
import com.lordevel.sports.manager.MatchListManager;
import com.lordevel.sports.zb3.constant.MatchHttpConstant;
import com.lordevel.sports.zb3.manager.MatchFilterManager;
import com.lordevel.sports.zb3.model.MatchFilter;
import com.lordevel.sports.zb3.model.MatchRes;
import com.lordevel.sports.zb3.model.MatchStatus;
import com.lordevel.sports.zb3.model.MatchStatusCode;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rxhttp.RxHttp;

public class MatchListVM extends BaseViewModel {

    /**
     * Receives one game's list, a merged list of all four games, a date-filtered list or an error
     * state; each post replaces the previous one.
     */
    public LiveDataWrap<List<MatchItem>> matchItems = new LiveDataWrap<>();
    /**
     * Receives league filters with their selected flags already set from the saved selection, or
     * an error.
     */
    public LiveDataWrap<List<MatchFilter>> filters = new LiveDataWrap<>();

    /**
     * Shared by isNewDate and insertDateHeaders, so match dates and today's date are compared as
     * "yyyy-MM-dd" strings in the default locale. One formatter per thread, as the lists are
     * mapped on several io threads at once and SimpleDateFormat is not thread-safe.
     */
    static ThreadLocal<SimpleDateFormat> dateFormat =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

    public MatchListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Starts four independent requests without progress; with forceRefresh true their results are
     * merged into one post, otherwise each game's list is posted on its own as it arrives, in
     * arrival order rather than call order.
     */
    public void loadAllGames(boolean forceRefresh) {
        loadMatches(MatchEnum.LOL.code, false, forceRefresh);
        loadMatches(MatchEnum.DOTA.code, false, forceRefresh);
        loadMatches(MatchEnum.CS.code, false, forceRefresh);
        loadMatches(MatchEnum.KOG.code, false, forceRefresh);
    }

    /**
     * Batch state for merged loads; only collectResults touches it, and it runs in subscribe
     * callbacks on the main thread, so the counters are not updated concurrently.
     */
    private int completedCount = 0;
    private int todayCount = 0;
    /**
     * Must equal the number of merged requests loadAllGames starts, which is four; a larger count
     * would hold this batch until later responses arrive, a smaller one would post it before all
     * four return.
     */
    private int requestCount = 4;
    private List<MatchItem> pendingItems = new ArrayList<>();

    // Gathers the results of all game requests and publishes them once every request has returned
    private void collectResults(boolean isTodayData, List<MatchItem> result) {
        // Items are appended in the order responses arrive, so games appear in completion order.
        pendingItems.addAll(result);

        completedCount++;
        if (isTodayData) {
            todayCount++;
        }
        // Example: three successes and one failure raise the count from 1 to 4; at 4 the counters
        // reset and the three games' items are posted together.
        if (completedCount == requestCount) {
            completedCount = 0;
            todayCount = 0;
            if (matchItems != null) {
                // A copy is posted because pendingItems is cleared just below and reused by the
                // next batch.
                matchItems.postSuccess(new ArrayList<>(pendingItems));
            }
            pendingItems.clear();
        }
    }

    /**
     * Fetches one game's matches as going, upcoming, then finished. Going and upcoming items get
     * type 0 and finished items get type 1. A null response gives an empty list. forceRefresh is
     * passed on as the mergeResults flag, which picks merged or direct publishing.
     */
    public void loadMatches(int game, boolean showProgress, boolean forceRefresh) {
        String url = MatchHttpConstant.getUrl(MatchHttpConstant.GAME_MATCH_LIST);
        // Sends game as a query parameter; the map step runs on an io thread and both callbacks on
        // the main thread.
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("game", game)
                .asResponse(MatchRes.class)
                .map(new Function<MatchRes, List<MatchItem>>() {
                    @Override
                    public List<MatchItem> apply(MatchRes res) {
                        List<MatchItem> list = new ArrayList<>();
                        // A null response returns an empty list before setCollectionList is
                        // reached, so MatchListManager is not called for this game.
                        if (res == null) {
                            return list;
                        }
                        // Groups are appended as going, upcoming, finished, each only when
                        // non-null; items are typed in place, so the response objects themselves
                        // change.
                        List<MatchItem> going = res.getGoing();
                        List<MatchItem> uncoming = res.getUncoming();
                        List<MatchItem> finish = res.getFinish();
                        if (going != null) {
                            for (MatchItem item : going) {
                                item.setItemType(0);
                            }
                            list.addAll(going);
                        }
                        if (uncoming != null) {
                            for (MatchItem item : uncoming) {
                                item.setItemType(0);
                            }
                            list.addAll(uncoming);
                        }
                        if (finish != null) {
                            for (MatchItem item : finish) {
                                item.setItemType(1);
                            }
                            list.addAll(finish);
                        }
                        // The same list instance that is returned is also handed to
                        // MatchListManager for this game.
                        MatchListManager.getInstance().setCollectionList(game, list);
                        return list;
                    }
                }).subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleMatchList(forceRefresh, result),
                        (OnError) error -> onMatchListError(forceRefresh, showProgress, error)));
    }

    /**
     * In merged mode the result joins the batch; otherwise it is posted alone and replaces
     * whatever matchItems held.
     */
    private void handleMatchList(boolean mergeResults, List<MatchItem> result) {
        if (mergeResults) {
            collectResults(false, result);
        } else {
            matchItems.postSuccess(result);
        }
    }

    /**
     * In merged mode a failure counts as an empty result, so the batch of four still completes and
     * no error state is shown; otherwise the error is posted with the caller's showProgress flag.
     */
    private void onMatchListError(boolean mergeResults, boolean showProgress, ErrorInfo errorInfo) {
        Logan.log("getMatchList", errorInfo);
        if (mergeResults) {
            collectResults(false, new ArrayList<>());
        } else {
            matchItems.postErrorState(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), showProgress);
        }
    }


    /**
     * Posts a JSON body with date and game, then marks which returned league filters are selected
     * using the selection MatchFilterManager holds for that game and date.
     */
    public void loadFilters(int game, String date) {
        String url = MatchHttpConstant.getUrl(MatchHttpConstant.MATCH_FILTER_LIST);
        onScopeStart(getRxHttp(RxHttp.postJson(url)).add("date", date)
                .add("game", game)
                .asResponseList(MatchFilter.class).map(new Function<List<MatchFilter>, List<MatchFilter>>() {
                    @Override
                    public List<MatchFilter> apply(List<MatchFilter> matchFilters) {
                        if (matchFilters == null) {
                            return new ArrayList<>();
                        }
                        String[] leagueIds = MatchFilterManager.getInstance().getSelectedLeagueIds(game, date);
                        // A null or empty selection means every valid filter is marked selected.
                        if (leagueIds == null || leagueIds.length == 0) {
                            // Walks from the end so removing index i does not shift entries not
                            // yet visited; filters with no id or name are dropped in both
                            // branches.
                            for (int i = matchFilters.size() - 1; i >= 0; i--) {
                                MatchFilter filter = matchFilters.get(i);
                                if (filter == null || TextUtils.isEmpty(filter.getLeagueId())
                                        || TextUtils.isEmpty(filter.getLeagueName())) {
                                    matchFilters.remove(i);
                                    continue;
                                }
                                filter.setSelected(true);
                            }
                        } else {
                            for (int i = matchFilters.size() - 1; i >= 0; i--) {
                                MatchFilter filter = matchFilters.get(i);
                                if (filter == null || TextUtils.isEmpty(filter.getLeagueId())
                                        || TextUtils.isEmpty(filter.getLeagueName())) {
                                    matchFilters.remove(i);
                                    continue;
                                }
                                // Only filters whose id matches a non-empty selected id are set
                                // selected; others keep the flag as parsed. Example: selection
                                // {"12"} with ids 12, 15 and an empty id drops the empty one,
                                // selects 12 and leaves 15 unchanged.
                                for (String leagueId : leagueIds) {
                                    if (!TextUtils.isEmpty(leagueId) && leagueId.equals(filter.getLeagueId())) {
                                        filter.setSelected(true);
                                    }
                                }
                            }
                        }
                        return matchFilters;
                    }
                }).subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchFilters -> onFilterListSuccess(matchFilters),
                        (OnError) errorInfo -> onFilterListError(errorInfo)));
    }

    private void onFilterListSuccess(List<MatchFilter> matchFilters) {
        Logan.log("getMatchFilterList", matchFilters);
        filters.postSuccess(matchFilters);
    }

    private void onFilterListError(ErrorInfo errorInfo) {
        Logan.log("getMatchFilterList", errorInfo);
        filters.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }


    /**
     * Requests today's matches of one league with status 0, which requestMatches turns into going,
     * upcoming with date headers and finished rows, without progress.
     */
    public void loadTodayMatches(int game, String leagueId) {
        String[] leagueIds = new String[]{leagueId};
        String date = TimeUtil.getCurrentDate("yyyy-MM-dd");
        requestMatches(date, game, 0,
                false, leagueIds, MatchHttpConstant.MATCH_LIST);
    }

    public void loadMatchesForDate(String date, int game, int score, boolean showProgress, int leagueId) {
        // A leagueId of -1 uses the saved league selection on the general list endpoint; any other
        // value queries that single league on the by-league endpoint, which also sends isAll.
        if (leagueId == -1) {
            requestMatches(date, game, score, showProgress,
                    MatchFilterManager.getInstance().getSelectedLeagueIds(game, date), MatchHttpConstant.MATCH_LIST);
        } else {
            requestMatches(date, game, score, showProgress,
                    new String[]{String.valueOf(leagueId)}, MatchHttpConstant.MATCH_LIST_BY_LEAGUE);
        }
    }

    // Whether a date header goes before a match on otherDate; no header is needed before the first match of today
    static boolean isNewDate(String currentDate, String otherDate) {
        // Today is formatted on each call. Trace: before any header currentDate is null, so a
        // first match today gets no header and the caller keeps currentDate null; a later match
        // tomorrow then differs from today and gets one. otherDate must not be null.
        String targetDate = dateFormat.get().format(System.currentTimeMillis());
        boolean insertHeader = false;
        if (currentDate == null) {
            if (!otherDate.equals(targetDate)) {
                insertHeader = true;
            }
        } else if (!currentDate.equals(otherDate)) {
            insertHeader = true;
        }
        return insertHeader;
    }

    /**
     * score picks the sections: 0 lists going, upcoming with date headers, a divider when rows
     * precede it, then finished; 1 only upcoming; 2 only going; 3 only finished; any other value
     * gives an empty list.
     */
    public void requestMatches(String date, int game, int score, boolean showProgress, String[] leagueIds, String url) {
        RxHttp rxHttp = getRxHttp(RxHttp.postJson(MatchHttpConstant.getUrl(url)));
        // The leagueId parameter is sent only for a non-empty array, so a null or empty selection
        // omits it entirely.
        if (leagueIds != null && leagueIds.length > 0) {
            rxHttp.add("leagueId", leagueIds);
        }
        if (MatchHttpConstant.MATCH_LIST_BY_LEAGUE.equals(url)) {
            rxHttp.add("isAll", 1);
        }

        onScopeStart(rxHttp.add("date", date)
                .add("game", game)
                .add("status", score)
                .asResponse(MatchRes.class)
                .map(new Function<MatchRes, List<MatchItem>>() {
                    @Override
                    public List<MatchItem> apply(MatchRes res) {
                        List<MatchItem> list = new ArrayList<>();
                        if (res == null) {
                            return list;
                        }
                        List<MatchItem> going = res.getGoing();
                        List<MatchItem> uncoming = res.getUncoming();
                        List<MatchItem> finish = res.getFinish();
                        // 正在进行中的比赛
                        if (going != null && !going.isEmpty()) {
                            for (MatchItem matchItem : going) {
                                matchItem.setItemType(0);
                            }
                            // 正在比赛 排序为：正在比赛
                            if (score == 0 || score == 2) {
                                list.addAll(going);
                            }
                        }

                        // 即将进行的比赛
                        if (uncoming != null && !uncoming.isEmpty()) {
                            for (MatchItem matchItem : uncoming) {
                                matchItem.setItemType(0);
                            }
                            if (score == 1) {
                                list.addAll(uncoming);
                            }
                            // 全部
                            // 即将进行 排序为：正在比赛 - 即将开始
                            if (score == 0) {
                                list.addAll(insertDateHeaders(uncoming));
                            }
                        }

                        // 已经结束的比赛
                        if (finish != null && !finish.isEmpty()) {
                            for (MatchItem matchItem : finish) {
                                matchItem.setItemType(1);
                            }
                            // 已完成
                            if (score == 3) {
                                list.addAll(finish);
                            }
                            // 全部
                            // 已经结束 排序为：正在比赛 - 即将开始 - 已经结束
                            // 已经结束的比赛
                            if (score == 0) {
                                // The divider row is added only when going or upcoming rows came
                                // first, so a list with only finished matches starts directly with
                                // them.
                                if (!ListUtil.isEmpty(list)) { // 有添加正在进行和即将开始的比赛
                                    // 插入 - 已结束 Item
                                    MatchItem item = new MatchItem();
                                    item.setItemType(2);
                                    item.setMatchTimeStr("已结束");
                                    list.add(item);
                                }
                                list.addAll(finish);
                            }
                        }

                        // 格式化时间和比赛阶段
                        for (MatchItem matchItem : list) {
                            // Runs over every row, header rows included; only rows with a positive
                            // match time get their time text replaced by an HH:mm string.
                            if (matchItem.getMatchTime() > 0) {
                                matchItem.setMatchTimeStr(TimeUtil.formatTime(matchItem.getMatchTime(), "HH:mm"));
                            }
                            // For live matches the status text is a round label for round codes
                            // one to five plus a space, then timePlayed divided by 60 with an
                            // apostrophe; other round codes give no label.
                            if (matchItem.getStatus() == MatchStatus.MATCHING.code) {
                                String statusText = "";
                                String status = "";
                                MatchStatusCode statusCode = MatchStatusCode.typeOfValue(matchItem.getStatusCode());
                                switch (statusCode) {
                                    case FIRST_ROUND:
                                        status = "第一局";
                                        break;
                                    case SECOND_ROUND:
                                        status = "第二局";
                                        break;
                                    case THIRD_ROUND:
                                        status = "第三局";
                                        break;
                                    case FORTH_ROUND:
                                        status = "第四局";
                                        break;
                                    case FIFTH_ROUND:
                                        status = "第五局";
                                        break;
                                    default:
                                }
                                if (!TextUtils.isEmpty(status)) {
                                    statusText = statusText.concat(status).concat(" ");
                                }
                                // Below 60 no number is added, so a live match with an unknown
                                // round and timePlayed 45 gets empty status text; round two with
                                // 754 gives the round label and 12'.
                                if (matchItem.getTimePlayed() >= 60) {
                                    statusText = statusText.concat(String.valueOf(matchItem.getTimePlayed() / 60)
                                            .concat("'"));
                                }
                                matchItem.setMatchStatusStr(statusText);
                            }
                        }
                        return list;
                    }
                }).subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchItems -> onMatchListSuccess(matchItems),
                        (OnError) error -> onMatchListErrorFlagged(showProgress, error)));
    }

    /**
     * Adds a type 2 header before each run of upcoming matches on one date; a header is added
     * whenever the date changes, so a date that comes back after another date gets a second
     * header.
     */
    private List<MatchItem> insertDateHeaders(List<MatchItem> matchItems) {
        List<MatchItem> uncomingHeaders = new ArrayList<>();
        String currentDate = null;
        for (MatchItem uncoming : matchItems) {
            // The long match time is formatted as a date with this thread's formatter, the same
            // pattern isNewDate uses for today.
            String otherDate = dateFormat.get().format(uncoming.getMatchTime());

            if (isNewDate(currentDate, otherDate)) {
                String dayLabel = TimeUtils.getDayLabel(uncoming.getMatchTime());
                MatchItem dateItem = new MatchItem();
                dateItem.setItemType(2);
                // Header text is the date, four spaces and the label TimeUtils gives for that
                // time.
                dateItem.setMatchTimeStr(otherDate + "    " + dayLabel);
                uncomingHeaders.add(dateItem);
                currentDate = otherDate;
            }

            uncomingHeaders.add(uncoming);
        }
        return uncomingHeaders;
    }

    private void onMatchListSuccess(List<MatchItem> matchItems) {
        Logan.log("getMatchList", matchItems);
        this.matchItems.postSuccess(matchItems);
    }

    private void onMatchListErrorFlagged(boolean showProgress, ErrorInfo errorInfo) {
        Logan.log("getMatchList", errorInfo);
        // Unlike onMatchListError there is no merged mode here; every failure is posted as an
        // error state.
        matchItems.postErrorState(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), showProgress);
    }
}
