/*
 * Shows a version update prompt and moves through four panels: the update buttons, download
 * progress, install, and an error panel with retry. A tap on update or reload starts
 * DownloadUtils, whose listener swaps panels as progress, success or failure arrives; on success
 * the file goes to MainActivity.installFile. setVersionBean must be called before update is
 * tapped, since the download URL and the mandatory flag come from the bean. Back presses and
 * outside taps cannot close the dialog, so only the cancel buttons dismiss it, and type 2 hides
 * those buttons.
 */
package com.garledex.app.fragment.dialog;

import android.app.Dialog;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.fragment.MainActivity;
import com.wz.viphrm.frame.network.file.DownloadUtils;
import com.wz.viphrm.frame.tools.DeviceInfoUtil;

import java.io.File;

public class VersionUpdateDialog extends Dialog {
    private MainActivity mContext = null;
    private CheckUpdateBean mVersionBean = null;
    /**
     * The install button looks for this name in an apk subfolder of the app's external Downloads
     * folder, so it has to match where the download stores the file.
     */
    public static final String mAPKFileName = "hasorder_app.apk";
    /**
     * Update and reload share the download path, and both cancel buttons just dismiss the dialog.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_update://更新
                case R.id.tv_reload://重新下载
                    downloadFile();
                    break;
                case R.id.tv_dismiss://取消
                case R.id.tv_recancle://取消
                    dismiss();
                    break;
                case R.id.tv_install://安装
                    /**
                     * 判断是否存在文件
                     */
                    String path = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            + "/apk/" + mAPKFileName;
                    File file = new File(path);
                    if (file.exists()) {
                        mContext.installFile(file);
                    } else {
                        mBtnLayout.setVisibility(View.GONE);
                        mInstallLayout.setVisibility(View.GONE);
                        mProgressLayout.setVisibility(View.GONE);
                        mErrLayout.setVisibility(View.VISIBLE);
                        mErrText.setText("下载的文件失效，是否重新下载？");
                    }
                    break;
            }
        }
    };

    /**
     * Each callback sets all four panel visibilities itself, so exactly one panel shows whatever
     * state came before.
     */
    private DownloadUtils.OnDownloadListener mOnDownloadListener = new DownloadUtils.OnDownloadListener() {
        @Override
        public void onDownloadSuccess(File file) {
            mBtnLayout.setVisibility(View.GONE);
            mInstallLayout.setVisibility(View.VISIBLE);
            mProgressLayout.setVisibility(View.GONE);
            mErrLayout.setVisibility(View.GONE);

            mContext.installFile(file);
        }

        @Override
        public void onDownloading(int progress) {
            mBtnLayout.setVisibility(View.GONE);
            mInstallLayout.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.VISIBLE);
            mErrLayout.setVisibility(View.GONE);

            mProgressBar.setProgress(progress);
            mProgressText.setText("更新中(" + progress + "%)...");
        }

        @Override
        public void onDownloadFailed() {
            mBtnLayout.setVisibility(View.GONE);
            mInstallLayout.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.GONE);
            mErrLayout.setVisibility(View.VISIBLE);
            mErrText.setText("下载失败，是否重新下载？");
        }
    };

    /**
     * The width is 3.8/5 of the screen: on a 1080 px screen that gives 820.8, which is truncated
     * to 820. The height wraps the content.
     */
    public VersionUpdateDialog(@NonNull MainActivity context) {
        super(context, R.style.dialog);
        mContext = context;
        setContentView(R.layout.dialog_update);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (DeviceInfoUtil.getScreenWidth() * 3.8 / 5.0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.dialog_animation_center);
        window.setAttributes(lp);

        // Both are off so that back presses and outside taps cannot close the dialog; together
        // with onKeyDown, this leaves only the cancel buttons.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        mVersionText = (TextView) findViewById(R.id.tv_new_version);
        mContentText = (TextView) findViewById(R.id.tv_content);

        mBtnLayout = (LinearLayout) findViewById(R.id.layout_btn);
        mUpdateBtn = (TextView) findViewById(R.id.tv_update);
        mDismissBtn = (TextView) findViewById(R.id.tv_dismiss);

        mProgressLayout = (LinearLayout) findViewById(R.id.layout_progress);
        mProgressText = (TextView) findViewById(R.id.tv_progress);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        mInstallLayout = (LinearLayout) findViewById(R.id.layout_install);
        mInstallBtn = (TextView) findViewById(R.id.tv_install);

        mErrLayout = (LinearLayout) findViewById(R.id.layout_err);
        mErrText = (TextView) findViewById(R.id.err_text);
        mrReloadBtn = (TextView) findViewById(R.id.tv_reload);
        mRecancleBtn = (TextView) findViewById(R.id.tv_recancle);

        // In the start state only the update buttons show.
        mBtnLayout.setVisibility(View.VISIBLE);
        mInstallLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.GONE);
        mErrLayout.setVisibility(View.GONE);

        mUpdateBtn.setOnClickListener(mOnClickListener);
        mDismissBtn.setOnClickListener(mOnClickListener);
        mInstallBtn.setOnClickListener(mOnClickListener);
        mrReloadBtn.setOnClickListener(mOnClickListener);
        mRecancleBtn.setOnClickListener(mOnClickListener);
    }

    /**
     * The view fields below are declared after the constructor, but their null initializers run
     * before the constructor body, so the lookups made there are kept.
     */
    private TextView mVersionText = null;
    private TextView mContentText = null;

    /**
     * [初始状态] 显示更新
     */
    private LinearLayout mBtnLayout = null;

    private TextView mUpdateBtn = null;

    private TextView mDismissBtn = null;

    /**
     * [下载中] 显示进度
     */
    private LinearLayout mProgressLayout = null;

    private TextView mProgressText = null;

    private ProgressBar mProgressBar = null;

    /**
     * [下载完成] 显示安装
     */
    private LinearLayout mInstallLayout = null;

    private TextView mInstallBtn = null;

    /**
     * [下载错误] 显示重新下载
     */
    private LinearLayout mErrLayout = null;

    private TextView mErrText = null;

    private TextView mrReloadBtn = null;

    private TextView mRecancleBtn = null;

    /**
     * Fills the texts and cancel-button visibility from the bean. A null bean leaves the views
     * unchanged, and downloadFile then starts no download.
     */
    public void setVersionBean(CheckUpdateBean versionBean) {
        mVersionBean = versionBean;
        setViewValue();
    }

    private void setViewValue() {
        if (mVersionBean != null) {
            mVersionText.setText("V" + mVersionBean.version);
            mContentText.setText(mVersionBean.txt);

            // Type 2 hides both cancel buttons so the update cannot be skipped; any other type
            // shows them.
            mDismissBtn.setVisibility(mVersionBean.type == 2 ? View.GONE : View.VISIBLE);
            mRecancleBtn.setVisibility(mVersionBean.type == 2 ? View.GONE : View.VISIBLE);
        }
    }

    private void downloadFile() {
        mBtnLayout.setVisibility(View.GONE);
        mInstallLayout.setVisibility(View.GONE);
        mErrLayout.setVisibility(View.GONE);

        mProgressLayout.setVisibility(View.VISIBLE);

        // The bar is reset so that a reload after a failure starts from 0 rather than from the
        // last value.
        mProgressBar.setProgress(0);
        mProgressText.setText("更新中...");

        if (mVersionBean != null) {
            DownloadUtils.get(mContext).download(
                    mVersionBean.url, mAPKFileName, mOnDownloadListener);
        }
    }

    /**
     * Back is reported as unhandled here, so the default back tracking, which would end in
     * onBackPressed, never begins.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Reached from both cancel buttons; it only delegates to Dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
