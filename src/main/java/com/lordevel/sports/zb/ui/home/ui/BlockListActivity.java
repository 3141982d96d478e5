/*
 * Searches for matches by keyword and lists them as plain text rows. Tapping the search button
 * sends the input text to the search path under the base URL. The response list arrives on the
 * main thread, bound to this activity's lifecycle, and each match becomes a TextView showing the
 * league and both team names.
 */
package com.lordevel.sports.zb.ui.home.ui;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordevel.sports.baselib.data.match.MatchScheduleListItemBean;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.zb.R;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Match search: the typed words go to the backend and the matches found are listed.
 */
public class BlockListActivity extends SystemBarActivity {
    static final String MATCH_SEARCH = "-score/match/search";
    private LinearLayout results;

    @Override
    public int getLayoutId() {
        return R.layout.match_search;
    }

    @Override
    protected void initView() {
        results = findView(R.id.search_results);
    }

    @Override
    protected void bindEvent() {
        // The text is read when the button is tapped, so an empty field still sends a request with
        // an empty keyword.
        findView(R.id.search_button).setOnClickListener(v -> search(((EditText) findView(R.id.search_input)).getText().toString()));
    }

    @Override
    protected void initData() {
    }

    private void search(String keyword) {
        // RxLife binds the subscription to this activity, so it is disposed when the activity goes
        // away; errors show their message as a short toast.
        BaseHttpApi.withHeaders(RxHttp.get(BaseHttpApi.getBaseUrl() + MATCH_SEARCH), BaseHttpApi.getBaseUrl())
                .add("keyword", keyword)
                .asResponseList(MatchScheduleListItemBean.class)
                .subscribeOn(Schedulers.io())
                .as(RxLife.<List<MatchScheduleListItemBean>>asOnMain(this))
                .subscribe(this::showResults, (OnError) error -> showToastMsgShort(error.getErrorMsg()));
    }

    private void showResults(List<MatchScheduleListItemBean> matches) {
        // Each result set replaces the previous rows instead of adding to them, and an empty list
        // leaves the area blank.
        results.removeAllViews();
        for (MatchScheduleListItemBean match : matches) {
            TextView row = new TextView(this);
            row.setText(match.getLeagueName() + " " + match.getHostTeamName() + " - " + match.getGuestTeamName());
            results.addView(row);
        }
    }
}
