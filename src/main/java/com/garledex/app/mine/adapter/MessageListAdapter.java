package com.garledex.app.mine.adapter;

import android.content.Context;
import android.view.View;

import com.garledex.app.R;
import com.garledex.app.home.adapter.BaseListAdapter;
import com.garledex.app.home.adapter.ViewHolder;
import com.garledex.app.mine.bean.MessageListResponse;
import com.wz.viphrm.frame.tools.StringUtils;

import java.util.List;

public class MessageListAdapter extends BaseListAdapter<MessageListResponse> {

    public MessageListAdapter(Context mContext, List<MessageListResponse> mData, int layoutId) {
        super(mContext, mData, layoutId);


    }

    @Override
    public void convert(ViewHolder holder, final MessageListResponse data, int position) {
        // Any exception while binding is printed and swallowed, which can leave the row showing
        // part of an earlier item.
        try {
            //格式化时间
            holder.setTextView(R.id.tv_time, StringUtils.getMessageDate(String.valueOf(data.createDate)));
            // Appending "" turns a null title into the text "null".
            holder.setTextView(R.id.tv_title, data.messageTitle + "");
            holder.setTextView(R.id.tv_detail, data.messageContent);
            // Only status 0 shows the red dot; every other value hides it.
            holder.getItemView(R.id.iv_red_point).setVisibility(data.status == 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
