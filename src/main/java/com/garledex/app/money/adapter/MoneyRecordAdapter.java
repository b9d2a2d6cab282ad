/*
 * Shows fee rows with a signed amount and a remark block that collapses to two lines, with an
 * arrow to expand or collapse it. The expanded state is kept in expandedItems by object identity,
 * so it survives when the same item object is bound again. The arrow's click updates both the set
 * and the row at once. After each bind, a posted check measures the remark text to decide whether
 * the arrow stays visible.
 */
package com.garledex.app.money.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.home.adapter.BaseListAdapter;
import com.garledex.app.home.adapter.ViewHolder;
import com.garledex.app.money.bean.MoneyDetailList;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class MoneyRecordAdapter extends BaseListAdapter<MoneyDetailList.SupplementFeeListBean> {
    /**
     * The rows whose remark is expanded.
     */
    private final Set<MoneyDetailList.SupplementFeeListBean> expandedItems =
            Collections.newSetFromMap(new IdentityHashMap<MoneyDetailList.SupplementFeeListBean, Boolean>());
    public MoneyRecordAdapter(Context context, List<MoneyDetailList.SupplementFeeListBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder mViewHolder, final MoneyDetailList.SupplementFeeListBean item, int position) {
        try {
            mViewHolder.setTextView(R.id.tv_title, item.title);
            // Always two decimals, e.g. 12 becomes "+12.00" and -3.5 becomes "-3.50".
            DecimalFormat df = new DecimalFormat("######0.00");
            // Negative amounts keep the formatter's minus sign, positive amounts get a plus, and
            // zero is written directly as "0.00".
            if (item.fee < 0) {
                mViewHolder.setTextView(R.id.tv_price, "" + df.format(item.fee));
            } else if (item.fee > 0) {
                mViewHolder.setTextView(R.id.tv_price, "+" + df.format(item.fee));
            } else {
                mViewHolder.setTextView(R.id.tv_price, "0.00");
            }
            final ImageView arrow = (ImageView) mViewHolder.getItemView(R.id.arrow);
            String hint = "";
            // Each remark is followed by a newline, so a non-empty hint ends with one. If
            // remarkList is null, binding stops here and the exception is swallowed.
            for (int i = 0; i < item.remarkList.size(); i++) {
              hint = hint + item.remarkList.get(i) + "\n";
            }

            final  TextView hints = (TextView) mViewHolder.getItemView(R.id.tv_hint);
            hints.setText(hint);
            // Runs after the current layout pass, when getWidth is known. It overrides the
            // visibility set below, so the arrow stays only if the text is wider than two lines.
            hints.post(new Runnable() {
                @Override
                public void run() {
                    if (isTextView(hints)) {
                        arrow.setVisibility(View.VISIBLE);
                    } else {
                        arrow.setVisibility(View.GONE);
                    }
                }
            });

            final TextView hint1 = (TextView) mViewHolder.getItemView(R.id.tv_hint);
            // The lookup is by identity, so an equal but distinct item object starts collapsed.
            boolean rowExpanded = expandedItems.contains(item);
            arrow.setBackgroundResource(rowExpanded ? R.mipmap.new_up_arrow : R.mipmap.new_down_arrow);
            hint1.setMaxLines(rowExpanded ? Integer.MAX_VALUE : 2);
            // A hint made only of whitespace and newlines hides both the arrow and the rl_hint
            // block.
            if (hint!=null&&!TextUtils.isEmpty(hint.trim())){
                arrow.setVisibility(View.VISIBLE);
                mViewHolder.getItemView(R.id.rl_hint).setVisibility(View.VISIBLE);
            }else {
                arrow.setVisibility(View.GONE);
                mViewHolder.getItemView(R.id.rl_hint).setVisibility(View.GONE);
            }
            arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns true only if the row was expanded, so this one call both
                    // tests the state and collapses it.
                    if (expandedItems.remove(item)) {
                        arrow.setBackgroundResource(R.mipmap.new_down_arrow);
                        hint1.setMaxLines(2);
                    } else {
                        expandedItems.add(item);
                        arrow.setBackgroundResource(R.mipmap.new_up_arrow);
                        hint1.setMaxLines(Integer.MAX_VALUE);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when the text, measured as one run, is wider than twice the inner width of the
     * view. For example, 500px of text in a 200px content area gives 500 > 400, which returns
     * true. Before layout the width is 0, so any text with a positive measured width counts as
     * overflowing.
     */
    private boolean isTextView(TextView textView) {
        float lineTextSize = textView.getPaint().measureText(textView.getText().toString());
        float lineTextViewWidth = (textView.getWidth() - textView.getPaddingRight()
                - textView.getPaddingLeft()) * 2;
        Log.e("test", "isTextView: "+lineTextSize+"-----"+lineTextViewWidth );
        if (lineTextSize > lineTextViewWidth) {
            return true;
        } else {
            return false;
        }
    }
}
