/*
 * Shows a list of reason choices, one text cell per JDReasonDto. Each cell's background drawable
 * and text colour show whether that reason is checked. Selection state lives in the DTOs, and this
 * adapter only reflects it when a row is bound.
 */
package com.jd.android.open.devlivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.base.JDBaseListAdapter;
import com.jd.android.open.devlivery.bean.JDReasonDto;

public class JDDeliveryChooseReasonAdapter extends JDBaseListAdapter<JDReasonDto> {

    class ReasonViewHolder {
        TextView reasonDescText;
    }

    public JDDeliveryChooseReasonAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonViewHolder reasonViewHolder = null;
        View view = convertView;
        // Inflates and caches the holder only when there is no recycled row, and otherwise reads
        // the holder back from the tag.
        if (view == null) {
            reasonViewHolder = new ReasonViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.jddelivery_item_choose_reason,null);
            reasonViewHolder.reasonDescText = (TextView)view.findViewById(R.id.item_choose_reason_reasonDesc_tv);
            view.setTag(reasonViewHolder);
        } else {
            reasonViewHolder = (ReasonViewHolder)view.getTag();
        }

        reasonViewHolder.reasonDescText.setText(getItem(position).getReasonDesc());
        // Both the background drawable and the text colour are reset on each bind, because a
        // recycled cell may carry the selected look of another reason. A checked reason gets the
        // select background with FE5344 text. An unchecked one gets the normal background with
        // 7E7E7E text.
        if (getItem(position).isCheck()) {
            reasonViewHolder.reasonDescText.setBackgroundResource(R.drawable.jddelivery_choose_reason_bg_select);
            reasonViewHolder.reasonDescText.setTextColor(context.getResources().getColor(R.color
                    .jddelivery_color_FE5344));
        } else {
            reasonViewHolder.reasonDescText.setBackgroundResource(R.drawable.jddelivery_choose_reason_bg_normal);
            reasonViewHolder.reasonDescText.setTextColor(context.getResources().getColor(R.color
                    .jddelivery_color_7E7E7E));
        }

        return view;
    }
}
