/*
 * Shows the detail page of one prediction item and decides, for the current viewer, whether its
 * reasoning is shown, locked until the author is followed, or locked until it is paid for. The
 * item id and options come from the "params" extra, which initVM hands to DetailMaterialVM;
 * initData and the retry button ask the view model for the detail, and the observers in
 * observeData store each result in the detail field and rebind the whole page through bindAll.
 * Click handlers, the lock rules and the visibility helpers all read that shared detail field
 * rather than their arguments. Like, follow and buy actions go through the view model; like and
 * follow patch detail and rebind at once, follow and login changes then refetch, and a purchase
 * rebinds from the buy result. Side lists (other items by the author, hot experts, buyers) arrive
 * on their own LiveData and are shown or hidden depending on whether the content panel ended up
 * unlocked.
 */
package com.lordevel.sports.zb2.view.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.baselib.constant.RouterIntent;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.event.FloatWindowEvent;
import com.lordevel.sports.baselib.entity.LogoutEvent;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.api.ResourceConfigApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.data.bean.FollowState;
import com.lordevel.sports.common.dialog.CommonDialog;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.manager.levitation.FloatWindowManager;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.utils.TimeUtil;
import com.lordevel.sports.common.widget.FollowLayout1;
import com.lordevel.sports.common.widget.dialog.ConfirmCancleDialog;
import com.lordevel.sports.manager.ChannelInfoManager;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.data.MaterialDetailParams;
import com.lordevel.sports.zb1.ui.home.utils.NavigateToDetailUtil;
import com.lordevel.sports.zb1.utils.ShareTextUitl;
import com.lordevel.sports.zb2.entity.MaterialLabel;
import com.lordevel.sports.zb2.entity.MaterialLabelCreator;
import com.lordevel.sports.zb2.model.entity.EventMtlBuyBean;
import com.lordevel.sports.zb2.model.entity.MaterialBuy;
import com.lordevel.sports.zb2.model.entity.MaterialConfigUtil;
import com.lordevel.sports.zb2.model.entity.MaterialData;
import com.lordevel.sports.zb2.model.entity.MaterialDetail;
import com.lordevel.sports.zb2.model.entity.MaterialDetailAuthor;
import com.lordevel.sports.zb2.model.entity.MaterialDetailMatch;
import com.lordevel.sports.zb2.model.entity.MaterialDetailWallet;
import com.lordevel.sports.zb2.model.entity.ProphecyListBean;
import com.lordevel.sports.zb2.model.vm.DetailMaterialVM;
import com.lordevel.sports.zb2.view.ui.adapter.MaterialAdapter;
import com.lordevel.sports.zb2.view.ui.adapter.MaterialDetailHotExpertAdapter;
import com.lordevel.sports.zb2.view.widget.MaterialDetailMatchView;
import com.lordevel.sports.zb2.view.widget.MaterialDetailPayDetailDialog;
import com.lordevel.sports.zb2.view.widget.MaterialPaySuccessToast;
import com.lordevel.sports.zb2.widget.MaterialLabelView;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this router path so the page can be opened by path; start2 opens it by class
 * with the same "params" extra.
 */
@Route(path = "/INFORMATION/IntroActivity")
public class IntroActivity extends SystemBarActivity {

    private PlaceholderView placeholderView;
    /**
     * Created in initVM; it keeps the request params and exposes the LiveData streams that
     * observeData listens to.
     */
    private DetailMaterialVM viewModel;

    private ImageView backButton;
    private ImageView infoButton;

    private TextView titleText;
    private TextView playTypeText;
    private TextView dateText;
    private TextView countdownText;
    private ImageView resultIcon;

    private ImageView avatarImage;
    private TextView nicknameText;
    private LinearLayout authorInfoLayout;
    private MaterialLabelView authorLabelView;
    private TextView weekRecordText;
    private TextView streakText;
    private FollowLayout1 followLayout;

    private MaterialDetailMatchView matchView1;
    private MaterialDetailMatchView matchView2;
    private View matchDivider;

    private LinearLayout priceLayout;
    private TextView paidPriceText;
    private ImageView payTypeIcon;
    private LinearLayout payDetailLayout;
    private TextView soldCountText;

    private RelativeLayout contentPanel;
    private TextView reasonText;
    private TextView viewCountText;

    private RelativeLayout lockLayout;
    private TextView lockTipText;

    private ImageView likeIcon;
    private TextView likeCountText;
    private ViewGroup likeLayout;

    private LinearLayout otherSchemeLayout;
    private LinearLayout expertLayout;

    private LinearLayout lockBottomLayout;
    private TextView followButton;
    private ViewGroup payLockLayout;
    private ImageView payIconSecondary;
    private ImageView specialIcon;
    private TextView priceText;
    private TextView balanceText;
    private TextView buyButton;
    private RelativeLayout loginBar;
    private LinearLayout unlockedLayout;
    private ImageView specialIconSecondary;
    private RecyclerView schemeRecyclerView;
    private MaterialAdapter materialAdapter;
    private LinearLayout moreLayout;
    private RecyclerView expertRecyclerView;
    private MaterialDetailHotExpertAdapter expertAdapter;

