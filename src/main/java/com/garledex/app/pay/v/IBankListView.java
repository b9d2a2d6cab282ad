package com.garledex.app.pay.v;

import com.garledex.app.http.response.BanksResItem;
import com.wz.viphrm.frame.base.view.IBaseView;

import java.util.List;

/**
 * Callback for a bank-list request; banks holds the returned items.
 */
public interface IBankListView extends IBaseView {
    void onBankListRes(List<BanksResItem> banks);
}
