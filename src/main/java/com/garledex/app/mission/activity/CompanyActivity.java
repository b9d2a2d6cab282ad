/*
 * Shows a company's home page: a header with logo, name, task count, an expandable description and
 * a follow button, above a pull-to-refresh, paged list of that company's tasks. setActions builds
 * the header and listeners and requests the company detail, and the presenter answers through
 * callbacks such as getCompanyDetailInfo, getMoreMission and onFail. Taking a task runs an
 * asynchronous chain: checkMoney, then checked, then getMissionRequire, then requireMission, which
 * either calls processMission (answered by processSuccess) or opens the requirement dialog. Fields
 * such as cid, pid, taskId, isFake and clickPosition carry the tapped task across those callbacks.
 * onResume re-shows and re-queries the requirement dialog with fromOld set, so the dialog can
 * compare the states before and after the user left. Following goes through getUserInfo and
 * onFollow, which broadcast an event holding clickCompanyPosition.
 */
package com.garledex.app.mission.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.CreateParam;
import com.garledex.app.home.bean.FollowParam;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.home.bean.MissionCheckParam;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.home.bean.MyMissionParam;
import com.garledex.app.home.bean.MyMissionResponse;
import com.garledex.app.home.bean.OldMemory;
import com.garledex.app.home.bean.ProcessParam;
import com.garledex.app.home.widget.MissionRequireDialog;
import com.garledex.app.home.widget.RedDialog;
import com.garledex.app.home.widget.RedUpperLimitDialog;
import com.garledex.app.mission.adapter.CompanyPresenter;
import com.garledex.app.mission.adapter.MissionAdapter;
import com.garledex.app.mission.bean.AwaitUrl;
import com.garledex.app.mission.bean.CompanyResponse;
import com.garledex.app.mission.bean.FollowResponse;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.garledex.app.mission.view.CompanyView;
import com.garledex.app.utils.PageUtils;
import com.garledex.app.widget.TipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.NetStatusUtil;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.tools.status.StatusBarTools;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;
import com.wz.viphrm.router.IRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公司主页
 */
@IRouter("main/company_home")
public class CompanyActivity extends CompanyView {

    private String TAG = "公司主页";
    /**
     * Pull-to-refresh reloads the company detail, and load-more appends further task pages.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Top bar whose alpha goes from 0 to 1 as the list header scrolls away.
     */
    @BindView(R.id.layout)
    RelativeLayout head;
    private MissionAdapter mAdapter;
    private ImageView mlogo;
    private LinearLayout hint;
    private Button watchState;
    private TextView mName;
    private TextView mNum;
    private TextView mDesc;
    private ImageView mArrow;
    private ImageView exit;
    private LinearLayout layoutEmpty;
    private TextView bt_reload;
    private ImageView empty;
    @BindView(R.id.mlist)
    ListView mlist;
    /**
     * Header inflated in setActions and added to the list; every header widget field is looked up
     * inside it.
     */
    private View headView;
    private RelativeLayout mShow;
    private String companyName;
    /**
     * True while the company is not followed, so the watch button follows; false makes it ask to
     * unfollow. It is set by getCompanyDetailInfo, updateFollow and updateNoFollow.
     */
    private boolean canFollow;
    /**
     * Pending contract count from the user info; above 0 it blocks following, and exactly 1 opens
     * that single contract.
     */
    private int contractNum;
    private boolean notPop;

    /**
     * Backing list shared with the adapter: it is cleared and refilled with the first page on each
     * detail load and extended by getMoreMission.
     */
    private List<HomeResponse.TaskListBean> missionList = new ArrayList<HomeResponse.TaskListBean>();

