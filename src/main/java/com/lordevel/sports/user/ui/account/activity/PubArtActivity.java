/*
 * Fetches one list of message records for a type and user id, then shows it in a list whose
 * adapter depends on the type. initView reads the intent, picks the adapter and builds it around
 * the items list. loadArticles requests a JSON string through UserHttpApi, refills that same list
 * in place and notifies the adapter. Both the first load and pull-to-refresh go through
 * loadArticles, and the placeholder view switches between loading, content, empty and error
 * states.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.JsonUtils;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.BaseRefreshActivity;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.MesTypeListBeen;
import com.lordevel.sports.user.service.UserHttpApi;
import com.lordevel.sports.user.ui.account.adapter.DianZaiAdapter;
import com.lordevel.sports.user.ui.account.adapter.SystemMesListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PubArtActivity extends BaseRefreshActivity {
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    BaseQuickAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The adapter is built with this list, and loadArticles clears and refills it instead of
     * replacing it.
     */
    private List<MesTypeListBeen> items = new ArrayList<>();
    private UserHttpApi httpApi = new UserHttpApi();
    boolean isInitial = true;
    private int type;
    private long uid;

    /**
     * The title is shown in the title bar, the type picks the adapter and the request, and the uid
     * is sent with the request.
     */
    public static void start(Context context, String title, int type, long uid) {
        Intent intent = new Intent(context, PubArtActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }
    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
    }
    protected void loadArticles() {
        this.httpApi.getSomeRecord(this.type, this.uid, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // Once the screen is finishing, the UI updates are skipped.
                if (!PubArtActivity.this.isFinishing()) {
                    // The content view is shown first, then replaced by the error view, and the
                    // refresh spinner is stopped either way.
                    PubArtActivity.this.placeholderView.showContent();
                    PubArtActivity.this.refreshLayout.finishRefresh();
                    PubArtActivity.this.placeholderView.showError(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!PubArtActivity.this.isFinishing()) {
                    PubArtActivity.this.placeholderView.showContent();
                    PubArtActivity.this.refreshLayout.finishRefresh();
                    // The list is cleared before parsing, so a refresh replaces the rows instead
                    // of adding to them.
                    PubArtActivity.this.items.clear();
                    // A body of two characters or fewer, such as "[]", counts as empty and shows
                    // the empty view.
                    if (!TextUtils.isEmpty(data) && data.length() > 2) {
                        try {
                            // If parsing fails, the stack trace is printed and the list stays
                            // empty, without showing the empty view.
                            List<MesTypeListBeen> content = JsonUtils.INSTANCE.getGson().fromJson(data, new TypeToken<List<MesTypeListBeen>>(){}.getType());
                            PubArtActivity.this.items.addAll(content);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        PubArtActivity.this.placeholderView.showEmpty(AppUtils.getString(R.string.s8));
                    }
                    // Runs in both branches so the adapter reflects the cleared or refilled list;
                    // a type without an adapter has no list to update.
                    if (PubArtActivity.this.adapter != null) {
                        PubArtActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        // Load-more is set twice in this method, and the later call switches it off, so only
        // pull-to-refresh reloads the list.
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadArticles();
            }
        });
        this.refreshLayout.setEnableLoadMore(false);
        if (this.adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }
        placeholderView.setEmptyImage(R.drawable.xbp);
        placeholderView.setPageErrorRetryListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Retry shows the loading view again and repeats the request.
                initData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.xpn;
    }

    @Override
    protected void initData() {
        placeholderView.showLoading();
        loadArticles();
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.xe);
        refreshLayout = findViewById(R.id.xc);
        refreshLayout.setEnableRefresh(this.isRefreshEnabled());
        refreshLayout.setEnableLoadMore(this.isLoadMoreEnabled());
        CommonTitleBar titleBar = findViewById(R.id.xw);
        Intent intent = getIntent();
        String myTitle = intent.getStringExtra("title");
        TextView centerTextView = titleBar.getCenterTextView();
        centerTextView.setText(myTitle);
        // Without extras, the type defaults to 1, which uses SystemMesListAdapter, and the uid
        // defaults to -1.
        this.type = intent.getIntExtra("type", 1);
        this.uid = intent.getLongExtra("uid", -1);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        recyclerView = findViewById(R.id.a7);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Types 1, 3, 5, 9, 10, 11 and 12 use SystemMesListAdapter, and types 2 and 6 use
        // DianZaiAdapter. Any other type leaves adapter null, so the list shows nothing.
        switch(type) {
            case 1:
            case 3:
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
                adapter = new SystemMesListAdapter(items);
                break;
            case 2:
            case 6:
                adapter = new DianZaiAdapter(this, items);
                break;
            default:
                break;
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void processClick(View view) {

    }
}
