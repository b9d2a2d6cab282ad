/*
 * Binds reward rows. The status code picks the label and the colours of the detail and price text.
 * Then the title, creation time, amount and expected pay time are filled in. Missing time fields
 * are cleared, while a null amount leaves the price text as it was. Any exception during binding
 * is swallowed, which can leave a row partly filled.
 */
package com.garledex.app.money.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.home.adapter.BaseListAdapter;
import com.garledex.app.home.adapter.ViewHolder;
import com.garledex.app.mission.bean.RewardResponse;

import java.util.List;

public class RewardListAdapter extends BaseListAdapter<RewardResponse.RewardListBean> {
    private Context mContext;

    public RewardListAdapter(Context context, List<RewardResponse.RewardListBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder mViewHolder, final RewardResponse.RewardListBean item, int position) {
        try {
            // These two views are fetched directly so that both their text and their colour can be
            // set; the other fields go through setTextView.
            TextView tv_detail = (TextView) mViewHolder.getItemView(R.id.tv_detail);
            TextView tv_price = (TextView) mViewHolder.getItemView(R.id.tv_price);
            // Statuses 20, 30 and 60 display identically. 10 and 50 grey out the price. Any other
            // status clears the text and shows the price in the default colour.
            switch (item.status) {
                case 10:
                    tv_detail.setText("待审批");
                    tv_detail.setTextColor(Color.parseColor("#FF9A22"));
                    tv_price.setTextColor(Color.parseColor("#CCCCCC"));
                    break;
                case 20:
                    tv_detail.setText("未到账");
                    tv_detail.setTextColor(Color.parseColor("#FF9A22"));
                    tv_price.setTextColor(Color.parseColor("#333333"));
                    break;
                case 30:
                    tv_detail.setText("未到账");
                    tv_detail.setTextColor(Color.parseColor("#FF9A22"));
                    tv_price.setTextColor(Color.parseColor("#333333"));
                    break;
                case 40:
                    tv_detail.setText("已到账");
                    tv_detail.setTextColor(Color.parseColor("#7ED321"));
                    tv_price.setTextColor(Color.parseColor("#333333"));
                    break;
                case 50:
                    // Status 50 appends the reasons after two spaces. A null reasons value is
                    // shown as the text "null".
                    tv_detail.setText("已失效" + "  " + item.reasons);
                    tv_detail.setTextColor(Color.parseColor("#FF7182"));
                    tv_price.setTextColor(Color.parseColor("#CCCCCC"));
                    break;
                case 60:
                    tv_detail.setText("未到账");
                    tv_detail.setTextColor(Color.parseColor("#FF9A22"));
                    tv_price.setTextColor(Color.parseColor("#333333"));
                    break;
                default:
                    // Only the text is cleared here; the detail colour stays whatever it was
                    // before.
                    tv_detail.setText("");
                    tv_price.setTextColor(Color.parseColor("#333333"));
                    break;
            }
            mViewHolder.setTextView(R.id.tv_title, item.title);
            // A null createTime blanks tv_time instead of leaving the old text.
            if (item.createTime != null) {
                mViewHolder.setTextView(R.id.tv_time, item.createTime);
            } else {
                mViewHolder.setTextView(R.id.tv_time, "");
            }
            if (item.amount != null) {
                // A plus sign is always prefixed, e.g. "8.00" shows as "+8.00".
                mViewHolder.setTextView(R.id.tv_price, "+" + item.amount);
            }
            // An empty expectPayTime clears tv_price_time.
            if (item.expectPayTime != null && !TextUtils.isEmpty(item.expectPayTime)) {
                mViewHolder.setTextView(R.id.tv_price_time, item.expectPayTime);
            } else {
                mViewHolder.setTextView(R.id.tv_price_time, "");
            }
        } catch (Exception e) {
        }
    }
}
