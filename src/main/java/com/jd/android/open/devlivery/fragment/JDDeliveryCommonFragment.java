/*
 * Shows a paged, pull-to-refresh list of delivery orders for one status code and lets the courier
 * act on each order. onCreateView builds everything once through initViews, initData and
 * setListeners. refresh restarts from page 1, and scrolling to the last row loads the next page.
 * The shared pageIndex and hasMore fields decide how each response is merged into the adapter. Row
 * actions reported by the adapter open detail or "cannot deliver" screens, post a delivered
 * status, or place a phone call after the call permission is checked. Network results come back
 * through the callbacks and are routed by matching the end of the API path.
 */
package com.jd.android.open.devlivery.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.activity.JDDeliveringDetailActivity;
import com.jd.android.open.devlivery.activity.JDDeliveryAgainDetailActivity;
import com.jd.android.open.devlivery.activity.JDDeliveryCannotActivity;
import com.jd.android.open.devlivery.activity.JDHasFinishedActivity;
import com.jd.android.open.devlivery.activity.JDMainActivity;
import com.jd.android.open.devlivery.activity.JDRefuseDetailActivity;
import com.jd.android.open.devlivery.adapter.CrowdOrderAdapter;
import com.jd.android.open.devlivery.api.DeliveryRequests;
import com.jd.android.open.devlivery.base.JDBaseFragment;
import com.jd.android.open.devlivery.bean.JDCrowdOrderDTO;
import com.jd.android.open.devlivery.bean.JDTaskListDto;
import com.jd.android.open.devlivery.bean.JDUpdateOrderStatusParam;
import com.jd.android.open.devlivery.net.bean.JDResponseBean;
import com.jd.android.open.devlivery.ui.ReceivedDialog;
import com.jd.android.open.devlivery.utils.PermissionUtils;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.List;

/**
 * Acts as the adapter's action listener and as the callback target of every DeliveryRequests call
 * made here.
 */
public class JDDeliveryCommonFragment extends JDBaseFragment implements CrowdOrderAdapter.OrderActionListener {

    /**
     * Page 1 is special in the callbacks: its results replace the adapter items, and only its
     * failure or empty result shows the empty image.
     */
    private int pageIndex = 1;//分页页码
    /**
     * Gates scroll loading; it is cleared when the loaded page equals totalPage or a page returns
     * no orders.
     */
    private boolean hasMore =true; //是否还未加载完成

    /**
     * Passed to both the list request and the adapter; 60, 80, 90 and 100 each choose a detail
     * screen in the item click handler.
     */
    private int statusType;//订单状态
    private ListView listView;
    private View footerView;
    /**
     * Kept across view recreation so that onCreateView reuses the existing list and data instead
     * of inflating and fetching again.
     */
    private View rootView;
    private CrowdOrderAdapter orderAdapter;
    private SwipeRefreshLayout refreshLayout;
    private ImageView emptyImage;
    private AlertDialog permissionDialog;
    /**
     * Holds the number of the last tapped row, so onRequestPermissionsResult can still dial it
     * after the permission prompt returns.
     */
    private String receiveMobile = "";

    /**
     * With this constructor statusType stays 0 unless saved state restores it, and 0 falls to the
     * default branch of the item click mapping.
     */
    public JDDeliveryCommonFragment() {
    }

    /**
     * The lint check is suppressed because this constructor takes an argument; statusType is set
     * here and kept in the saved state, so a recreated fragment gets it back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public JDDeliveryCommonFragment(int statusType) {
        this.statusType = statusType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the value only on recreation; the default argument keeps the current value if
        // the key is absent.
        if (savedInstanceState != null) {
            statusType = savedInstanceState.getInt("statusType", statusType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putInt("statusType", statusType);
    }

    private void updateOrderStatus(final JDUpdateOrderStatusParam entity) {
        // Success comes back under a path ending in "delivery/refuseMessageInfo", and that branch
        // reloads the list.
        DeliveryRequests.refuseMessageInfo(entity, getActivity(), this);
    }

    private void loadOrders() {
        // Sends the current pageIndex; the callbacks compare that same field to choose between
        // replacing and appending rows.
        DeliveryRequests.getDeliveryOrdersByStatus(statusType, pageIndex, activity, this);
    }

    /**
     * Page and flag are reset before the request so the response is treated as page 1 and replaces
     * the rows; orderAdapter must already exist, so initViews has to run first.
     */
    public void refresh() {
        pageIndex = 1;
        hasMore = true;
        orderAdapter.clear();
        loadOrders();
    }

