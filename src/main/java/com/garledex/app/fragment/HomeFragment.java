/*
 * Drives the home screen: a rotating banner, a horizontal strip of followed companies, and two
 * tabbed HomeItemFragment pages inside a hover scroll view with pull-to-refresh. mPresenter issues
 * the requests. The overridden HomeView methods take the answers and decide which reminder popup,
 * dialog or page comes next; these include receiveData, getUserInfo, checked and requireMission.
 * Many boolean fields carry state from a request to its answer, and from leaving the screen to
 * onResume, so a flag set before a call changes how the later callback branches. Tapping a company
 * card runs checkMoney, then checked() asks for the mission requirements, and requireMission opens
 * either the company page or a requirement dialog.
 */
package com.garledex.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.dialogManager.DialogWindowManager;
import com.garledex.app.app.message.MessageNumHelper;
import com.garledex.app.autograb.utils.AuthRouterUtil;
import com.garledex.app.bridge.RealNameWebViewActivity;
import com.garledex.app.home.adapter.BannerPaddingViewHolder;
import com.garledex.app.home.adapter.CompanyListAdapter;
import com.garledex.app.home.adapter.HomeAdapter;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.CreateParam;
import com.garledex.app.home.bean.FollowParam;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.home.bean.MissionCheckParam;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.home.bean.OldMemory;
import com.garledex.app.home.fragment.HomeItemFragment;
import com.garledex.app.home.presenter.HomePresenter;
import com.garledex.app.home.scan.ScanActivity;
import com.garledex.app.home.view.HomeView;
import com.garledex.app.home.widget.HomeRequireDialog;
import com.garledex.app.home.widget.HoverScrollView;
import com.garledex.app.home.widget.MissionRequireDialog;
import com.garledex.app.home.widget.MyRecycleView;
import com.garledex.app.home.widget.banner.BannerHolderCreator;
import com.garledex.app.home.widget.banner.BannerView;
import com.garledex.app.home.widget.tablayout.SlidingTabLayout;
import com.garledex.app.http.param.HomePageBannerBehaviorParam;
import com.garledex.app.mission.bean.AwaitUrl;
import com.garledex.app.mission.bean.CompanyRes;
import com.garledex.app.router.RouterHelp;
import com.garledex.app.utils.PageUtils;
import com.jd.android.open.devlivery.JDDeliveryManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页 首页
 */

