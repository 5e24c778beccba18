/*
 * Shows the signed-in user's orders as a paged pull-to-refresh list, fetched 20 at a time from the
 * MyOrder endpoint. onCreate registers a receiver for order broadcasts and starts the first fetch.
 * onCreateView builds the view once and wires pull-down to reload page 1 and pull-up to request
 * the next page. getAllOrders sends the current pageIndex; a reply for page 1 replaces orderList
 * and a later page appends to it, while empty or failed replies switch to an empty or no-network
 * page. The refresh listener, the retry buttons and the receiver all share pageIndex and
 * orderList.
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

public class AllOrderFragment extends BaseFragment {
    /**
     * Cached root view, so that later onCreateView calls return the same hierarchy instead of
     * inflating again.
     */
    private View rootView;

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
     * 1-based page number sent to the server. It is incremented before a pull-up request, and a
     * pull-up that ends in httpError takes it back.
     */
    private int pageIndex = 1;

    /**
     * Backing list handed to the adapter in onCreateView; it is changed in place and the adapter
     * is then notified, so this same list object has to be kept.
     */
    private List<OrderListModel.DataList> orderList = new ArrayList<>();
    private OrderRecordListAdapter orderRecordListAdapter;
    /**
     * Registered with the activity in onCreate and unregistered from it in onDestroy.
     */
    private OrderStatusReceiver orderStatusReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check means the receiver is registered at most once per fragment instance.
        if (orderStatusReceiver == null) {
            orderStatusReceiver = new OrderStatusReceiver();
            IntentFilter phoneFilter = new IntentFilter();
            phoneFilter.addAction("action_order_cancel");
            phoneFilter.addAction("action_order_confirm");
            phoneFilter.addAction("action_order_status");
            getActivity().registerReceiver(orderStatusReceiver, phoneFilter);
        }
        // Starts the page-1 fetch as soon as the fragment is created.
        getAllOrders();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view built on an earlier call is detached from its old parent and returned, so the
        // adapter and refresh listener are set up once per instance.
        if (null != rootView) {
            removeSelfFromParent(rootView);
            return rootView;
        }
        // inflate also injects the @ViewInject fields and @Event handlers, so ptrView and the
        // empty-page views are usable only after this call.
        rootView = inflate(R.layout.fragment_my_order);
        orderRecordListAdapter = new OrderRecordListAdapter(getActivity(), orderList);
        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDatas(false);
                // Pull-up is re-enabled because a short or empty page switches the list to
                // PULL_FROM_START. The reply arrives later, so a short page 1 still switches it
                // off again.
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

    /**
     * Sets the page for the next request: pull-up advances one page, for example from 1 to 2, and
     * anything else restarts at 1. orderList is not cleared here, because httpSuccess clears it
     * when page 1 arrives.
     */
    private void loadDatas(boolean isLoadMore) {
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        getAllOrders();
    }

    /**
     * Shows the no-network page with its retry button and hides the list. The texts and picture
     * are set only while the fragment is attached, because getResources needs an attached
     * fragment.
     */
    private void showNetErrorPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        if (isAdded()) {
            emptyToast.setText(getResources().getText(R.string.empty_no_net));
            emptyPic.setBackgroundResource(R.drawable.icon_no_network);
            btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        }
        btnEmpty.setVisibility(View.VISIBLE);
        ptrView.setVisibility(View.GONE);
    }


    /**
     * Both empty-page buttons reload from page 1.
     */
    @Event(R.id.btn_empty)
    private void onEmptyClick(View v) {
        loadDatas(false);
    }

    @Event(R.id.btn_empty_goto)
    private void onGotoMainClick(View v) {
        loadDatas(false);
    }

    private void getAllOrders() {
        showWaitingDialog();
        // The body carries the stored id preference as userId, the current pageIndex, an empty
        // orderStatus and a page size of 20, which the short-page check below relies on.
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/Orders/MyOrder");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        requestParams.addBodyParameter("userId", "" + PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference", "id"));
        requestParams.addBodyParameter("pageIndex", String.valueOf(pageIndex));
        requestParams.addBodyParameter("orderStatus", "");
        requestParams.addBodyParameter("pageSize", "20");
        x.http().get(requestParams, new HttpCommonCallBack<OrderListModel>(this, OrderListModel.class) {
            @Override
            protected void httpSuccess(OrderListModel model) {
                hideWaitingDialog();
                ptrView.onRefreshComplete();
                // A missing or empty list on page 1 means there are no orders. On a later page it
                // marks the end, so only pull-up is turned off and the loaded rows stay.
                if (null == model.getDataList() || model.getDataList().isEmpty()) {
                    if (1 == pageIndex) {
                        showEmptyPage();
                    } else {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    return;
                }

                // Fewer than 20 rows marks the last page: 13 rows on page 2 are added and pull-up
                // is switched off.
                if (model.getDataList().size() < 20) {
                    ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if (1 == pageIndex) {
                    orderList.clear();
                }
                ptrView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                orderList.addAll(model.getDataList());
                orderRecordListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void httpFaild(String status, String msg) {
                super.httpFaild(status, msg);
                ptrView.onRefreshComplete();
            }

            @Override
            protected void httpError(String message) {
                // The base class hides the waiting dialog and shows the error message.
                super.httpError(message);
                ptrView.onRefreshComplete();
                // A page-1 error shows the no-network page. A later-page error steps pageIndex
                // back: if a pull-up from page 2 asks for page 3 and fails, it returns to 2, so
                // the next pull-up asks for page 3 again.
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
        // Unregisters from the same activity it was registered with in onCreate.
        if (orderStatusReceiver != null) {
            getActivity().unregisterReceiver(orderStatusReceiver);
        }
        super.onDestroy();
    }

    private class OrderStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Cancel and status broadcasts reload from page 1. Confirm broadcasts reach this
            // method but trigger no reload.
            if (intent.getAction().equals("action_order_cancel") || intent.getAction().equals("action_order_status")) {
                pageIndex = 1;
                getAllOrders();
            }
        }
    }

    /**
     * Shows the no-orders page without a retry button and hides the list, leaving orderList as it
     * was.
     */
    private void showEmptyPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyPic.setBackgroundResource(R.drawable.icon_order_empty);
        emptyToast.setText(getText(R.string.order_empty_tips));

        btnEmpty.setVisibility(View.GONE);
        ptrView.setVisibility(View.GONE);
    }


}