    @Override
    public void onCannotClick(final int position) {
        // The which values are the DialogInterface button constants: positive (-1) opens the
        // screen with mType 100, negative (-2) with mType 90, and neutral (-3) only dismisses the
        // dialog.
        new com.jd.android.open.devlivery.ui.CannotOperateDialog(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), JDDeliveryCannotActivity.class);
                intent.putExtra("waybillCode", orderAdapter.getItem(position).getWaybillCode());
                if (which == -1) {
                    intent.putExtra("mType", 100);
                } else if (which == -2) {
                    intent.putExtra("mType", 90);
                } else if (which == -3) {
                    dialog.dismiss();
                    return;
                } else {
                    return;
                }
                // All screens launched here use request code 100.
                startActivityForResult(intent, 100);
            }
        }).show();
    }

    /**
     * The bundle is ignored; every first view build starts a full refresh.
     */
    public void initData(Bundle rawArgs) {
        refresh();
    }

    public void initViews(View view) {
        emptyImage = (ImageView) view.findViewById(R.id.jddelivery_fragment_common_nodata_iv);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.jddelivery_fragment_common_srl);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.jddelivery_color_FE5344));

        listView = (ListView) view.findViewById(R.id.jddelivery_fragment_common_lv);
        orderAdapter = new CrowdOrderAdapter(getActivity(), statusType);
        listView.setAdapter(orderAdapter);
        orderAdapter.setListener(this);

        // Inflated once without a parent; it is attached and detached as a list footer as loading
        // and errors require.
        footerView = LayoutInflater.from(activity).inflate(R.layout.jddelivery_loadmore, null);

        // Built once and shown only when the call permission is denied and no rationale may be
        // shown; confirming opens the app's permission settings.
        permissionDialog = new AlertDialog.Builder(activity).setTitle(R.string.jddelivery_permission_request)
                .setMessage(R.string.jddelivery_call_permission_dialog_content)
                .setPositiveButton(R.string.jddelivery_ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PermissionUtils.openPermissionSettings(activity);
                    }
                }).create();

    }

    public void setListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The footer's original loading text is captured here, before any error sets the error
        // string, so it can be restored on the next scroll load.
        final CharSequence loadingText = ((TextView) footerView.findViewById(R.id.loading_textView)).getText();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (orderAdapter != null) {
                    int lastItemId = listView.getLastVisiblePosition();
                    // Fires only when scrolling stops and the last visible position is the
                    // adapter's last row, for example 20 rows with position 19 visible gives 19 +
                    // 1 == 20 and page 2 is requested. ListView positions count an attached
                    // footer, so with the error footer visible the sum exceeds the count and
                    // loading waits for a tap on the footer.
                    if (scrollState == SCROLL_STATE_IDLE && lastItemId + 1 == orderAdapter.getCount() && hasMore) {
                        ((TextView) footerView.findViewById(R.id.loading_textView)).setText(loadingText);
                        footerView.findViewById(R.id.loading_progressBar).setVisibility(View.VISIBLE);
                        listView.addFooterView(footerView);
                        // The page is advanced before the request; a failed load keeps the
                        // advanced value, and the footer retry asks for that same page.
                        pageIndex++;
                        loadOrders();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A position at or past the adapter count is the footer row, which has no order.
                if (position >= orderAdapter.getCount()) {
                    return;
                }
                Intent intent;
                if (statusType == 60) {
                    intent = new Intent(getActivity(), JDDeliveringDetailActivity.class);
                } else if (statusType == 80) {
                    intent = new Intent(getActivity(), JDHasFinishedActivity.class);
                } else if (statusType == 100) {
                    intent = new Intent(getActivity(), JDDeliveryAgainDetailActivity.class);
                } else if (statusType == 90) {
                    intent = new Intent(getActivity(), JDRefuseDetailActivity.class);
                } else {
                    // Any other status, including 0, also opens the refuse detail screen.
                    intent = new Intent(getActivity(), JDRefuseDetailActivity.class);
                }

                intent.putExtra("waybillCode", orderAdapter.getItem(position).getWaybillCode());
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public void onReceiveClick(final int position) {
        new ReceivedDialog(getActivity(), "运单号" + orderAdapter.getItem(position).getWaybillCode() + "是否确认送达？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button (-1) posts the delivered status.
                if (which == -1) {
                    JDUpdateOrderStatusParam updateEntity = new JDUpdateOrderStatusParam();
                    updateEntity.setWaybillCode(orderAdapter.getItem(position).getWaybillCode());
                    // 80 is the same code the item click handler maps to the finished-order
                    // screen.
                    updateEntity.setStatusId(80);
                    updateEntity.setOperateTime(System.currentTimeMillis());
                    updateOrderStatus(updateEntity);
                }
            }
        }).show();
    }

    @Override
    public void onRejectClick(int position) {
        // Opens the same screen as the negative choice of the cannot-operate dialog, with mType
        // 90.
        Intent intent = new Intent(getActivity(), JDDeliveryCannotActivity.class);
        intent.putExtra("waybillCode", orderAdapter.getItem(position).getWaybillCode());
        intent.putExtra("mType", 90);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onCallClick(int position) {
        // Stored before the checks so the permission callback can dial it later.
        this.receiveMobile = orderAdapter.getItem(position).getReceiveMobile();
        Intent intent;
        if (TextUtils.isEmpty(receiveMobile)) {//判断电话为空
            showToast("电话为空");
            return;
        }
        // Below Android M the permission is granted at install time, so the call starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = PermissionUtils.checkCallPermission(activity);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {//判断电话权限
                // Code 520 is matched in onRequestPermissionsResult; requesting through the
                // fragment routes the result back here.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 520);
                return;
            } else {
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderAdapter.getItem(position).getReceiveMobile()));
            }
        } else {
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderAdapter.getItem(position).getReceiveMobile()));
        }
        getActivity().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The first call builds the view. Later calls detach the kept view from its old parent,
        // because a view can have only one parent and adding it again would throw.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jddelivery_fragment_common, container, false);
            initViews(rootView);
            initData(savedInstanceState);
            setListeners();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onError(NetworkError error, String errorMessage, String apiPath) {
        super.onError(error, errorMessage, apiPath);
        // Only list-load failures are handled here; other requests rely on the base class alone.
        if (apiPath.endsWith("delivery/getDeliveryOrderByOrderStatus")) {
            refreshLayout.setRefreshing(false);
            // A later page failing keeps the rows already shown.
            if (pageIndex == 1) {
                emptyImage.setVisibility(View.VISIBLE);
            }
            //加载更多失败
            listView.removeFooterView(footerView);
            // Removing the footer first keeps it from being added twice when it is already
            // attached.
            listView.addFooterView(footerView);
            final LinearLayout loading_ll = (LinearLayout) footerView.findViewById(R.id.loading_ll);
            TextView loading_textView = (TextView) footerView.findViewById(R.id.loading_textView);
            ProgressBar loading_progressBar = (ProgressBar) footerView.findViewById(R.id.loading_progressBar);
            loading_textView.setText(getResources().getString(R.string.jddelivery_loadmore_error));
            loading_progressBar.setVisibility(View.GONE);
            // Tapping the footer sends the request again with the unchanged pageIndex.
            loading_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadOrders();
                }
            });
        }
    }

    @Override
    public void onFailureCallBack(String errorMessage, String action) {
        super.onFailureCallBack(errorMessage, action);
        // Same handling as onError, for failures reported through this other callback.
        if (action.endsWith("delivery/getDeliveryOrderByOrderStatus")) {
            refreshLayout.setRefreshing(false);
            if (pageIndex == 1) {
                emptyImage.setVisibility(View.VISIBLE);
            }
            //加载更多失败
            listView.removeFooterView(footerView);
            listView.addFooterView(footerView);
            final LinearLayout loading_ll = (LinearLayout) footerView.findViewById(R.id.loading_ll);
            TextView loading_textView = (TextView) footerView.findViewById(R.id.loading_textView);
            ProgressBar loading_progressBar = (ProgressBar) footerView.findViewById(R.id.loading_progressBar);
            loading_textView.setText(getResources().getString(R.string.jddelivery_loadmore_error));
            loading_progressBar.setVisibility(View.GONE);
            loading_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadOrders();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 520) {
            // On grant, the number saved by onCallClick is dialed.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.receiveMobile));
                getActivity().startActivity(intent);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Rationale true means the user may still be asked, so the prompt is repeated;
                    // false after a denial leads to the settings dialog.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                        showToastRes(R.string.jddelivery_please_agree_call_permission);
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 520);
                    } else {
                        permissionDialog.show();
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public <T> void onSuccessCallBack(T result, String action) {
        super.onSuccessCallBack(result, action);
        // Every success stops the spinner and removes the footer, whichever request finished.
        refreshLayout.setRefreshing(false);
        listView.removeFooterView(footerView);
        if (action.endsWith("getDeliveryCancelOrderByOrderStatus")) {
            // Response from the intercepted-order query sent below; the host activity must be a
            // JDMainActivity for the cast to hold.
            int totalRow = ((JDTaskListDto) ((JDResponseBean) result).getData()).getTotalRow();
            JDMainActivity activity = ((JDMainActivity) getActivity());
            if (totalRow > 0) {
                activity.tipTextView.setVisibility(View.VISIBLE);
                activity.tipTextView.setText("列表中已有" + totalRow + "单被拦截，请留意拦截标签！");
            } else {
                activity.tipTextView.setVisibility(View.GONE);
            }
        } else if (action.endsWith("delivery/getDeliveryOrderByOrderStatus")) {
            JDResponseBean responseBean = (JDResponseBean) result;
            List<JDCrowdOrderDTO> orders = ((JDTaskListDto) responseBean.getData()).getData();
            // Equality marks the last page, for example totalPage 3 and pageIndex 3 sets hasMore
            // false; a page past totalPage keeps it true until an empty result clears it.
            if (pageIndex == ((JDTaskListDto) responseBean.getData()).getTotalPage()) {//是否有下一页
                hasMore = false;
            } else {
                hasMore = true;
            }
            // An empty or null page ends paging, and on page 1 it shows the empty image.
            if (orders != null && !orders.isEmpty()) {
                emptyImage.setVisibility(View.GONE);
                if (pageIndex == 1) {
                    orderAdapter.replaceItems(orders);
                } else {
                    orderAdapter.addItems(orders);
                }
            } else {
                hasMore = false;
                if (pageIndex == 1) {
                    emptyImage.setVisibility(View.VISIBLE);
                }
            }

            //配送中列表另外查询被拦截的单数
            if (statusType == 60) {
                // Runs after each successful page of the status-60 list; its reply is handled by
                // the first branch above.
                DeliveryRequests.getCancelOrdersByStatus(statusType, "-1#-2#-4", pageIndex, activity, this);
            }

        } else if (action.endsWith("delivery/refuseMessageInfo")) {
            // A successful status update reloads the list from page 1.
            refresh();
        }
    }
}
