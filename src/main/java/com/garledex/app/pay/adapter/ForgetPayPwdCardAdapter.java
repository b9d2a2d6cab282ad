/*
 * Shows the user's bank cards as text rows. A tap on a row opens the "main/pay_forgetpaypwd" page
 * for that card. Each row joins the bank name, the bank code and the card number as formatted by
 * StringUtils.getCardNumber4. setData only stores the list, so the caller must call
 * notifyDataSetChanged after it.
 */
package com.garledex.app.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.http.response.BanksResItem;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.base.view.BaseActivity;
import com.wz.viphrm.frame.tools.StringUtils;

import java.util.HashMap;
import java.util.List;

public class ForgetPayPwdCardAdapter extends BaseAdapter{
	private LayoutInflater mInflater            = null;
	/**
	 * Held as a BaseActivity and passed to PageUtils.go2Page as the page that navigation starts
	 * from.
	 */
	private BaseActivity mContext               = null;
	private List<BanksResItem> dataList         = null;

	public ForgetPayPwdCardAdapter(BaseActivity context){
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<BanksResItem> data) {
		dataList = data;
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
		// Same holder pattern as the card list: child views are looked up once per inflated row
		// and read back from the tag when a row is recycled.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_forgetpaypwd_card, null);
			holder = new ViewHolder();
			holder.mLayout = convertView.findViewById(R.id.layout_card);
			holder.mBankText = convertView.findViewById(R.id.text_bankmsg);
			holder.mLineView = convertView.findViewById(R.id.line_bottom);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mBankText.setText(dataList.get(position).bankName + "  " + dataList.get(position).bankCode + "  ("
				+ StringUtils.getCardNumber4(dataList.get(position).bankCardNo) + ") ");

		// The position is final, so each handler captures the row bound at this call. The data map
		// carries the tapped BanksResItem object itself under the key "bankCard".
		holder.mLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, Object> data = new HashMap<>();
				data.put("bankCard", dataList.get(position));

				PageUtils.go2Page(mContext, "main/pay_forgetpaypwd", data);
			}
		});
		return convertView;
	}

	class ViewHolder {
		RelativeLayout mLayout;
		TextView mBankText;
		View mLineView;
	}
}
