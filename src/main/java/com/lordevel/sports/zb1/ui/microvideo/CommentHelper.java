/*
 * Builds a bottom sheet dialog for one video's comments and passes list loads and sends to a
 * CommentVM. setData must run first, because both show paths and the send button read videoId,
 * commentCount and commentVM. Each show call builds a new dialog and adapter and overwrites the
 * fields. So showComments, showError and onCommentSent always act on the latest sheet, and these
 * three public methods are how results are fed back into it.
 */
package com.lordevel.sports.zb1.ui.microvideo;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.micro_video.presenter.MicroVideoHttpApi;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.ui.home.vm.CommentVM;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment sheet of a short video: the comments with an input (showCommentDialog) or the input
 * alone (showInputDialog). A sent comment closes the sheet.
 */
public class CommentHelper {
    private final Activity activity;
    /**
     * Set by setData. onCommentSent raises commentCount, so the next send passes the updated
     * figure; after one sent comment, 5 becomes 6.
     */
    private String videoId;
    private int commentCount;
    private CommentVM commentVM;
    /**
     * The dialog and adapter of the most recent show call; both are null until the first one.
     */
    private Dialog dialog;
    private BaseQuickAdapter<MicroVideoHttpApi.Comment, BaseViewHolder> adapter;

    public CommentHelper(Activity activity) {
        this.activity = activity;
    }

    public void setData(String videoId, int commentCount, CommentVM commentVM) {
        this.videoId = videoId;
        this.commentCount = commentCount;
        this.commentVM = commentVM;
    }

    /**
     * The sheet is shown before the load starts, so comments that arrive later land in the adapter
     * created here.
     */
    public void showCommentDialog() {
        show(true);
        commentVM.loadComments(videoId);
    }

    public void showInputDialog() {
        show(false);
    }

    /**
     * withList false hides the list but still creates its adapter, so showComments still works but
     * shows nothing.
     */
    private void show(boolean withList) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.v1_comment_dialog);
        RecyclerView list = dialog.findViewById(R.id.v1_comment_list);
        list.setVisibility(withList ? View.VISIBLE : View.GONE);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<MicroVideoHttpApi.Comment, BaseViewHolder>(R.layout.v1_comment_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MicroVideoHttpApi.Comment item) {
                helper.setText(R.id.v1_comment_name, item.getNickName());
                helper.setText(R.id.v1_comment_content, item.getContent());
            }
        };
        list.setAdapter(adapter);
        EditText input = dialog.findViewById(R.id.v1_comment_input);
        // The input is read at click time. Text that is blank after trimming sends nothing and
        // leaves the sheet open.
        dialog.findViewById(R.id.v1_comment_send).setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                commentVM.sendComment(videoId, content, commentCount);
            }
        });
        // getWindow can return null, hence the check. Otherwise the sheet sits at the bottom, full
        // width, and wraps its content's height.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Replaces the whole list. A call before any show is dropped, because there is no adapter yet.
     */
    public void showComments(List<MicroVideoHttpApi.Comment> comments) {
        if (adapter != null) {
            adapter.setNewData(comments);
        }
    }

    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Counts the comment locally and closes the sheet; a later show builds a new one.
     */
    public void onCommentSent() {
        commentCount++;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
