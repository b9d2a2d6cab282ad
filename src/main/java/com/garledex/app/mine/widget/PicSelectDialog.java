/*
 * Bottom-anchored dialog offering camera, gallery and cancel choices, reporting each tap to a
 * listener passed to the constructor. The constructor inflates the layout, stretches the window to
 * full screen width and wires all three views to one shared click handler. That handler maps the
 * clicked view id to a listener call: 0 for camera, 1 for gallery, onClear for cancel.
 */
package com.garledex.app.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garledex.app.R;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.ScreenUtil;

/**
 * @Desc :拍照或相册选择的Dialog
 */
public class PicSelectDialog extends Dialog {
    private final TextView mCancleBtn;
    private RelativeLayout camera;
    private RelativeLayout gallery;
    SelectMissionListener mListener = null;


    /**
     * Receiver of the choice; selectType is 0 for camera and 1 for gallery.
     */
    public interface SelectMissionListener {
        void onSelect(int selectType);

        void onClear();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.camera) {
                // Camera and gallery taps are forwarded only when ButtonUtils does not report a
                // fast repeat click.
                if (!ButtonUtils.isFastDoubleClick())
                    mListener.onSelect(0);

            } else if (id == R.id.gallery) {
                if (!ButtonUtils.isFastDoubleClick())
                    mListener.onSelect(1);

            } else if (id == R.id.tv_cancel) {
                // Cancel notifies the listener but does not dismiss the dialog itself; closing is
                // left to the listener.
                if (mListener != null) {
                    mListener.onClear();
                }

            }

        }
    };

    public PicSelectDialog(@NonNull Context context, SelectMissionListener listener) {
        super(context, R.style.dialog);
        this.mListener = listener;
        setContentView(R.layout.dialog_pic);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getInstance().getScreenWidth(context);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_animation_bottom);
        setCanceledOnTouchOutside(true);
        mCancleBtn = (TextView) findViewById(R.id.tv_cancel);
        camera = (RelativeLayout) findViewById(R.id.camera);
        gallery = (RelativeLayout) findViewById(R.id.gallery);

        mCancleBtn.setOnClickListener(mOnClickListener);
        camera.setOnClickListener(mOnClickListener);
        gallery.setOnClickListener(mOnClickListener);

    }
}
