/*
 * A list page built in code: a RecyclerView of titles under a full-size state text in one
 * FrameLayout. onViewCreated binds the fragment-scoped InfoListVM, observes its list, and calls
 * load, which sends the stored label arguments as the query for the first page. onListResult
 * refills the shared items list, picks the loading, empty or error text, and refreshes the
 * adapter; subclasses change only what a tap on a row does.
 */
package com.lordevel.sports.zb1.ui.home.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.ui.home.bean.InfoItem;
import com.lordevel.sports.zb1.ui.home.vm.InfoListVM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One information page: the entries the backend returns for the page's label, with a text for
 * loading, empty and error.
 */
public abstract class InfoListFragment extends Fragment {

    /**
     * Sent as pageSize alongside a fixed pageNum of 1; load never asks for a later page.
     */
    private static final String PAGE_SIZE = "20";

    /**
     * Shared with ItemAdapter, which reads it on every bind, so it is changed only in
     * onListResult, which then calls notifyDataSetChanged.
     */
    private final List<InfoItem> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView stateView;
    private InfoListVM viewModel;

    /**
     * Generic in F so each subclass's newInstance gets its own type back without a cast.
     */
    static <F extends InfoListFragment> F withArgs(F fragment, String id, int lableType, String categoryId,
                                                   String mediaType, String sportType) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("lableType", lableType);
        args.putString("categoryId", categoryId);
        args.putString("mediaType", mediaType);
        args.putString("sportType", sportType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new ItemAdapter());
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        stateView = new TextView(inflater.getContext());
        stateView.setGravity(Gravity.CENTER);
        // Added after the list, so it is drawn on top and covers the list while visible.
        root.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // setOnClickListener also makes the view clickable, which is why load clears clickable
        // again right away.
        stateView.setOnClickListener(v -> load());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(InfoListVM.class);
        // Observing with the view's lifecycle drops the observer when the view is destroyed, so a
        // recreated view does not get a second one.
        viewModel.listLiveData.observe(getViewLifecycleOwner(), this::onListResult);
        load();
    }

    private void load() {
        stateView.setText(R.string.h7_loading);
        stateView.setVisibility(View.VISIBLE);
        // No retry taps during loading; only the error branch of onListResult turns this back on.
        stateView.setClickable(false);
        // Without arguments every string is sent as empty and lableType as "0", the getInt
        // default; for example, lableType 2 is sent as "2".
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Map<String, String> params = new HashMap<>();
        params.put("lableId", args.getString("id", ""));
        params.put("lableType", String.valueOf(args.getInt("lableType")));
        params.put("categoryId", args.getString("categoryId", ""));
        params.put("mediaType", args.getString("mediaType", ""));
        params.put("sportType", args.getString("sportType", ""));
        params.put("pageNum", "1");
        params.put("pageSize", PAGE_SIZE);
        viewModel.requestList(params);
    }

    private void onListResult(LiveDataResult<List<InfoItem>> result) {
        // Cleared first on every result, so an error also leaves the list empty.
        items.clear();
        if (result.isSuccess()) {
            if (result.getData() != null) {
                items.addAll(result.getData());
            }
            if (items.isEmpty()) {
                stateView.setText(R.string.a1);
                stateView.setVisibility(View.VISIBLE);
            } else {
                stateView.setVisibility(View.GONE);
            }
        } else {
            // The error text doubles as the retry button.
            stateView.setText(R.string.a5);
            stateView.setVisibility(View.VISIBLE);
            stateView.setClickable(true);
        }
        // Runs for success and error alike, since items changed in both branches.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** A tap on an entry's row. */
    protected void onItemClick(InfoItem item) {
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // 12dp turned to pixels and truncated: at density 2.625 this is 31.5, so 31.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            InfoItem item = items.get(position);
            ((TextView) holder.itemView).setText(item.getTitle());
            // Set again on each bind so a recycled row reports its current item.
            holder.itemView.setOnClickListener(v -> onItemClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
