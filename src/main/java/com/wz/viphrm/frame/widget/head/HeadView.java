/*
 * Title-bar view that inflates a fixed layout of left images, left text, a center title, and a
 * right image, count view and text. It forwards their clicks to one HeadClickListener. Callers
 * style the bar through the getters, which return the inflated children, and register behaviour
 * with setHeadClickListener. Every constructor funnels into initChildViews, so the children and
 * their click handlers exist as soon as the view is created.
 */
package com.wz.viphrm.frame.widget.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wz.viphrm.frame.R;

public class HeadView extends RelativeLayout {

    private Context mContext;
    private View mTopView;
    private RelativeLayout mLayout;
    private ImageView mLeftImg;
    private ImageView mLeftTwoImg;
    private TextView mLeftText;
    private TextView mCenterText;
    private ImageView mRightImg;
    private View mRightCountView;
    private TextView mRightText;
    private HeadClickListener mClickListener = null;

    public HeadView(Context context) {
        super(context);
        initChildViews(context);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildViews(context);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChildViews(context);
    }

    private void initChildViews(Context context) {
        mContext = context;
        // With this as root and attachToRoot true, inflate returns this view, so the lookups below
        // search the children just added to it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_head, this, true);
        mTopView = (View) view.findViewById(R.id.view_top);
        mLayout = (RelativeLayout) view.findViewById(R.id.layout_head);
        mLeftImg = (ImageView) view.findViewById(R.id.head_img_left);
        mLeftTwoImg = (ImageView) view.findViewById(R.id.head_img_left_two);
        mLeftText = (TextView) view.findViewById(R.id.head_text_left);
        mCenterText = (TextView) view.findViewById(R.id.head_text_center);
        mRightImg = (ImageView) view.findViewById(R.id.head_img_right);
        mRightCountView = (View) view.findViewById(R.id.head_right_count);
        mRightText = (TextView) view.findViewById(R.id.head_text_right);
        // Each handler checks the listener at click time, so setHeadClickListener can be called
        // before or after inflation, and passing null silences all clicks.
        mLeftImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) mClickListener.onLeftImgClick();
            }
        });
        mLeftTwoImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) mClickListener.onLeftImg2Click();
            }
        });
        mLeftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) mClickListener.onLeftTextClick();
            }
        });
        mCenterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) mClickListener.onCenterTextClick();
            }
        });
        mRightImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) mClickListener.onRightImgClick();
            }
        });
        // The count view reports the same onRightImgClick as the right image, so a tap on either
        // part of the right icon has one meaning.
        mRightCountView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) mClickListener.onRightImgClick();
            }
        });
        mRightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) mClickListener.onRightTextClick();
            }
        });
    }

    /**
     * The getters expose the live child views; changing text, images or visibility through them
     * alters the bar directly, and the class has no setters of its own.
     */
    public View getTopView() {
        return mTopView;
    }

    public RelativeLayout getHeadLayout() {
        return mLayout;
    }

    public ImageView getLeftImage() {
        return mLeftImg;
    }

    public ImageView getLeft2Image() {
        return mLeftTwoImg;
    }

    public TextView getLeftText() {
        return mLeftText;
    }

    public TextView getCenterText() {
        return mCenterText;
    }

    public ImageView getRightImage() {
        return mRightImg;
    }

    public View getRightCountView() {
        return mRightCountView;
    }

    public TextView getRightText() {
        return mRightText;
    }

    public void setHeadClickListener(HeadClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Only onLeftImgClick must be implemented; the other callbacks default to doing nothing, so
     * subclasses override only the ones their screen uses.
     */
    public static abstract class HeadClickListener {
        public abstract void onLeftImgClick();

        public void onLeftImg2Click() {

        }

        public void onLeftTextClick() {

        }

        public void onCenterTextClick() {

        }

        public void onRightImgClick() {

        }

        public void onRightTextClick() {

        }
    }

}