    /**
     * Set once a non-empty list of the author's other items arrives; together with hasHotExpert it
     * decides which recommendation section updateOtherSchemeVisibility shows.
     */
    private boolean hasOtherScheme = false;
    /**
     * Handed to the expert adapter at construction; fetched experts reach the adapter later
     * through setNewData.
     */
    private List<ProphecyListBean.RankingBean> hotExperts = new ArrayList<>();
    private boolean hasHotExpert = false;
    /**
     * Buyers of the viewer's own item; it starts as an empty list so updatePayListVisibility can
     * take its size before any list has loaded.
     */
    private List<MaterialBuy> buyList = new ArrayList<>();
    private LinearLayout guardianLayout;
    /**
     * Copied from the params in initVM; initData uses it to decide whether to post the show-video
     * event.
     */
    private boolean showVideo;
    /**
     * Appended to the show and close video event keys, so those posts go to the key carrying the
     * same code as the opener.
     */
    private int fromActivityCode;
    /**
     * Starts as an empty object so handlers that run before the first load read an empty detail
     * instead of null; each successful detail or buy result replaces it.
     */
    private MaterialDetail detail = new MaterialDetail();
    /**
     * True from the moment a purchase is started here until the buyData result arrives; the
     * success toast is shown only while it is set.
     */
    private boolean buying = false;
    /**
     * Kept so a new countdown can cancel the one before it and onDestroy can stop the last one.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.lzi;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The loader goes up before the request; the materialData observer hides it whatever the
        // outcome.
        showPageLoading();
        viewModel.getMaterialDetail();
        if (showVideo) {
            // Tells the opener, on a key ending in its code, to show its video; onPause posts the
            // matching close event on the same key suffix.
            LiveEventBus.get("MATERIAL_LIVE_SHOW_VIDEO" + fromActivityCode).post(true);
        }
    }

    @Override
    public void initVM() {
        // The view model is created even when there is no intent or extra, so later calls on it
        // have an object to work with; setParams runs only when the extra is a
        // MaterialDetailParams.
        viewModel = getViewModel(DetailMaterialVM.class);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("params");
            if (serializable instanceof MaterialDetailParams) {
                MaterialDetailParams params = (MaterialDetailParams) serializable;
                if (params != null) {
                    showVideo = params.isShowVideo();
                    fromActivityCode = params.getFromActivityHasCode();
                    viewModel.setParams(params);
                }
            }
        }
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.xpo)).setText("以上仅代表专家个人观点，不构成实际" + StringChartEncrypt.tz + "建议");

        // getPlaceholderView returns this view, and bindEvent attaches the retry listener to it,
        // so it has to be found here first.
        placeholderView = findView(R.id.xe);

        backButton = findView(R.id.lur);
        infoButton = findView(R.id.ba);
        titleText = findView(R.id.mu);
        // Fake bold makes the Paint draw the title heavier without switching to a bold typeface.
        titleText.getPaint().setFakeBoldText(true);

        playTypeText = findView(R.id.xu6);
        dateText = findView(R.id.lb1);
        countdownText = findView(R.id.xui);
        resultIcon = findView(R.id.xuz);

        avatarImage = findView(R.id.lpw);
        nicknameText = findView(R.id.lnh);
        authorInfoLayout = findView(R.id.xnl);
        authorLabelView = findView(R.id.x3v);
        weekRecordText = findView(R.id.xuv);
        streakText = findView(R.id.xut);
        followLayout = findView(R.id.xud);

        matchView1 = findView(R.id.xuw);
        matchView2 = findView(R.id.xuc);
        matchDivider = findView(R.id.xum);

        contentPanel = findView(R.id.xuy);
        priceLayout = findView(R.id.xus);
        paidPriceText = findView(R.id.xu5);
        payTypeIcon = findView(R.id.xu1);
        payDetailLayout = findView(R.id.xu0);
        soldCountText = findView(R.id.xuj);

        reasonText = findView(R.id.xuf);
        viewCountText = findView(R.id.xu4);

        lockLayout = findView(R.id.xu7);
        lockTipText = findView(R.id.xuu);

        likeIcon = findView(R.id.x9e);
        likeCountText = findView(R.id.xun);
        likeLayout = findView(R.id.xu3);

        otherSchemeLayout = findView(R.id.xuq);
        guardianLayout = findView(R.id.xul);
        schemeRecyclerView = findView(R.id.xuk);
        // Vertical list for the items filled by the otherSchemeData observer; the author row is
        // turned off in the adapter.
        schemeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        materialAdapter = new MaterialAdapter();
        materialAdapter.setShowAuthor(false);
        schemeRecyclerView.setAdapter(materialAdapter);
        expertLayout = findView(R.id.xub);
        moreLayout = findView(R.id.xue);
        expertRecyclerView = findView(R.id.xua);
        // Horizontal strip of hot experts; the adapter is built on the hotExperts list held in the
        // field above.
        expertRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        expertAdapter = new MaterialDetailHotExpertAdapter(hotExperts);
        expertRecyclerView.setAdapter(expertAdapter);

        lockBottomLayout = findView(R.id.xpe);
        followButton = findView(R.id.xpa);
        payLockLayout = findView(R.id.xpq);
        balanceText = findView(R.id.cr);
        buyButton = findView(R.id.xpr);
        loginBar = findView(R.id.xph);

        priceText = findView(R.id.xpk);
        payIconSecondary = findView(R.id.xp8);
        specialIcon = findView(R.id.xpx);

        unlockedLayout = findView(R.id.xpg);
        specialIconSecondary = findView(R.id.xyp);

        ((TextView) findView(R.id.xpo)).setText(StringChartEncrypt.tz1);
    }

    @Override
    protected void bindEvent() {
        // Retry repeats the detail load from initData, without posting the show-video event again.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.getMaterialDetail();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Needs an author on the current detail; the 3 is passed to toUserHome unchanged, the same
        // as in the other author links on this page.
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) {
                    return;
                }
                if (detail.getAuthorVo() != null) {
                    NavigateToDetailUtil.toUserHome(IntroActivity.this,
                            detail.getAuthorVo().getUserId(), 3);
                }
            }
        });
        // Same jump to the author's home page as the avatar tap.
        authorInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) {
                    return;
                }
                if (detail.getAuthorVo() != null) {
                    NavigateToDetailUtil.toUserHome(IntroActivity.this,
                            detail.getAuthorVo().getUserId(), 3);
                }
            }
        });
        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFollow();
            }
        });
        VibratorManager.INSTANCE.bindVibration(followLayout);
        payDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyList == null) {
                    return;
                }
                MaterialDetailPayDetailDialog dialog = new MaterialDetailPayDetailDialog(IntroActivity.this);
                dialog.show();
                dialog.setData(buyList, detail.getPayType());
            }
        });
        // A third entry point to the author's home page, with the same checks as the avatar tap.
        guardianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) {
                    return;
                }
                if (detail.getAuthorVo() != null) {
                    NavigateToDetailUtil.toUserHome(IntroActivity.this,
                            detail.getAuthorVo().getUserId(), 3);
                }
            }
        });
        materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The try covers a position that no longer matches the adapter's data; any
                    // exception is printed and the tap is ignored.
                    MaterialData item = materialAdapter.getData().get(position);
                    NavigateToDetailUtil.toMaterialDetail((Activity) mContext, String.valueOf(item.getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the expert list page, passing 0 as its second argument.
                MaterialExpertListActivity.start(IntroActivity.this, 0);
            }
        });
        expertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Bounds check against the adapter's current data before the row is read, so a
                    // stale position does nothing.
                    if (expertAdapter.getData().size() > position) {
                        ProphecyListBean.RankingBean item = expertAdapter.getData()
                                .get(position);
                        NavigateToDetailUtil.toUserHome(IntroActivity.this, item.getUserId(), 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login; handleFollow repeats the login check because
                // the header follow control calls it directly.
                if (LoginManager.isLogin()) {
                    handleFollow();
                } else {
                    NavigateToDetailUtil.toLogin(IntroActivity.this);
                }
            }
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isLogin()) {
                    // Without a wallet nothing is known to pay with, so the tap does nothing.
                    if (detail != null && detail.getResultProphecyWalletVO() != null) {
                        MaterialDetailWallet wallet = detail.getResultProphecyWalletVO();
                        wallet.setPayType(detail.getPayType());
                        // Price and wallet amounts arrive as strings; parseNumber turns them into
                        // longs for the comparisons that follow.
                        long actualPrice = StringParser.parseNumber(wallet.getActualPrice());
                        long integral = StringParser.parseNumber(wallet.getIntegral());
                        double balance = wallet.getBalance();
                        // Pay type "1" compares the integral count with the price, any other type
                        // compares the balance. Example: price 20 with integral 15 gives canBuy
                        // false and opens the ticket dialog below.
                        boolean canBuy = "1".equals(wallet.getPayType()) ? (integral >= actualPrice)
                                : (balance >= actualPrice);
                        if (canBuy) {
                            // Type "1" buys straight away with no confirm step; setting buying
                            // lets the buyData observer show the success toast.
                            if ("1".equals(wallet.getPayType())) {
                                showDialogLoading();
                                viewModel.buy(detail.getId());
                                buying = true;
                            } else {
                                // paying with diamonds requires enough top-up balance
                                long topUpBalance = StringParser.parseNumber(wallet.getTopUpBalance());
                                // The top-up balance is compared against a hundred times the
                                // price. Example: a price of 20 needs a top-up balance of at least
                                // 2000, otherwise the recharge dialog opens instead of the confirm
                                // dialog.
                                if (topUpBalance >= actualPrice * 100) {
                                    // The confirm dialog runs the same buy call as the type "1"
                                    // path once the user accepts.
                                    showBuyDialog(AppUtils.getString(R.string.qr)
                                            + actualPrice + "球钻购买专家有料");
                                } else {
                                    // Enough total balance but too little top-up balance still
                                    // ends in the recharge dialog.
                                    showRechargeDialog(detail.getPayType(), "立即充值", "充值球钻不足,非充值球钻仅能赠送礼物");
                                }
                            }
                        } else {
                            // Not enough to pay: type "1" leads to the ticket page, other types to
                            // recharge, as chosen in showRechargeDialog.
                            if ("1".equals(wallet.getPayType())) {
                                showRechargeDialog(detail.getPayType(), "", "球票余额不足,是否前往获取球票");
                            } else {
                                showRechargeDialog(detail.getPayType(), "立即充值", "球钻余额不足,请前往充值");
                            }
                        }
                    }
                } else {
                    NavigateToDetailUtil.toLogin(IntroActivity.this);
                }
            }
        });
        VibratorManager.INSTANCE.bindVibration(buyButton);
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item already liked ignores further taps; there is no unlike path here.
                if (detail.isLike()) {
                    return;
                }
                // Disabled while the request is out so repeated taps send no extra likes; both
                // callbacks enable it again.
                likeLayout.setEnabled(false);
                viewModel.like(detail.getId(), new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        detail.setLike(true);
                        likeIcon.setSelected(true);
                        likeCountText.setSelected(true);
                        // The shown count is the loaded count plus one, while detail's likeCount
                        // itself stays unchanged. Example: "10" shows 11, but a rebind before the
                        // next fetch would show 10 again.
                        int likeCount = StringParser.toInt(detail.getLikeCount());
                        likeCountText.setText(String.valueOf(likeCount + 1));
                        likeLayout.setEnabled(true);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                        likeLayout.setEnabled(true);
                    }
                });
            }
        });
        // Observers are registered after the click listeners, at the end of bindEvent.
        observeData();
    }

    /**
     * Following happens at once; unfollowing first asks for confirmation in a dialog showing the
     * author's display name. Logged-out users go to login and nothing else happens.
     */
    private void handleFollow() {
        if (!LoginManager.isLogin()) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        if (detail == null) {
            return;
        }
        // The follow state is captured at tap time, so the dialog result acts on the state the
        // user saw.
        boolean isAttention = detail.isAttention();
        MaterialDetailAuthor authorVo = detail.getAuthorVo();
        if (authorVo == null) {
            return;
        }
        if (isAttention) {
            ConfirmCancleDialog cancelDialog = new ConfirmCancleDialog(
                    this,
                    ShareTextUitl.displayName(authorVo.getNickname()),
                    getResources().getString(R.string.cg),
                    (dialog, isChange) -> onFollowDialogResult(isAttention, authorVo, dialog, isChange));
            cancelDialog.show();
            cancelDialog.setCanceledOnTouchOutside(false);
        } else {
            toggleFollow(isAttention, authorVo);
        }
    }