    /**
     * Next page to request; it starts at 2 because the detail response already carries page 1.
     */
    private int pageIndex = 2;
    /**
     * Whether the description currently shows all its lines instead of 3.
     */
    private boolean expand = false;
    /**
     * Scroll distance in pixels over which the top bar fades in, e.g. a header scrolled up 180 px
     * gives alpha 0.5.
     */
    private static final int DISTANCE = 360;
    /**
     * Passed to the adapter and to every page request; nothing shown here changes it from 0.
     */
    private int missionType = 0;
    /**
     * Rebuilt by initDialog for each prompt, so only one two-button dialog exists at a time.
     */
    private TwoBtnDialog mTwoBtnDialog = null;
    private CompanyPresenter mPresenter;
    /**
     * Company id from the intent; takeJob overwrites it with the tapped task's companyID before
     * the take flow starts.
     */
    private long cid = 0;
    /**
     * Index of the last tapped task, used to remove it after a successful take or on the
     * deletemission event.
     */
    private int clickPosition;
    /**
     * The alreadyX flags hold the latest server answer from requireMission; they feed the dialog
     * and the all-done checks.
     */
    private boolean alreadyAuth = false;
    private boolean alreadySign = false;
    private boolean alreadyPay = false;
    private boolean alreadyInsure = false;
    private boolean alreadyBindCard = false;
    /**
     * The alreadyXed flags are a snapshot taken before the user left to finish a step, passed to
     * the dialog as OldMemory; alreadyAuthed also gates the sign, deposit and insurance options.
     */
    private boolean alreadyAuthed = false;
    private boolean alreadySigned = false;
    private boolean alreadyPayed = false;
    private boolean alreadyInsured = false;
    private boolean alreadyBindCarded = false;
    /**
     * Requirement dialog, created anew by showMissionRequireDialog and reused by
     * checkRequireDialogState and requireMission.
     */
    private MissionRequireDialog requireDialog;
    private boolean isJD = false;

    /**
     * Server-supplied texts that setCheckState shows for each requirement.
     */
    private String insuranceText;
    private String authRealNameText;
    private String econtractText;
    private String bindCardText;

    /**
     * Set when the user leaves to complete a requirement; the next onResume shows the dialog again
     * once and clears it.
     */
    private boolean needShow = false;

    /**
     * Deposit message from the requirement check, handed to the dialog.
     */
    private String payInfo = null;
    /**
     * True while a requirement query started from onResume is pending; it makes requireMission
     * refresh the open dialog instead of starting the take flow, and is cleared there.
     */
    private boolean fromOld = false;

    /**
     * True when insuranceCheck is 2; isFreed is its snapshot.
     */
    private boolean isFree = false;
    private boolean isFreed = false;

    /**
     * pid, taskId, isFake, cityID and cityName are copied from the tapped task in takeJob and used
     * by later requests and page routes.
     */
    private long pid;
    private long taskId;
    private int isFake;

    private int cityID;
    private String cityName;

