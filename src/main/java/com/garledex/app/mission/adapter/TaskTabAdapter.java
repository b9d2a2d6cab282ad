/*
 * Binds each TaskTabBean to a task_tab_item row, showing its title in blue (#0082FF) when
 * isSelectd is true and grey (#999999) otherwise. The row at adapter position 0 writes to
 * textViewAll and hides textView, and every other row does the reverse. Selection lives in the
 * beans, so MissionItemFragment flips isSelectd and calls notifyDataSetChanged to recolour the
 * tabs.
 */
package com.garledex.app.mission.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garledex.app.R;
import com.garledex.app.mission.bean.TaskTabBean;

import java.util.List;

public class TaskTabAdapter extends BaseQuickAdapter<TaskTabBean,BaseViewHolder> {


    public TaskTabAdapter(@Nullable List<TaskTabBean> data) {
        super(R.layout.task_tab_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTabBean item) {


        TextView tv = helper.itemView.findViewById(R.id.textViewAll);

        TextView tvState = helper.itemView.findViewById(R.id.textView);

        // Both views get their visibility set on every bind because holders are recycled: a holder
        // that showed the first tab may later show another, and the old visibility must be undone.
        if(helper.getAdapterPosition() == 0){
            tvState.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.getTitle());
            tv.setTextColor(Color.parseColor(item.isSelectd()?"#0082FF":"#999999"));
        }else{
            tv.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(item.getTitle());
            tvState.setTextColor(Color.parseColor(item.isSelectd()?"#0082FF":"#999999"));
        }
    }
}
