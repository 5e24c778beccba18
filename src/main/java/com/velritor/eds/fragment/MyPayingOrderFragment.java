/*
 * Shows the signed-in user's orders requested with orderStatus "0", loaded from the server 20 at a
 * time into a pull-to-refresh list. onCreate registers a broadcast receiver and requests page 1.
 * onCreateView builds the view only once and reuses it afterwards. Pull-down resets pageIndex to 1
 * and pull-up increments it; both then call getAllOrders. Its callback replaces orderList on page
 * 1 or appends on later pages, and the adapter reads that same list. On page 1, an empty answer or
 * a network error swaps the list for an empty page or a network error page, and a short page turns
 * pull-up off.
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

public class MyPayingOrderFragment extends BaseFragment {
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
     * Cached after the first inflation, so later onCreateView calls return the same view tree with
     * its filled list instead of building a new one.
     */
    private View rootView;
    /**
     * One-based page number sent to the server: pull-down and broadcasts set it to 1, pull-up adds
     * one, and a network error on a later page takes one off.
     */
    private int pageIndex = 1;
    private OrderRecordListAdapter orderRecordListAdapter;
    /**
     * The adapter is given this same list object, so it is only changed in place with clear and
     * addAll, each time followed by notifyDataSetChanged.
     */
    private List<OrderListModel.DataList> orderList = new ArrayList<>();
    private OrderStatusReceiver orderStatusReceiver;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers one receiver per instance, and onDestroy unregisters that same object.
        if (orderStatusReceiver == null) {
            orderStatusReceiver = new OrderStatusReceiver();
            IntentFilter phoneFilter = new IntentFilter();
            phoneFilter.addAction("action_order_cancel");
            phoneFilter.addAction("action_order_confirm");
            phoneFilter.addAction("action_order_status");
            getActivity().registerReceiver(orderStatusReceiver, phoneFilter);
        }
        // Page 1 is requested as soon as the fragment is created, even before onCreateView sets up
        // the views that the callback updates.
        getAllOrders();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is first taken off its old parent, because Android refuses to add a view
        // that already has a parent to another container.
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
                // A pull from the top allows pull-up again, after a short or empty page had
                // limited the list to pull-down only.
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
        // userId is the stored int preference turned into text. The pageSize of 20 has to match
        // the 20 in the size check in httpSuccess.
        requestParams.addBodyParameter("userId", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
        requestParams.addBodyParameter("pageIndex", String.valueOf(pageIndex));
        requestParams.addBodyParameter("orderStatus", "0");
        requestParams.addBodyParameter("pageSize", "20");

        x.http().get(requestParams, new HttpCommonCallBack<OrderListModel>(this, OrderListModel.class) {
            @Override
            protected void httpSuccess(OrderListModel model) {
                hideWaitingDialog();
                ptrView.onRefreshComplete();
                // An empty page 1 means the user has no such orders. An empty later page means the
                // last page held exactly 20 rows, so only pull-up is switched off, and pageIndex
                // keeps its value until the next pull-down.
                if (null == model.getDataList() || model.getDataList().isEmpty()) {
                    if (1 == pageIndex) {
                        showEmptyPage();
                    } else {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    return;
                }
                // Fewer than 20 rows marks the last page. For example, 45 orders come back as
                // pages of 20, 20 and 5, and the third load turns pull-up off.
                if (model.getDataList().size() < 20) {
                    ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Page 1 replaces what is listed, and later pages are added after it.
                if (1 == pageIndex) {
                    orderList.clear();
                }
                // Shows the list again, and hides the empty or error page, in case that hid it earlier.
                ptrView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                orderList.addAll(model.getDataList());
                orderRecordListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void httpFaild(String status, String msg) {
                super.httpFaild(status, msg);
                // Only stops the refresh indicator: pageIndex and the visible page stay as they
                // were, unlike in httpError.
                ptrView.onRefreshComplete();
            }

            @Override
            protected void httpError(String errMsg) {
                super.httpError(errMsg);
                // A failed load-more takes pageIndex back, so the next pull-up asks for the same page.
                ptrView.onRefreshComplete();
                // On page 1 there is no list to fall back on, so the network error page with its
                // retry button takes its place.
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
            // Unregisters, before super.onDestroy, the receiver that onCreate registered on the
            // same activity.
            getActivity().unregisterReceiver(orderStatusReceiver);
        }
        super.onDestroy();

    }

    /**
     * The empty-page button, made visible only by showNetErrorPage, reloads from page 1.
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
            // Cancel and status broadcasts reload from page 1. A confirm broadcast reaches this
            // method but leaves the list as it is.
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
        // getResources needs the fragment to be attached to an activity, so the texts and picture
        // are set only while isAdded is true. The visibility changes above happen either way.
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
        // The empty page for "no orders" has no button, unlike the network error page.
        btnEmpty.setVisibility(View.GONE);
        ptrView.setVisibility(View.GONE);

    }
}
