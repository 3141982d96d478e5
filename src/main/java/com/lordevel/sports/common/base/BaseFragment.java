/*
 * Gives fragments a fixed view setup, decides when initData first runs and when a later resume
 * counts as a return, and shares BaseActivity's loading dialog. The three flags are reset whenever
 * a view is created, so a fragment whose view is rebuilt loads its data again.
 */
package com.lordevel.sports.common.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment base. onCreateView inflates getLayoutId(); onViewCreated runs getIntentData, initVM,
 * initView, bindEvent, observeEvent, then initData, unless enableLazyData() is true: then initData
 * runs on the first onResume while the fragment is visible, and later resumes call loadOnResume().
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    /**
     * lazyLoadFinish is only set on the lazy path. dataLoaded marks that initData has run for the
     * current view. resumedSinceLoad marks that a resume has already passed since then.
     */
    private boolean lazyLoadFinish;
    private boolean dataLoaded;
    private boolean resumedSinceLoad;
    private Dialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoadFinish = false;
        dataLoaded = false;
        resumedSinceLoad = false;
        getIntentData();
        initVM();
        initView();
        bindEvent();
        observeEvent();
        if (!enableLazyData()) {
            dataLoaded = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does nothing on resume; its first load waits for onHiddenChanged
        // instead.
        if (isHidden()) {
            return;
        }
        // Lazy trace: the first visible resume runs initData, and resumedSinceLoad is still false,
        // so loadOnResume is not called; from the second resume on, loadOnResume runs. Non-lazy
        // trace: initData already ran in onViewCreated, the first resume only sets the flag, and
        // the second calls loadOnResume.
        if (!dataLoaded) {
            loadLazyData();
        } else if (resumedSinceLoad) {
            loadOnResume();
        }
        resumedSinceLoad = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers a fragment shown by a transaction while it is already resumed, when no new
        // onResume arrives.
        if (!hidden && isResumed() && !dataLoaded) {
            loadLazyData();
        }
    }

    private void loadLazyData() {
        // dataLoaded is set before initData, so the data is never loaded twice for one view.
        dataLoaded = true;
        initData();
        lazyLoadFinish = true;
    }

    protected abstract int getLayoutId();

    protected void getIntentData() {
    }

    protected void initVM() {
    }

    protected abstract void initView();

    protected abstract void bindEvent();

    protected void observeEvent() {
    }

    protected abstract void initData();

    protected void processClick(View v) {
    }

    /** True: initData waits for the first time the fragment is shown. */
    public boolean enableLazyData() {
        return false;
    }

    /** True once the lazy initData has run. */
    protected boolean isLazyLoadFinish() {
        return lazyLoadFinish;
    }

    /** Called on each resume after the first data load. */
    protected void loadOnResume() {
    }

    public void showDialogLoading() {
        showDialogLoading(null);
    }

    public void showDialogLoading(String msg) {
        // Nothing is shown when the fragment is detached or the activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = BaseActivity.createLoadingDialog(getActivity());
        }
        BaseActivity.showLoadingDialog(loadingDialog, msg);
    }

    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToastMsgShort(String msg) {
        // mContext is null before onAttach, so such calls are ignored.
        if (mContext != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is tied to the view's lifetime, so it is dismissed and dropped along with the
        // view.
        hideDialogLoading();
        loadingDialog = null;
        super.onDestroyView();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View root = getView();
        // Returns null when there is no view yet, or none any more.
        return root == null ? null : (T) root.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Scoped to this fragment, not its activity; requireActivity throws if the fragment is not
        // attached.
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(modelClass);
    }

    /** Whether the fragment is still attached to a live activity, so UI work is safe. */
    public boolean isActive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }
}
