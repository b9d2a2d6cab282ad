/*
 * Dialog that loads the user's bank cards through BankListPresenter, lists them with
 * CardListAdapter, and returns the chosen card to a CardDialogListener. The presenter answers
 * through onBankListRes, which fills the adapter and ends the pull-to-refresh. A tap on a row
 * stores the selection and updates the confirm button. Confirming passes the selection on, while
 * the footer row asks the listener to start binding a new card; both actions then dismiss the
 * dialog.
 */
package com.garledex.app.pay.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseDialog;
import com.garledex.app.http.response.BanksResItem;
import com.garledex.app.pay.adapter.CardListAdapter;
import com.garledex.app.pay.p.BankListPresenter;
import com.garledex.app.pay.v.IBankListView;
import com.garledex.app.user.helper.ButtonHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wz.viphrm.frame.tools.ScreenUtil;

import java.util.List;

public class CardListDialog extends AppBaseDialog implements IBankListView {
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.list_card)
	ListView           mListView;
	@BindView(R.id.btn_sure)
	Button             mSureBtn;

	private View                mFooterView;
	private RelativeLayout      mAddCardLayout;
	private CardListAdapter     mAdapter;
	private BankListPresenter   mPresenter;
	private CardDialogListener  mListener;

	public CardListDialog(Context context) {
		super(context, 1);
	}

	@Override
	public void setDialogWindow() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Takes 65% of the screen height (a 1920 px screen gives 1248 px) and the full width.
		params.height = (int) (ScreenUtil.getInstance().getScreenHeight(mContext) * 0.65f);
		params.width = ScreenUtil.getInstance().getScreenWidth(mContext);
		window.setAttributes(params);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public int getContentViewResId() {
		// The presenter is built here rather than in the constructor. setActions calls it, so it
		// must exist by then.
		mPresenter = new BankListPresenter(this);
		return R.layout.dialog_pay_card_list;
	}

	@Override
	public void initViews() {
		mFooterView = LayoutInflater.from(mContext).inflate(R.layout.footerview_banklist, null);
		mAddCardLayout = mFooterView.findViewById(R.id.layout_nocard);
		mAdapter = new CardListAdapter(mContext);
		// The footer holds the add-card row. It is added before setAdapter, the order that older
		// ListView versions require for footers.
		mListView.addFooterView(mFooterView);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void setActions() {
		// The first load starts as soon as actions are set, and pull-to-refresh repeats the same
		// request.
		mPresenter.getBankList();

		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				mPresenter.getBankList();
			}
		});

		mAddCardLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.goBindCard();
				}
				dismiss();
			}
		});

		mAdapter.setBankChoiceListener(new CardListAdapter.BankChoiceListener() {
			@Override
			public void onChoiced() {
				// The confirm button's state follows whether a selection exists.
				ButtonHelper.setButton(mSureBtn, mAdapter.getCheckBean() != null);
			}
		});
	}

	@OnClick({R.id.img_close, R.id.btn_sure})
	public void onViewClick(View view){
		switch (view.getId()){
			case R.id.img_close:
				dismiss();
				break;
			case R.id.btn_sure:
				// Without a selection, confirm only closes the dialog.
				if(mListener != null && mAdapter.getCheckBean() != null){
					mListener.onBankChoiced(mAdapter.getCheckBean());
				}
				dismiss();
				break;
		}
	}

	/**
	 * Preselects a card from outside. mAdapter and mSureBtn must already exist, so call this only
	 * after the views are set up.
	 */
	public void setCheckBean(BanksResItem item){
		mAdapter.setCheckBean(item);
		ButtonHelper.setButton(mSureBtn, mAdapter.getCheckBean() != null);
	}

	public void setCardDialogListener(CardDialogListener listener){
		mListener = listener;
	}

	@Override
	public void onBankListRes(List<BanksResItem> banks) {
		// Replaces the list reference and redraws. The refresh indicator is stopped on every
		// response.
		mAdapter.setData(banks);
		mAdapter.notifyDataSetChanged();
		mRefreshLayout.finishRefresh();
	}

	@Override
	public void recovery() {
		// Any pending bank-list request is cancelled before the base cleanup runs.
		mPresenter.cancelHttp();
		super.recovery();
	}

	@Override
	public void onSystemBack() {
		dismiss();
	}

	public interface CardDialogListener {
		void onBankChoiced(BanksResItem item);
		void goBindCard();
	}
}
