/*
 * Binds company items, each showing a circular logo, a possibly shortened name and a follow-state
 * icon. Tapping the row opens the company, and tapping the icon requests a follow only while
 * follow is 0. When needPop is set, an unfollowed item whose followed flag is 1 schedules a hint
 * popup under itself. The popup appears two seconds after that item's first layout, and a 2000 ms
 * timer then dismisses it. needPop is cleared once the popup is shown, so each setNeedPop(true)
 * yields at most one popup.
 */
package com.garledex.app.home.adapter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.home.bean.HomeResponse;
import com.wz.viphrm.frame.base.view.BaseActivity;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.ScreenUtil;

import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.MyViewHolder> {

    private List<HomeResponse.LaborFollowListBean> datas;
    private BaseActivity mContext;
    private watchListener listener;
    private boolean needPop = false;

    public CompanyListAdapter(BaseActivity mContext, List<HomeResponse.LaborFollowListBean> datas, watchListener listener) {
        this.mContext = mContext;
        this.datas = datas;
        this.listener = listener;
    }

    public void setNeedPop(boolean needPop){
        this.needPop = needPop;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_company, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int currentPos) {
        // Only position 0 satisfies this, so just the first item gets a 15dp left inset. Every
        // other item is reset to zero because holders are recycled.
        if(currentPos+1 == 1){
            holder.llItem.setPadding(ScreenUtil.getInstance().dp2px(15, mContext),0,0,0);
        }else{
            holder.llItem.setPadding(0,0,0,0);
        }
        if(1 == datas.get(currentPos).follow){
            holder.ivWatchState.setBackgroundResource(R.mipmap.already_watch);

        }else{
            holder.ivWatchState.setBackgroundResource(R.mipmap.add_watch);
            // The captured item view becomes the popup's anchor once it has been laid out.
            if(1 == datas.get(currentPos).followed && needPop){
                final View view = holder.llItem;
                // Waiting for a layout pass gives the anchor real left, top and right values
                // before show() measures against them.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                show(view);
                            }
                        },2000);
                        // Removing the listener after its first call stops later layouts from
                        // queuing more popups; the posted runnable still fires 2000 ms later.
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

            }
        }
        // Names whose getLength exceeds 4 are cut to their first three characters plus "...". For
        // example, nine Latin letters give 4.5, rounded up to 5, so "abcdefghi" becomes "abc...".
        if (datas.get(currentPos).companyName != null && getLength(datas.get(currentPos).companyName) > 4) {
            holder.tvText.setText(datas.get(currentPos).companyName.substring(0, 3) + "...");
        } else {
            holder.tvText.setText(datas.get(currentPos).companyName);

        }
        ImageLoaderV4.getInstance().displayCircleImage(mContext,datas.get(currentPos).imgUrl,holder.ivCon,R.mipmap.company_def);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ButtonUtils.isFastLongDoubleClick returns true are ignored.
                if (!ButtonUtils.isFastLongDoubleClick()) {
                    listener.gotoCompany(datas.get(currentPos).companyID,datas.get(currentPos).companyName,currentPos);
                }
            }
        });
        holder.ivWatchState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon of a company whose follow is not 0 does nothing.
                if (datas.get(currentPos).follow == 0) {
                    listener.goWatch(datas.get(currentPos).companyID,currentPos);
                }


            }
        });
    }

    /**
     * Holds the latest popup so the timer can dismiss it; each call to show() that gets past the
     * needPop check replaces it.
     */
    private PopupWindow popupView ;
    /**
     * Runs for 2000 ms and acts only in onFinish, closing the popup if it is still showing. Any
     * exception from dismiss is ignored.
     */
    CountDownTimer timer = new CountDownTimer(2000,10) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            try {
                if(popupView !=null && popupView.isShowing()){
                    popupView.dismiss();
                }
            }catch (Exception e){

            }

        }
    };



    /**
     * Builds the hint popup, places its arrow relative to the anchor, then shows the popup below
     * the anchor and starts the dismiss timer. It returns at once unless needPop is still set,
     * which filters out runnables queued by other bound items.
     */
    private void show(View view) {
        if(!needPop){
            return;
        }

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popuw_content_top_arrow_layout, null, false);
        RelativeLayout cardView = (RelativeLayout) contentView.findViewById(R.id.sanJiao_card);
        ImageView arrowView = (ImageView) contentView.findViewById(R.id.sanjiaoView);
        TextView popHint = (TextView)contentView.findViewById(R.id.pop_hint);
        popHint.setText("该企业邀请您关注");
        popupView = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupView.setTouchable(true);
        popupView.setOutsideTouchable(true);

        int spanWidth = 0;//箭头宽度
        int leftDisM2W = 0;//箭头距离左边距离
        // UNSPECIFIED specs let each view report its natural wrap-content size, because the popup
        // is not yet attached to a window.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // These coordinates are relative to the anchor's parent; the branches below compare them
        // with the display width.
        int anchorLeft = view.getLeft();
        int anchorTop = view.getTop();
        int anchorRight = view.getRight();


        //屏幕宽高
        Display display = mContext.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        int contentPadding = contentView.getPaddingLeft();
        int contentPaddingRight = contentView.getPaddingRight();

        //注意,要先测量,再获取测量宽高
        //先测量最外层 layout的宽高
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        //再测量 卡片宽高
        cardView.measure(widthMeasureSpec, heightMeasureSpec);


        // Card, outer layout and arrow are each measured before their sizes are read. The popup
        // width is the card width plus the outer layout's left and right padding.
        int cardTotalWidth = cardView.getMeasuredWidth();
        //卡片宽度加上左右 padding
        int popupWidth = cardTotalWidth + contentPadding + contentPaddingRight;

        //三角箭头
        arrowView.measure(widthMeasureSpec, heightMeasureSpec);
        spanWidth = arrowView.getMeasuredWidth();

        //卡片宽度减去箭头宽度
        int cardContentWidth = cardTotalWidth - spanWidth ;
        //设置箭头位置
        LinearLayout.LayoutParams spanlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int anchorWidth = anchorRight - anchorLeft;

        // The arrow's left margin has three cases. An anchor wider than the popup centres the
        // arrow in the card's content width. Room to the right of the anchor aligns the arrow to
        // the anchor's centre: for a 100 px anchor, a 20 px arrow and 10 px padding, the margin is
        // 50 - 10 - 10 = 30. Otherwise the margin is counted back from the card's right edge,
        // using the anchor's distance from the screen's right.
        if (anchorWidth > popupWidth) {
            //anchor 比卡片宽度还要长
            //箭头居中
            leftDisM2W = cardContentWidth / 2;
        }
        // 锚点在左手边
        else if (screenWidth - anchorLeft > popupWidth) {
            // 箭头左侧对齐锚点
            leftDisM2W =  anchorWidth/2 - spanWidth/2 - contentPadding;

        }
        //锚点在右手边
        else
        {
            // 箭头左右对齐锚点
            leftDisM2W = cardTotalWidth - (anchorWidth/2 + (screenWidth - anchorRight) - contentPaddingRight);


        }

        // Capping the margin at the card width minus the arrow width keeps the arrow from
        // extending past the card's right edge.
        if (leftDisM2W > cardContentWidth) {
            leftDisM2W = cardContentWidth ;
        }

        // The -8 px bottom margin makes the next view in the arrow's LinearLayout overlap the
        // arrow by 8 px.
        spanlp.setMargins(leftDisM2W, 0, 0, -8);

        //设置箭头位置
        arrowView.setLayoutParams(spanlp);
        // needPop is cleared even if a popup is already showing, so later queued runnables return
        // early.
        if(needPop){
            if (popupView != null && !popupView.isShowing()) {
                popupView.showAsDropDown(view);
                timer.start();
            }
            needPop = false;
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * getItemCount and binding read this list directly, so it must not be null.
     */
    public void setData(List<HomeResponse.LaborFollowListBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }



    /**
     * Counts each character in U+4E00–U+9FA5 as 1 and any other character as 0.5, then rounds up.
     * For example, "AB" gives 1 and "ABC" gives 2.
     */
    public static double getLength(String s) {
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < s.length(); i++) {
            String temp = s.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 1;
            } else {
                valueLength += 0.5;
            }
        }
        return Math.ceil(valueLength);
    }


    /**
     * Receives the two item taps: opening a company with its id, name and position, and following
     * a company with its id and position.
     */
    public interface watchListener{
        void gotoCompany(long companyID,String companyName,int pos);

        void goWatch(long companyID,int pos);

    }

    /**
     * Looks up the item's four views once per inflated layout. ll_item takes the padding and row
     * clicks, and it anchors the popup.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCon;
        private ImageView ivWatchState;
        private TextView tvText;
        private LinearLayout llItem;

        public MyViewHolder(View view) {
            super(view);
            ivCon = (ImageView) view.findViewById(R.id.iv_icon);
            ivWatchState = (ImageView) view.findViewById(R.id.iv_watchState);
            tvText = (TextView) view.findViewById(R.id.tv_text);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }
}
