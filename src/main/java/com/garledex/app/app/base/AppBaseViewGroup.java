/*
 * LinearLayout base that keeps the Context it was built with in a public field for subclasses to
 * use; each of the three standard view constructors stores it after calling the matching parent
 * constructor.
 */
package com.garledex.app.app.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBaseViewGroup extends LinearLayout{
    public Context context;

    public AppBaseViewGroup(Context context) {
        super(context);
        this.context =context;
    }

    public AppBaseViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
    }

    public AppBaseViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
    }


}
