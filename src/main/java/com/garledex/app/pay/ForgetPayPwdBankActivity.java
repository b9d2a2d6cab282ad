/*
 * Shows the user's bank cards on the forgot-payment-password screen. mPresenter is created in
 * getContentViewResId and mAdapter in initViews. setActions uses both, so it must run after them.
 * setActions wires pull-to-refresh and starts the first load. The presenter answers through
 * onBankListRes or onBankListErr, which fill the adapter and switch mPlaceView between the list
 * and the no-data, no-network or error states. An "edit_pay_pwd" transfer event closes the screen.
 */
package com.garledex.app.pay;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.garledex.app.R;
import com.garledex.app.http.response.BanksResItem;
import com.garledex.app.pay.adapter.ForgetPayPwdCardAdapter;
import com.garledex.app.pay.p.ValidCardPresenter;
import com.garledex.app.pay.v.IValidCardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wz.viphrm.frame.tools.NetStatusUtil;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.place.PlaceView;
import com.wz.viphrm.router.IRouter;

import java.util.List;

@IRouter("main/pay_forgetpaypwd_banklist")
public class ForgetPayPwdBankActivity
    extends IValidCardView {

  /**
   * Stays null until getContentViewResId runs. loadData and recovery dereference it.
   */
  private ValidCardPresenter mPresenter = null;

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;

  private ForgetPayPwdCardAdapter mAdapter;

  @BindView(R.id.list_card)
  ListView mListView;

  @BindView(R.id.placeview)
  PlaceView mPlaceView;

  @Override
  public int getContentViewResId() {
    // Created before the layout id is returned, so the presenter exists by the time setActions
    // calls loadData.
    mPresenter = new ValidCardPresenter(this);

    setHead("忘记支付密码");
    setStatusBarFull(R.color.white);
    setStatusBarTextDark();
    return R.layout.activity_forgetpaypwd_banklist;
  }

  @Override
  public void initViews() {
    mAdapter = new ForgetPayPwdCardAdapter(this);
  }

  @Override
  public void setActions() {

    // A pull reloads the whole list. Both result callbacks call finishRefresh, which stops the
    // spinner on success and on failure.
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
      }
    });

    mListView.setAdapter(mAdapter);

    // With no network, no request is sent. The placeholder's button goes through reLoadData, which
    // checks connectivity again.
    if (!NetStatusUtil.isNetworkAvailable(mContext)) {
      mPlaceView.setVisibility(View.VISIBLE);
      mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
        @Override
        public void onButtonClick() {
          reLoadData();
        }
      }).showNoNet();
    } else {
      loadData();
    }
  }

  @Override
  public void recovery() {
    // Cancels the presenter's pending HTTP work.
    mPresenter.cancelHttp();
  }

  /**
   * 加载数据
   */
  private void loadData() {
    mPresenter.getBankList();
  }

  @Override
  public void onBankListRes(List<BanksResItem> banksResItems) {
    mAdapter.setData(banksResItems);
    mAdapter.notifyDataSetChanged();
    mRefreshLayout.finishRefresh();
    // Checks the adapter after the new data is set, so an empty result replaces the list with the
    // no-data placeholder.
    if (mAdapter.getCount() == 0) {
      mPlaceView.setVisibility(View.VISIBLE);
      // This placeholder reacts to onLayoutClick, a tap on its layout, while the no-network and
      // error placeholders react to onButtonClick.
      mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
        @Override
        public void onLayoutClick() {
          reLoadData();
        }
      }).showNoData(R.drawable.icon_nodata, "您还没有银行卡呢");
    }
  }

  @Override
  public void onBankListErr() {
    mRefreshLayout.finishRefresh();
    // On failure, rows already shown are kept and no placeholder appears. Only an empty list
    // switches to a placeholder, and current connectivity picks no-network or request error.
    if (mAdapter.getCount() == 0) {
      if (!NetStatusUtil.isNetworkAvailable(mContext)) {
        mPlaceView.setVisibility(View.VISIBLE);
        mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
          @Override
          public void onButtonClick() {
            reLoadData();
          }
        }).showNoNet();
      } else {
        mPlaceView.setVisibility(View.VISIBLE);
        mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
          @Override
          public void onButtonClick() {
            reLoadData();
          }
        }).showErrRequest();
      }
    }
  }

  private void reLoadData() {
    // If there is still no network, the tap does nothing and the placeholder stays visible.
    if (!NetStatusUtil.isNetworkAvailable(mContext)) {
      return;
    }
    // The placeholder is hidden before the request. The callbacks show it again if the result is
    // still empty or fails.
    mPlaceView.setVisibility(View.GONE);
    loadData();
  }

  @Override
  public void onEventTransfer(TransferEvent event) {
    // Calls the superclass first so its event handling always runs; unknown keys are then ignored.
    super.onEventTransfer(event);

    String eventKey = event.eventKey;
    switch (eventKey) {
      case "edit_pay_pwd":
        // Closes this screen without the exit animation.
        doBackNoAnimation();
        break;
      default:
        break;
    }
  }
}
