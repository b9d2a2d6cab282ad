/*
 * Shows a list of hour choices, reusing JDChangeTimeDto, whose getDate() value here holds the
 * hour. Each row pairs the time text with a check icon. Selection comes from isCheck() on each
 * item, and it is redrawn whenever a row is bound.
 */
package com.jd.android.open.devlivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.base.JDBaseListAdapter;
import com.jd.android.open.devlivery.bean.JDChangeTimeDto;

public class JDDeliveryChooseTimeAdapter extends JDBaseListAdapter<JDChangeTimeDto> {

    class TimeViewHolder {

        TextView timeText;

        ImageView checkIcon;
    }

    public JDDeliveryChooseTimeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeViewHolder timeViewHolder = null;
        View view = convertView;
        // Inflates and caches the holder only when there is no recycled row, and otherwise reads
        // the holder back from the tag.
        if (view == null) {
            timeViewHolder = new TimeViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.jddelivery_item_choose_time_time, null);
            timeViewHolder.timeText = (TextView)view.findViewById(R.id.item_change_time_time_tv);
            timeViewHolder.checkIcon = (ImageView)view.findViewById(R.id.item_change_time_time_iv);
            view.setTag(timeViewHolder);
        } else {
            timeViewHolder = (TimeViewHolder)view.getTag();
        }

        String time = getItem(position).getDate();
        // Appends minutes to the stored hour, so a value of "14" displays as "14:00".
        timeViewHolder.timeText.setText(time + ":00");
        // The text colour and the icon visibility are both reset on each bind so that recycled
        // rows do not keep a stale check mark.
        if (getItem(position).isCheck()) {
            timeViewHolder.timeText.setTextColor(context.getResources().getColor(R.color.jddelivery_color_FE5344));
            timeViewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            timeViewHolder.timeText.setTextColor(context.getResources().getColor(R.color.jddelivery_color_404040));
            // INVISIBLE rather than GONE keeps the icon's space, so unchecked rows stay the same
            // width as checked ones.
            timeViewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
