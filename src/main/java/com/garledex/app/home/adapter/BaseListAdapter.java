/*
 * Base ListView adapter. getView gets a holder from ViewHolder.getHolder with the recycled view
 * and the layout id, then passes it to the subclass's convert along with the item at that
 * position. The list reference is shared with the caller.
 */
package com.garledex.app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView通用适配器：每行用itemLayoutId布局，通过ViewHolder复用，子类只实现convert。
 * 列表按引用保存，调用方改动列表后notifyDataSetChanged即可。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;
    private int itemLayoutId;

    public BaseListAdapter(Context context, List<T> data, int itemLayoutId) {
        this.mContext = context;
        this.mData = data;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    /**
     * Replaces the list reference and refreshes the view at once.
     */
    public void setData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks for items from it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getHolder(mContext, itemLayoutId, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getmConvertView();
    }
}
