/*
 * Binds each task of a caller-owned list to a row inflated from item_mission_list, caching the
 * row's views in a ViewHolder so the lookups run once per inflated row. getView reads the list at
 * the asked position on every call, and removeItem changes that same list before asking for a
 * redraw. Row and button taps pass only the position to the MissionListener, which must look the
 * task up in the list as it is at that moment.
 */
package com.garledex.app.mission.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.home.bean.HomeResponse;

import java.util.List;

/**
 * 任务列表适配器
 * missionType: 0 待接单 (row shows the "接单" button), 1 进行中, 2 已完成/关联任务, 3 已取消 (row shows
 * the cancel reason). The caller's list is kept, so callers clear/addAll it and then call
 * notifyDataSetChanged.
 */
public class MissionAdapter extends BaseAdapter {

    private List<HomeResponse.TaskListBean> data;
    private int missionType;
    private Context mContext;
    /**
     * Must be non-null once rows can be tapped, because both click handlers call it without a
     * check.
     */
    private MissionListener listener;

    public MissionAdapter(List<HomeResponse.TaskListBean> data, int missionType, Context context, MissionListener listener) {
        this.data = data;
        this.missionType = missionType;
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position that is no longer in the list.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getView and getItem are not reached in that case.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so every item after a removed one gets a new id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mission_list, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_task_name);
            holder.salary = convertView.findViewById(R.id.tv_task_salary);
            holder.time = convertView.findViewById(R.id.tv_task_time);
            holder.company = convertView.findViewById(R.id.tv_task_company);
            holder.address = convertView.findViewById(R.id.tv_task_address);
            holder.distance = convertView.findViewById(R.id.tv_task_distance);
            holder.status = convertView.findViewById(R.id.tv_task_status);
            holder.cancel = convertView.findViewById(R.id.tv_task_cancel);
            holder.reward = convertView.findViewById(R.id.iv_task_reward);
            holder.take = convertView.findViewById(R.id.bt_take);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps the texts, visibilities and listeners of its last task, so
            // every view below is set again on each call.
            holder = (ViewHolder) convertView.getTag();
        }
        HomeResponse.TaskListBean item = data.get(position);
        holder.name.setText(item.taskName);
        holder.salary.setText(item.salary);
        // For example, start "08:00", end "17:00" and duration "9h" give "08:00 - 17:00  9h"; an
        // empty duration gives "08:00 - 17:00".
        holder.time.setText(item.startTime + " - " + item.endTime
                + (TextUtils.isEmpty(item.duration) ? "" : "  " + item.duration));
        holder.company.setText(item.positionName + "  " + item.companyName);
        // 指定地点的任务显示到岗/离岗地址，否则显示任务地址
        if (item.isAssignLocation == 1 && !TextUtils.isEmpty(item.arriveDetailAddress)) {
            holder.address.setText(item.arriveDetailAddress);
        } else {
            holder.address.setText(item.detailAddress);
        }
        // Setting "" clears a distance left over from the row's previous task.
        holder.distance.setText(TextUtils.isEmpty(item.distance) ? "" : item.distance);
        holder.status.setText(item.taskStatusDescription);
        holder.reward.setVisibility(item.taskActivityType == 1 ? View.VISIBLE : View.GONE);
        // In type 3, a null cancelReason hides the line, and a null cancelTime leaves off only the
        // time suffix.
        if (missionType == 3 && item.cancelReason != null) {
            holder.cancel.setVisibility(View.VISIBLE);
            holder.cancel.setText("取消原因：" + item.cancelReason
                    + (item.cancelTime == null ? "" : "  " + item.cancelTime));
        } else {
            holder.cancel.setVisibility(View.GONE);
        }
        // missionType is fixed for the adapter, so every row either shows the button or hides it.
        if (missionType == 0) {
            holder.take.setVisibility(View.VISIBLE);
            holder.take.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.takeJob(position);
                }
            });
        } else {
            holder.take.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so a recycled row reports its current position,
        // not the one it had before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickJob(position);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView salary;
        TextView time;
        TextView company;
        TextView address;
        TextView distance;
        TextView status;
        TextView cancel;
        ImageView reward;
        Button take;
    }

    public interface MissionListener {
        void takeJob(int position);

        void clickJob(int position);
    }
}