    private RedDialog redDialog;
    private RedUpperLimitDialog redUpperLimitDialog;
    private TipsDialog tipsDialog;
    /**
     * Message of the last successful process response.
     */
    private String msg = "";
    /**
     * Read from the intent as a long and narrowed to int, then sent as the value of the follow
     * events.
     */
    private int clickCompanyPosition; //点击的企业位置
    /**
     * Dispatches on the view id: exit goes back, show toggles the description, and watch fetches
     * user info, whose callback then decides between follow and unfollow.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id != R.id.exit) {
                if (id != R.id.show) {
                    if (id == R.id.watch) {
                        mPresenter.getUserInfo();
                    }
                } else {
                    // Collapses to 3 lines, the same count isTextView uses to decide whether the
                    // toggle is shown.
                    if (expand) {
                        expand = false;
                        mArrow.setBackgroundResource(R.mipmap.down);
                        mDesc.setMaxLines(3);
                    } else {
                        expand = true;
                        mArrow.setBackgroundResource(R.mipmap.up);
                        mDesc.setMaxLines(Integer.MAX_VALUE);
                    }
                }
            } else {
                doBack();
            }
        }
    };
    private int lastVisibleCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewResId() {
        // Besides returning the layout, this reads the company id and position extras (both
        // default to 0) and creates the presenter that the later callbacks use.
        cid = getIntent().getLongExtra("company_id", 0);
        // The position is stored as a long extra, so the cast keeps only the low 32 bits.
        clickCompanyPosition = (int) getIntent().getLongExtra("company_pos", 0);
        mPresenter = new CompanyPresenter(this);
        return R.layout.activity_company_mission_list;
    }

    @Override
    public void initViews() {
        // Dark status bar text and a transparent status bar let the header draw under it, while
        // the base class's own head is hidden.
        setStatusBarTextDark();
        goneHead();
        StatusBarTools.transparencyBar(this);
    }

    @Override
    public void setActions() {
        // The top bar starts invisible; onScroll raises its alpha as the header scrolls.
        head.setAlpha(0);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the ListView attaches it as a header view.
        headView = inflater.inflate(R.layout.company_header, null);
        watchState = headView.findViewById(R.id.watch);
        mlogo = headView.findViewById(R.id.iv_company_logo);
        hint = headView.findViewById(R.id.hint);
        exit = headView.findViewById(R.id.exit);
        mDesc = headView.findViewById(R.id.tv_company_desc);
        mName = headView.findViewById(R.id.tv_company_name);
        mNum = headView.findViewById(R.id.mission_num);
        empty = headView.findViewById(R.id.iv_empty);
        layoutEmpty = headView.findViewById(R.id.ll_empty);
        bt_reload = headView.findViewById(R.id.bt_reload);
        mArrow = headView.findViewById(R.id.arrow);
        mShow = headView.findViewById(R.id.show);
        mShow.setOnClickListener(mOnClickListener);
        exit.setOnClickListener(mOnClickListener);
        watchState.setOnClickListener(mOnClickListener);

        // takeJob copies the task's identifiers into fields because the asynchronous chain started
        // by checkMoney reads them later; clickJob only opens the detail page.
        mAdapter = new MissionAdapter(missionList, missionType, mContext, new MissionAdapter.MissionListener() {
            @Override
            public void takeJob(int position) {//接任务
                clickPosition = position;
                cid = missionList.get(position).companyID;
                pid = missionList.get(position).positionID;
                taskId = missionList.get(position).taskID;
                isFake = missionList.get(position).isFaker;
                companyName = missionList.get(position).companyName;
                cityID = missionList.get(position).cityID;
                cityName = (String) missionList.get(position).cityName;
                // Starts the take flow; the result arrives in checked.
                mPresenter.checkMoney(2);
            }

            @Override
            public void clickJob(int possisaotn) {//跳转到任务详情
                clickPosition = possisaotn;
                HashMap<String, Object> map = new HashMap<>();
                map.put("task_id", missionList.get(possisaotn).taskID);
                // State 0 opens the detail as not yet taken, whereas goNext passes 1 after a
                // successful take.
                map.put("task_state", 0L);
                map.put("task_from", 2L);
                map.put("if_fake", (long) missionList.get(possisaotn).isFaker);
                PageUtils.go2Page(mActivity, "main/mission_detail", map);
            }
        });
        // On older platform versions ListView rejects addHeaderView after setAdapter, so the
        // header is added first.
        mlist.addHeaderView(headView);
        mlist.setAdapter(mAdapter);
        mlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //当前的最后一个可视项
                lastVisibleCount = firstVisibleItem + visibleItemCount;
                //当第一项完全不可见的时候直接设置透明度为1
                int top = 0;
                // While the header is item 0, top is how far it has scrolled up. Otherwise top is
                // DISTANCE, giving alpha exactly 1.
                if (firstVisibleItem == 0) {
                    View firstView = mlist.getChildAt(firstVisibleItem);
                    //如果滑动了，距离顶部就是负数，那么distance = 0-负数,就是他滑动的距离，
                    //如果没滑动，就是距离顶部就是0 就是distance = 0
                    if (firstView != null) {
                        top = -firstView.getTop();
                    }
                } else {
                    top = DISTANCE;
                }
                //透明度逐渐变化
                float alpha = top * 1f / DISTANCE;
                // Values outside 0..1 are ignored, e.g. a header top of -400 gives 1.11, so the
                // bar keeps its previous alpha until the header leaves the screen.
                if (alpha >= 0 && alpha <= 1) {
                    head.setAlpha(alpha);
                    // Above half opacity the bar is light enough to need dark status bar text.
                    if (alpha > 0.5) {
                        setStatusBarTextDark();
                    }
                }
            }
        });

        // Refresh passes false to the detail request, while the initial load and reLoadData pass
        // true.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });

        // First load of the company detail together with its first task page.
        mPresenter.getCompanyDetailInfo(cid, true);
    }

    /**
     * Compares the description's single-line text width with three times the content width, e.g. a
     * content width of 300 and text width of 950 exceeds 900, so the toggle is shown. It needs the
     * view to be laid out, because getWidth is 0 before that.
     */
    private boolean isTextView() {
        //获取textview的画笔
        Paint paint = mDesc.getPaint();
        //获取某一个字符串的占用屏幕的宽度值
        float width = paint.measureText(mDesc.getText().toString());
        //控件的宽度
        int conWidth = mDesc.getWidth() - mDesc.getPaddingRight() - mDesc.getPaddingLeft();
        // 长度大于文本框的长度*显示的行数
        if (width > conWidth * 3) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void getUserInfo(UserInfo userInfo) {
        super.getUserInfo(userInfo);
        contractNum = userInfo.contractNum;
        if (canFollow) {
            if (contractNum > 0) {
                initDialog("您当前有待签署合同，请前往签约", "", "先逛逛", "去签约", 3);
                mTwoBtnDialog.show();
                return;
            }
            // The second FollowParam argument is 1 to follow; the unfollow confirmation sends 2.
            mPresenter.goFollow(new FollowParam(cid, 1));
        } else {
            initDialog("确认不再关注" + companyName + "?", "", "取消", "确认", 2);
            mTwoBtnDialog.show();
        }
    }

    /**
     * Hides the empty-state views before requesting, so a stale error or empty message is not
     * shown during the reload.
     */
    private void loadData(boolean loadMission) {
        empty.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.GONE);
        bt_reload.setVisibility(View.GONE);
        mPresenter.getCompanyDetailInfo(cid, loadMission);
    }

