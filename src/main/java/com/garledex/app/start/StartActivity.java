/*
 * Timed launch screen. initViews shows the image and the countdown length cached under KEYIMG, and
 * a one-second timer drives the countdown through mCodeHandler. On timeout, or on a tap on the
 * counter, goNextPage picks the next screen. setActions requests a fresh image, which getImg
 * caches for the next launch. goNextPage checks the "show_company" version left by
 * IntroduceActivity and the login state, and passes along the "router_bean" extra this screen was
 * started with.
 */
package com.garledex.app.start;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.mine.bean.ImgParam;
import com.garledex.app.mine.bean.ImgResponse;
import com.garledex.app.mine.prestener.UserCenterPresenter;
import com.garledex.app.mine.view.UserCenterView;
import com.garledex.app.utils.PageUtils;
import com.garledex.app.utils.Util;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.AppTools;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.router.IRouter;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

@IRouter("main/start")
public class StartActivity extends UserCenterView {
    @BindView(R.id.image_guid)
    ImageView mTopImage;
    @BindView(R.id.text_second)
    TextView text_second;
    private static final String KEYIMG = "keyImgGXJ";
    private UserCenterPresenter userCenterPresenter;
    private String mMark = "";
    private String mCacheMark = "";
    /**
     * Countdown start in seconds, replaced by the cached seconds value when one exists.
     */
    private int second = 5;
    @Override
    public int getContentViewResId() {
        goneHead();
        userCenterPresenter = new UserCenterPresenter(this);
        setStatusBarFull(R.color.white);
        setStatusBarTextDark();
        return R.layout.activity_start;
    }

    @Override
    public void initViews() {
        ImgResponse imgResponse = null;
        String cacheStr = DBCache.getInstance(this).getCache(KEYIMG);
        // With nothing cached, the image URL stays empty and the countdown keeps its default of 5.
        if (cacheStr != null) {
            imgResponse = new Gson().fromJson(cacheStr, ImgResponse.class);
        }
        String url = "";
        if (imgResponse != null) {
            url = imgResponse.img;
        }
        Util.imageLoaderDisplayPortrait(mContext, url, mTopImage);
        if (imgResponse != null) second = imgResponse.seconds;
        text_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the timer before leaving so it schedules no further ticks.
                initCodeTimer();
                goNextPage();
            }
        });
        startCodeTimer();
    }

    @Override
    public void setActions() {
        userCenterPresenter.getImg(new ImgParam("1.77"));
    }

    @Override
    public void recovery() {
        initCodeTimer();
        userCenterPresenter.cancelHttp();
        // Drops ticks already posted to the handler so none run after recovery.
        mCodeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onEventTransfer(TransferEvent event) {
        switch (event.eventKey) {
            case "inited":
                doBack();
                break;
        }
    }

    private Timer mCodeTimer;
    private TimerTask mCodeTask;
    /**
     * The timer thread only posts message 1; this handler is created with the activity, so the
     * text updates run on the activity's thread, not the timer's.
     */
    private Handler mCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                text_second.setVisibility(View.VISIBLE);
                // With the default 5, the ticks at 0 to 4 seconds show 5 down to 1, and the tick
                // at 5 seconds moves on; a cached value of 0 or less moves on at the first tick.
                if (second > 0) {
                    text_second.setText(second + " \u8df3\u8fc7");
                    second = second - 1;
                } else {
                    //倒计时结束，跳转下一页
                    initCodeTimer();
                    goNextPage();
                }
            }
        }
    };

    private void goNextPage() {
        String version = AppTools.getAppVersionName(WZApplication.getInstance());
        String markStr = DBCache.getInstance(WZApplication.getInstance()).getCache(
                "show_company");
        // The intro is skipped only when the stored version equals the current version name
        // exactly, so after an update it shows once more.
        if (!TextUtils.isEmpty(markStr) && version.equals(markStr)) {
            //当前版本已看过介绍页，判断是否已经登录
            if (WZApplication.getInstance().isLogin()) {
                //去首页
                HashMap<String, Object> paramV = new HashMap<>();
                paramV.put("router_bean", getIntent().getParcelableExtra("router_bean"));
                PageUtils.go2PageForFinish(this, "main/main", paramV);
            } else {
                //去登录页
                HashMap<String, Object> paramV = new HashMap<>();
                paramV.put("router_bean", getIntent().getParcelableExtra("router_bean"));
                PageUtils.go2PageForFinish(this, "main/login", paramV);
                doBackNoAnimation();
            }
        } else {
            //当前版本首次进入，去公司介绍页
            HashMap<String, Object> paramV = new HashMap<>();
            paramV.put("router_bean", getIntent().getParcelableExtra("router_bean"));
            PageUtils.go2PageForFinish(this, "main/companyintroduce", paramV);
        }
    }

    /**
     * Cancels and drops the timer and its task; either may already be null, so this can run before
     * any timer exists.
     */
    private void initCodeTimer() {
        if (null != mCodeTimer) {
            mCodeTimer.cancel();
            mCodeTimer = null;
        }
        if (null != mCodeTask) {
            mCodeTask.cancel();
            mCodeTask = null;
        }
    }

    public void getImg(ImgResponse imgResponse) {
        super.getImg(imgResponse);
        if (imgResponse != null) {
            // Only a non-null reply overwrites the cache, so an empty fetch keeps the last image.
            DBCache.getInstance(this).addCache(KEYIMG, new Gson().toJson(imgResponse));
        }
    }

    public void onFail() {
        super.onFail();
    }

    private void startCodeTimer() {
        initCodeTimer();
        mCodeTimer = new Timer();
        mCodeTask = new TimerTask() {
            @Override
            public void run() {
                mCodeHandler.sendEmptyMessage(1);
            }
        };
        // The first tick comes at once, then one every 1000 ms.
        mCodeTimer.schedule(mCodeTask, 0, 1000);
    }
}
