/*
 * Message center screen that lists messages in pages of 20 through MessagePresenter, with
 * pull-to-refresh and load-more. setActions binds the adapter to the shared messageList and
 * requests page 1; refresh replaces the list with page 1 and load-more appends the page at
 * pageIndex, each result advancing pageIndex when non-empty. Tapping a row marks an unread message
 * read and may open its routing URL. On failure with an empty list, a placeholder offers a retry
 * that reloads page 1.
 */
package com.garledex.app.mine.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.garledex.app.R;
import com.garledex.app.fragment.MainActivity;
import com.garledex.app.mine.adapter.MessageListAdapter;
import com.garledex.app.mine.bean.MessageListParam;
import com.garledex.app.mine.bean.MessageListResponse;
import com.garledex.app.mine.prestener.MessagePresenter;
import com.garledex.app.mine.view.MessageView;
import com.garledex.app.router.RouterBean;
import com.garledex.app.router.RouterHelp;
import com.garledex.app.router.RouterTools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wz.viphrm.frame.activityqueue.AtivityQueueHealper;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.NetStatusUtil;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.widget.place.PlaceView;
import com.wz.viphrm.router.IRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 消息列表
 */
@IRouter("main/messagelist")
public class MessageListActivity extends MessageView {
    @BindView(R.id.mlist)
    ListView mlist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.placeview)
    PlaceView mPlaceView;

    private MessagePresenter messagePresenter;
    private String TAG = "消息列表";
    private MessageListAdapter messageListAdapter;

    /**
     * The same list object is given to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<MessageListResponse> messageList = new ArrayList<MessageListResponse>();

    /**
     * Next page for load-more. It is reset to 1 on refresh and advanced after each non-empty
     * result, so after the first page arrives it is 2.
     */
    private int pageIndex = 1;

    @Override
    public int getContentViewResId() {
        messagePresenter = new MessagePresenter(this);
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        return R.layout.activity_message_list;
    }


    @Override
    public void recovery() {
        messagePresenter.cancelHttp();
    }


    @Override
    public void initViews() {
        setHead("消息中心");
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // isFastDoubleClick(200) drops a tap that comes too soon after the previous one.
                if (ButtonUtils.isFastDoubleClick(200)) {
                    return;
                }
                try {
                    // Status 0 counts as unread: the server is told once and the local status
                    // becomes 1, so tapping again sends no second update.
                    if (messageList.get(position).status == 0) {
                        messagePresenter.updateMessage(messageList.get(position).messageId);
                        messageList.get(position).status = 1;
                    }
                    // Hides the red dot on the tapped row's view directly, without a full adapter
                    // refresh.
                    ImageView iv_red_point = view.findViewById(R.id.iv_red_point);
                    iv_red_point.setVisibility(View.GONE);
                    // Only messages of type "001" with a non-empty androidUrl navigate; any other
                    // message is just marked read.
                    if (messageList.get(position) != null && messageList.get(position).extraData != null && !TextUtils.isEmpty(messageList.get(position).extraData.typeCode) && ("001").equals(messageList.get(position).extraData.typeCode) && messageList.get(position).extraData.extras != null && !TextUtils.isEmpty(messageList.get(position).extraData.extras.androidUrl)) {
                        RouterBean bean = RouterTools.toPageBean(messageList.get(position).extraData.extras.androidUrl);
                        if (bean == null) return;
                        // A "main/main" target finishes every other activity and hands the param
                        // to the MainActivity already in the queue. Any other path, or no
                        // MainActivity in the queue, opens the URL normally.
                        MainActivity mainAct = (MainActivity) AtivityQueueHealper.getInstance().getActivity(MainActivity.class.getName());
                        if (bean.path.equals("main/main") && mainAct != null) {
                            AtivityQueueHealper.getInstance().finishAllActivitysWithoutThis(MainActivity.class.getName());
                            mainAct.setRouterParam(bean.param);
                        } else {
                            RouterHelp.goUrl(mContext, messageList.get(position).extraData.extras.androidUrl);
                        }

                    }
                } catch (Exception e) {
                    // Any exception in handling the tap, such as a position outside the list, is
                    // printed and the tap is otherwise ignored.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setActions() {
        messageListAdapter = new MessageListAdapter(this, messageList, R.layout.item_message_list);
        mlist.setAdapter(messageListAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // The first page is requested directly; pageIndex stays 1 until the response advances it.
        messagePresenter.getMessageList(new MessageListParam(1, "20"), true);


    }

    private void loadData() {
        // A new first-page load hides any no-data or error placeholder left from before.
        mPlaceView.setVisibility(View.GONE);
        pageIndex = 1;
        MessageListParam messageListParam = new MessageListParam(1, "20");
        messagePresenter.getMessageList(messageListParam, false);
    }

    @Override
    public void receiveMessageList(List<MessageListResponse> data) {
        super.receiveMessageList(data);
        // Both indicators are finished, since this result can answer a pull refresh or the first
        // load.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A first-page result replaces everything shown; a null result leaves the list empty.
        messageList.clear();
        if (data != null) {
            messageList.addAll(data);
        }
        messageListAdapter.notifyDataSetChanged();
        // A full page of 20 advances pageIndex to 2 and keeps load-more on; e.g. 7 items advance
        // it but switch load-more off. Null or empty switches load-more off and shows the no-data
        // placeholder.
        if (data != null && data.size() > 0) {
            pageIndex++;
            if (data.size() < 20) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            mPlaceView.setVisibility(View.VISIBLE);
            mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                @Override
                public void onLayoutClick() {
                }
            }).showNoData(R.mipmap.no_insurance, "您还没有消息通知");
        }
    }

    /**
     * Appends rather than replaces. A non-empty result advances pageIndex but leaves load-more
     * enabled even if short, so the next load-more may come back empty and only show the toast.
     */
    @Override
    public void receiveMoreMessageList(List<MessageListResponse> data) {
        super.receiveMoreMessageList(data);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (data != null) {
            messageList.addAll(data);
        }
        messageListAdapter.notifyDataSetChanged();
        if (data != null && data.size() > 0) {
            pageIndex++;
        } else {
            ToastTools.showShortCenter("没有更多数据了");
        }
    }

    private void loadMoreData() {
        // Requests the page pageIndex points to, e.g. page 2 after a first page of 20.
        MessageListParam messageListParam = new MessageListParam(pageIndex, "20");
        messagePresenter.getMoreMessageList(messageListParam);
    }


    @Override
    public void onFail() {
        super.onFail();
        try {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // The placeholder appears only when nothing is listed; with items on screen a failure
            // just stops the indicators.
            if (messageListAdapter.getCount() == 0) {
                // Offline shows the no-network view, otherwise the request-error view, both with a
                // retry button.
                if (!NetStatusUtil.isNetworkAvailable(mContext)) {
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                        @Override
                        public void onButtonClick() {
                            reLoadData();
                        }
                    }).showNoNet();
                } else {
                    mPlaceView.setVisibility(View.VISIBLE);
                    mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
                        @Override
                        public void onButtonClick() {
                            reLoadData();
                        }
                    }).showErrRequest();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reLoadData() {
        // Retry does nothing while offline, so the placeholder stays up until the network returns.
        if (!NetStatusUtil.isNetworkAvailable(mContext)) {
            return;
        }
        mPlaceView.setVisibility(View.GONE);
        loadData();
    }
}
