package com.garledex.app.pay.v;

import com.garledex.app.http.response.PayRes;
import com.wz.viphrm.frame.base.view.IBaseView;

/**
 * Implementers receive the pay result and the outcome of the pay-code check.
 */
public interface IValidPayCodeView extends IBaseView {
    void payResult(PayRes payRes);

    void validPayCodeSuccess();

    void validPayCodeFail();
}
