/*
 * Vertical LinearLayout whose rows come from a BindViewGroupListener. createNestListView asks the
 * listener for each row of a group. With reuse on, it passes the existing row at that index as the
 * convertView, puts any different view in its place and trims the surplus.
 */
package com.garledex.app.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 嵌套在ListView行里的竖向列表：子行由BindViewGroupListener按组号和位置生成
 */
public class NestListView extends LinearLayout {

    /**
     * Without it, createNestListView leaves the current rows untouched.
     */
    private BindViewGroupListener mBindViewGroupListener;
    /**
     * 为true时把已有的子行交给getNestView复用
     */
    private boolean mReuse;

    public NestListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBindViewGroupListener(BindViewGroupListener listener) {
        this.mBindViewGroupListener = listener;
    }

    public void setReuse(boolean reuse) {
        this.mReuse = reuse;
    }

    /**
     * 生成groupId这一组的childCount个子行，多余的子行移除
     */
    public void createNestListView(int groupId, int childCount) {
        if (mBindViewGroupListener == null) {
            return;
        }
        if (!mReuse) {
            // With reuse off, every row is rebuilt and the listener always gets a null
            // convertView.
            removeAllViews();
        }
        for (int i = 0; i < childCount; i++) {
            // With reuse on, the row already at this index is offered for rebinding.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = mBindViewGroupListener.getNestView(groupId, i, old);
            // A different view replaces the old row at the same index, so the row order is kept.
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
        }
        // Worked case: 5 rows exist and childCount is 3, so rows 3 and 4 are removed.
        if (getChildCount() > childCount) {
            removeViews(childCount, getChildCount() - childCount);
        }
    }

    public interface BindViewGroupListener {
        View getNestView(int groupId, int childPosition, View convertView);
    }
}
