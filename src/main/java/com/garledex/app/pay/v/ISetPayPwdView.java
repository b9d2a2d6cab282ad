package com.garledex.app.pay.v;

import com.garledex.app.app.base.AppBaseActivity;

/**
 * Every callback is a no-op by default, so subclasses override only what they use.
 */
public abstract class ISetPayPwdView extends AppBaseActivity {
    public void editPayPwdSuccess() {
    }

    public void updatePayPwdSuccess() {
    }

    public void smsCheckSuccess() {
    }

    public void payPwdCheckSuccess() {
    }

    public void msgCodeErr() {
    }
}
