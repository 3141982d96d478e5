/*
 * Binds three RecyclerView adapters to rows parsed from JSON inside a bare Robolectric Activity
 * and reads the bound views back. parse turns a JSON array into a typed list with Gson. list wraps
 * an adapter in a RecyclerView with a vertical LinearLayoutManager and makes it the activity's
 * content. The tests cover the match card's side order, start time and click, the league table's
 * figures and per-position colour, and the striped team comparison rows.
 */
package com.lordevel.sports.zb;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.api.data.FootBallRankBean;
import com.lordevel.sports.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.lordevel.sports.baselib.api.data.MatchPlanBean;
import com.lordevel.sports.zb.ui.match.score.adapter.FootballMatchHeadAdapter;
import com.lordevel.sports.zb.ui.match.score.adapter.FootballRankAdapter;
import com.lordevel.sports.zb.ui.match.score.adapter.FootballTeamAnalysisAdapter;
import com.lordevel.sports.zb.ui.match.score.help.OnAnchorItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The match card, league-table and team-comparison rows, bound from data. */
@RunWith(RobolectricTestRunner.class)
public class ScoreRowsTest extends BackendTest {

    /**
     * TypeToken.getParameterized builds the List<T> type at run time, because a plain Class object
     * can't carry the element type for Gson.
     */
    private static <T> List<T> parse(String json, Class<T> type) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    private static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        // This overload makes a fresh activity for each call, for adapters that take no context.
        return list(Robolectric.setupActivity(Activity.class), adapter);
    }

    private static RecyclerView list(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The list becomes the activity's content, so its rows can be laid out for the reads
        // below.
        activity.setContentView(list);
        return list;
    }

    @Test
    public void matchCardSwapsBasketballSidesAndShowsStartTimeAndTaps() {
        // The start is three days ahead: 3 × 24 × 3600 × 1000 ms = 259,200,000 ms later than now.
        // The card for this upcoming match then shows a date and time.
        long start = System.currentTimeMillis() + 3 * 24 * 3600 * 1000L;
        List<Object> tapped = new ArrayList<>();
        Activity activity = Robolectric.setupActivity(Activity.class);
        FootballMatchHeadAdapter adapter = new FootballMatchHeadAdapter(activity, new OnAnchorItemClickListener<MatchPlanBean>() {
            @Override
            public void onItemClick(MatchPlanBean item, int position) {
                tapped.add(item.getLeagueName());
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        RecyclerView list = list(activity, adapter);
        // With sportType 2, the guest appears in gy and the host in g0, the reverse of the JSON's
        // host-then-guest order.
        adapter.setNewData(parse("[{\"sportType\":2,\"leagueName\":\"NBA\",\"hostTeamName\":\"湖人\",\"guestTeamName\":\"勇士\","
                + "\"status\":1,\"matchTime\":" + start + "}]", MatchPlanBean.class));

        assertEquals("勇士", rowText(list, 0, R.id.gy));
        assertEquals("湖人", rowText(list, 0, R.id.g0));
        // With status 1 and no score in the data, the score view shows "-".
        assertEquals("-", rowText(list, 0, R.id.gs));
        // The expected text uses SimpleDateFormat with the default locale and time zone.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(start)), rowText(list, 0, R.id.h));
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        // Tapping the row's item view reaches onItemClick with the bound MatchPlanBean.
        assertEquals("NBA", tapped.get(0));
    }

    @Test
    public void rankRowsShowTheTableAndTopLinesAreRecolouredPerPosition() {
        // Only the first row has full figures. Rows two to four carry just a name, and the fifth
        // has rank 5, below the top lines.
        List<FootBallRankBean.ListDTO.StatDTO> rows = parse("[{\"rank\":1,\"teamName\":\"曼城\",\"winNum\":20,\"drawNum\":5,\"loseNum\":3,"
                + "\"goals\":60,\"loseGoals\":20,\"score\":65},{\"teamName\":\"b\"},{\"teamName\":\"c\"},{\"teamName\":\"d\"},{\"rank\":5,\"teamName\":\"e\"}]", FootBallRankBean.ListDTO.StatDTO.class);
        FootballRankAdapter adapter = new FootballRankAdapter(rows);
        RecyclerView list = list(adapter);
        // Wins, draws and losses are joined with slashes (20/5/3); goals for and against give
        // 60/20.
        assertEquals("20/5/3", rowText(list, 0, R.id.d1z));
        assertEquals("60/20", rowText(list, 0, R.id.d9f));

        // One holder is bound to position 4 and then reused for position 0. This checks that
        // binding the top row sets d1h's colour again rather than keeping what position 4 left.
        // The FrameLayout only serves as the parent for inflation.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(list.getContext()), 0);
        adapter.bindViewHolder(holder, 4);
        adapter.bindViewHolder(holder, 0);
        assertEquals(list.getContext().getColor(R.color.color_ff6060),
                ((ColorDrawable) holder.getView(R.id.d1h).getBackground()).getColor());
    }

    @Test
    public void teamComparisonRowsShowBothTeamsOnStripes() {
        // Each row fills only one side: the first has the first team's name and description, the
        // second the second team's.
        RecyclerView list = list(new FootballTeamAnalysisAdapter(parse("[{\"name\":\"英超\",\"teamName\":\"阿森纳\",\"teamDesc\":\"第2\"},"
                + "{\"name\":\"欧冠\",\"secondTeamName\":\"切尔西\",\"secondTeamDesc\":\"第8\"}]", MatchLibInfoSeasonTeamStatItem.class)));
        assertEquals("阿森纳", rowText(list, 0, R.id.xug));
        assertEquals("切尔西", rowText(list, 1, R.id.x6p));
        // The second row gets the opaque stripe colour 0xFFFBFBFB; the first row's background is
        // not checked.
        assertEquals(0xFFFBFBFB, ((ColorDrawable) list.findViewHolderForAdapterPosition(1).itemView.getBackground()).getColor());
    }
}
