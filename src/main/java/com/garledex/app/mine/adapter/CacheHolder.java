/*
 * Base for view holders that look up child views of one row view by id and keep them in a
 * SparseArray, so each id is searched with findViewById only once.
 */
package com.garledex.app.mine.adapter;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;

public class CacheHolder {
    private SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView = null;

    protected <T extends View> T getView(@IdRes int id) {
        View view = mViews.get(id);
        if (view != null) {
            return (T) view;
        } else {
            // Needs setConvertView to have run first, because mConvertView starts out null.
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
            return (T) view;
        }
    }

    protected void setConvertView(View convertView) {
        mConvertView = convertView;
    }
}