    private void loadMoreData() {
        // Requests 15 tasks of page pageIndex for this company and missionType.
        mPresenter.getMoreTask(new MyMissionParam(pageIndex, 15, cid, missionType, 0, 0));
    }

    @Override
    public void getCompanyDetailInfo(CompanyResponse response) {
        super.getCompanyDetailInfo(response);
        if (response.follow == 0) {
            if (response.followed == 1) {
                hint.setVisibility(View.VISIBLE);
            }
            timer.start();
            updateNoFollow();
        } else {
            updateFollow();
        }

        mlogo = headView.findViewById(R.id.iv_company_logo);
        // Logo is drawn as a circle, with the default company image as the placeholder.
        ImageLoaderV4.getInstance().displayCircleImage(mContext, response.imgUrl, mlogo, R.mipmap.company_def);
        mNum.setText(response.taskList.totalCount + "个任务");
        mDesc.setText(response.companyDescription);
        // Posted so isTextView runs after layout, when the description has a real width.
        mDesc.post(new Runnable() {
            @Override
            public void run() {
                if (isTextView()) {
                    mShow.setVisibility(View.VISIBLE);
                } else {
                    mShow.setVisibility(View.GONE);
                }
            }
        });
        companyName = response.companyName;
        mName.setText(companyName);
        // Repeats the flag set by updateFollow or updateNoFollow above, both derived from follow.
        if (response.follow == 0) {
            canFollow = true;
        } else {
            canFollow = false;
        }
        // Both indicators are finished because either refresh or load-more may have triggered this
        // load.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Replaces the list with the first page; null records leave it empty.
        missionList.clear();
        if (response.taskList.records != null)
            missionList.addAll(response.taskList.records);
        mAdapter.notifyDataSetChanged();
        // With tasks, paging restarts at 2 and load-more is enabled; with none, load-more is
        // disabled and the no-task state shows.
        if (missionList.size() > 0) {
            pageIndex = 2;
            mRefreshLayout.setEnableLoadMore(true);
            empty.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.GONE);
            bt_reload.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            empty.setBackgroundResource(R.mipmap.notask);
            bt_reload.setText("暂无任务");
            empty.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.VISIBLE);
            bt_reload.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getMoreMission(MyMissionResponse response) {
        super.getMoreMission(response);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (response.records != null)
            missionList.addAll(response.records);
        mAdapter.notifyDataSetChanged();
        if (response.records != null && response.records.size() > 0) {
            pageIndex++;
        }
    }

