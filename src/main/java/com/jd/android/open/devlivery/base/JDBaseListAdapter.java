/*
 * Base list adapter that holds its rows in one ArrayList and refreshes the bound view after every
 * change made through its own methods.
 */
package com.jd.android.open.devlivery.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class JDBaseListAdapter<T> extends BaseAdapter {
    protected List<T> items = new ArrayList<T>();
    protected Context context;

    public JDBaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before copying, so passing getItems() itself leaves the list empty. A null list
     * throws after the clear, leaving no rows and no refresh.
     */
    public void replaceItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it need a call to notifyDataSetChanged.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
