/*
 * Shows a list of selectable dates, one text cell per JDChangeTimeDto. Each cell's colours mark
 * whether that entry is checked. The adapter only reads isCheck(), so whatever code sets the flags
 * must refresh the list to change the highlight.
 */
package com.jd.android.open.devlivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.base.JDBaseListAdapter;
import com.jd.android.open.devlivery.bean.JDChangeTimeDto;

public class JDDeliveryChooseDateAdapter extends JDBaseListAdapter<JDChangeTimeDto> {

    class DateViewHolder {

        TextView dateText;
    }

    public JDDeliveryChooseDateAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DateViewHolder dateViewHolder = null;
        View view = convertView;
        // Inflates and caches the holder only when there is no recycled row, and otherwise reads
        // the holder back from the tag.
        if (view == null) {
            dateViewHolder = new DateViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.jddelivery_item_choose_time_date, null);
            dateViewHolder.dateText = (TextView)view.findViewById(R.id.item_change_time_date_tv);
            view.setTag(dateViewHolder);
        } else {
            dateViewHolder = (DateViewHolder)view.getTag();
        }

        dateViewHolder.dateText.setText(getItem(position).getDate());
        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // checked look of an earlier item. A checked date gets a white background with FE5344
        // text. An unchecked one gets EFEFEF with 404040 text.
        if (getItem(position).isCheck()) {
            dateViewHolder.dateText.setBackgroundColor(context.getResources().getColor(R.color.white));
            dateViewHolder.dateText.setTextColor(context.getResources().getColor(R.color.jddelivery_color_FE5344));
        } else {
            dateViewHolder.dateText.setBackgroundColor(context.getResources().getColor(R.color.jddelivery_color_EFEFEF));
            dateViewHolder.dateText.setTextColor(context.getResources().getColor(R.color.jddelivery_color_404040));
        }

        return view;
    }
}
