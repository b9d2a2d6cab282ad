/*
 * Builds each row of a crowd-sourced delivery order list from JDCrowdOrderDTO items and forwards
 * button taps to an optional OrderActionListener. The constructor fixes orderType, and that value
 * picks one of two row layouts. orderType 60 shows the receiver's mobile number and a row of
 * action buttons. Every other type shows a status icon instead. getView reuses a cached view
 * holder and then rebinds text, visibility, tag chips and click handlers on every call, because
 * list views hand back recycled rows that still hold the previous item's state.
 */
package com.jd.android.open.devlivery.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.base.JDBaseListAdapter;
import com.jd.android.open.devlivery.bean.JDCrowdOrderDTO;
import com.jd.android.open.devlivery.ui.JDFlowLayout;
import com.jd.android.open.devlivery.utils.MobileNumberUtils;

import java.util.Arrays;
import java.util.List;

public class CrowdOrderAdapter extends JDBaseListAdapter<JDCrowdOrderDTO> {

    /**
     * Callbacks get the row's position in the adapter's items. A callback can only fire from a
     * button that getView has made visible for that row's orderType and waybillFlag.
     */
    public interface OrderActionListener {

        public void onCannotClick(int position);

        public void onReceiveClick(int position);

        public void onRejectClick(int position);

        public void onCallClick(int position);
    }

    /**
     * May stay null. Every click handler checks getListener() first, so a tap with no listener set
     * does nothing.
     */
    OrderActionListener listener;

    /**
     * Set once in the constructor and applied to all rows alike. Only 60, 80, 90 and 100 are
     * tested. Any other value gets the cancel icon.
     */
    private int orderType;

    /**
     * Stored in the row view's tag so that a recycled row can skip the findViewById lookups.
     */
    class CrowdOrderViewHolder {

        TextView waybillCodeText;

        TextView receiveNameText;

        TextView receiveMobileText;

        ImageView phoneIcon;

        TextView receiveAddressText;

        LinearLayout bottomLayout;

        Button cannotButton;

        Button receiveButton;

        ImageView typeIcon;

        TextView interruptText;

        TextView callText;

        Button rejectButton;

        JDFlowLayout orderTypeLayout;
    }

    public CrowdOrderAdapter(Context context, int orderType) {
        super(context);
        this.orderType = orderType;
    }

    public OrderActionListener getListener() {
        return listener;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CrowdOrderViewHolder orderViewHolder = null;
        View view = convertView;
        // A null convertView means there is no row to recycle, so the layout is inflated and every
        // child is looked up once.
        if (view == null) {
            orderViewHolder = new CrowdOrderViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.jddelivery_task_list_item, null);
            orderViewHolder.waybillCodeText = (TextView)view.findViewById(R.id.jddelivery_task_list_waybillCode_tv);
            orderViewHolder.receiveNameText = (TextView)view.findViewById(R.id.jddelivery_task_list_receiveName_tv);
            orderViewHolder.phoneIcon = (ImageView)view.findViewById(R.id.jddelivery_task_list_phone_icon);
            orderViewHolder.receiveMobileText = (TextView)view.findViewById(R.id.jddelivery_task_list_receiveMobile_tv);
            orderViewHolder.receiveAddressText = (TextView)view.findViewById(R.id.jddelivery_task_list_receiveAddress_tv);
            orderViewHolder.bottomLayout = (LinearLayout)view.findViewById(R.id.jddelivery_task_list_bottom_ll);
            orderViewHolder.typeIcon = (ImageView)view.findViewById(R.id.jddelivery_task_list_type_iv);
            orderViewHolder.cannotButton = (Button)view.findViewById(R.id.jddelivery_task_list_cannot_btn);
            orderViewHolder.receiveButton = (Button)view.findViewById(R.id.jddelivery_task_list_receive_btn);
            orderViewHolder.rejectButton = (Button)view.findViewById(R.id.jddelivery_task_list_reject_btn);
            orderViewHolder.interruptText = (TextView)view.findViewById(R.id.jddelivery_task_list_interrupt_tv);
            orderViewHolder.orderTypeLayout = (JDFlowLayout)view.findViewById(R.id.jddelivery_task_list_orderTypeName_fl);
            orderViewHolder.callText = (TextView)view.findViewById(R.id.jddelivery_task_list_call_tv);
            view.setTag(orderViewHolder);
        } else {
            orderViewHolder = (CrowdOrderViewHolder)view.getTag();
        }

