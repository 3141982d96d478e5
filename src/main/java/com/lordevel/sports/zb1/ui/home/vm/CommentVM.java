/*
 * Loads and sends a video's comments through MicroVideoHttpApi and reports every outcome straight
 * to the attached CommentHelper. setCommentHelper must be called before either request, since both
 * callbacks call the helper without a null check.
 */
package com.lordevel.sports.zb1.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.micro_video.presenter.MicroVideoHttpApi;
import com.lordevel.sports.zb1.ui.microvideo.CommentHelper;

/**
 * A video's comments for CommentHelper: loads them into its dialog and sends a new one, after
 * which the new count is posted on KEY_MICVIDEO_COMMENT_COUNT.
 */
public class CommentVM extends BaseViewModel {
    private final MicroVideoHttpApi httpApi = new MicroVideoHttpApi();
    private CommentHelper commentHelper;

    public CommentVM(@NonNull Application application) {
        super(application);
    }

    public void setCommentHelper(CommentHelper commentHelper) {
        this.commentHelper = commentHelper;
    }

    public void loadComments(String videoId) {
        onScopeStart(httpApi.getComments(videoId, new ApiCallback<MicroVideoHttpApi.CommentPage>() {
            @Override
            public void onSuccess(MicroVideoHttpApi.CommentPage page) {
                // A missing page or list shows nothing and reports no error.
                if (page != null && page.getList() != null) {
                    commentHelper.showComments(page.getList());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                commentHelper.showError(msg);
            }
        }));
    }

    /**
     * commentCount is the caller's count before sending; the posted value is derived from it, not
     * from the server.
     */
    public void sendComment(String videoId, String content, int commentCount) {
        onScopeStart(httpApi.addComment(videoId, content, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                commentHelper.onCommentSent();
                // Posts the caller's count plus one, so 7 becomes 8, after the helper has been
                // told the send worked.
                LiveEventBus.get("KEY_MICVIDEO_COMMENT_COUNT", Integer.class).post(commentCount + 1);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed send only shows the message; no count is posted.
                commentHelper.showError(msg);
            }
        }));
    }
}
