/*
 * Consent gate shown at launch. The cached "splash_data_gxj" JSON holds the server's privacy
 * version, the version last agreed to and whether the user agreed. If both versions match and
 * agreement is recorded, it moves straight on to "main/start"; otherwise it shows
 * PrivacyAndAgreementDialog and moves on only after agree. In both cases it asks the presenter for
 * the current version, and the callback updates the cache for the next launch.
 */
package com.garledex.app.start;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.http.response.SplashResponse;
import com.garledex.app.mine.prestener.UserCenterPresenter;
import com.garledex.app.mine.view.UserCenterView;
import com.garledex.app.utils.PageUtils;
import com.garledex.app.widget.PrivacyAndAgreementDialog;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.router.IRouter;

import java.util.HashMap;

@IRouter("main/splash")
public class SplashActivity extends UserCenterView {
    private UserCenterPresenter presenter;
    /**
     * Cache contents as read in initViews; null when nothing has been stored yet.
     */
    private SplashResponse splashResponse;
    private PrivacyAndAgreementDialog dialog;

    @Override
    public int getContentViewResId() {
        goneHead();
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        presenter = new UserCenterPresenter(this);
        String cacheDataStr = DBCache.getInstance(mActivity).getCache("splash_data_gxj");
        if (!TextUtils.isEmpty(cacheDataStr)) {
            splashResponse = new Gson().fromJson(cacheDataStr, SplashResponse.class);
        }
    }

    public void setActions() {
        if (splashResponse != null) {
            // Any mismatch shows the dialog again, such as a newer server version cached on an
            // earlier launch or no recorded agreement.
            if (splashResponse.versionLocation == splashResponse.version && splashResponse.isClick) {
                jumpView();
            } else {
                //弹框
                setPrivacyAndAgreementDialog();
            }
        } else {
            //弹框
            setPrivacyAndAgreementDialog();
        }
        // Called whether or not the dialog was shown; the reply only rewrites the cache and does
        // not change splashResponse in memory.
        presenter.getUserPrivacyVersion();
    }

    /**
     * 弹框
     */
    private void setPrivacyAndAgreementDialog() {
        dialog = new PrivacyAndAgreementDialog(mActivity);
        dialog.setLisener(new PrivacyAndAgreementDialog.PrivacyAndAgreementLisener() {
            @Override
            public void agree() {
                presenter.userAgree();
                if (splashResponse != null) {
                    // Marks the current known version as agreed. With no cached data at launch, the
                    // server version cached since then by getUserPrivacyVersion is the one agreed.
                    splashResponse.versionLocation = splashResponse.version;
                } else {
                    String cacheDataStr = DBCache.getInstance(mActivity).getCache("splash_data_gxj");
                    // An empty cache gives a fresh SplashResponse whose fields keep their
                    // defaults.
                    splashResponse = TextUtils.isEmpty(cacheDataStr) ? new SplashResponse() : new Gson().fromJson(cacheDataStr, SplashResponse.class);
                    splashResponse.versionLocation = splashResponse.version;
                }
                splashResponse.isClick = true;
                // Saving isClick with matching versions is what lets the next launch skip the
                // dialog.
                DBCache.getInstance(WZApplication.getInstance()).addCache("splash_data_gxj", new Gson().toJson(splashResponse));
                jumpView();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving its activity's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 跳转界面
     */
    private void jumpView() {
        HashMap<String, Object> paramV = new HashMap<>();
        // The launching intent's "router_bean" extra, which may be null, is passed on to the start
        // page.
        paramV.put("router_bean", getIntent().getParcelableExtra("router_bean"));
        PageUtils.go2PageForFinish(this, "main/start", paramV);
    }

    @Override
    public void recovery() {

    }

    @Override
    public void getUserPrivacyVersion(SplashResponse splashResponse) {
        // In an existing cache entry only the version field is replaced, so the recorded agreement
        // and the agreed version survive; with no entry the whole reply is stored.
        String cacheDataStr = DBCache.getInstance(mActivity).getCache("splash_data_gxj");
        if (!TextUtils.isEmpty(cacheDataStr)) {
            SplashResponse splashResponse2 = new Gson().fromJson(cacheDataStr, SplashResponse.class);
            splashResponse2.version = splashResponse.version;
            DBCache.getInstance(WZApplication.getInstance()).addCache("splash_data_gxj", new Gson().toJson(splashResponse2));
        } else {
            DBCache.getInstance(WZApplication.getInstance()).addCache("splash_data_gxj", new Gson().toJson(splashResponse));
        }
    }
}
