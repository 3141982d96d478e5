/*
 * Gives dialog fragments one setup sequence after the view is inflated, applies the placement and
 * outside-touch settings each time the dialog starts, and forwards dismissal to an optional
 * listener.
 */
package com.lordevel.sports.common.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment base. The view is getLayoutId(); once it exists initView, initData and
 * bindListeners run in that order. setShowBottom puts the dialog at the bottom at full width,
 * setOutCancelable lets a touch outside close it.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** Told when the dialog closes. */
    public interface OnDismissListener {
        void onDismiss();
    }

    private boolean showBottom;
    private OnDismissListener dismissListener;
    /**
     * Defaults to true, so outside touches close the dialog unless setOutCancelable(false) is
     * called.
     */
    private boolean outCancelable = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        bindListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Both settings are read in onStart, when the dialog and its window exist. Set them before
        // show; a change made later only applies at the next onStart.
        dialog.setCanceledOnTouchOutside(outCancelable);
        Window window = dialog.getWindow();
        // Without showBottom the window keeps its default gravity and size.
        if (window != null && showBottom) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void bindListeners();

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // requireView throws IllegalStateException when called before the view is created or after
        // it is destroyed.
        return (T) requireView().findViewById(id);
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setOutCancelable(boolean outCancelable) {
        this.outCancelable = outCancelable;
    }

    public void show(FragmentManager manager) {
        // The tag is the simple class name, so two dialogs of the same class share a tag.
        show(manager, getClass().getSimpleName());
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the framework's own dismissal; with no listener set, nothing else happens.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
