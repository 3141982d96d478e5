/*
 * Shows one news article. initData shows the loading page and asks InfoDetailVM for the article
 * named by the "id" extra. The observer set in bindEvent then fills the views or shows the error
 * page. The views are looked up in initView and must exist before the observer fires.
 */
package com.lordevel.sports.zb1;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.zb1.data.InfoNews;
import com.lordevel.sports.zb1.ui.home.vm.InfoDetailVM;

/**
 * A news article the backend returns for the "id" extra: title, time, picture and text, with the
 * loading page and the error page whose retry asks again.
 */
@Route(path = "/INFORMATION/InformationDetailActivity")
public class InformationDetailActivity extends SystemBarActivity {

    private InfoDetailVM viewModel;
    private PlaceholderView placeholderView;
    private TextView titleText;
    private TextView timeText;
    private ImageView pictureImage;
    private TextView contentText;

    @Override
    public int getLayoutId() {
        return R.layout.h7_news_detail;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(InfoDetailVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.h7_news_state);
        titleText = findViewById(R.id.h7_news_title);
        timeText = findViewById(R.id.h7_news_time);
        pictureImage = findViewById(R.id.h7_news_picture);
        contentText = findViewById(R.id.h7_news_content);
    }

    @Override
    protected void bindEvent() {
        // Retry reuses initData, so each retry shows the loading page again and asks for the same
        // id from the intent.
        placeholderView.setPageErrorRetryListener(v -> initData());
        viewModel.detailLiveData.observe(this, new LiveDataObserver<InfoNews>() {
            @Override
            public void onSuccess(InfoNews news) {
                // The loading page shown by initData is hidden only on success; a failure shows
                // the error page with the server's message.
                hidePageLoading();
                titleText.setText(news.getTitle());
                timeText.setText(news.getCreateTs());
                // The picture view is hidden when the article has no image url and shown
                // otherwise.
                pictureImage.setVisibility(TextUtils.isEmpty(news.getImgUrl()) ? View.GONE : View.VISIBLE);
                ImgLoadUtil.loadImage(InformationDetailActivity.this, news.getImgUrl(), pictureImage);
                contentText.setText(news.getContent());
            }

            @Override
            public void onFailure(int code, String msg) {
                showPageError(msg);
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        // If the extra is missing, getStringExtra returns null, so requestDetail receives null.
        viewModel.requestDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
