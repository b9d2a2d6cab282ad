/*
 * Binds each insurance order record into a list row: package name, source reference id and
 * creation time, with ensureTime shown in the start-time field, plus an apply button.
 */
package com.garledex.app.mine.adapter;

import android.content.Context;
import android.view.View;

import com.garledex.app.R;
import com.garledex.app.home.adapter.BaseListAdapter;
import com.garledex.app.home.adapter.ViewHolder;
import com.garledex.app.mine.bean.MyInsuraceResponse;
import com.garledex.app.utils.PageUtils;

import java.util.HashMap;
import java.util.List;

public class MyInsuranceListAdapter extends BaseListAdapter<MyInsuraceResponse.RecordsBean> {

    public MyInsuranceListAdapter(Context mContext, List<MyInsuraceResponse.RecordsBean> mData, int layoutId) {
        super(mContext, mData, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final MyInsuraceResponse.RecordsBean data, int position) {
        holder.setTextView(R.id.tv_name, data.packageName);
        holder.setTextView(R.id.tv_order, data.orderSourceRefID);
        holder.setTextView(R.id.tv_time, data.createTime);
        holder.setTextView(R.id.tv_start_time, data.ensureTime);
        // The apply click opens the in-app web page route with a settlement URL built from this
        // record's orderCode, and empty title and close values. data is final, so the click reads
        // the record bound at this position.
        holder.getItemView(R.id.bt_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("url", "https://cdn.app.example/settlement?orderCode=" + data.orderCode);
                params.put("title", "");
                params.put("close", "");
                PageUtils.go2Page(mContext, "main/web_webpage", params);
            }
        });
    }
}
