/*
 * Keeps the expert search history as a JSON string array under KEY_HISTORY in SpUtil, and lists
 * it. The results page records each search through the static addHistory. This fragment rereads
 * the store on its first load and each time it is shown again. A tap posts the entry as a
 * MaterialSpecialSearch on the key that the results page observes.
 */
package com.lordevel.sports.zb2.view.ui.fragemnt;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb2.model.entity.MaterialSpecialSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Earlier special searches, newest first; a tap searches that text again.
 */
public class MaterialSpecialSearchHistoryFragment extends BaseFragment {

    private static final String KEY_HISTORY = "KEY_MATERIAL_SPECIAL_SEARCH_HISTORY";
    private static final int MAX_HISTORY = 10;

    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    public static MaterialSpecialSearchHistoryFragment newInstance() {
        return new MaterialSpecialSearchHistoryFragment();
    }

    static List<String> getHistory() {
        String[] saved = new Gson().fromJson(SpUtil.getString(KEY_HISTORY, "[]"), String[].class);
        // The list is wrapped in an ArrayList because Arrays.asList is fixed-size and addHistory
        // removes and inserts. The default "[]" gives an empty list before anything has been
        // saved.
        return new ArrayList<>(Arrays.asList(saved));
    }

    /** Puts the text first, once, keeping the newest MAX_HISTORY. */
    static void addHistory(String text) {
        List<String> history = getHistory();
        // remove drops the earlier copy if there is one, so each text appears once. For example,
        // [a, b, c] plus b gives [b, a, c]. With ten entries, a new k makes eleven, and the
        // subList keeps the first ten, dropping the oldest.
        history.remove(text);
        history.add(0, text);
        SpUtil.putString(KEY_HISTORY, new Gson().toJson(history.subList(0, Math.min(MAX_HISTORY, history.size()))));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z2_search_list;
    }

    @Override
    protected void initView() {
        RecyclerView list = findView(R.id.z2_search_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.z2_history_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.z2_history_text, item);
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT",
                MaterialSpecialSearch.class).post(new MaterialSpecialSearch((String) adapter.getData().get(position))));
    }

    @Override
    protected void initData() {
        adapter.setNewData(getHistory());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // adapter is null until initView has run.
        if (!hidden && adapter != null) {
            adapter.setNewData(getHistory());
        }
    }
}
