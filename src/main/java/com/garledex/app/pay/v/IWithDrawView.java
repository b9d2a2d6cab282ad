package com.garledex.app.pay.v;

import com.garledex.app.http.response.AccountRes;
import com.wz.viphrm.frame.base.view.IBaseView;

/**
 * Implementers receive account data and the withdrawal success callback.
 */
public interface IWithDrawView extends IBaseView {
    void onAccountRes(AccountRes res);

    void withDrawSuccess();
}
