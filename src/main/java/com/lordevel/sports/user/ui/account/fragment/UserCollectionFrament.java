/*
 * Shows one list of the user's item titles for a given type, always the first page. newInstance
 * stores the type and user id in the arguments. initData reads them, shows the loading state and
 * asks UserHttpApi for the list. It hands ListStateCallback the state view, the adapter, an
 * empty-state text and parseTitles, which turns the raw answer into rows. A retry from the error
 * state repeats initData.
 */
package com.lordevel.sports.user.ui.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.widget.placeholder.ListStateCallback;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.service.UserHttpApi;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the collections / browse-history page: the titles of the user's items of one type
 * (1..3 collected 头条/贴子/微视频, 4..5 browsed 头条/贴子), first page.
 */
public class UserCollectionFrament extends BaseFragment {

    private static final String KEY_TYPE = "type";
    private static final String KEY_USER_ID = "userId";

    private final UserHttpApi httpApi = new UserHttpApi();
    private PlaceholderView stateView;
    private TitleAdapter adapter;

    public static UserCollectionFrament newInstance(int type, long userId) {
        UserCollectionFrament fragment = new UserCollectionFrament();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putLong(KEY_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_collection_fragment;
    }

    @Override
    protected void initView() {
        stateView = findView(R.id.account_collection_state);
        RecyclerView list = findView(R.id.account_collection_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TitleAdapter();
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // Retry re-runs the whole load, including the loading state.
        stateView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        // requireArguments throws IllegalStateException when the fragment was not made through
        // newInstance.
        Bundle args = requireArguments();
        stateView.showLoading();
        // The user id goes as text and the page is fixed at 1; the callback is tied to the view's
        // lifecycle owner rather than the fragment's.
        httpApi.getCollectionList(String.valueOf(args.getLong(KEY_USER_ID)), args.getInt(KEY_TYPE), 1,
                new ListStateCallback<>(getViewLifecycleOwner(), stateView, adapter, AppUtils.getString(R.string.s8), UserCollectionFrament::parseTitles));
    }

    /** The items come as a JSON array of objects; each row shows an item's title. */
    private static List<String> parseTitles(String data) {
        List<String> titles = new ArrayList<>();
        // Empty or null data and JSON that is not an array both give an empty list rather than an
        // error.
        if (TextUtils.isEmpty(data)) {
            return titles;
        }
        // Malformed text makes Gson's parseString throw JsonSyntaxException.
        JsonElement root = JsonParser.parseString(data);
        if (!root.isJsonArray()) {
            return titles;
        }
        JsonArray array = root.getAsJsonArray();
        // Non-object elements are skipped, and a missing or null title becomes an empty row; for
        // example, [{"title":"A"},{"id":2},3] yields ["A", ""].
        for (JsonElement element : array) {
            if (element.isJsonObject()) {
                JsonObject item = element.getAsJsonObject();
                titles.add(item.has("title") && !item.get("title").isJsonNull() ? item.get("title").getAsString() : "");
            }
        }
        return titles;
    }

    private static class TitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TitleAdapter() {
            // Starts empty; rows come only from what the callback hands the adapter, and only the
            // title slot of the shared message layout is filled.
            super(R.layout.account_message_item, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.account_message_title, item);
        }
    }
}
