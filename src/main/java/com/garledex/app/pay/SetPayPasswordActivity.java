/*
 * Runs a stepwise pay-password flow inside one fragment container, choosing its path from the
 * "type" intent extra: types 1 and 2 start with an SMS code step, and type 3 starts by checking
 * the old password. The public check and send methods build parameters and pass them to
 * EditPayPwdPresenter, and results arrive through the overridden success and error callbacks. A
 * passed check makes showWrite swap the first fragment for WritePayPwdFragment. The new password
 * then goes out either with the stored SMS code or through the update call. On success an
 * "edit_pay_pwd" event is sent and the screen closes after a short delay, during which back
 * presses are ignored.
 */
package com.garledex.app.pay;

import android.os.Handler;
import android.support.v4.app.FragmentTransaction;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.http.param.EditPayPwdParam;
import com.garledex.app.http.param.SMSCodeParam;
import com.garledex.app.http.param.SmsCheckParam;
import com.garledex.app.pay.fragment.OldPayPwdCheckFragment;
import com.garledex.app.pay.fragment.PayPwdCodeFragment;
import com.garledex.app.pay.fragment.WritePayPwdFragment;
import com.garledex.app.pay.p.EditPayPwdPresenter;
import com.garledex.app.pay.v.ISetPayPwdView;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.router.IRouter;

/**
 *设置,修改 支付密码 类型: 1 设置,2 找回,3 修改,
 */
@IRouter(value = "main/pay_setpaypwd")//设置支付密码页面
public class SetPayPasswordActivity extends ISetPayPwdView {

    public EditPayPwdPresenter mPresenter = null;
    private PayPwdCodeFragment mCodeFragment;
    private OldPayPwdCheckFragment mOldPayPwdCheckFragment;
    private WritePayPwdFragment mWritePayPwdFragment;
    /**
     * Holds 1 (set), 2 (recover) or 3 (modify). It decides the first step, the SMS flag value and
     * which presenter call sendSetPayPwd makes.
     */
    private int mType = 0;
    /**
     * Filled by showWrite from the code fragment just before that fragment is removed, then sent
     * with the new password for types 1 and 2. It stays empty for type 3.
     */
    private String mSMSCode = "";
    private Handler mHandler = null;
    /**
     * False only during the 150 ms wait after a success callback, so doBack ignores presses then.
     */
    private boolean isCanBack = true;

    @Override
    public int getContentViewResId() {
        mPresenter = new EditPayPwdPresenter(this);
        // The type is read here, defaulting to 1 when the extra is absent, so initViews must run
        // after this method to branch on the right value.
        mType = getIntent().getIntExtra("type", 1);
        setStatusBarFull(R.color.white);
        setStatusBarTextDark();
        return R.layout.activity_father_fragment;
    }

    @Override
    public void initViews() {
        mCodeFragment = new PayPwdCodeFragment();
        mOldPayPwdCheckFragment = new OldPayPwdCheckFragment();
        mWritePayPwdFragment = new WritePayPwdFragment();
        mHandler = new Handler();
        // A type other than 1, 2 or 3 adds no fragment and leaves the container empty.
        switch (mType) {
            case 1://设置
                setHead("设置支付密码");
                addCodeFragment();
                showCodeFragment();
                break;
            case 2://找回
                setHead("忘记支付密码");
                addCodeFragment();
                showCodeFragment();
                break;
            case 3://修改
                setHead("验证支付密码");
                addOldPayPwdCheckFragment();
                showOldPayPwdCheckFragment();
                break;
        }
    }

    @Override
    public void setActions() {
    }