        // Both branches set the visibility of every view they manage. A recycled row may come from
        // the other branch, and its old visibility would otherwise show through.
        if (orderType == 60) {
            orderViewHolder.receiveMobileText.setVisibility(View.VISIBLE);
            orderViewHolder.phoneIcon.setVisibility(View.VISIBLE);
            orderViewHolder.typeIcon.setVisibility(View.GONE);
            orderViewHolder.bottomLayout.setVisibility(View.VISIBLE);
            // Within type 60, a waybillFlag other than 1 shows the interrupt text and the reject
            // button only. A flag of 1 shows the cannot and receive buttons instead.
            if (items.get(position).getWaybillFlag() != 1) {
                orderViewHolder.interruptText.setVisibility(View.VISIBLE);
                orderViewHolder.rejectButton.setVisibility(View.VISIBLE);
                orderViewHolder.cannotButton.setVisibility(View.GONE);
                orderViewHolder.receiveButton.setVisibility(View.GONE);
            } else {
                orderViewHolder.interruptText.setVisibility(View.GONE);
                orderViewHolder.rejectButton.setVisibility(View.GONE);
                orderViewHolder.cannotButton.setVisibility(View.VISIBLE);
                orderViewHolder.receiveButton.setVisibility(View.VISIBLE);
            }
        } else {
            orderViewHolder.interruptText.setVisibility(View.GONE);
            orderViewHolder.typeIcon.setVisibility(View.VISIBLE);
            orderViewHolder.bottomLayout.setVisibility(View.GONE);
            orderViewHolder.receiveMobileText.setVisibility(View.GONE);
            orderViewHolder.phoneIcon.setVisibility(View.GONE);
            // For example, orderType 90 gets the refuse icon, while 70 falls through to the final
            // else and gets the cancel icon.
            if (orderType == 80) {
                orderViewHolder.typeIcon.setImageResource(R.drawable.jddelivery_has_received_icon);
            } else if (orderType == 100){
                orderViewHolder.typeIcon.setImageResource(R.drawable.jddelivery_need_delivery_again);
            } else if (orderType == 90) {
                orderViewHolder.typeIcon.setImageResource(R.drawable.jddelivery_has_refuse_icon);
            } else {
                orderViewHolder.typeIcon.setImageResource(R.drawable.jddelivery_has_cancel_icon);
            }
        }
        orderViewHolder.waybillCodeText.setText(items.get(position).getWaybillCode());
        orderViewHolder.receiveNameText.setText(items.get(position).getReceiveName());
        // The number is formatted by MobileNumberUtils and bound even when the field is hidden, so
        // the row always holds the current item's value.
        orderViewHolder.receiveMobileText.setText(MobileNumberUtils.formatMobile(items.get(position).getReceiveMobile()));
        orderViewHolder.receiveMobileText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        orderViewHolder.receiveAddressText.setText(items.get(position).getReceiveAddress());
        orderViewHolder.callText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The tag string is a '#'-separated list, and each piece becomes one chip in the flow
        // layout. A null or empty string hides the layout.
        if (!TextUtils.isEmpty(items.get(position).getOrderTagName())) {
            orderViewHolder.orderTypeLayout.setVisibility(View.VISIBLE);
            // Needed because a recycled row still holds the chips of the item it showed before,
            // and new chips would be appended after them.
            orderViewHolder.orderTypeLayout.removeAllViews();
            // For example, "Fresh#Urgent" gives two chips, "Fresh" and "Urgent". A string of only
            // "#" splits into zero pieces, so the layout stays visible with no chips.
            List<String> tags = Arrays.asList(items.get(position).getOrderTagName().split("#"));
            if (!tags.isEmpty()) {
                for (int i = 0; i < tags.size(); i++) {
                    View orderTypeView = LayoutInflater.from(context).inflate(R.layout.jddelivery_item_order_type, null);
                    ((TextView)orderTypeView.findViewById(R.id.jddelivery_item_order_type_tv)).setText(tags.get(i));
                    orderViewHolder.orderTypeLayout.addView(orderTypeView);
                }
            }
        } else {
            orderViewHolder.orderTypeLayout.setVisibility(View.GONE);
        }

        // Handlers are replaced on every bind and capture this call's position, so a recycled row
        // reports the item it now shows, not the one it was created for.
        orderViewHolder.cannotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onCannotClick(position);
                }
            }
        });

        orderViewHolder.receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onReceiveClick(position);
                }
            }
        });

        orderViewHolder.callText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onCallClick(position);
                }
            }
        });

        // Tapping the underlined mobile number and tapping the call text both lead to onCallClick.
        orderViewHolder.receiveMobileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onCallClick(position);
                }
            }
        });

        orderViewHolder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onRejectClick(position);
                }
            }
        });

        return view;
    }
}
