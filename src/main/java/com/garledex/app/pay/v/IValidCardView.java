package com.garledex.app.pay.v;

import com.garledex.app.http.response.BanksResItem;
import com.wz.viphrm.frame.base.view.BaseActivity;

import java.util.List;

/**
 * Empty default callbacks let subclasses override only the ones they need.
 */
public abstract class IValidCardView extends BaseActivity {
    public void validCardSUccess(){

    }

    public void onBankListRes(List<BanksResItem> banks){

    }

    public void onBankListErr(){

    }
}