    @Override
    public void recovery() {
        // Each fragment is removed only if it is currently added, because only one of the first
        // two is ever added for a given type.
        if (mCodeFragment.isAdded()) {
            removeCodeFragment();
        }
        if (mOldPayPwdCheckFragment.isAdded()) {
            removeOldPayPwdCheckFragment();
        }
        if (mWritePayPwdFragment.isAdded()) {
            removeWriteFragment();
        }
        mPresenter.cancelHttp();
        // Dropping queued callbacks stops a pending delayed close from running after teardown.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * 获取短信验证码
     */
    public void getSetSMSCode() {
        // The flag is 7 for type 1 and 8 for both other types, and checkSMSCode computes it the
        // same way, so the request and the check match.
        SMSCodeParam param = new SMSCodeParam(WZApplication.getInstance().getLoginUserInfo().mobile, mType == 1 ? 7 : 8);
        mPresenter.getSMSCodeForHttp(param);
    }

    /**
     * 验证短信验证码
     */
    public void checkSMSCode(String msgCode) {
        SmsCheckParam param = new SmsCheckParam(WZApplication.getInstance().getLoginUserInfo().mobile, msgCode, mType == 1 ? 7 : 8);
        mPresenter.checkSmsCode(param);
    }

    /**
     * 验证原支付密码
     */
    public void checkOldPayPwd(String oldPwd) {
        mPresenter.checkOldPwd(oldPwd);
    }

    public void sendSetPayPwd(String payPwd) {
        // Type 3 has already passed the old-password check, so only the new password goes to
        // updatePayPwd. The other types must send the SMS code captured in showWrite.
        if (mType == 3) {
            //修改支付密码
            mPresenter.updatePayPwd(payPwd);
        } else {
            EditPayPwdParam param = new EditPayPwdParam();
            param.smsCode = mSMSCode;
            param.password = payPwd;
            param.type = mType;
            mPresenter.setPayPwd(param);
        }
    }

    @Override
    public void msgCodeErr() {
        // On an SMS code error, the only reaction here is to call initCodeTimer on the code
        // fragment.
        mCodeFragment.initCodeTimer();
    }

    /**
     * 短信验证成功
     */
    @Override
    public void smsCheckSuccess() {
        showWrite();
    }

    /**
     * 支付密码验证成功
     */
    @Override
    public void payPwdCheckSuccess() {
        showWrite();
    }

    /**
     * 设置/找回支付密码成功
     */
    @Override
    public void editPayPwdSuccess() {
        // No toast case exists for type 3 in this callback.
        switch (mType) {
            case 1:
                ToastTools.showShortCenter("设置支付密码成功");
                break;
            case 2:
                ToastTools.showShortCenter("找回支付密码成功");
                break;
        }
        TransferEvent event = new TransferEvent();
        event.eventKey = "edit_pay_pwd";
        sendTransferEvent(event);
        // The runnable cannot run before this method returns, so clearing isCanBack after posting
        // still blocks back during the wait. The runnable reopens the flag before calling doBack
        // so its own close passes the check.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isCanBack = true;
                doBack();
            }
        }, 150L);
        isCanBack = false;
    }

    /**
     * 延迟跳转期间不能使用返回键
     */
    @Override
    public void doBack() {
        if (isCanBack) {
            super.doBack();
        }
    }

    /**
     * 更新支付密码成功
     */
    @Override
    public void updatePayPwdSuccess() {
        ToastTools.showShortCenter("修改支付密码成功");
        TransferEvent event = new TransferEvent();
        event.eventKey = "edit_pay_pwd";
        sendTransferEvent(event);
        // Same delayed close as editPayPwdSuccess: back stays blocked for 150 ms, then the
        // runnable re-enables it and leaves the screen.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isCanBack = true;
                doBack();
            }
        }, 150L);
        isCanBack = false;
    }

    /**
     * 展示写入
     */
    public void showWrite() {
        // The code must be read from mCodeFragment before that fragment is removed, which is why
        // the read comes first in the else branch.
        if (mType == 3) {
            removeOldPayPwdCheckFragment();
        } else {
            mSMSCode = mCodeFragment.getMsgCode();
            removeCodeFragment();
        }
        addWriteFragment();
        showWriteFragment();
    }

    /**
     * 加入原始支付密码输入Fragment
     */
    private void addOldPayPwdCheckFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.paypwd_layout, mOldPayPwdCheckFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 移除原始支付密码输入Fragment
     */
    private void removeOldPayPwdCheckFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The remove sets only an exit animation, while addWriteFragment sets only an enter one,
        // so the old step slides out as the new one slides in.
        transaction.setCustomAnimations(0, R.anim.fragment_left_out);
        transaction.remove(mOldPayPwdCheckFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示原始支付密码输入Fragment
     */
    public void showOldPayPwdCheckFragment() {
        // Adding and showing are separate commits. The show affects only a fragment that had been
        // hidden.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.show(mOldPayPwdCheckFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 加入验证码输入Fragment
     */
    private void addCodeFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.paypwd_layout, mCodeFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 移除验证码输入Fragment
     */
    private void removeCodeFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.setCustomAnimations(0, R.anim.fragment_left_out);
        transaction.remove(mCodeFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示验证码输入Fragment
     */
    public void showCodeFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.show(mCodeFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 加入支付密码输入Fragment
     */
    private void addWriteFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_left_in, 0);
        transaction.add(R.id.paypwd_layout, mWritePayPwdFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 移除支付密码输入Fragment
     */
    private void removeWriteFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Unlike the other removals, this one sets no exit animation.
        transaction.remove(mWritePayPwdFragment);
        transaction.commitAllowingStateLoss();
    }


    /**
     * 显示支付密码输入Fragment
     */
    public void showWriteFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.show(mWritePayPwdFragment);
        transaction.commitAllowingStateLoss();
    }
}
