/*
 * Fills each salary row with the company name, an income or expense tag taken from salaryType, the
 * pay time and the amount. Tapping the row opens the money detail page for that row's billId, and
 * fast repeated taps are ignored.
 */
package com.garledex.app.money.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.garledex.app.R;
import com.garledex.app.home.adapter.BaseListAdapter;
import com.garledex.app.home.adapter.ViewHolder;
import com.garledex.app.money.bean.MoneyListResponse;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.base.view.BaseActivity;
import com.wz.viphrm.frame.tools.ButtonUtils;

import java.util.HashMap;
import java.util.List;

public class MoneyListAdapter extends BaseListAdapter<MoneyListResponse.SalaryListBean> {
    private Context mContext;

    public MoneyListAdapter(Context context, List<MoneyListResponse.SalaryListBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder mViewHolder, final MoneyListResponse.SalaryListBean item, int position) {
        // Any exception while binding is logged, and it can leave the row only partly filled.
        try {
            mViewHolder.setTextView(R.id.tv_title, item.companyName);

            // salaryType "1" means income and "2" means expense. Any other value leaves tv_detail
            // as it was.
            if ("1".equals(item.salaryType)) {
                mViewHolder.setTextView(R.id.tv_detail, "[收入]");
            } else if ("2".equals(item.salaryType)) {
                mViewHolder.setTextView(R.id.tv_detail, "[支出]");
            }
            if (item.salaryPayTime != null) {
                mViewHolder.setTextView(R.id.tv_time, item.salaryPayTime);
            }
            if (item.salaryAmount != null) {
                // Zero written as "0.00" or "0" is shown without a sign. Other values get a plus,
                // e.g. "12.50" becomes "+12.50", and so does a zero written another way such as
                // "0.0".
                if (("0.00").equals(item.salaryAmount) || ("0").equals(item.salaryAmount)) {
                    mViewHolder.setTextView(R.id.tv_price, item.salaryAmount + "");
                } else {
                    mViewHolder.setTextView(R.id.tv_price, "+" + item.salaryAmount);
                }
            }
            // A new listener replaces the previous one on every bind, so a click always uses the
            // item bound most recently.
            mViewHolder.getItemView(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(ButtonUtils.isFastDoubleClick())) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("billid", item.billId);
                        // The context is cast to BaseActivity when the click fires, outside the
                        // try block. If the adapter was built with any other context, this throws
                        // ClassCastException. The bill id is passed under the key "billid".
                        PageUtils.go2Page((BaseActivity) mContext, "main/money_detail_list", hashMap);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("MoneyListAdapter", "Failed to bind row at position " + position, e);
        }
    }
}
