/*
 * Caches an inflated list-item layout and the child views found inside it, for adapters that
 * recycle convertView. getHolder inflates only when no convertView is given and otherwise reuses
 * the holder kept in the view's tag. The setters resolve views through the cache and return this,
 * so calls can be chained.
 */
package com.garledex.app.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;

    private ViewHolder(Context context, int layoutRes, ViewGroup parent) {
        this.mViews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * A non-null convertView must come from this class, because its tag is cast straight back to
     * ViewHolder; layoutRes is then ignored.
     */
    public static ViewHolder getHolder(Context context, int layoutRes, View convertView, ViewGroup parent) {
        if (convertView == null) {
            return new ViewHolder(context, layoutRes, parent);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * The first lookup of an id calls findViewById and stores the result; later lookups hit the
     * SparseArray. The cast is unchecked, so the caller's target type must match the view.
     */
    public <T extends View> T getItemView(int viewId) {
        View viewItem = mViews.get(viewId);
        if (viewItem == null) {
            viewItem = mConvertView.findViewById(viewId);
            mViews.put(viewId, viewItem);
        }
        return (T) viewItem;
    }

    public View getmConvertView() {
        return mConvertView;
    }

    public ViewHolder setTextView(int textViewId, String text) {
        TextView textView = getItemView(textViewId);
        textView.setText(text);
        return this;
    }
    public ViewHolder setImageResource(int textViewId, int res) {
        ImageView textView = getItemView(textViewId);
        textView.setImageResource(res);
        return this;
    }


    public ViewHolder setImageBitmap(int imgId, Bitmap bitmap) {
        ImageView imageView = getItemView(imgId);
        imageView.setImageBitmap(bitmap);
        return this;
    }
}
