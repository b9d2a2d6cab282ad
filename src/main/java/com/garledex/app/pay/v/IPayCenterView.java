package com.garledex.app.pay.v;

import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.http.response.BanksResItem;
import com.garledex.app.http.response.PayRes;

/**
 * Base for the pay screen; subclasses must handle the pay result and a bank item.
 */
public abstract class IPayCenterView extends AppBaseActivity {
    public abstract void payResult(PayRes payRes);

    public abstract void onBankRes(BanksResItem banksResItem);
}
