/*
 * Shows the signed-in user's orders requested with orderStatus "1", paged 20 at a time into a
 * pull-to-refresh list. Creating the fragment registers a receiver for order broadcasts and
 * requests page 1. The view is inflated once and returned again on later onCreateView calls.
 * Pulling down sets pageIndex to 1 and pulling up advances it, and both go through getAllOrders.
 * Its callback refills or extends orderList, which the adapter displays. On page 1, an empty
 * answer or a network error swaps the list for a matching page.
 */
package com.velritor.eds.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.adapter.OrderRecordListAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.OrderListModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MySendOutOrderFragment extends BaseFragment {
    @ViewInject(R.id.data_list)
    private PullToRefreshListView ptrView;
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;
    /**
     * Kept after the first inflation so the same views, already filled, come back when the
     * fragment's view is requested again.
     */
    private View rootView;
    /**
     * One-based page sent to the server. It is reset to 1 by pull-down and broadcasts, raised by
     * pull-up, and lowered again by a network error on a later page.
     */
    private int pageIndex = 1;
    private OrderRecordListAdapter orderRecordListAdapter;
    /**
     * Shared by reference with the adapter, so changes go through clear and addAll on this object,
     * followed by notifyDataSetChanged.
     */
    private List<OrderListModel.DataList> orderList = new ArrayList<>();
    private OrderStatusReceiver orderStatusReceiver;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates and registers one receiver per instance, and onDestroy later unregisters it.
        if (orderStatusReceiver == null) {
            orderStatusReceiver = new OrderStatusReceiver();
            IntentFilter phoneFilter = new IntentFilter();
            phoneFilter.addAction("action_order_cancel");
            phoneFilter.addAction("action_order_confirm");
            phoneFilter.addAction("action_order_status");
            getActivity().registerReceiver(orderStatusReceiver, phoneFilter);
        }
        // Requests page 1 right away, before onCreateView has set up the views that the callback
        // uses.
        getAllOrders();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view that still has a parent cannot be added to another container, so the cached view
        // is detached before being returned.
        if (null != rootView) {
            removeSelfFromParent(rootView);
            return rootView;
        }
        rootView = inflate(R.layout.fragment_my_order);
        orderRecordListAdapter = new OrderRecordListAdapter(getActivity(), orderList);
        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDatas(false);
                // Allows both directions again, after a short or empty page left only pull-down.
                ptrView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDatas(true);
            }
        });
        ptrView.setAdapter(orderRecordListAdapter);
        return rootView;
    }

    private void loadDatas(boolean isLoadMore) {
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        getAllOrders();
    }

    private void getAllOrders() {
        showWaitingDialog();
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/Orders/MyOrder");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        // The stored int "id" preference is sent as text. The value 20 in pageSize has to match
        // the 20 in the last-page check below.
        requestParams.addBodyParameter("userId", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
        requestParams.addBodyParameter("pageIndex", String.valueOf(pageIndex));
        requestParams.addBodyParameter("orderStatus", "1");
        requestParams.addBodyParameter("pageSize", "20");
        x.http().get(requestParams, new HttpCommonCallBack<OrderListModel>(this, OrderListModel.class) {
            @Override
            protected void httpSuccess(OrderListModel model) {
                hideWaitingDialog();
                ptrView.onRefreshComplete();
                // On page 1, no data shows the empty page. On a later page it means the previous
                // page held exactly 20 rows, so pull-up is switched off and pageIndex stays until
                // the next reset.
                if (null == model.getDataList() || model.getDataList().isEmpty()) {
                    if (1 == pageIndex) {
                        showEmptyPage();
                    } else {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    return;
                }
                // A page with fewer than 20 rows is the last one. For example, 27 orders come back
                // as 20 and then 7, and the 7-row answer turns pull-up off.
                if (model.getDataList().size() < 20) {
                    ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Page 1 starts the list over, and later pages extend it.
                if (1 == pageIndex) {
                    orderList.clear();
                }
                // Makes the list visible again, and hides the empty or network-error page that hid it.
                ptrView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                orderList.addAll(model.getDataList());
                orderRecordListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void httpFaild(String status, String msg) {
                super.httpFaild(status, msg);
                // Only ends the refresh indicator, leaving pageIndex and the shown page untouched.
                ptrView.onRefreshComplete();
            }

            @Override
            protected void httpError(String errMsg) {
                super.httpError(errMsg);
                // A failed load-more takes pageIndex back, so a retried pull-up asks for the same page.
                ptrView.onRefreshComplete();
                // A network error on page 1 has no loaded list behind it, so the network error
                // page replaces the list.
                if (1 == pageIndex) {
                    showNetErrorPage();
                } else {
                    pageIndex--;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (orderStatusReceiver != null) {
            // Unregisters the receiver from onCreate before the fragment finishes being destroyed.
            getActivity().unregisterReceiver(orderStatusReceiver);
        }
        super.onDestroy();

    }

    /**
     * Retry button of the network error page, which reloads from page 1.
     */
    @Event(R.id.btn_empty)
    private void onEmptyClick(View view) {
        loadDatas(false);
    }

    /**
     * The back button also just reloads page 1.
     */
    @Event(R.id.btn_back)
    private void onGotoMainClick(View view) {
        loadDatas(false);
    }

    private class OrderStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Cancel and status broadcasts restart from page 1. Confirm broadcasts are delivered
            // here too but change nothing.
            if (intent.getAction().equals("action_order_cancel") || intent.getAction().equals("action_order_status")) {
                pageIndex = 1;
                getAllOrders();
            }
        }
    }

    private void showNetErrorPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        btnEmpty.setVisibility(View.VISIBLE);
        ptrView.setVisibility(View.GONE);
        // The texts and picture need resources from the attached activity, so they are set only
        // when isAdded is true. The visibility changes above always happen.
        if (isAdded()) {
            emptyToast.setText(getResources().getText(R.string.empty_no_net));
            emptyPic.setBackgroundResource(R.drawable.icon_no_network);
            btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        }

    }

    private void showEmptyPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyPic.setBackgroundResource(R.drawable.icon_order_empty);
        emptyToast.setText(getText(R.string.order_empty_tips));
        // The empty-orders page shows no button, while the network error page shows one for
        // retrying.
        btnEmpty.setVisibility(View.GONE);
        ptrView.setVisibility(View.GONE);

    }
}
