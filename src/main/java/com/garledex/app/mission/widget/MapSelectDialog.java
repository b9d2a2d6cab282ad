/*
 * Shows a bottom sheet that lets the user pick one of two map rows, shown or hidden through
 * setmap. Taps go to a SelectMissionListener: the rows report an index and cancel reports onClear.
 */
package com.garledex.app.mission.widget;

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

public class MapSelectDialog  extends Dialog{

     private final TextView mCancleBtn;

     private final RelativeLayout baidu;

     private final RelativeLayout gaode;

    SelectMissionListener mListener = null;

    /**
     * The window is stretched to the full screen width and pinned to the bottom. A touch outside
     * the dialog dismisses it.
     */
    public MapSelectDialog(@NonNull Context context, SelectMissionListener listener) {
        super(context, R.style.dialog);
        this.mListener =listener;
        setContentView(R.layout.dialog_map);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ScreenUtil.getInstance().getScreenWidth(context);
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        //添加动画
        window.setWindowAnimations(R.style.dialog_animation_bottom);
        setCanceledOnTouchOutside(true);
        mCancleBtn=  findViewById(R.id.tv_cancel);
        baidu=  findViewById(R.id.baidu);
        gaode=  findViewById(R.id.gaode);
        // mOnClickListener is a field initializer, and field initializers run before the
        // constructor body. It is therefore already non-null when it is attached here.
        mCancleBtn.setOnClickListener(mOnClickListener);
        baidu.setOnClickListener(mOnClickListener);
        gaode.setOnClickListener(mOnClickListener);

    }

    /**
     * GONE removes a row from the layout, so the other row moves up instead of leaving a gap.
     */
    public void setmap(boolean isBaidu, boolean isgaode) {
        baidu.setVisibility(isBaidu ?View.VISIBLE :View.GONE);
        gaode.setVisibility(isgaode ? View.VISIBLE : View.GONE);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.baidu:
                    // A rapid second tap returns early, so onSelect is not called twice for one
                    // choice.
                    if (ButtonUtils.isFastDoubleClick())
                        return;
                    // The baidu row reports index 0 and the gaode row (below) reports index 1.
                    // Callers switch on these numbers.
                    mListener.onSelect(0);
                    break;
                case R.id.gaode:
                    if (ButtonUtils.isFastDoubleClick())
                        return;
                    mListener.onSelect(1);
                    break;
                case R.id.tv_cancel:
                    // Cancel calls onClear only when a listener was supplied. The dialog does not
                    // dismiss itself here.
                    if(mListener!=null){
                        mListener.onClear();
                    }
                    break;
                default:
                    break;
            }

        }

    };

    public interface SelectMissionListener {
        void onSelect(int typeId);
        void  onClear();
    }

}