    /**
     * The dialog is dismissed in every case; the toggle runs only when the dialog reports a
     * change.
     */
    private void onFollowDialogResult(boolean attention,
                                      MaterialDetailAuthor author, Dialog dialog, boolean changed) {
        dialog.dismiss();
        if (changed) {
            toggleFollow(attention, author);
        }
    }

    /**
     * attention is the state before the call. On success the state is flipped locally, the detail
     * and bottom bar are rebound at once, then the detail is refetched and the new state is
     * broadcast with the user id as a string.
     */
    private void toggleFollow(boolean attention, MaterialDetailAuthor author) {
        showDialogLoading();
        // The follow call takes an int user id, so the string id is converted with toInt.
        int userId = StringParser.toInt(author.getUserId());
        viewModel.attentionAction(userId, attention, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                hideDialogLoading();
                if (attention) {
                    ToastUtils.show("已取消对ta的关注");
                } else {
                    ToastUtils.show("关注成功");
                }
                // The follow control and detail are updated together so that bindDetail and
                // updateBottomBar apply the new unlock state straight away.
                followLayout.setSelected(!attention);
                detail.setAttention(!attention);
                bindDetail(detail);
                updateBottomBar(detail);

                viewModel.getMaterialDetail();
                // If this page's own follow listener receives the broadcast, detail already
                // matches the new state, so onFollowStateChanged changes nothing.
                FollowState.postFollowChangeEvent(!attention, "" + userId);
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                ToastUtils.show("网络出了小差，连接失败~");
            }
        });
    }

    /**
     * Each stream updates its own part of the page; the side lists can arrive before or after the
     * detail, which is why both list observers call updateOtherSchemeVisibility again.
     */
    private void observeData() {
        viewModel.materialData.observe(this, new Observer<LiveDataResult<MaterialDetail>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialDetail> dataResult) {
                // Hidden first because every branch below ends the load, whether with content, an
                // empty page or an error.
                hidePageLoading();
                String errMsg = "网络出了小差，连接失败~";
                // A null result is treated like a network failure and shows the default error
                // text.
                if (dataResult == null) {
                    showPageError(errMsg);
                    return;
                }
                if (dataResult.isSuccess()) {
                    MaterialDetail data = dataResult.getData();
                    if (data != null) {
                        // detail is replaced before binding because the click handlers and
                        // visibility helpers read the field, not the argument passed to bindAll.
                        detail = data;
                        bindAll(data);
                    } else {
                        // A successful response with no data shows the empty page instead of an
                        // error.
                        showPageEmpty("");
                    }
                } else {
                    String msg = dataResult.getMessage();
                    // The server message is shown when present, otherwise the default network
                    // error text.
                    showPageError(!TextUtils.isEmpty(msg) ? msg : errMsg);
                }
            }
        });
        viewModel.otherSchemeData.observe(this, new Observer<LiveDataResult<List<MaterialData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialData>> dataResult) {
                if (dataResult == null) {
                    return;
                }
                if (dataResult.isSuccess()) {
                    List<MaterialData> data = dataResult.getData();
                    // Only a non-empty success is applied; empty or failed results keep the
                    // earlier list and leave hasOtherScheme as it was.
                    if (data != null && !data.isEmpty()) {
                        materialAdapter.setNewData(data);
                        hasOtherScheme = true;
                        updateOtherSchemeVisibility();
                    }
                }
            }
        });
        viewModel.hotExpertData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> dataResult) {
                if (dataResult == null) {
                    return;
                }
                if (dataResult.isSuccess()) {
                    List<ProphecyListBean.RankingBean> data = dataResult.getData();
                    // Same rule as the other-items list: only a non-empty success sets
                    // hasHotExpert and refreshes the sections.
                    if (data != null && !data.isEmpty()) {
                        expertAdapter.setNewData(data);
                        hasHotExpert = true;
                        updateOtherSchemeVisibility();
                    }
                }
            }
        });
        viewModel.buyListData.observe(this, new Observer<LiveDataResult<List<MaterialBuy>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialBuy>> dataResult) {
                if (dataResult == null) {
                    return;
                }
                if (dataResult.isSuccess()) {
                    List<MaterialBuy> data = dataResult.getData();
                    // The buyer list is replaced only by a non-empty success, then the buyer row's
                    // visibility is worked out again.
                    if (data != null && !data.isEmpty()) {
                        buyList = data;
                        updatePayListVisibility();
                    }
                }
            }
        });
        viewModel.buyData.observe(this, new Observer<LiveDataResult<MaterialDetail>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialDetail> dataResult) {
                // The dialog loader from the buy click is hidden on every outcome.
                hideDialogLoading();
                if (dataResult == null) {
                    // A null result counts as a failed purchase and clears buying.
                    ToastUtils.show("购买失败");
                    buying = false;
                    return;
                }
                if (dataResult.isSuccess()) {
                    MaterialDetail data = dataResult.getData();
                    if (data != null) {
                        // Stored first for the same reason as in the materialData observer.
                        detail = data;
                        bindAll(data);
                        // A buy result that was not started from this page rebinds silently,
                        // without the success toast.
                        if (buying) {
                            MaterialPaySuccessToast.show(IntroActivity.this, 1);
                        }
                        // Broadcasts the purchase with item id, author id and price for observers
                        // of this event key.
                        EventMtlBuyBean eventMtlBuyBean = new EventMtlBuyBean();
                        eventMtlBuyBean.setProId(data.getId());
                        eventMtlBuyBean.setUserId(data.getAuthorVo().getUserId());
                        eventMtlBuyBean.setPrice(data.getPrice());
                        LiveEventBus.get("KEY_MATERIAL_BUY_SUCCESS", EventMtlBuyBean.class)
                                .post(eventMtlBuyBean);
                    }
                } else {
                    ToastUtils.show("购买失败");
                }
                // Cleared after every non-null result, success or failure, so the next buy starts
                // from false.
                buying = false;
            }
        });

        // Follow changes broadcast from anywhere, this page included, go to onFollowStateChanged.
        FollowState.registerFollowChangeEvent(this, followState -> onFollowStateChanged(followState));
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo info) {
                loginBar.setVisibility(View.VISIBLE);
                // Login shows the login bar and refetches, so purchase, follow and self checks are
                // evaluated for the new user.
                viewModel.getMaterialDetail();
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent info) {
                loginBar.setVisibility(View.GONE);
                // Logout hides the login bar and refetches the detail as seen without a user.
                viewModel.getMaterialDetail();
            }
        });
    }

    /**
     * Applies a follow change made elsewhere when its user id matches this item's author, then
     * rebinds and refetches like a follow done here.
     */
    private void onFollowStateChanged(FollowState state) {
        if (state == null || detail == null || detail.getAuthorVo() == null) {
            return;
        }
        MaterialDetailAuthor author = detail.getAuthorVo();
        if (author == null) {
            return;
        }
        String userId = author.getUserId();
        // Ids are compared as strings; an empty author id never matches.
        if (TextUtils.isEmpty(userId) || !userId.equals(state.getUserId())) {
            return;
        }
        // Only a state that differs from detail triggers the update, so a broadcast this page sent
        // itself causes no second refetch.
        if (detail.isAttention() != state.isFollow()) {
            boolean attention = !detail.isAttention();
            followLayout.setSelected(attention);
            detail.setAttention(attention);
            bindDetail(detail);
            updateBottomBar(detail);

            viewModel.getMaterialDetail();
        }
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Runs from every bindAuthor, so each detail or buy result fetches the side lists again. The
     * buyer list is fetched only for the viewer's own item with a price and a sold count both
     * above zero.
     */
    private void loadAuthorExtras(MaterialDetailAuthor author) {
        viewModel.getOtherScheme(author.getUserId(), detail.getId());
        viewModel.getHotExpert();
        if (detail != null && isSelf(author)
                && StringParser.parseNumber(detail.getPrice()) > 0
                && StringParser.parseNumber(detail.getSoldCount()) > 0) {
            viewModel.getPayList();
        }
    }

    private boolean isPurchased(MaterialDetail detail) {
        if (detail != null) {
            return detail.isPurchase();
        }
        return false;
    }

    /**
     * Matches the result code "6"; when true, bindDetail and updateBottomBar unlock the item
     * whatever its price.
     */
    private boolean isResultVoid() {
        if (detail != null) {
            String prophecyResult = detail.getProphecyResult();
            return "6".equals(prophecyResult);
        }
        return false;
    }

    private boolean isAttentionOf(MaterialDetail detail) {
        if (detail != null) {
            return detail.isAttention();
        }
        return false;
    }

    /**
     * Only an empty string or exactly "0" counts as free; a price string such as "0.0" goes
     * through the paid branches.
     */
    private boolean isFree(MaterialDetail detail) {
        String price = detail.getPrice();
        return TextUtils.isEmpty(price) || "0".equals(price);
    }

    /**
     * Any result code above zero counts as having a result, "6" included.
     */
    private boolean hasProphecyResult() {
        return detail != null
                && StringParser.toInt(detail.getProphecyResult()) > 0;
    }

    /**
     * Compares the author id with the logged-in uid as strings. With no user info or uid, selfId
     * is empty, and an empty author id is already rejected above, so the result is false.
     */
    private boolean isSelf(MaterialDetailAuthor author) {
        if (author == null) {
            return false;
        }
        String userId = author.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo info = LoginManager.getUserInfo();
        String selfId = info != null && info.getUid() != null
                ? info.getUid() + "" : "";
        return userId.equals(selfId);
    }

    /**
     * Order matters: bindDetail sets the content panel's visibility, which
     * updateOtherSchemeVisibility then reads.
     */
    private void bindAll(MaterialDetail detail) {
        bindHeader(detail);
        MaterialDetailAuthor author = detail.getAuthorVo();
        bindAuthor(detail, author);
        bindDetail(detail);
        updateOtherSchemeVisibility();
        updateBottomBar(detail);
    }

    /**
     * Reads the first match for the sport; without matches the play type counts as football.
     */
    private void bindHeader(MaterialDetail detail) {
        titleText.setText(detail.getTitle());

        List<MaterialDetailMatch> matchList = detail.getMatchList();
        MaterialDetailMatch detailMatch = matchList != null && !matchList.isEmpty() ? matchList.get(0) : null;
        // Sport id "2" picks the basketball play-type names and prefix; any other sport id uses
        // the football ones.
        if (detailMatch != null && "2".equals(detailMatch.getSportId())) {
            String play = MaterialConfigUtil
                    .getBasketballPlayTypeStr(detail.getPlayType());
            playTypeText.setText("篮球·" + play);
        } else {
            String play = MaterialConfigUtil.getPlayTypeStr(detail.getPlayType());
            playTypeText.setText("足球·" + play);
        }
        String createdDate = detail.getCreatedDate();
        String date = TimeUtil.formatMonthDayTime(createdDate);
        // Falls back to the raw created date when formatting gives an empty string.
        dateText.setText(!TextUtils.isEmpty(date) ? date : createdDate);

        int prophecyResult = StringParser.toInt(detail.getProphecyResult());
        int icon = MaterialConfigUtil.getProphecyResultIcon(detail.getProphecyResult());
        // The result icon shows only when the code is above zero and also maps to an icon;
        // otherwise the countdown branch runs.
        if (prophecyResult > 0 && icon > 0) {
            resultIcon.setImageResource(icon);
            resultIcon.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.GONE);
        } else {
            // With no match at all, neither the icon nor the countdown visibility is changed here.
            if (detailMatch != null) {
                // count down to the earliest match start
                long matchTime = 0;
                // Only the first two matches are used. A missing match counts as 0, so Math.min
                // gives 0 and no countdown starts. Example: start times 1,000,000 and 900,000 give
                // 900,000.
                if (matchList.size() > 1) {
                    MaterialDetailMatch match1 = matchList.get(0);
                    MaterialDetailMatch match2 = matchList.get(1);
                    long matchTime1 = match1 != null
                            ? StringParser.parseNumber(match1.getMatchTime()) : 0;
                    long matchTime2 = match2 != null
                            ? StringParser.parseNumber(match2.getMatchTime()) : 0;
                    matchTime = Math.min(matchTime1, matchTime2);
                } else {
                    MaterialDetailMatch match1 = matchList.get(0);
                    matchTime = match1 != null
                            ? StringParser.parseNumber(match1.getMatchTime()) : 0;
                }
                long systemTime = ResourceConfigApi.getCurrentTime();
                // The difference is passed to CountDownTimer as milliseconds. Example: a start at
                // 1,000,000 with a current time of 940,000 gives 60,000, a one-minute countdown.
                long countTime = matchTime - systemTime;
                if (countTime > 0) {
                    startCountDown(countTime);
                    countdownText.setVisibility(View.VISIBLE);
                } else {
                    countdownText.setText("");
                    countdownText.setVisibility(View.GONE);
                }
                resultIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ticks every second and passes whole seconds to TimeUtil.formatDuration. For example, 90,500 ms left
     * becomes 90.
     */
    private void startCountDown(long countTime) {
        // bindHeader runs on every rebind, so the running timer is cancelled before a new one
        // starts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(countTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check covers ticks arriving while the view field is unset.
                if (countdownText != null) {
                    countdownText.setText("方案截止 " + TimeUtil.formatDuration(millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (countdownText != null) {
                    // On finish only the countdown text is hidden; the result icon stays hidden
                    // until a later rebind.
                    countdownText.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    private void bindAuthor(MaterialDetail detail, MaterialDetailAuthor author) {
        if (author == null) {
            return;
        }
        ImgLoadUtil.loadAvatar(getContext(), author.getHeadUrl(), avatarImage);
        nicknameText.setText(author.getNickname());

        MaterialLabel platformLabel = MaterialLabelCreator.platform(
                author.getPlatformLabel());
        MaterialLabel levelLabel = MaterialLabelCreator.level(author.getLevelLabel());
        // The platform label takes priority over the level label; with neither, the label view is
        // hidden.
        if (platformLabel != null) {
            authorLabelView.setVisibility(View.VISIBLE);
            authorLabelView.setLabel(platformLabel);
        } else if (levelLabel != null) {
            authorLabelView.setVisibility(View.VISIBLE);
            authorLabelView.setLabel(levelLabel);
        } else {
            authorLabelView.setVisibility(View.GONE);
        }

        int weekNum = StringParser.toInt(author.getWeekNum());
        int winCount = StringParser.toInt(author.getWeekWinCount());
        // Shown as the week count, then "中", then the win count. Example: 5 and 3 give "5中3"; the
        // text is hidden only when both are 0.
        weekRecordText.setText(weekNum + "中" + winCount);
        weekRecordText.setVisibility(weekNum == 0 && winCount == 0 ? View.GONE : View.VISIBLE);

        int continuousRed = StringParser.toInt(author.getContinuousRed());
        streakText.setText(continuousRed + StringChartEncrypt.txtHsl);
        // The streak line shows only for a count of 1 or more.
        streakText.setVisibility(continuousRed >= 1 ? View.VISIBLE : View.GONE);

        followLayout.setSelected(detail.isAttention());
        // INVISIBLE rather than GONE keeps the follow control's space on the viewer's own item.
        followLayout.setVisibility(isSelf(author) ? View.INVISIBLE : View.VISIBLE);

        loadAuthorExtras(author);
    }

    /**
     * Exactly one of unlockedLayout, lockBottomLayout and payLockLayout is left visible, in the
     * same order of checks as bindDetail: own item, then free, then purchased, then paid and
     * unpurchased. The lock tip text is set only in the two locked cases.
     */
    private void updateBottomBar(MaterialDetail detail) {
        // The bar shows whenever the user is logged in, independent of the lock branches below.
        loginBar.setVisibility(LoginManager.isLogin() ? View.VISIBLE : View.GONE);
        if (isSelf(detail.getAuthorVo())) {
            unlockedLayout.setVisibility(View.VISIBLE);
            lockBottomLayout.setVisibility(View.GONE);
            payLockLayout.setVisibility(View.GONE);
        } else if (isFree(detail)) {
            // A free item is unlocked when its result is void or the author is followed; otherwise
            // the viewer is asked to follow.
            if (isResultVoid()) {
                unlockedLayout.setVisibility(View.VISIBLE);
                lockBottomLayout.setVisibility(View.GONE);
                payLockLayout.setVisibility(View.GONE);
            } else if (isAttentionOf(detail)) {
                unlockedLayout.setVisibility(View.VISIBLE);
                lockBottomLayout.setVisibility(View.GONE);
                payLockLayout.setVisibility(View.GONE);
            } else {
                unlockedLayout.setVisibility(View.GONE);
                lockBottomLayout.setVisibility(View.VISIBLE);
                payLockLayout.setVisibility(View.GONE);
                lockTipText.setText("关注后解锁推荐详情");
            }
        } else if (isPurchased(detail)) {
            unlockedLayout.setVisibility(View.VISIBLE);
            lockBottomLayout.setVisibility(View.GONE);
            payLockLayout.setVisibility(View.GONE);
        } else {
            if (isResultVoid()) {
                unlockedLayout.setVisibility(View.VISIBLE);
                lockBottomLayout.setVisibility(View.GONE);
                payLockLayout.setVisibility(View.GONE);
            } else if (hasProphecyResult()) {
                if (isAttentionOf(detail)) {
                    unlockedLayout.setVisibility(View.VISIBLE);
                    lockBottomLayout.setVisibility(View.GONE);
                    payLockLayout.setVisibility(View.GONE);
                } else {
                    unlockedLayout.setVisibility(View.GONE);
                    lockBottomLayout.setVisibility(View.VISIBLE);
                    payLockLayout.setVisibility(View.GONE);
                    lockTipText.setText("关注后解锁推荐详情");
                }
            } else {
                // No result yet and not bought: the pay bar shows and the tip asks for payment.
                unlockedLayout.setVisibility(View.GONE);
                lockBottomLayout.setVisibility(View.GONE);
                payLockLayout.setVisibility(View.VISIBLE);
                lockTipText.setText("支付后解锁推荐详情");
            }
        }
    }

    private void bindDetail(MaterialDetail detail) {
        reasonText.setText(detail.getReason());

        viewCountText.setText(detail.getViews() + "人查看");
        boolean isLike = detail.isLike();
        int likeCount = StringParser.toInt(detail.getLikeCount());
        likeIcon.setSelected(isLike);
        likeCountText.setSelected(isLike);
        // Zero or a count that does not parse above zero shows "0"; larger counts go through
        // formatNumber.
        likeCountText.setText(likeCount > 0
                ? StringUtils.formatNumber(String.valueOf(likeCount)) : "0");

        soldCountText.setText(detail.getSoldCount() + "人付款");

        String payType = detail.getPayType();
        // Pay type "1" gets one currency icon and every other type the other; the same rule picks
        // the icon in the bottom bar.
        payTypeIcon.setImageResource("1".equals(payType)
                ? R.drawable.x_r : R.drawable.x_g);
        paidPriceText.setText(detail.getPrice() + "已付");

        // Pay type "1" is priced in 球票, every other type in 球钻.
        priceText.setText(detail.getPrice() + ("1".equals(payType) ? "球票" : "球钻"));
        payIconSecondary.setImageResource("1".equals(payType)
                ? R.drawable.x_r : R.drawable.x_g);

        MaterialDetailWallet wallet = detail.getResultProphecyWalletVO();
        String walletStr;
        // Defaults to a zero balance so the text is still filled when the detail has no wallet.
        if ("1".equals(payType)) {
            walletStr = "球票余额: 0球票";
        } else {
            walletStr = "球钻余额: 0球钻";
        }
        if (wallet != null) {
            if ("1".equals(payType)) {
                // Tickets show the integral string as given, while the 球钻 balance goes through
                // formatNumber.
                walletStr = "球票余额: "
                        + wallet.getIntegral() + "球票";
            } else {
                walletStr = "球钻余额: "
                        + StringUtils.formatNumber(wallet.getBalance() + "") + "球钻";
            }
        }
        balanceText.setText(walletStr);

        // Type "3" also shows the two special icons; for text and icons it otherwise follows the
        // non-"1" rules.
        specialIcon.setVisibility("3".equals(payType) ? View.VISIBLE : View.GONE);
        specialIconSecondary.setVisibility("3".equals(payType) ? View.VISIBLE : View.GONE);

        MaterialDetailAuthor author = detail.getAuthorVo();
        // On the viewer's own item the content is always open and the price row hidden, and the
        // buyer row follows updatePayListVisibility.
        if (isSelf(author)) {
            contentPanel.setVisibility(View.VISIBLE);
            lockLayout.setVisibility(View.GONE);
            updatePayListVisibility();
            priceLayout.setVisibility(View.GONE);
        } else {
            // Other viewers never see the buyer row.
            payDetailLayout.setVisibility(View.GONE);
            if (isFree(detail)) {
                if (isResultVoid()) {
                    contentPanel.setVisibility(View.VISIBLE);
                    lockLayout.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.GONE);
                } else {
                    priceLayout.setVisibility(View.GONE);
                    if (isAttentionOf(detail)) {
                        contentPanel.setVisibility(View.VISIBLE);
                        lockLayout.setVisibility(View.GONE);
                    } else {
                        lockLayout.setVisibility(View.VISIBLE);
                        contentPanel.setVisibility(View.GONE);
                    }
                }
            } else if (isPurchased(detail)) {
                contentPanel.setVisibility(View.VISIBLE);
                lockLayout.setVisibility(View.GONE);
                // A purchased item shows the paid price row when the price is above zero.
                updatePriceLayout();
            } else {
                if (isResultVoid()) {
                    contentPanel.setVisibility(View.VISIBLE);
                    lockLayout.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.GONE);
                } else {
                    if (hasProphecyResult()) {
                        priceLayout.setVisibility(View.GONE);
                        if (isAttentionOf(detail)) {
                            contentPanel.setVisibility(View.VISIBLE);
                            lockLayout.setVisibility(View.GONE);
                        } else {
                            lockLayout.setVisibility(View.VISIBLE);
                            contentPanel.setVisibility(View.GONE);
                        }
                    } else {
                        // Not bought and no result yet: the content stays locked and no price row
                        // shows.
                        contentPanel.setVisibility(View.GONE);
                        lockLayout.setVisibility(View.VISIBLE);
                        priceLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Read after the branches so the size change, the recommendation sections and the match
        // views all follow the lock state just set.
        boolean contentVisibility = contentPanel.getVisibility() == View.VISIBLE;
        if (contentVisibility) {
            // size the content panel to the reason text once it is laid out
            reasonText.post(new Runnable() {
                @Override
                public void run() {
                    // Example: a reason text 300 px high with dp_100 resolving to 250 px gives a
                    // panel 550 px high.
                    int reasonTextH = reasonText.getHeight();
                    ViewGroup.LayoutParams lp = contentPanel.getLayoutParams();
                    lp.height = reasonTextH + (int) getContext()
                            .getResources().getDimension(R.dimen.dp_100);
                    contentPanel.setLayoutParams(lp);
                }
            });
        }
        // The lock state is handed on to each match view along with its match.
        bindMatches(detail, contentVisibility);
    }

    private void bindMatches(MaterialDetail detail, boolean contentVisibility) {
        List<MaterialDetailMatch> matchList = detail.getMatchList();
        // A missing or empty list leaves the match views as they were.
        if (matchList == null || matchList.isEmpty()) {
            return;
        }
        MaterialDetailMatch match1 = matchList.get(0);
        String prophecyResult = detail.getProphecyResult();
        // Both match views get the item's result code along with their own match.
        matchView1.setData(match1, prophecyResult, contentVisibility);
        // The second view and divider appear only with two or more matches; matches after the
        // second are not shown.
        if (matchList.size() > 1) {
            MaterialDetailMatch match2 = matchList.get(1);
            matchDivider.setVisibility(View.VISIBLE);
            matchView2.setVisibility(View.VISIBLE);
            matchView2.setData(match2, prophecyResult, contentVisibility);
        } else {
            matchDivider.setVisibility(View.GONE);
            matchView2.setVisibility(View.GONE);
        }
    }

    /**
     * When the channel cannot recharge, the title and message are replaced and the dialog is
     * flagged as restricted.
     */
    private void showRechargeDialog(String payType, String title, String message) {
        boolean channelRestricted = false;
        if (!ChannelInfoManager.INSTANCE.isRechargeEnabled()) {
            channelRestricted = true;
            title = "";
            message = "球钻余额不足";
        }
        CommonDialog commonDialog = new CommonDialog(mContext, title, message,
                channelRestricted);
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                // Checked again when the button is tapped; on a restricted channel the dialog just
                // closes.
                if (!ChannelInfoManager.INSTANCE.isRechargeEnabled()) {
                    return;
                }
                // Pay type "1" leads to the integral page, any other type to recharge.
                if ("1".equals(payType)) {
                    RouterIntent.toIntegralPage(IntroActivity.this);
                } else {
                    RouterIntent.startRecharge(IntroActivity.this);
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText("确定");
    }

    /**
     * Confirm dialog for purchases that are not type "1"; confirming starts the same buy call and
     * sets buying, as the direct path does.
     */
    private void showBuyDialog(String message) {
        CommonDialog commonDialog = new CommonDialog(mContext, "", message);
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                showDialogLoading();
                viewModel.buy(detail.getId());
                buying = true;
            }
        });
        commonDialog.show();
        commonDialog.setSureText("确定");
    }

    /**
     * Sections show only while the content panel is visible. The author's other items take
     * priority, and the hot-expert strip appears only when there are none.
     */
    private void updateOtherSchemeVisibility() {
        boolean show = contentPanel.getVisibility() == View.VISIBLE;
        if (show) {
            if (hasOtherScheme) {
                otherSchemeLayout.setVisibility(View.VISIBLE);
                expertLayout.setVisibility(View.GONE);
            } else {
                otherSchemeLayout.setVisibility(View.GONE);
                expertLayout.setVisibility(hasHotExpert ? View.VISIBLE : View.GONE);
            }
        } else {
            otherSchemeLayout.setVisibility(View.GONE);
            expertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only touches the buyer row on the viewer's own item, since bindDetail already hides it for
     * others. Price, sold count and loaded buyers must all be above zero for it to show.
     */
    private void updatePayListVisibility() {
        if (detail == null) {
            return;
        }
        MaterialDetailAuthor authorVo = detail.getAuthorVo();
        if (isSelf(authorVo)) {
            long price = StringParser.parseNumber(detail.getPrice());
            long soldCount = StringParser.parseNumber(detail.getSoldCount());
            boolean show = price > 0 && soldCount > 0
                    && buyList.size() > 0;
            payDetailLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Price row for items bought from other authors; the price is read with toInt, so "0" hides
     * the row.
     */
    private void updatePriceLayout() {
        if (detail == null) {
            return;
        }
        int price = StringParser.toInt(detail.getPrice());
        boolean show = price > 0;
        if (!isSelf(detail.getAuthorVo())) {
            priceLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the page from a Fragment or an Activity, putting params under the "params" extra that
     * initVM reads; a null owner or any other owner type does nothing.
     */
    public static void start2(LifecycleOwner owner, MaterialDetailParams params) {
        if (owner == null) {
            return;
        }
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            Intent intent = new Intent(fragment.getActivity(),
                    IntroActivity.class);
            intent.putExtra("params", params);
            fragment.startActivity(intent);
        } else if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Intent intent = new Intent(activity, IntroActivity.class);
            intent.putExtra("params", params);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
        super.onBackPressed();
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Cancels the countdown so no further ticks run against this page's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Acts only when the page is finishing. It posts the close-video event on the same key suffix
     * as initData's show event, carrying the float window's resize and drag settings when it is
     * showing, or false and false otherwise.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!isFinishing()) {
            return;
        }
        if (FloatWindowManager.getInstance().isShowing()) {
            boolean resizeOnDrag = FloatWindowManager.getInstance().isResizeOnDrag();
            boolean canDrag = FloatWindowManager.getInstance().canDrag();
            LiveEventBus.get("MATERIAL_LIVE_CLOSE_VIDEO" + fromActivityCode)
                    .post(new FloatWindowEvent(resizeOnDrag, canDrag));
        } else {
            LiveEventBus.get("MATERIAL_LIVE_CLOSE_VIDEO" + fromActivityCode)
                    .post(new FloatWindowEvent(false, false));
        }
    }
}
