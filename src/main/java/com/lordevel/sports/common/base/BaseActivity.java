/*
 * Gives every activity a fixed creation sequence of hooks and routes view clicks to one
 * processClick. It hides the soft keyboard when a touch lands outside the focused text field,
 * shows non-empty toasts, and owns one loading dialog built on first use. The static dialog
 * builder and show helper are shared with BaseFragment.
 */
package com.lordevel.sports.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lordevel.sports.baselib.R;

/**
 * Root of the activity bases. onCreate runs, in order: onBeforeCreate (true means the subclass
 * has handled creation itself, e.g. finished, and the rest is skipped), doBeforeSetcontentView,
 * setContentView(getLayoutId()), getIntentData, initImmersionBar (when hasImmersionBar()), initVM,
 * initView, bindEvent, observeEvent, initData, onAfterCreate.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** Set while the app recreates its screens itself; a live room recreated otherwise relaunches. */
    public static boolean isReStart;

    protected Context mContext;

    /**
     * Created on the first showDialogLoading and reused after that; cleared in onDestroy.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // isFinishing also stops the sequence, so a subclass that calls finish() in onBeforeCreate
        // is skipped even if it returns false; no layout is set in that case.
        if (onBeforeCreate(savedInstanceState) || isFinishing()) {
            return;
        }
        doBeforeSetcontentView();
        // The layout is set before getIntentData and initView, so those hooks can already find
        // views.
        setContentView(getLayoutId());
        getIntentData();
        if (hasImmersionBar()) {
            initImmersionBar();
        }
        initVM();
        initView();
        bindEvent();
        observeEvent();
        initData();
        onAfterCreate(savedInstanceState);
    }

    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        return false;
    }

    protected void doBeforeSetcontentView() {
    }

    protected void getIntentData() {
    }

    protected boolean hasImmersionBar() {
        return true;
    }

    protected void initImmersionBar() {
    }

    protected void initVM() {
    }

    /** Event-bus observers; runs after bindEvent. */
    protected void observeEvent() {
    }

    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void bindEvent();

    protected abstract void initData();

    protected void processClick(View v) {
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    /** Routes the view's clicks to processClick. */
    public void bindClick(View view) {
        view.setOnClickListener(this);
    }

    public void bindClick(int id) {
        // findViewById returns null for an unknown id, and bindClick then throws a
        // NullPointerException.
        bindClick(findViewById(id));
    }

    /** Whether a touch outside the focused text field closes the soft keyboard. */
    protected boolean isTouchHideSoftInput() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        // Only ACTION_DOWN is checked, and only while an EditText has focus. Example: a field at
        // screen x 100 with width 200 covers 100..300. A touch at raw x 350 lies outside it, so
        // the keyboard is hidden; a touch at 250 leaves it open.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isTouchHideSoftInput() && focus instanceof EditText) {
            int[] location = new int[2];
            focus.getLocationOnScreen(location);
            if (ev.getRawX() < location[0] || ev.getRawX() > location[0] + focus.getWidth()
                    || ev.getRawY() < location[1] || ev.getRawY() > location[1] + focus.getHeight()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    public Context getContext() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // The provider is scoped to this activity, so repeated calls with the same class return
        // the same ViewModel.
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(modelClass);
    }

    public void showToastMsgShort(String msg) {
        // A null or empty message shows nothing; the application context is used so the toast does
        // not hold the activity.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastMsgLong(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    public void showDialogLoading() {
        showDialogLoading(null);
    }

    public void showDialogLoading(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this);
        }
        showLoadingDialog(loadingDialog, msg);
    }

    /**
     * Package-private and static so BaseFragment can build the same dialog. Outside touches do not
     * close it, and the window background is made transparent so only the layout shows.
     */
    static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.common_loading_dialog);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    static void showLoadingDialog(Dialog dialog, String msg) {
        TextView text = dialog.findViewById(R.id.common_loading_text);
        // An empty or null message falls back to the common_loading string. A later call with new
        // text only replaces the text of a dialog already showing.
        text.setText(TextUtils.isEmpty(msg) ? dialog.getContext().getString(R.string.common_loading) : msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, and the reference is dropped.
        hideDialogLoading();
        loadingDialog = null;
        super.onDestroy();
    }
}