public class HomeFragment extends HomeView implements WZApplication.NotifyChangeLisener {
    /**
     * The banner's pages come from mDataList, and a tapped position indexes that same list.
     */
    @BindView(R.id.ad_view)
    BannerView mNormalBanner;//滚动图片
    /**
     * Horizontal strip of followed companies, backed by topLists through companyListAdapter.
     */
    @BindView(R.id.grid_recycler)
    MyRecycleView mRecyclerview;
    @BindView(R.id.blank_view)
    View blankView;
    @BindView(R.id.tab)
    SlidingTabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.scrollview)
    HoverScrollView hoverScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Only one of auto and atuo_hint is visible at a time: auto when the user's autoGetTask is 0,
     * atuo_hint otherwise.
     */
    @BindView(R.id.auto)
    ImageView auto;
    @BindView(R.id.atuo_hint)
    ImageView atuo_hint;
    /**
     * Header of the company strip; it is hidden together with the strip when the follow list is
     * empty, and it anchors the invitation popup.
     */
    @BindView(R.id.tv_watch)
    TextView tvWatch;
    private String TAG = "首页";
    private HomeResponse mData;
    private HomePresenter mPresenter;
    private LinearLayoutManager mLayoutManager;//水平
    private CompanyListAdapter companyListAdapter;//关注的公司
    private String insuranceText;
    private String authRealNameText;
    private String econtractText;
    /**
     * Index into topLists of the last company row acted on. Follow events also overwrite it, and
     * updateFollowList and the company page read it.
     */
    private int clickPosition;
    private PopupWindow popupView;
    private HomeRequireDialog homeRequireDialog;
    /**
     * Set by the automatic-order icons, so the next getUserInfo answer only refreshes those icons.
     */
    private boolean checkAgain;
    /**
     * Two titles matching the two pages in mFragment; setShowTable relies on this count.
     */
    private String[] mTitles = {"关注", "发现"};
    private List<HomeResponse.BanneListBean> mDataList = new ArrayList<HomeResponse.BanneListBean>();
    private List<HomeResponse.LaborFollowListBean> topLists = new ArrayList<>();
    List<HomeItemFragment> mFragment = new ArrayList<>();
    /**
     * Index of the visible page; onRefresh reloads only this page.
     */
    private int currentPosition = 0;
    private TwoBtnDialog mTwoBtnDialog = null;
    private CheckMoenyResponse moneyData;
    /**
     * Company and position ids sent with the requirement, contract and insurance requests; a
     * company tap sets pid to 0.
     */
    private long cid;
    private long pid;
    private HomePageBannerBehaviorParam param;
    private boolean ishowDialog;
    private MissionRequireDialog requireDialog;
    /**
     * Set from every requireMission answer and written back into the shared user info.
     */
    private boolean alreadyAuth = false;//完成实名认证
    private boolean alreadySign = false;//完成电子合同
    private boolean alreadyPay = false;//支付保证金
    private boolean alreadyInsure = false;//完成商业保险
    /**
     * Snapshot of the flags above, taken only on a fresh request; while fromOld is set they keep
     * the state from when the dialog opened.
     */
    private boolean alreadyAuthed = false;//完成实名认证
    private boolean alreadySigned = false;//完成电子合同
    private boolean alreadyPayed = false;//支付保证金
    private boolean alreadyInsured = false;//完成商业保险
    /**
     * Set when a step is started from the requirement dialog, so onResume reopens that dialog.
     */
    private boolean needShow = false;
    /**
     * Set when a step is started from the home dialog, so onResume re-runs the home check.
     */
    private boolean needShowHome = false;
    private String payInfo = null;
    private boolean isJDMission = false;
    /**
     * Makes the next requireMission refresh the open requirement dialog instead of navigating.
     */
    private boolean fromOld = false;
    private long taskId;//任务Id
    private int cityID;
    private String cityName;
    private String companyName;
    private boolean isFree = false;
    private boolean isFreed = false;
    private int contractNum = 0;
    private boolean notPop;
    /**
     * Once set, later "real_name" events are ignored.
     */
    private boolean notCheckSign = false;
    private int tabNum = 0;
    private boolean justSign = false;
    /**
     * checkInvit makes getUserInfo check for follow invitations; dontCheck cancels that once after
     * a blocked follow tap.
     */
    private boolean checkInvit = false;
    private boolean dontCheck = false;
    /**
     * True only until the first receiveData, which then picks the tab instead of running
     * checkContract.
     */
    private boolean isFirst;
    private boolean isFirstRefresh;//只刷新一次提示
    /**
     * Mirrors onHiddenChanged; the reminders and the popup are suppressed while it is true.
     */
    private boolean isHidden;
    private boolean alreadyAuto = false;//开启自动接单开关
    private boolean alreadyBandCarded = false;//完成银行卡绑定
    private boolean isJumpRealNameView = false;//是否跳转实名提交审核页面
    private boolean homeNeedSign = false;//首页对话框是否需要合同
    private boolean homeNeedAuth = false;//首页对话框是否需要认证
    private boolean homeNeedAuto = false;//首页对话框认证成功是否需要自动接单
    private boolean isShowSign = false;//自动接单跳转完成后跳转合同列表&&合同列表返回首页
    private int identityStatus;//身份状态
    /**
     * Lets getUserInfo consider the home dialog; it is cleared once a status outside 0, 1 and 6 is
     * seen.
     */
    private boolean showMain = false;
    private String bindCardText = "";//绑定银行卡
    /**
     * True between onResume and onPause; the home dialog only appears while it is true.
     */
    private boolean isonResume;

    @Override
    public int getContentViewResId() {
        // Besides returning the layout, this creates mPresenter, which most methods below call
        // without a null check.
        setStatusBarFull(true, R.color.white);
        mPresenter = new HomePresenter(this);
        return R.layout.fragment_homepage;
    }

    @Override
    public void setActions() {
        mNormalBanner.setIndicatorAlign(BannerView.IndicatorAlign.RIGHT);
        //显示内置指示器
        mNormalBanner.setIndicatorVisible(true);
        //设置自动轮播延时时间（默认2000毫秒）
        mNormalBanner.setDelayedTime(4000);
        mNormalBanner.setIndicatorPadding(10, 0, 10, 8);
        mNormalBanner.setBannerPageClickListener(new BannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // position indexes mDataList, which receiveData replaces with the latest
                // banneList; entries without extraData or extras are ignored.
                HomeResponse.BanneListBean.ExtraDataBean extas = mDataList.get(position).extraData;
                if (extas == null || extas.extras == null) {
                    return;
                }
                String typeCode = extas.typeCode;
                // Only typeCode "001" is acted on. It opens extras.androidUrl and, when the banner
                // has a name, reports that name through bannerBehavior. Any other code does
                // nothing.
                if (typeCode.equals("001")) {
                    RouterHelp.goUrl(mActivity, extas.extras.androidUrl);
                    if (!TextUtils.isEmpty(extas.extras.bannerName)) {
                        // One param object is created lazily and reused; only its source changes
                        // per click.
                        if (param == null) {
                            param = new HomePageBannerBehaviorParam();
                        }
                        param.source = extas.extras.bannerName;
                        mPresenter.bannerBehavior(param);
                    }
                }
            }
        });

        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向显示
        mRecyclerview.setLayoutManager(mLayoutManager);
        companyListAdapter = new CompanyListAdapter(mActivity, topLists, new CompanyListAdapter.watchListener() {
            @Override
            public void gotoCompany(long companyId, String name, int position) {
                clickPosition = position;
                cid = companyId;
                companyName = name;
                pid = 0;
                mPresenter.checkMoney(2);

            }

            @Override
            public void goWatch(long companyId, int position) {
                // Following is blocked while identityStatus is 0 or contractNum is above 0. In
                // that case the home dialog is queued and shown instead, and dontCheck is set,
                // which initDialog's contract button reads. Any exception here, including one from
                // a null user info, is swallowed and the tap does nothing.
                try {
                    UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
                    if (userInfo != null) {
                        contractNum = userInfo.contractNum;
                    }
                    if (userInfo.identityStatus == 0 || contractNum > 0) {
                        dontCheck = true;
                        showHomeDialog(userInfo.identityStatus == 0, contractNum > 0, userInfo.autoGetTask == 0);
                        DialogWindowManager.getInstance().show();
                    } else {
                        // Saved before the request so onFollow marks the matching row.
                        clickPosition = position;
                        mPresenter.goFollow(new FollowParam(companyId, 1));
                    }
                } catch (Exception e) {

                }
            }
        });
        mRecyclerview.setAdapter(companyListAdapter);

        // The two pages differ only in the third argument, 0 or 1.
        HomeItemFragment fragment = HomeItemFragment.newInstance(0, 0, 0, 0);
        mFragment.add(fragment);
        HomeItemFragment fragment2 = HomeItemFragment.newInstance(0, 0, 1, 0);
        mFragment.add(fragment2);
        madapter = new HomeAdapter(mFragmentManager, mContext, mFragment);
        viewPager.setAdapter(madapter);
        tabs.setViewPager(viewPager, mTitles);
        tabs.setMsgMargin(0, 12, 5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Returning to the first tab re-reads user info through checkAuth and sets
                // notCheckSign, after which "real_name" events are ignored.
                if (position == 0) {
                    checkAuth(0, false);
                    notCheckSign = true;
                }
                currentPosition = position;
                // The hover scroll view hands over-scroll to the visible page, so its controller
                // must follow every page change; the call after this listener sets it for the
                // first page.
                hoverScrollView.setController(madapter.getOverScrollController(position));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        hoverScrollView.setController(madapter.getOverScrollController(0));

        // Delayed 150 ms so hoverScrollView has been measured. The pager height becomes that
        // height minus 42dp; for example, 1800 px minus 126 px at density 3 gives 1674 px.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
                int width = hoverScrollView.getHeight() - top;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width);
                viewPager.setLayoutParams(params);
            }
        }, 150);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                                @Override
                                                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                                    // Pending reminder runnables are removed so a
                                                    // reminder scheduled for the old data cannot fire
                                                    // after the refresh.
                                                    if (handler != null) {
                                                        handler.removeCallbacks(runnable);
                                                        handler.removeCallbacks(inRunnable);
                                                    }
                                                    // Only the visible page reloads; the other tab keeps
                                                    // its data.
                                                    mFragment.get(currentPosition).refreshFirstPage();
                                                    isFirstRefresh = false;
                                                    if (companyListAdapter != null) {
                                                        companyListAdapter.setNeedPop(false);
                                                    }
                                                    // isFirst is cleared so the coming receiveData runs
                                                    // checkContract instead of choosing the tab again.
                                                    mPresenter.getHomeData(false);
                                                    isFirst = false;
                                                }
                                            }

        );
        mRefreshLayout.setEnableLoadMore(false);
        // First load: isFirst and isFirstRefresh let receiveData select the tab from isFaker.
        // showMain and isJumpRealNameView make the getUserInfo answer route to the real-name pages
        // and consider the home dialog.
        mPresenter.getHomeData(true);
        isFirst = true;
        isFirstRefresh = true;
        mPresenter.getUnreadMessageCount();
        mPresenter.getUserInfoShowDialog(true);
        showMain = true;
        isJumpRealNameView = true;
    }

    private HomeAdapter madapter;

    @Override
    public void initViews() {
        ((WZApplication) getActivity().getApplication()).setNotifyChangeLisener(this);
        setWhiteHead(R.mipmap.icon_camera, "好帮手", R.mipmap.icon_message, false);

        mActivity.setStatusBarTextDark();
        checkAuth(0, true);


    }

    @Override
    public void receiveData(HomeResponse mData) {
        // Ends the refresh spinner before anything else is done with the data.
        mRefreshLayout.finishRefresh();
        // mDataList is replaced by the new banner list, so banner clicks index the latest data;
        // when banneList is null the banner is hidden.
        mDataList = mData.banneList;
        this.mData = mData;
        if (mData.banneList != null) {
            mNormalBanner.setVisibility(View.VISIBLE);
            mNormalBanner.setPages(mDataList, new BannerHolderCreator<BannerPaddingViewHolder>() {
                @Override
                public BannerPaddingViewHolder createViewHolder() {
                    return new BannerPaddingViewHolder();
                }
            });
            mNormalBanner.start();
        } else {
            mNormalBanner.setVisibility(View.GONE);
        }
        // The strip, its header and the blank spacer share one visibility. topLists is refilled in
        // place because companyListAdapter was built on that list object.
        if (mData.laborFollowList.size() != 0) {
            tvWatch.setVisibility(View.VISIBLE);
            blankView.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.VISIBLE);
            topLists.clear();
            topLists.addAll(mData.laborFollowList);
            companyListAdapter.notifyDataSetChanged();
        } else {
            tvWatch.setVisibility(View.GONE);
            blankView.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.GONE);
        }
        // isFaker 0 shows a dot on the first tab; any other value hides it.
        if (mData.isFaker == 0) {
            tabs.showDot(0);
            tabs.setMsgMargin(0, 12, 5);
        } else {
            tabs.hideMsg(0);
        }
        // On the first load only, isFaker also picks the tab, so 0 selects the first page and 1
        // the second; later loads go to checkContract.
        if (isFirst) {
            viewPager.setCurrentItem(mData.isFaker);
            isFirst = false;
        } else {
            checkContract();
        }


    }

    private void checkContract() {
        //是否有合同要显示，有则显示，无则走第二步
        UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
        if (userInfo != null) {
            contractNum = userInfo.contractNum;
            if (contractNum > 0) {//合同数量大于0不显示
                companyListAdapter.setNeedPop(false);
            } else {
                if (isFirstRefresh) {
                    isFirstRefresh = false;
                    if (mData.total != 0) {
                        if (mData.total > 1) {
                            companyListAdapter.setNeedPop(false);
                            handler.postDelayed(runnable, 2000);
                        } else if (mData.total == 1) {
                            handler.postDelayed(inRunnable, 1000);
                        }
                    }
                }

            }
        }
    }

    //关注名企提醒
    Handler handler = new Handler();
    /**
     * Reminder for several invitations; skipped if the fragment is hidden when it fires.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isHidden) {
                show(tvWatch, mData.total);
            }

        }
    };
    /**
     * Reminder for a single invitation, shown by the adapter rather than by the popup.
     */
    Runnable inRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isHidden) {
                companyListAdapter.setNeedPop(true);
                companyListAdapter.notifyDataSetChanged();
            }

        }
    };

    //关注名企提醒
    private void show(View v, int total) {
        // Builds a popup above v with an arrow image placed under v. It returns at once when a
        // popup is already showing, so reminders never stack. Exceptions are swallowed and nothing
        // shows.
        try {
            if (popupView != null && popupView.isShowing()) {
                return;
            }
            View popu = LayoutInflater.from(mContext).inflate(R.layout.popuw_down_arrow_layout, null, false);
            RelativeLayout sanJiao = popu.findViewById(R.id.sanJiao_card);
            ImageView sanjiaoView = popu.findViewById(R.id.sanjiaoView);
            TextView pop_hint = popu.findViewById(R.id.pop_hint);
            pop_hint.setText("有" + total + "家企业邀请您关注");
            int runningLeft = 0;

            popupView = new PopupWindow(popu, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupView.setTouchable(true);
            popupView.setOutsideTouchable(true);

            // Both specs are UNSPECIFIED with size 0, so measure reports each view's wrap-content
            // size.
            final int spec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            final int spec2 = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            int i = v.getLeft();//当前控件在布局中的左边界  get当前控件离布局左边界的距离
            int j = v.getTop();//当前控件到布局上边界的距离
            int k = v.getRight();//控件右边布局左边界到距离
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            int widthPixels = display.getWidth();
            int heightPixels = display.getHeight();
            int padding = popu.getPaddingLeft();// 获取popu左边内间距
            int padding2 = popu.getPaddingRight();// 获取popu右边内间距

            popu.measure(spec, spec2);
            sanJiao.measure(spec, spec2);
            int widthRes = sanJiao.getMeasuredWidth();
            int heightRes = sanJiao.getMeasuredHeight();
            // The popup's full width: card width plus both paddings.
            int popuRightSide = padding + widthRes + padding2;//popu的宽度
            int viewWidth = k - i; //控件的宽度
            sanjiaoView.measure(spec, spec2);
            int sanJiaoWidth = sanjiaoView.getMeasuredWidth();
            int maxSanLeft = widthRes - sanJiaoWidth; //sanJiao的最大左间距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // If v is wider than the popup, the arrow is centred in the card. If the popup fits
            // right of v's left edge, the arrow sits under v's centre. Otherwise it is placed from
            // the card's right end. With paddings 10, card 200, arrow 20 (max 180): v 300 wide
            // gives 90; v at 50..150 on a 1080 screen gives 50-10-10=30; v at 950..1050 gives
            // 200-(30+50-10)=130.
            if (viewWidth > popuRightSide) {
                runningLeft = maxSanLeft / 2;
            } else {
                if (widthPixels - i > popuRightSide) {
                    runningLeft = viewWidth / 2 - sanJiaoWidth / 2 - padding;
                } else {

                    int canRunWidth = viewWidth / 2;
                    int containerViewRight = widthPixels - k; //控件右边布局右边界到 右边的距离

                    int ii = containerViewRight + canRunWidth - padding2;
                    runningLeft = widthRes - ii;

                }
            }
            // The margin is capped at maxSanLeft so the arrow stays inside the card's right end.
            if (runningLeft > maxSanLeft) {
                layoutParams.setMargins(maxSanLeft, 0, 0, 0);
            } else {
                layoutParams.setMargins(runningLeft, 0, 0, 0);
            }
            sanjiaoView.setLayoutParams(layoutParams);
            int[] location = new int[2];
            v.getLocationOnScreen(location);

            // 显示popupWindow
            if (!isHidden && null != popupView && !popupView.isShowing()) {
                // x is 0 and y is v's screen top minus the card height minus 30 px, which places
                // the popup just above v; the timer then closes it.
                popupView.showAtLocation(v, Gravity.NO_GRAVITY, 0, location[1] - heightRes - 30);
                timer.start();
            }
        } catch (Exception e) {

        }
    }

    /**
     * One shared two-second countdown whose ticks do nothing; onFinish dismisses the popup if it
     * is still showing, and onHiddenChanged cancels it.
     */
    CountDownTimer timer = new CountDownTimer(2000, 10) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            try {
                if (popupView != null) {
                    if (popupView.isShowing()) {
                        popupView.dismiss();
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void onHeadRightClick() {
        //消息列表
        PageUtils.go2Page(mActivity, "main/messagelist");
    }

    @Override
    public void onHeadLeftClick() {
        // Starts a scan with locked orientation using ScanActivity; the answer arrives in
        // onActivityResult.
        IntentIntegrator.forSupportFragment(this)
                .setOrientationLocked(true).setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes that are not the scan's, and those go
        // to the superclass. Empty contents, as after a cancelled scan, are ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            String resultString = result.getContents();
            if (!TextUtils.isEmpty(resultString)) {
                try {
                    handResult(resultString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handResult(String result) {
        if (result != null) {
            try {
                if (result.contains("http://") || result.contains("https://")) {
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put("url", result);
                    map2.put("title", "");
                    map2.put("close", "");
                    PageUtils.go2Page(mActivity, "main/web_webpage", map2);
                } else {
                    HashMap<String, String> map = new HashMap<>();//拿到是二维码
                    map.put("scan_string", result);
                    PageUtils.go2Page(mActivity, "main/scan_result", map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void recovery() {
        if (mNormalBanner != null) {
            mNormalBanner.pause();
        }
        mPresenter.cancelHttp();
    }

    @Override
    public void onPause() {
        super.onPause();
        isonResume = false;
        if (mNormalBanner != null) {
            mNormalBanner.pause();
        }
    }

    @Override
    public void onFail() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Tab requested before the view existed; -1 means none, and onResume applies and clears it.
     */
    private int mTable = -1;

    public void setShowTable(int table) {
        // mFragment holds two pages, so 2 or more is ignored; before creation the index is only
        // stored in mTable.
        if (table >= 2) return;
        if (isCreate) {
            viewPager.setCurrentItem(table);
            mFragment.get(table).isRefresh();
        } else {
            mTable = table;
        }
    }

    @Override
    public void requireMission(MissionRequireResponse data) {
        super.requireMission(data);
        insuranceText = data.insuranceText;
        authRealNameText = data.authRealNameText;
        econtractText = data.econtractText;
        bindCardText = data.bindCardText;
        alreadyBandCarded = 1 == data.bindCardCheck;
        alreadyAuth = data.authRealNameCheck == 0 ? false : true;//true 完成实名认证
        alreadySign = 1 == data.econtractCheck ? true : false;//true 完成电子合同
        alreadyPay = data.depositCheck == 0 ? false : true;//true 支付保证金
        alreadyInsure = 1 == data.insuranceCheck ? true : false;//true 完成商业保险
        isFree = 2 == data.insuranceCheck ? true : false;//true 免费商业保险
        // Fresh requests refresh the snapshot; while fromOld is set it keeps the earlier state,
        // which travels into OldMemory.
        if (!fromOld) {
            alreadyAuthed = alreadyAuth;
            alreadySigned = alreadySign;
            alreadyPayed = alreadyPay;
            alreadyInsured = alreadyInsure;
            isFreed = isFree;
        }
        UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
        // Writes the flags back into the shared user info and caches it as JSON under userInfo.
        if (userInfo != null) {
            userInfo.isRealNameAuth = alreadyAuth ? 1 : 0;
            userInfo.isSigning = alreadySign ? 1 : 0;
            userInfo.isDeposit = alreadyPay ? 1 : 0;
            userInfo.isInsure = alreadyInsure ? 1 : 0;
            userInfo.isFreeInsure = isFree ? 1 : 0;
            WZApplication.getInstance().reSetUserInfo(userInfo);
            DBCache.getInstance(WZApplication.getInstance())
                    .addCache("userInfo", new Gson().toJson(userInfo).toString());
        }
        if (1 == data.jdwlCheck) {
            isJDMission = true;
        } else {
            isJDMission = false;
        }

        // Refresh path: the dialog gets old and new state and closes once every step is done. For
        // an isJDMission task the deposit also counts; otherwise real name, contract and insurance
        // are enough. With null user info the dialog is left as is.
        if (fromOld) {
            fromOld = false;
            if (userInfo != null) {
                OldMemory oldMemory = new OldMemory(alreadyAuthed, alreadySigned, alreadyPayed, alreadyInsured, alreadyBandCarded);
                requireDialog.setCheckState(1 == userInfo.isRealNameAuth, 1 == userInfo.isSigning,
                        1 == userInfo.isDeposit, alreadyBandCarded, alreadyInsure, payInfo, true, true, oldMemory, insuranceText, authRealNameText, econtractText, bindCardText, isFree);
                if (isJDMission) {
                    if (alreadyAuth && alreadySign && alreadyPay && alreadyInsure) {
                        requireDialog.dismiss();
                    }
                } else {
                    if (alreadyAuth && alreadySign && alreadyInsure) {
                        requireDialog.dismiss();
                    }
                }
            }
        } else {
            // Fresh path for an isJDMission task: with real name, contract and insurance done, a
            // paid deposit opens openJDDelivery and an unpaid one shows the dialog. Any other
            // missing step also shows the dialog. Other tasks go straight to the company page with
            // cid and the tapped position.
            payInfo = data.depositCheckMsg;
            if (isJDMission) {
                if (alreadyAuth && alreadySign && alreadyInsure) {
                    if (isJDMission) {
                        if (alreadyPay) {
                            JDDeliveryManager.openJDDelivery(mActivity, WZApplication.getInstance().getLoginUserId());
                        } else {
                            showMissionRequireDialog();
                        }
                    }
                } else {
                    showMissionRequireDialog();
                }
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("company_id", cid);
                map.put("company_pos", (long) clickPosition);
                PageUtils.go2Page(mActivity, "main/company_home", map);
            }

        }
    }

    @Override
    public void createContract(String str) {
        super.createContract(str);
        try {
            // Asks the application to reload user info before leaving for the contract page.
            WZApplication.getInstance().getUserInfoForHttp();
            // The title is the text after the last '=', so a string ending in name=Agreement gives
            // Agreement; with no '=', lastIndexOf gives -1 and the whole string becomes the title.
            String result = str.substring(str.lastIndexOf("=") + 1);
            HashMap<String, String> map = new HashMap<>();
            map.put("url", str);
            map.put("title", result);
            map.put("close", "");
            PageUtils.go2Page(mActivity, "main/web_webpage", map);
            // Makes onResume reopen the requirement dialog after signing.
            needShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void checked(CheckMoenyResponse data) {
        super.checked(data);
        moneyData = data;
        // totalNum is a numeric string, and a non-numeric value makes parseInt throw. "0" requests
        // the requirements for cid and pid. Any other count opens the fee dialog; for example, "2"
        // names two fees and the right button shows personAmount.
        if (Integer.parseInt(data.totalNum) == 0) {
            mPresenter.getMissionRequire(new MissionCheckParam(cid, pid, 0));
        } else {
            initDialog("您有未结清的" + data.totalNum + "笔会员保障服务费，须您结清费用后才可接单。或自行前往钱袋也能进行提现，我们将为您从余额中扣除该费用。",
                    "", "取消", "去支付¥" + data.personAmount, 1);
            mTwoBtnDialog.show();

        }
    }

    private void initDialog(String tips, String title, String leftBtn, String rightBtn, int table) {
        // Any earlier dialog is dismissed and dropped, so only one exists. Back presses, outside
        // touches and button taps do not close it, so each listener dismisses it itself.
        if (mTwoBtnDialog != null) {
            if (mTwoBtnDialog.isShowing()) {
                mTwoBtnDialog.dismiss();
            }
            mTwoBtnDialog = null;
        }
        mTwoBtnDialog = new TwoBtnDialog(mContext);
        mTwoBtnDialog.setBackClose(false);
        mTwoBtnDialog.setClickDismiss(false);
        mTwoBtnDialog.setCanceledOnTouchOutside(false);
        mTwoBtnDialog.setData(tips, title, leftBtn, rightBtn,
                new TwoBtnDialog.TwoBtnDialogListener() {
                    @Override
                    public void onLeftBtnClick() {
                        mTwoBtnDialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick() {
                        // table picks the right button's action: 1 opens the pay centre for
                        // moneyData.personAmount, 2 opens authentication, and 3 starts the
                        // contract flow.
                        switch (table) {
                            case 1:
                                // Fast double taps are ignored so the pay page opens once.
                                if (!ButtonUtils.isFastDoubleClick()) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("price", moneyData.personAmount);
                                    map.put("source", "20");
                                    map.put("content", "会员保障服务费");
                                    PageUtils.go2Page(mContext, "main/pay_paycenter", map);
                                }
                                break;
                            case 2:
                                PageUtils.go2Page(mActivity, "main/authentication");
                                break;
                            case 3:
                                // dontCheck cancels the invitation check once. Otherwise
                                // checkInvit makes the next getUserInfo request follow companies
                                // when no contracts remain.
                                if (dontCheck) {
                                    checkInvit = false;
                                    dontCheck = false;
                                } else {
                                    checkInvit = true;
                                }
                                // A single contract is opened directly through getUrl; any other
                                // count opens the contract list page.
                                if (contractNum == 1) {
                                    mPresenter.getUrl();
                                } else {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("url", "https://cdn.payroll.example/contractcountlist");
                                    map.put("title", "");
                                    map.put("close", "");
                                    PageUtils.go2Page(mActivity, "main/web_webpage", map);
                                }
                                break;
                        }
                        mTwoBtnDialog.dismiss();
                    }
                });

    }


    @Override
    public void onEventTransfer(TransferEvent transferEvent) {
        super.onEventTransfer(transferEvent);
        // The cases that touch views first check isCreate, so those events are dropped before
        // creation; the two real-name cases skip that check.
        switch (transferEvent.eventKey) {
            case "message":
                if (isCreate) {
                    setWhiteHead(R.mipmap.icon_camera, "好帮手", R.mipmap.icon_message, MessageNumHelper.getInstance().hasMsg());
                }
                break;
            case "hidepoint":
                if (isCreate) {
                    tabs.hideMsg(0);
                }
                break;
            case "showpoint":
                if (isCreate) {
                    tabs.showDot(0);
                    tabs.setMsgMargin(0, 12, 5);
                }
                break;
            case "follow_state":
                if (isCreate) {
                    // eventValue carries the row index and replaces clickPosition before
                    // updateFollowList reads it.
                    clickPosition = (int) transferEvent.eventValue;
                    updateFollowList(true);
                }
                break;

            case "cancel_follow_state":
                if (isCreate) {
                    clickPosition = (int) transferEvent.eventValue;
                    updateFollowList(false);
                }
                break;
            case "real_name":
                // Acts on the first "0" event only, because notCheckSign is set afterwards;
                // selecting the first tab also sets it.
                if (!notCheckSign) {
                    if (transferEvent.eventValue != null && transferEvent.eventValue.toString().equals("0")) {
                        mPresenter.getUserInfo();
                        justSign = true;
                        notCheckSign = true;
                    }
                }
                break;
            case "show_realname_dialog":
                // Same effect as upDataInfo: the next getUserInfo answer routes to the real-name
                // pages and may show the home dialog.
                isJumpRealNameView = true;
                ishowDialog = true;
                if (mPresenter != null) {
                    mPresenter.getUserInfo();
                }
                break;
        }
    }

    @Override
    public void getUnMessage(int data) {
        // Only records whether the unread count is above zero.
        MessageNumHelper.getInstance().setHasMsg(data > 0);
    }

    @Override
    public void onResume() {
        // Restarts the banner. It re-reads user info after the automatic-order page, restores the
        // requirement dialogs, and applies and clears a tab stored by setShowTable.
        super.onResume();
        isonResume = true;
        if (mNormalBanner != null) {
            mNormalBanner.start();
        }
        if (checkAgain) {
            mPresenter.getUserInfo();
        }
        checkRequireDialogState();
        if (mTable > -1) {
            viewPager.setCurrentItem(mTable);
            mFragment.get(mTable).isRefresh();
            mTable = -1;
        }

    }

    private boolean ifcheckSign;

    public void checkAuth(int table, boolean checkKind) {
        // checkKind is only stored. User info is requested for table 0 or 3 once the view exists,
        // and tabNum is stored for every table.
        ifcheckSign = checkKind;
        if (table == 0 || 3 == table) {
            if (isCreate) {
                if (mPresenter != null) {
                    mPresenter.getUserInfo();
                }
            }
        }
        tabNum = table;
    }

    @Override
    public void onFollow() {
        // Confirms with a toast and marks the row at clickPosition as followed.
        super.onFollow();
        ToastTools.showShortCenter("关注成功");
        updateFollowList(true);
    }

    private void updateFollowList(boolean isfollow) {
        // Changes both the list entry's follow value and the row's icon. If that row is not laid
        // out, findViewByPosition returns null and the exception is swallowed, so neither changes.
        try {
            View firstView = mLayoutManager.findViewByPosition(clickPosition);
            ImageView watch_icon = firstView.findViewById(R.id.iv_watchState);
            if (isfollow) {
                topLists.get(clickPosition).follow = 1;
                watch_icon.setBackgroundResource(R.mipmap.already_watch);
            } else {
                topLists.get(clickPosition).follow = 0;
                watch_icon.setBackgroundResource(R.mipmap.add_watch);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void getUrl(AwaitUrl data) {
        // Opens the single contract with its own title.
        super.getUrl(data);

        HashMap<String, String> map = new HashMap<>();
        map.put("url", data.url);
        map.put("title", data.contractTitle);
        map.put("close", "");
        PageUtils.go2Page(mActivity, "main/web_webpage", map);
    }

    @Override
    public void getFollowCompany(CompanyRes data) {
        // Same rules as checkContract, with a 500 ms delay and no once-only guard. The popup
        // runnable goes to a new local Handler, so onRefresh cannot remove it. It does not read
        // isHidden itself; show() checks it just before displaying.
        super.getFollowCompany(data);
        if (data.total != 0) {
            if (data.total > 1) {
                companyListAdapter.setNeedPop(false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        show(tvWatch, data.total);
                    }
                }, 500);
            } else if (data.total == 1) {
                companyListAdapter.setNeedPop(true);
                companyListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getUserInfo(final UserInfo info) {
        // One callback serves three flows chosen by flags. checkAgain only refreshes the
        // automatic-order icons, and checkInvit only checks for invitations. Otherwise the full
        // check runs: contract and automatic-order flags, real-name routing or the bank card
        // prompt, then the home dialog. contractNum and identityStatus are always stored first for
        // the dialogs.
        super.getUserInfo(info);
        contractNum = info.contractNum;
        identityStatus = info.identityStatus;
        if (checkAgain) {
            checkAgain = false;
            if (info.autoGetTask == 0) {
                atuo_hint.setVisibility(View.GONE);
                auto.setVisibility(View.VISIBLE);
            } else {
                atuo_hint.setVisibility(View.VISIBLE);
                auto.setVisibility(View.GONE);
            }
        } else {
            if (checkInvit) {
                // checkInvit stays set while contracts remain, so a later answer checks again.
                if (contractNum == 0) {
                    mPresenter.getFollow();
                    checkInvit = false;
                }

            } else {
                if (info.contractNum >= 1) {
                    homeNeedSign = true;
                } else {
                    homeNeedSign = false;
                }
                if (info.autoGetTask == 0) {
                    homeNeedAuto = true;
                    atuo_hint.setVisibility(View.GONE);
                    auto.setVisibility(View.VISIBLE);
                } else {
                    homeNeedAuto = false;
                    atuo_hint.setVisibility(View.VISIBLE);
                    auto.setVisibility(View.GONE);
                }
                // When RealNameWebViewActivity.isSkip is set, the method returns here, keeping
                // isJumpRealNameView set and skipping the home dialog.
                if (isJumpRealNameView) {
                    if (RealNameWebViewActivity.isSkip) {
                        return;
                    }
                    isJumpRealNameView = false;
                    //首页实名认证跳转
                    switch (info.identityStatus) {
                        // Status 0 opens the real-name page, while 1 and 6 open the completion
                        // page; other statuses open nothing but still clear isJumpRealNameView.
                        case 0:
                            AuthRouterUtil.getInstance().ToRealName(mActivity, "false");
                            break;
                        case 1://实名认证审核中
                            AuthRouterUtil.getInstance().ToRealNameComplete(mActivity, "false");
                            break;
                        case 6:
                            AuthRouterUtil.getInstance().ToRealNameComplete(mActivity, "false");
                            break;
                    }
                    RealNameWebViewActivity.isFromMain = true;
                } else {
                    //实名认证成功后，不管是否显示弹窗，都要显示银行卡弹窗！！
                    if (info.cardNum == 0) {
                        // Reached only when no real-name routing was pending; cardNum 0 sends the
                        // user to bind a bank card.
                        AuthRouterUtil.getInstance().ToBindingBankCard(mActivity, "false");
                    }
                }
                //显示首页对话框
                if (showMain && isonResume) {
                    // Statuses 0, 1 and 6 return and keep showMain for a later answer; any other
                    // status clears it so this block runs once.
                    if (info.identityStatus != 0 && 6 != info.identityStatus && 1 != info.identityStatus) {
                        showMain = false;
                    } else {
                        return;
                    }
                    // For example, status 2 with autoGetTask 0 and contractNum 2 sets homeNeedAuto
                    // and homeNeedSign, so the dialog is queued. It appears only if ishowDialog is
                    // set, which is then cleared along with isShowSign.
                    if (homeNeedAuth || homeNeedAuto || isShowSign) {
                        if (homeNeedAuth || homeNeedSign || homeNeedAuto) {
                            showHomeDialog(homeNeedAuth, homeNeedSign, homeNeedAuto);
                            if (ishowDialog) {
                                DialogWindowManager.getInstance().show();
                                ishowDialog = false;
                                isShowSign = false;
                            }
                        }
                    }
                }
            }
        }
    }

    private void checkSign() {
        // With any contract only notPop is set; with none the follow companies are requested.
        if (contractNum > 0) {
            notPop = true;
        } else {
            mPresenter.getFollow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The reminders and show() read isHidden, and the adapter's pop follows visibility.
        // Cancelling the timer means a popup already open no longer closes after two seconds.
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (companyListAdapter != null) {
            if (isHidden) {
                companyListAdapter.setNeedPop(false);
            } else {
                companyListAdapter.setNeedPop(true);
            }
        }

        if (timer != null) {
            timer.cancel();
        }
    }

    private void showMissionRequireDialog() {
        // A new dialog is built on each call. Option 0 opens authentication, 1 creates the
        // contract for pid and cid, and 2 opens the deposit page. Option 3 opens the insurance
        // page with task, position, company and city values, with the names URL-encoded. Each
        // navigation sets needShow so onResume reopens the dialog.
        requireDialog = new MissionRequireDialog(getActivity(), new MissionRequireDialog.SelectMissionListener() {
            @Override
            public void onClear() {
                requireDialog.dismiss();
            }

            @Override
            public void onSelect(int position) {
                switch (position) {
                    case 0://去实名认证
                        PageUtils.go2Page(mActivity, "main/authentication");
                        needShow = true;
                        requireDialog.dismiss();
                        break;
                    case 1://去签署电子合同
                        // The signing, deposit and insurance steps check the latest real-name state.
                        if (alreadyAuth) {
                            mPresenter.createContract(new CreateParam(pid, cid));
                            requireDialog.dismiss();
                        } else {
                            ToastTools.showShortCenter("请先进行实名认证");
                        }
                        break;
                    case 2://去支付保证金
                        if (alreadyAuth) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("url", "https://cdn.payroll.example/deposit");
                            map.put("title", "");
                            map.put("close", "");
                            PageUtils.go2Page(mActivity, "main/web_webpage", map);
                            needShow = true;
                            requireDialog.dismiss();
                        } else {
                            ToastTools.showShortCenter("请先进行实名认证");
                        }
                        break;
                    case 3://去商业保险
                        if (alreadyAuth) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("url", "https://cdn.payroll.example/buytodayservice?taskID=" + taskId + "&positionID=" + pid + "&companyName="
                                    + Uri.encode(companyName) + "&companyID=" + cid + "&cityID=" + cityID + "&cityName=" + Uri.encode(cityName));
                            map.put("title", "");
                            map.put("close", "");
                            PageUtils.go2Page(mActivity, "main/web_webpage", map);
                            needShow = true;
                            requireDialog.dismiss();
                        } else {
                            ToastTools.showShortCenter("请先进行实名认证");
                        }
                        break;
                }
            }
        });
        // Shown with the current flags, false and no OldMemory; the refresh in requireMission
        // passes true and an OldMemory instead.
        if (requireDialog != null) {
            if (requireDialog.isShowing()) {
                requireDialog.dismiss();
            }
            requireDialog.show();
            requireDialog.setCheckState(alreadyAuth, alreadySign, alreadyPay, alreadyBandCarded, alreadyInsure, payInfo, isJDMission, false, null, insuranceText, authRealNameText, econtractText, bindCardText, isFree);
        }
    }

    @OnClick({R.id.auto, R.id.atuo_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auto:
                if (!ButtonUtils.isFastDoubleClick()) {
                    checkAgain = true;
                    PageUtils.go2Page(mActivity, "grab/main");
                }
                break;
            case R.id.atuo_hint:
                if (!ButtonUtils.isFastDoubleClick()) {
                    checkAgain = true;
                    PageUtils.go2Page(mActivity, "grab/main");
                }
                break;
        }
    }

    private void showHomeDialog(boolean homeNeedAuth, boolean homeNeedSign, boolean homeNeedAuto) {
        // Builds the dialog only when real name or a contract is needed, so automatic order alone
        // builds nothing. The dialog is registered with DialogWindowManager at priority 3 and not
        // shown here; callers then call DialogWindowManager.show().
        if (homeNeedAuth || homeNeedSign) {
            homeRequireDialog = new HomeRequireDialog(getActivity(), new HomeRequireDialog.SelectMissionListener() {
                @Override
                public void onClear() {
                    homeRequireDialog.dissmissDialog();
                }

                @Override
                public void onSelect(int position) {
                    switch (position) {
                        case 0://去实名认证
                            // Status 0 goes to authentication and 1 to its completion page; other
                            // statuses only close the dialog.
                            switch (identityStatus) {
                                case 0:
                                    AuthRouterUtil.getInstance().ToAuth(mActivity);
                                    break;
                                case 1://实名认证审核中
                                    AuthRouterUtil.getInstance().ToAuthComplete(mActivity);
                                    break;
                            }
                            // Lets onResume re-run the home check when the user comes back.
                            needShowHome = true;
                            homeRequireDialog.dismiss();
                            break;
                        case 1://去签署电子合同
                            if (contractNum == 1) {
                                //展示一份
                                mPresenter.getUrl();
                            } else {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("url", "https://cdn.payroll.example/contractcountlist");
                                map.put("title", "");
                                map.put("close", "");
                                PageUtils.go2Page(mActivity, "main/web_webpage", map);
                            }
                            needShowHome = true;
                            homeRequireDialog.dismiss();
                            break;
                        case 2://去自动接单
                            PageUtils.go2Page(mActivity, "grab/main");
                            needShowHome = true;
                            homeRequireDialog.dismiss();
                            break;
                    }
                }
            });
            if (homeRequireDialog != null) {
                homeRequireDialog.setCancelable(true);
                homeRequireDialog.setCheckState(homeNeedAuth, homeNeedSign, homeNeedAuto);
                DialogWindowManager.PopupWindowInfo popupWindowInfo = new DialogWindowManager.PopupWindowInfo();
                popupWindowInfo.priority = 3;
                popupWindowInfo.popupWindow = homeRequireDialog;
                DialogWindowManager.getInstance().addPopupWindowInfo(popupWindowInfo);
            }
        }
    }

    //从别的界面返回首页重新请求数据
    private void checkRequireDialogState() {
        // The requirement dialog is reopened first when a step was started from it. Because it is
        // then showing, fromOld is set and the requirements are requested again, so requireMission
        // updates it instead of navigating. The home dialog is not reopened here; the flags set
        // below make the next getUserInfo rebuild and show it.
        try {
            if (requireDialog != null && needShow) {
                needShow = false;
                if (requireDialog.isShowing()) {
                    requireDialog.dismiss();
                }
                requireDialog.show();
            }

            if (requireDialog != null && requireDialog.isShowing()) {
                fromOld = true;
                mPresenter.getMissionRequire(new MissionCheckParam(cid, pid, 0));
            }
            if (homeRequireDialog != null && needShowHome) {
                needShowHome = false;
                if (homeRequireDialog.isShowing()) {
                    homeRequireDialog.dismiss();
                }
                ishowDialog = true;
                showMain = true;
                isShowSign = true;
                mPresenter.getUserInfo();//重新运行跳转页逻辑
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void upDataInfo() {
        // Sets the same flags as the "show_realname_dialog" event, then re-reads user info, so the
        // answer routes to the real-name pages and may show the home dialog.
        isJumpRealNameView = true;
        ishowDialog = true;
        if (mPresenter != null) {
            mPresenter.getUserInfo();
        }
    }

}