    /**
     * Runs 2000 ms with unused 10 ms ticks; onFinish hides the follow hint, with the null check
     * and catch covering a finish after the views are gone.
     */
    private CountDownTimer timer = new CountDownTimer(2000, 10) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            try {
                if (hint != null)
                    hint.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }

    };

    /**
     * Does nothing while offline, so the retry button stays visible for another tap.
     */
    private void reLoadData() {
        if (!NetStatusUtil.isNetworkAvailable(mContext)) {
            return;
        }
        empty.setVisibility(View.GONE);
        bt_reload.setVisibility(View.GONE);
        loadData(true);
    }

    @Override
    public void onFail() {
        super.onFail();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        if (mAdapter.getCount() == 0) {
            empty.setVisibility(View.VISIBLE);
            if (!NetStatusUtil.isNetworkAvailable(mContext)) {
                bt_reload.setText("点我重试");
                bt_reload.setBackgroundResource(R.drawable.icon_view_click);
                empty.setBackgroundResource(R.mipmap.no_net);
                layoutEmpty.setVisibility(View.VISIBLE);
                bt_reload.setVisibility(View.VISIBLE);
                bt_reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reLoadData();
                    }
                });
            } else {
                bt_reload.setText("点我刷新");
                bt_reload.setBackgroundResource(R.drawable.icon_view_click);
                empty.setBackgroundResource(R.mipmap.net_err);
                layoutEmpty.setVisibility(View.VISIBLE);
                bt_reload.setVisibility(View.VISIBLE);
                bt_reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reLoadData();
                    }
                });

            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-shows or re-queries the requirement dialog after the user returns from a requirement
        // page.
        checkRequireDialogState();
    }

    @Override
    public void requireMission(MissionRequireResponse response) {
        super.requireMission(response);
        insuranceText = response.insuranceText;
        authRealNameText = response.authRealNameText;
        econtractText = response.econtractText;
        bindCardText = response.bindCardText;
        alreadyAuth = response.authRealNameCheck == 0 ? false : true;
        alreadySign = 1 == response.econtractCheck || 3 == response.econtractCheck ? true : false;
        alreadyPay = response.depositCheck == 0 ? false : true;
        alreadyInsure = 1 == response.insuranceCheck ? true : false;
        isFree = 2 == response.insuranceCheck ? true : false;
        alreadyBindCard = 1 == response.bindCardCheck ? true : false;
        // Only a fresh take flow snapshots the flags; during a resume query the old snapshot is
        // kept for comparison.
        if (!fromOld) {
            alreadyAuthed = alreadyAuth;
            alreadySigned = alreadySign;
            alreadyPayed = alreadyPay;
            alreadyInsured = alreadyInsure;
            isFreed = isFree;
            alreadyBindCarded = alreadyBindCard;
        }
        // Mirrors the flags into the logged-in user info, both in memory and as JSON cached under
        // "userInfo".
        UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
        if (userInfo != null) {
            userInfo.isRealNameAuth = alreadyAuth ? 1 : 0;
            userInfo.isSigning = alreadySign ? 1 : 0;
            userInfo.isDeposit = alreadyPay ? 1 : 0;
            userInfo.isInsure = alreadyInsure ? 1 : 0;
            userInfo.isFreeInsure = isFree ? 1 : 0;
            userInfo.isBindCard = alreadyBindCard ? 1 : 0;
            WZApplication.getInstance().reSetUserInfo(userInfo);
            DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(userInfo).toString());
        }
        payInfo = response.depositCheckMsg;
        if (1 == response.jdwlCheck) {
            isJD = true;
        } else {
            isJD = false;
        }
        // Resume path: the open dialog is updated with current and old states, then the snapshot
        // is advanced, and the dialog closes once all five requirements are met.
        if (fromOld) {
            fromOld = false;
            if (userInfo != null) {
                OldMemory oldMemory = new OldMemory(alreadyAuthed, alreadySigned, alreadyPayed, alreadyInsured, alreadyBindCarded);
                requireDialog.setCheckState(alreadyAuth, alreadySign, alreadyPay, alreadyBindCard, alreadyInsure, payInfo, false, true, oldMemory, insuranceText, authRealNameText, econtractText, bindCardText, isFree);
                // The user info was just written from the current flags, so these copies equal
                // them.
                alreadyAuthed = 1 == userInfo.isRealNameAuth ? true : false;
                alreadySigned = 1 == userInfo.isSigning ? true : false;
                alreadyPayed = 1 == userInfo.isDeposit ? true : false;
                alreadyInsured = 1 == userInfo.isInsure ? true : false;
                alreadyBindCarded = 1 == userInfo.isBindCard ? true : false;
                // Free insurance sets alreadyInsure false, so such users never pass this check and
                // finish through dialog option 3 instead.
                if (alreadyAuth && alreadySign && alreadyPay && alreadyInsure && alreadyBindCard) {
                    requireDialog.dismiss();
                }
            }
        } else {
            // Fresh path: with every requirement met, a contract code of 3 only shows the tips
            // dialog, and any other code takes the task.
            if (alreadyAuth && alreadySign && alreadyPay && alreadyInsure && alreadyBindCard) {
                if (response.econtractCheck == 3) {
                    showTipsDialog(response);
                } else {
                    mPresenter.processMission(new ProcessParam(taskId, isFake));
                }

            } else {
                showMissionRequireDialog();
            }
        }
    }

    @Override
    public void createContract(String url) {
        super.createContract(url);
        try {
            WZApplication.getInstance().getUserInfoForHttp();
            String title = url.substring(url.lastIndexOf("=") + 1);
            HashMap<String, Object> map = new HashMap<>();
            map.put("url", url);
            map.put("title", title);
            map.put("close", "");
            PageUtils.go2Page(mActivity, "main/web_webpage", map);
            // Brings the requirement dialog back when the user returns.
            needShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMissionRequireDialog() {
        // A new dialog is built on each call; options 0 to 3 open the auth, contract, deposit and
        // insurance steps, and 4 only arms the re-show.
        requireDialog = new MissionRequireDialog(this, new MissionRequireDialog.SelectMissionListener() {
            @Override
            public void onClear() {
                requireDialog.dismiss();
            }

            @Override
            public void onSelect(int type) {
                switch (type) {
                    case 0:
                        // 认证
                        PageUtils.go2Page(mActivity, "main/authentication");
                        needShow = true;
                        requireDialog.dismiss();
                        break;
                    case 1:
                        // 签约
                        if (alreadyAuthed) {
                            mPresenter.createContract(new CreateParam(pid, cid));
                            needShow = true;
                            requireDialog.dismiss();
                        } else {
                            ToastTools.showShortCenter("请先进行实名认证");
                        }
                        break;
                    case 2:
                        // 保证金
                        if (alreadyAuthed) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("url", "https://cdn.app.example/deposit");
                            map.put("title", "");
                            map.put("close", "");
                            PageUtils.go2Page(mActivity, "main/web_webpage", map);
                            needShow = true;
                            requireDialog.dismiss();
                        } else {
                            ToastTools.showShortCenter("请先进行实名认证");
                        }
                        break;
                    case 3:
                        // 保险
                        if (alreadyAuthed) {
                            // Free insurance needs no purchase: once signed, the task is taken
                            // directly.
                            if (isFree) {
                                if (alreadySign) {
                                    mPresenter.processMission(new ProcessParam(taskId, isFake));
                                    requireDialog.dismiss();
                                } else {
                                    ToastTools.showShortCenter("请先完成电子签约");
                                }
                            } else {
                                HashMap<String, Object> map = new HashMap<>();
                                // The company and city names are URL-encoded, while the numeric
                                // ids are appended as they are.
                                map.put("url", "https://cdn.app.example/buytodayservice?taskID=" + taskId + "&positionID=" + pid
                                        + "&companyName=" + Uri.encode(companyName) + "&companyID=" + cid + "&cityID=" + cityID + "&cityName=" + Uri.encode(cityName));
                                map.put("title", "");
                                map.put("close", "");
                                PageUtils.go2Page(mActivity, "main/web_webpage", map);
                                needShow = true;
                                requireDialog.dismiss();
                            }
                        } else {
                            ToastTools.showShortCenter("请先进行实名认证");
                        }
                        break;
                    case 4:
                        //返回页面时允许重新弹窗
                        needShow = true;
                        break;
                }
            }
        });
        // The dialog was just assigned, so this always shows it fresh and then fills it without
        // OldMemory.
        if (requireDialog != null) {
            if (requireDialog.isShowing()) {
                requireDialog.dismiss();
            }
            requireDialog.show();
            requireDialog.setCheckState(alreadyAuth, alreadySign, alreadyPay, alreadyBindCard, alreadyInsure, payInfo, false, false, null, insuranceText, authRealNameText, econtractText, bindCardText, isFree);
        }
    }


    /**
     * Re-shows the dialog once when needShow is set. Whenever the dialog is showing, it also sets
     * fromOld and re-queries requirements, so requireMission refreshes the dialog instead of
     * restarting the flow.
     */
    private void checkRequireDialogState() {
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
                mPresenter.getMissionRequire(new MissionCheckParam(cid, pid, isFake));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void checked(CheckMoenyResponse checkMoenyResponse) {
        super.checked(checkMoenyResponse);
        // Kept for the type 1 pay button, which reads personAmount.
        moneyData = checkMoenyResponse;
        if (Integer.parseInt(checkMoenyResponse.totalNum) == 0) {
            mPresenter.getMissionRequire(new MissionCheckParam(cid, pid, isFake));
        } else {
            initDialog("您有未结清的" + checkMoenyResponse.totalNum + "笔会员保障服务费，须您结清费用后才可接单。或自行前往钱袋也能进行提现，我们将为您从余额中扣除该费用。", "", "取消", "去支付¥" + checkMoenyResponse.personAmount, 1);
            mTwoBtnDialog.show();
        }
    }

    /**
     * Replaces any existing dialog with one that ignores back, outside taps and auto-dismiss, so
     * each button dismisses it itself. Callers must call show, and type selects the right button's
     * action.
     */
    private void initDialog(String title, String content, String leftName, String rightName, int type) {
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
        mTwoBtnDialog.setData(title, content, leftName, rightName, new TwoBtnDialog.TwoBtnDialogListener() {
            @Override
            public void onLeftBtnClick() {
                mTwoBtnDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                switch (type) {
                    case 1: //去支付会员保障服务费
                        // A fast double click does nothing and leaves the dialog open.
                        if (!ButtonUtils.isFastDoubleClick()) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("price", moneyData.personAmount);
                            map.put("source", "20");
                            map.put("content", "会员保障服务费");
                            PageUtils.go2Page(mContext, "main/pay_paycenter", map);//支付中心
                            mTwoBtnDialog.dismiss();
                        }
                        break;
                    case 2: //取消关注
                        if (!ButtonUtils.isFastDoubleClick()) {
                            mPresenter.goFollow(new FollowParam(cid, 2));
                            mTwoBtnDialog.dismiss();
                        }
                        break;
                    case 3: //去签约
                        // With exactly one pending contract, its URL is fetched and opened in
                        // getUrl; otherwise the contract list page opens.
                        if (contractNum == 1) {
                            mTwoBtnDialog.dismiss();
                            mPresenter.getUrl();
                        } else {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("url", "https://cdn.app.example/contractcountlist");
                            map.put("title", "");
                            map.put("close", "");
                            PageUtils.go2Page(mActivity, "main/web_webpage", map);
                            mTwoBtnDialog.dismiss();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Set in checked before a type 1 dialog can appear.
     */
    private CheckMoenyResponse moneyData;

    @Override
    public void processSuccess(ProcessMissionRes res) {
        super.processSuccess(res);
        // 600 shows the red dialog, 700 shows the upper-limit dialog, and 0 shows a toast and
        // opens the task. All three lead to the detail page through goNext; only these remove
        // the tapped task from the list.
        if (res.code == 0 || 600 == res.code || 700 == res.code) {
            mAdapter.removeItem(clickPosition);
            msg = res.msg;
            if (600 == res.code) {
                showRedDialog(res);
            } else if (700 == res.code) {
                showRedUpperLimitDialog(res);
            } else if (res.code == 0) {
                ToastTools.showShortCenter(res.msg);
                goNext();
            }
        } else {
            ToastTools.showShortCenter(res.msg);
        }
    }

    /**
     * Opens the taken task's detail using the fields copied in takeJob, with state 1.
     */
    private void goNext() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("task_id", taskId);
        map.put("task_state", 1L);
        map.put("task_from", 2L);
        map.put("if_fake", (long) isFake);
        PageUtils.go2Page(mActivity, "main/mission_detail", map);
    }

    @Override
    public void onEventTransfer(TransferEvent event) {
        super.onEventTransfer(event);
        String key = event.eventKey;
        switch (key) {
            case "deletemission":
                try {
                    mAdapter.removeItem(clickPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void recovery() {
        if (timer != null) {
            timer.cancel();
        }
        notPop = true;
        mPresenter.cancelHttp();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        doBack();
    }

    @Override
    public void onFollow(FollowResponse response) {
        super.onFollow(response);
        if (response.follow == 1) {
            ToastTools.showShortCenter("关注成功");
            updateFollow();
            sendFolloEvent();
        } else if (response.follow == 0) {
            ToastTools.showShortCenter("取消关注成功");
            updateNoFollow();
            sendCancelFolloEvent();
        }
    }

    /**
     * Both events carry clickCompanyPosition so the receiver can update the company row that
     * opened this page.
     */
    private void sendFolloEvent() {
        TransferEvent<Integer> event = new TransferEvent<>();
        event.eventKey = "follow_state";
        event.eventValue = clickCompanyPosition;
        EventTransfer.getInstance().sendEvent(event);
    }

    private void sendCancelFolloEvent() {
        TransferEvent<Integer> event = new TransferEvent<>();
        event.eventKey = "cancel_follow_state";
        event.eventValue = clickCompanyPosition;
        EventTransfer.getInstance().sendEvent(event);
    }

    @Override
    public void getUrl(AwaitUrl bean) {
        super.getUrl(bean);
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", bean.url);
        map.put("title", bean.contractTitle);
        map.put("close", "");
        PageUtils.go2Page(mActivity, "main/web_webpage", map);
    }

    /**
     * Sets the followed look and makes the next watch tap ask to unfollow.
     */
    private void updateFollow() {
        canFollow = false;
        watchState.setText("已关注");
        watchState.setTextColor(Color.parseColor("#7ED321"));
        watchState.setBackgroundResource(R.drawable.green_mission_dialog);
    }

    /**
     * Sets the unfollowed look and makes the next watch tap follow.
     */
    private void updateNoFollow() {
        canFollow = true;
        watchState.setText("关注");
        watchState.setTextColor(Color.parseColor("#FFFFFF"));
        watchState.setBackgroundResource(R.drawable.blue_watch);
    }

    /**
     * Discards any previous instance. The dialog cannot be cancelled, so the user must either
     * continue to the task detail or open the reward page.
     */
    private void showRedDialog(ProcessMissionRes res) {
        if (redDialog != null) {
            if (redDialog.isShowing()) {
                redDialog.dismiss();
            }
            redDialog = null;

        }
        redDialog = new RedDialog(this, new RedDialog.SelectMissionListener() {
            @Override
            public void onSelect() {
                goNext();
            }

            @Override
            public void goLook() {
                PageUtils.go2Page(mActivity, "main/reward");
            }
        });
        redDialog.setData(res);
        redDialog.setCancelable(false);
        redDialog.show();
    }

    /**
     * Same pattern as showRedDialog for code 700; a null response shows nothing.
     */
    private void showRedUpperLimitDialog(ProcessMissionRes res) {
        if (res == null) return;
        if (redUpperLimitDialog != null && redUpperLimitDialog.isShowing()) {
            redUpperLimitDialog.dismiss();
        }
        redUpperLimitDialog = new RedUpperLimitDialog(mActivity, new RedUpperLimitDialog.SelectMissionListener() {
            @Override
            public void onSelect() {
                goNext();
            }

            @Override
            public void goLook() {
                PageUtils.go2Page(mActivity, "main/reward");
            }
        });
        redUpperLimitDialog.setData(res);
        redUpperLimitDialog.setCancelable(false);
        redUpperLimitDialog.show();
    }

    /**
     * Shown only for contract code 3, with the contract text and a confirm button; the task is not
     * taken on this path.
     */
    private void showTipsDialog(MissionRequireResponse response) {
        if (response == null) return;
        if (response.econtractCheck != 3) return;
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        tipsDialog = new TipsDialog(mActivity);
        tipsDialog.setData(response.econtractText, "确定");
        tipsDialog.show();
    }
}
