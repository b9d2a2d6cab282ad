/*
 * Banner pager that lets pages draw into its padding, turns off overscroll glow, and overrides the
 * drawing order. The page whose horizontal center on screen is nearest the pager's center is drawn
 * last, so it sits on top of its neighbours. The order comes from a sorted list of distances plus
 * a map from distance to child index.
 */
package com.garledex.app.home.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {

    private ArrayList<Integer> childCenterXAbs = new ArrayList<>();
    private SparseArray<Integer> childIndex = new SparseArray<>();

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet atts) {
        super(context, atts);
        init();
    }

    private void init() {
        setClipToPadding(false);  //此属性，默认为true,为true时，设置其padding值，则其会在该padding值范围内进行绘制
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The cache is rebuilt when a drawing pass starts (i == 0) or the child count has changed,
        // so the order follows the pages as they scroll.
        if (i == 0 || childIndex.size() != childCount) {
            childCenterXAbs.clear();
            childIndex.clear();
            int centerX = getViewCenterX(this);
            for (int j = 0; j < childCount; j++) {
                int childAbs = Math.abs(centerX - getViewCenterX(getChildAt(j)));
                // A tied distance is bumped by one so the second child gets its own key: around a
                // center of 540, children centered at 200 and 880 give 340 and 341.
                if (childIndex.get(childAbs) != null) {
                    childAbs += 1;
                }
                childCenterXAbs.add(childAbs);
                childIndex.append(childAbs, j);
            }
            Collections.sort(childCenterXAbs);
        }

        // Reads the sorted distances from the far end. With distances 0, 340 and 341, slot 0 draws
        // the child at 341 and slot 2 draws the centered child.
        return childIndex.get(childCenterXAbs.get(childCount - 1 - i));
    }

    private int getViewCenterX(View view) {
        int[] coordinate = new int[2];
        view.getLocationOnScreen(coordinate);
        return coordinate[0] + view.getWidth() / 2;
    }

}
