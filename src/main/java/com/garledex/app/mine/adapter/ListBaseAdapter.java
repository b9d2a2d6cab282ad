/*
 * Backs a two-level list in which each outer row shows a group title and a NestListView whose rows
 * this same adapter fills through getNestView. getView binds the group, then hands the
 * NestListView this adapter as its bind listener along with the group position and child count.
 * getNestView reads mList[outpost].childList[inpost] to set the title, detail, icon and a status
 * button. The button's label, color and enabled state come from the child's buttontitle and
 * currentStatus. A click passes the child's androidUrl and title to the StationListener.
 */
package com.garledex.app.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.home.bean.MissionListRequireResponse;
import com.garledex.app.mine.view.NestListView;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;

import java.util.ArrayList;
import java.util.List;

public class ListBaseAdapter extends BaseAdapter implements NestListView.BindViewGroupListener {

    /**
     * Replaced wholesale by the constructor and by setData; the adapter keeps the caller's list
     * reference rather than building its own.
     */
    private List<MissionListRequireResponse> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Receives the android URL and title when a nested row's button is clicked.
     */
    private StationListener listener;

    public ListBaseAdapter(List<MissionListRequireResponse> list, Context context, StationListener param) {
        this.mList = list;
        this.mContext = context;
        this.listener = param;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        ViewHolder viewHolder;
        // Only fresh rows inflate a layout and create a holder; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myrequire_outlist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTextView.setText(mList.get(position).title);
        if (position == 0) {
            //解决position=0时间，文字加粗
            viewHolder.mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Both branches set the typeface and the spacer because a recycled row keeps whatever
            // an earlier position set; only position 0 shows the spacer.
            viewHolder.blankView.setVisibility(View.VISIBLE);
        } else {
            //其他position去掉加粗
            viewHolder.mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.blankView.setVisibility(View.GONE);
        }
        viewHolder.mNestListView.setBindViewGroupListener(this);
        viewHolder.mNestListView.setReuse(true);
        // getNestView indexes mList with outpost and childList with inpost, the same ranges as the
        // group id and child count passed here.
        int bindGroupId = position;
        int childSize = mList.get(position).childList.size();
        viewHolder.mNestListView.createNestListView(bindGroupId, childSize);
        return convertView;
    }

