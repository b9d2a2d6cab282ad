/*
 * Lists bank cards, marks the one whose card number matches the current selection, and lets a tap
 * on a row make that row the selection. setData only stores the list, so the caller must request a
 * redraw itself. setCheckBean calls notifyDataSetChanged, so every visible row redraws its mark.
 * After a tap, the BankChoiceListener is told a moment later and can read the new choice through
 * getCheckBean.
 */
package com.garledex.app.pay.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.http.response.BanksResItem;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;
import com.wz.viphrm.frame.tools.StringUtils;

import java.util.List;

public class CardListAdapter extends BaseAdapter{
	private LayoutInflater mInflater            = null;
	private Context        mContext             = null;
	/**
	 * Selected card. It is matched to rows by bankCardNo only, so two entries with equal card
	 * numbers would both show as checked.
	 */
	private BanksResItem   mCheckBean           = null;
	private List<BanksResItem> dataList         = null;
	private BankChoiceListener mListener        = null;
	
	public CardListAdapter(Context context){
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * The row click handler also calls this. The redraw request is what moves the check mark from
	 * the old row to the new one.
	 */
	public void setCheckBean(BanksResItem item) {
		mCheckBean = item;
		notifyDataSetChanged();
	}
	
	public BanksResItem getCheckBean() {
		return mCheckBean;
	}
	
	public void setData(List<BanksResItem> data) {
		dataList = data;
	}
	
	public void setBankChoiceListener(BankChoiceListener listener) {
		mListener = listener;
	}
	
	@Override
	public int getCount() {
		if (dataList != null) {
			return dataList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (dataList != null) {
			return dataList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are recycled. A new view stores its child views in a ViewHolder tag, and a reused
		// view reads them back instead of searching again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_cardlist, null);
			holder = new ViewHolder();
			holder.mLayout = convertView.findViewById(R.id.layout_bank);
			holder.mCheckImg = convertView.findViewById(R.id.img_check);
			holder.mBankImg = convertView.findViewById(R.id.img_bank);
			holder.mBankText = convertView.findViewById(R.id.text_bank);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A null selection leaves every row unchecked. The image is set in both branches because a
		// recycled view may still show the previous row's state.
		if(mCheckBean != null && mCheckBean.bankCardNo.equals(dataList.get(position).bankCardNo)){
			holder.mCheckImg.setImageResource(R.drawable.checked_success);
		}else{
			holder.mCheckImg.setImageResource(R.drawable.checked_nomal);
		}
		
		ImageLoaderV4.getInstance().displayImage(mContext,dataList.get(position).bankLogo,holder.mBankImg);
		holder.mBankText.setText(dataList.get(position).bankName + " ("
				+ StringUtils.getCardNumber4(dataList.get(position).bankCardNo) + ") ");
		// A fresh listener is set on each bind, so the captured position always matches the row
		// currently shown.
		holder.mLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCheckBean(dataList.get(position));
				// The listener runs about 100 ms later on a Handler tied to the clicking thread.
				// By then the selection is stored and the redraw has been requested.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if(mListener != null){
							mListener.onChoiced();
						}
					}
				},100);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		LinearLayout mLayout;
		ImageView mCheckImg;
		ImageView mBankImg;
		TextView mBankText;
	}
	
	public interface BankChoiceListener {
		void onChoiced();
	}
}
