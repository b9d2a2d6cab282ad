/*
 * Text field that shows a clear icon at its right edge only while it has focus and holds text;
 * touching the icon area empties the field. The class listens to its own focus and text changes.
 * Both paths call setDeleteButtonVisible, which swaps the right compound drawable between the
 * stored icon and null. onTouchEvent detects taps on that area and may hand the result to an
 * OnDeleteClickListener.
 */
package com.jd.android.open.devlivery.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jd.android.open.devlivery.R;

/**
 * 说明：输入框，右侧带有删除按钮
 */

@SuppressLint("AppCompatCustomView")
public class JDEditDelText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Mirrors the focus last reported to onFocusChange. onTextChanged reads it, so text set while
     * unfocused keeps the icon hidden.
     */
    public boolean focused;
    //右侧显示的删除图标
    private Drawable deleteDrawable;
    //删除图标点击事件监听
    private OnDeleteClickListener deleteListener;

    //用代码在布局中添加EditText所调用的构造函数
    public JDEditDelText(Context context) {
        super(context);
        initView(context);
    }

    public JDEditDelText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public JDEditDelText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        //getCompoundDrawables()是TextView类的方法，返回的是一个Drawable数组，分别表示该控件
        //左、上、右和下所设定的图像，如果未设定则为null。这里的Drawable数组长度为4
        deleteDrawable = getCompoundDrawables()[2];
        // An icon set as the right drawable in the layout takes priority; otherwise the default
        // close icon is used.
        if (deleteDrawable == null) {
            deleteDrawable = getResources().getDrawable(R.drawable.jddelivery_list_tip_close_icon);
        }

        //getIntrinsicWidth()和getIntrinsicHeight()方法是返回图像的轮廓的宽度和高度，并不一定
        //是Drawable对象实际的宽度和高度
        deleteDrawable.setBounds(0, 0, deleteDrawable.getIntrinsicWidth(), deleteDrawable.getIntrinsicHeight());

        // Starts hidden. setCompoundDrawables draws a drawable only at its own bounds, which is
        // why the bounds are set just above.
        setDeleteButtonVisible(false);
        // The field is its own focus listener. If outside code sets a different listener, it
        // replaces this one and the icon stops following focus.
        this.setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
    }

    //定义一个接口，该接口有一个接口函数
    public interface OnDeleteClickListener {
        /**
         * Its return value becomes the result of onTouchEvent after the text is cleared, so
         * returning true consumes the touch.
         */
        boolean onDelete();
    }

    //当输入框内有内容时才有删除按钮，该方法是每当文本框当中输入一个文字或删除一个文字时会调用的方法
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            if (s.length() > 0) {
                setDeleteButtonVisible(true);
            } else {
                setDeleteButtonVisible(false);
            }
        }
    }

    //当输入框以外的地方，删除按钮将消失
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            Editable text = this.getText();
            int length = text.length();
            if (length > 0) {
                setDeleteButtonVisible(true);
            } else {
                setDeleteButtonVisible(false);
            }
        } else {
            setDeleteButtonVisible(false);
        }
    }

    //当输入框有删除按钮时，触摸删除按钮即可删除输入框中的内容
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            // The hit area runs from the start of the right drawable region to the inner edge of
            // the right padding. With width 500, right padding 20 and total right padding 80, an x
            // between 420 and 480 counts.
            boolean tappedX = event.getX() > (getWidth() - getTotalPaddingRight()) &&
                    event.getX() < (getWidth() - getPaddingRight());
            if (tappedX) {
                // Fires for every touch action in that area: down, move and up alike. While
                // focused, the emptied text then hides the icon through onTextChanged.
                this.setText("");
                if (deleteListener != null) {
                    return deleteListener.onDelete();
                }
            }
        }
        // Without a listener, or outside the icon, the touch still reaches normal EditText
        // handling.
        return super.onTouchEvent(event);
    }

    //设置删除按钮监听事件，该对象是一个接口，所以必须在外部定义该对象的值，并在实例化的时候重写
    //该接口对应的onDelete()方法
    public void setDeleteButtonListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setDeleteButtonVisible(boolean visible) {
        Drawable right = visible ? deleteDrawable : null;
        // The left, top and bottom drawables are passed back unchanged; only the right slot is
        // replaced.
        this.setCompoundDrawables(this.getCompoundDrawables()[0],
                this.getCompoundDrawables()[1],
                right,
                this.getCompoundDrawables()[3]);
    }
}