    @Override
    public View getNestView(final int outpost, final int inpost, View convertView) {
        NestListViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myrequire_list, null);
            viewHolder = new NestListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NestListViewHolder) convertView.getTag();
        }
        final String title = mList.get(outpost).childList.get(inpost).title;
        String detailtitle = mList.get(outpost).childList.get(inpost).detailtitle;
        String iconUrl = mList.get(outpost).childList.get(inpost).iconUrl;
        String buttontitle = mList.get(outpost).childList.get(inpost).buttontitle;
        int currentStatus = mList.get(outpost).childList.get(inpost).currentStatus;
        viewHolder.mTitle.setText(title);
        viewHolder.mDetail.setText(detailtitle);
        ImageLoaderV4.getInstance().displayCircleImage(mContext, iconUrl, viewHolder.imageView,
                R.mipmap.icon_dialog_auth);
        // A null or empty buttontitle hides the button.
        if (buttontitle != null && !TextUtils.isEmpty(buttontitle)) {
            // Made visible again because a recycled row may have been hidden by an earlier bind.
            viewHolder.button.setVisibility(View.VISIBLE);
            String[] currentStatu = buttontitle.split(",");
            // For "Go,Done", beforeEdit is "Go" and afterEdit is "Done"; everything after the
            // first comma goes to afterEdit. A single label "Go" is both.
            final String beforeEdit = buttontitle.indexOf(",") < 0 ? buttontitle : buttontitle.substring(0, buttontitle.indexOf(","));
            final String afterEdit = buttontitle.substring(buttontitle.indexOf(",") + 1);
            // With three or more comma-separated labels, currentStatus 0, 1 or 2 picks the label
            // at that index, and any labels after the third go unused. For example,
            // "Apply,Continue,Done" with status 2 shows "Done" in green and disabled. Any other
            // status hides the button.
            if (currentStatu.length > 2) {
                if (currentStatus == 0) {
                    viewHolder.button.setText(currentStatu[0]);
                    viewHolder.button.setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.button.setBackgroundResource(R.drawable.btn_bg_fillet_activation_selector);
                    viewHolder.button.setEnabled(true);
                } else if (1 == currentStatus) {
                    viewHolder.button.setText(currentStatu[1]);
                    viewHolder.button.setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.button.setBackgroundResource(R.drawable.btn_bg_fillet_activation_selector);
                    viewHolder.button.setEnabled(true);
                } else if (2 == currentStatus) {
                    viewHolder.button.setText(currentStatu[2]);
                    viewHolder.button.setTextColor(Color.parseColor("#7ED321"));
                    viewHolder.button.setBackgroundResource(R.drawable.green_mission_dialog);
                    viewHolder.button.setEnabled(false);
                } else {
                    viewHolder.button.setVisibility(View.GONE);
                }
            } else {
                // With one or two labels, status 0 shows beforeEdit as an active white button and
                // status 1 shows afterEdit in green and disabled. Anything else hides the button.
                // For "Go,Done" with status 1 the button reads "Done".
                if (currentStatus == 0) {
                    viewHolder.button.setText(beforeEdit);
                    viewHolder.button.setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.button.setBackgroundResource(R.drawable.btn_bg_fillet_activation_selector);
                    viewHolder.button.setEnabled(true);
                } else if (1 == currentStatus) {
                    viewHolder.button.setText(afterEdit);
                    viewHolder.button.setTextColor(Color.parseColor("#7ED321"));
                    viewHolder.button.setBackgroundResource(R.drawable.green_mission_dialog);
                    viewHolder.button.setEnabled(false);
                } else {
                    viewHolder.button.setVisibility(View.GONE);
                }
            }
        } else {
            viewHolder.button.setVisibility(View.GONE);
        }
        // Attached even when the button is hidden. It reads the child again at click time and
        // calls send only when extraData and its androidUrl are both non-null.
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MissionListRequireResponse.ChildListBean.ExtraDataBean extraData = mList.get(outpost).childList.get(inpost)
                        .extraData;
                if (extraData != null &&
                        extraData.extras.androidUrl != null) {
                    listener.send(extraData.extras.androidUrl, mList.get(outpost).childList.get(inpost).title);
                }
            }
        });
        return convertView;
    }

    /**
     * Swaps in the new list and redraws; later getNestView calls and clicks read from it.
     */
    public void setData(List<MissionListRequireResponse> data) {
        this.mList = data;
        notifyDataSetChanged();
    }


    /**
     * Outer-row holder; setConvertView has to come before the getView lookups.
     */
    private static class ViewHolder extends CacheHolder {
        TextView mTextView;
        NestListView mNestListView;
        View blankView;

        ViewHolder(View view) {
            setConvertView(view);
            mTextView = getView(R.id.tv_company_name);
            mNestListView = getView(R.id.list);
            blankView = getView(R.id.blank_view);
        }

    }

    /**
     * Holder for one nested child row, filled the same way as the outer holder.
     */
    private static class NestListViewHolder extends CacheHolder {
        TextView mTitle;
        TextView mDetail;
        Button button;
        ImageView imageView;

        NestListViewHolder(View view) {
            setConvertView(view);
            mTitle = getView(R.id.tv_title);
            mDetail = getView(R.id.tv_pay_state);
            button = getView(R.id.bt_state);
            imageView = getView(R.id.iv_state);
        }
    }

    /**
     * Implemented by the host to act on a clicked child's androidUrl and title.
     */
    public interface StationListener {
        void send(String androidurl, String title);
    }


}
