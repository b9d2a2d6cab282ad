/*
 * Shows a placeholder panel, inflated from view_place into this layout, for three states: no
 * network, request error and empty data. Each state sets the icon, message, image margins and
 * whether the action button shows. Clicks on the button and on the whole panel go to an optional
 * PlaceViewListener, and each click is ignored when there is no listener or ButtonUtils reports a
 * fast repeat.
 */
package com.wz.viphrm.frame.widget.place;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.ScreenUtil;

public class PlaceView extends RelativeLayout {
    private LinearLayout mPlaceLayout;
    private ImageView mPlaceImg;
    private TextView mPlaceText;
    private TextView mPlaceBtn;

    /**
     * Stays null until setPlaceViewListener is called; while null, both click handlers do nothing.
     */
    private PlaceViewListener mListener = null;
    private Context mContext;

    public PlaceView(Context context) {
        super(context);
        initChildViews(context);
    }

    public PlaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildViews(context);
    }

    public PlaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChildViews(context);
    }

    private void initChildViews(Context context) {
        this.mContext = context;
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the inflated children of this PlaceView.
        View placeView = LayoutInflater.from(mContext).inflate(R.layout.view_place, this, true);
        mPlaceLayout = placeView.findViewById(R.id.layout_place);
        mPlaceImg = placeView.findViewById(R.id.image_place);
        mPlaceText = placeView.findViewById(R.id.text_place);
        mPlaceBtn = placeView.findViewById(R.id.btn_place);

        mPlaceBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button needs both a listener and a click that is not a fast repeat.
                if (mListener != null && !ButtonUtils.isFastDoubleClick()) {
                    mListener.onButtonClick();
                }
            }
        });
        mPlaceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (mListener != null) {
                        mListener.onLayoutClick();
                    }
                }
            }
        });
    }

    public void showNoNet() {
        mPlaceImg.setImageResource(R.drawable.icon_nonet);
        // The cast needs image_place to sit directly inside a LinearLayout in view_place, or a
        // ClassCastException is thrown; the margins are changed on the existing params object.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPlaceImg.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        mPlaceText.setText("您的网络迷路啦");
        mPlaceBtn.setVisibility(View.VISIBLE);
        mPlaceBtn.setText("点我重试");
    }

    public void showErrRequest() {
        mPlaceImg.setImageResource(R.drawable.icon_httperr);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPlaceImg.getLayoutParams();
        // Same text and button as showNoNet, but with a different icon and a 10dp left margin
        // converted to pixels.
        lp.setMargins(ScreenUtil.getInstance().dp2px(10, mContext), 0, 0, 0);
        mPlaceText.setText("您的网络迷路啦");
        mPlaceBtn.setVisibility(View.VISIBLE);
        mPlaceBtn.setText("点我重试");
    }

    /**
     * Passing a null button text leaves the button hidden, so only the whole-panel click can
     * react.
     */
    public void showNoData(int imgResId, String info) {
        this.showNoData(imgResId, info, null);
    }

    /**
     * Here left is a pixel margin, because setMargins takes pixels.
     */
    public void showNoData(int imgResId, String info, int left) {
        this.showNoData(imgResId, info, null, left);
    }

    public void showNoData(int imgResId, String info, String btnInfo) {
        this.showNoData(imgResId, info, btnInfo, 0, 0, 0, 0);
    }

    public void showNoData(int imgResId, String info, String btnInfo, int left) {
        this.showNoData(imgResId, info, btnInfo, left, 0, 0, 0);
    }

    public void showNoData(int imgResId, String info, String btnInfo, int left, int top, int right, int bottom) {
        mPlaceImg.setImageResource(imgResId);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPlaceImg.getLayoutParams();
        // Margins are pixels; the shorter overloads pass 0 for each side they omit.
        lp.setMargins(left, top, right, bottom);
        mPlaceText.setText(info);
        // The button is hidden first and shown again only for non-empty text, so both null and ""
        // leave it GONE.
        mPlaceBtn.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(btnInfo)) {
            mPlaceBtn.setVisibility(View.VISIBLE);
            mPlaceBtn.setText(btnInfo);
        }
    }

    /**
     * 设置观察者监听事件
     */
    public PlaceView setPlaceViewListener(PlaceViewListener listener) {
        // Passing null clears the listener; returning this lets calls be chained.
        mListener = listener;
        return this;
    }

    /**
     * 观察者,点击事件处理回调
     */
    public static abstract class PlaceViewListener {
        /**
         * Both callbacks are empty by default, so a subclass overrides only the click it cares
         * about.
         */
        public void onButtonClick() {}

        public void onLayoutClick() {}
    }

}
