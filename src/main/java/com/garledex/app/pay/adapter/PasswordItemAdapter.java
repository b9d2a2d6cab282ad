/*
 * Draws a row of mPwdLength password cells. A cell shows a dot when its index is below the length
 * of the shared input buffer. The caller owns and edits the StringBuffer, and this adapter only
 * reads its length, so the dots change only after a redraw is requested.
 */
package com.garledex.app.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.garledex.app.R;
import com.wz.viphrm.frame.tools.ScreenUtil;

public class PasswordItemAdapter extends BaseAdapter{
	private LayoutInflater mInflater            = null;
	private Context        mContext             = null;
	/**
	 * Number of cells, 6 unless changed. It also divides the available width among the cells.
	 */
	private int            mPwdLength           = 6;
	private StringBuffer   inputBuffer          = null;
	
	public PasswordItemAdapter(Context context){
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}
	
	public void setPwdLength(int length){
		mPwdLength = length;
	}
	
	public void setInputBuffer(StringBuffer buff ){
		inputBuffer = buff;
	}
	
	@Override
	public int getCount() {
		return mPwdLength;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated for every position. convertView is ignored, so no state carries
		// over between binds.
		View view = mInflater.inflate(R.layout.item_withdraw_pwd, null);
		View pointView = view.findViewById(R.id.view_point);
		
		pointView.setVisibility(View.GONE);
		if(inputBuffer != null && position < inputBuffer.length()){
			pointView.setVisibility(View.VISIBLE);
		}
		
		RelativeLayout layout = view.findViewById(R.id.layout_item);
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		int width = ScreenUtil.getInstance() .getScreenWidth(mContext);
		int padd  = ScreenUtil.getInstance() .dp2px(15,mContext);
		// Cells share the screen width minus 15 dp on each side. For example, a 1080 px screen
		// with 15 dp equal to 45 px gives (1080 - 90) / 6 = 165 px per cell; integer division
		// drops any remainder.
		params.width = (width - padd*2)/mPwdLength;
		layout.setLayoutParams(params);
		
		// The last cell hides its line, so lines appear only between cells.
		view.findViewById(R.id.line_item).setVisibility(position == mPwdLength - 1 ? View.GONE : View.VISIBLE);
		return view;
	}

}
