/*
 * Shows a paged, pull-to-refresh list of the current user's orders, requested with orderStatus 2
 * and twenty rows per page, and reloads it on order broadcasts. onCreate registers
 * OrderStatusReceiver on the host activity and sends the first request, and onDestroy unregisters
 * it. onCreateView sets up the list once and then reuses the cached view. Pull gestures, both
 * empty-page buttons and the cancel and status broadcasts all lead to getAllOrders. Its callback
 * fills orderList and switches between the list, the empty page and the no-network page.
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

public class MyDeliveryingOrderFragment extends BaseFragment {
    @ViewInject(R.id.data_list)
    private PullToRefreshListView ptrView;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;
    /**
     * Set only in onCreate; a non-null value tells onDestroy that there is a registration to undo.
     */
    private OrderStatusReceiver orderStatusReceiver;
    /**
     * 1-based page; changed by loadDatas, OrderStatusReceiver and httpError.
     */
    private int pageIndex = 1;
    /**
     * Rows across all loaded pages, shown by orderRecordListAdapter; cleared only when page 1
     * returns data.
     */
    private List<OrderListModel.DataList> orderList = new ArrayList<>();
    private OrderRecordListAdapter orderRecordListAdapter;
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps a repeated onCreate on the same instance from registering a second
        // receiver.
        if (orderStatusReceiver == null) {
            orderStatusReceiver = new OrderStatusReceiver();

            // The filter takes three actions, but onReceive reloads only on cancel and status.
            IntentFilter phoneFilter = new IntentFilter();
            phoneFilter.addAction("action_order_cancel");
            phoneFilter.addAction("action_order_confirm");
            phoneFilter.addAction("action_order_status");
            getActivity().registerReceiver(orderStatusReceiver, phoneFilter);
        }
        // The first page is requested here rather than in onCreateView, so reusing the cached view
        // never fetches again.
        getAllOrders();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view that already exists is passed through removeSelfFromParent and returned without
        // setting up the list again.
        if (rootView != null) {
            removeSelfFromParent(rootView);
        } else {
            rootView = inflate(R.layout.fragment_my_order);
            orderRecordListAdapter = new OrderRecordListAdapter(getActivity(), orderList);
            // Pull-down reloads page 1 and restores Mode.BOTH after a short page set
            // PULL_FROM_START; pull-up asks for the next page.
            ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadDatas(false);
                    ptrView.setMode(PullToRefreshBase.Mode.BOTH);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadDatas(true);
                }
            });

            ptrView.setAdapter(orderRecordListAdapter);
        }

        return rootView;
    }

    /**
     * true raises pageIndex (2 becomes 3); false resets it to 1 so that the next result replaces
     * orderList.
     */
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
        RequestParams requestParams = new RequestParams("https://api.recyclebag.example/api/Orders/MyOrder");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        // userId is the int stored under "id" in "global_preference", sent as text.
        requestParams.addBodyParameter("userId", "" + PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id"));
        requestParams.addBodyParameter("pageIndex", String.valueOf(pageIndex));
        requestParams.addBodyParameter("orderStatus", "2");
        // 20 is also the size check in httpSuccess that marks the last page.
        requestParams.addBodyParameter("pageSize", "20");
        x.http().get(requestParams, new HttpCommonCallBack<OrderListModel>(this, OrderListModel.class) {
            @Override
            protected void httpSuccess(OrderListModel model) {
                hideWaitingDialog();
                ptrView.onRefreshComplete();

                // A null or empty list on page 1 shows the empty page; on a later page it only
                // stops pull-up and keeps the rows shown.
                if (model.getDataList() == null || model.getDataList().isEmpty()) {
                    if (pageIndex == 1) {
                        showEmptyPage();
                    } else {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // A page with fewer than 20 rows, for example 12, is the last one, so pull-up
                    // is turned off.
                    if (model.getDataList().size() < 20) {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // Page 1 replaces the earlier rows; later pages are appended.
                    if (1 == pageIndex) {
                        orderList.clear();
                    }
                    ptrView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    orderList.addAll(model.getDataList());
                    orderRecordListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void httpFaild(String status, String msg) {
                // Ends the refresh spinner; pageIndex is not stepped back here, unlike in
                // httpError.
                super.httpFaild(status, msg);
                ptrView.onRefreshComplete();
            }

            @Override
            protected void httpError(String errorMessage) {
                super.httpError(errorMessage);
                ptrView.onRefreshComplete();
                // A failure on the first page shows the no-network page. A failed load-more takes
                // pageIndex back one step (4 to 3), so the next pull-up retries that page.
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
        // Unregisters only what onCreate registered, and does so before the superclass teardown.
        if (orderStatusReceiver != null) {
            getActivity().unregisterReceiver(orderStatusReceiver);
        }
        super.onDestroy();
    }

    /**
     * Retry from the no-network page reloads from page 1.
     */
    @Event(R.id.btn_empty)
    private void onEmptyClick(View view) {
        loadDatas(false);
    }

    /**
     * btn_cancel_pay reloads from page 1 as well.
     */
    @Event(R.id.btn_cancel_pay)
    private void onGotoMainClick(View view) {
        loadDatas(false);
    }

    /**
     * Keeps the retry button visible; the texts and image are set only while isAdded holds.
     */
    private void showNetErrorPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        btnEmpty.setVisibility(View.VISIBLE);
        ptrView.setVisibility(View.GONE);
        if (isAdded()) {
            emptyToast.setText(getResources().getText(R.string.empty_no_net));
            emptyPic.setBackgroundResource(R.drawable.icon_no_network);
            btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        }
    }

    /**
     * The empty-orders page hides the button, so no retry is offered from it.
     */
    private void showEmptyPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyPic.setBackgroundResource(R.drawable.icon_order_empty);
        emptyToast.setText(getText(R.string.order_empty_tips));
        btnEmpty.setVisibility(View.GONE);
        ptrView.setVisibility(View.GONE);
    }

    /**
     * An inner class, so it can reset this fragment's pageIndex and call getAllOrders directly.
     */
    private class OrderStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Cancelled or status-changed orders reload the list from the first page
            if (intent.getAction().equals("action_order_cancel") || intent.getAction().equals("action_order_status")) {
                // Resetting to 1 makes a successful reply replace orderList instead of appending
                // to it.
                pageIndex = 1;
                getAllOrders();
            }
        }
    }
}
