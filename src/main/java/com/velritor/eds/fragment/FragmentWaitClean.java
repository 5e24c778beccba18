/*
 * Shows the signed-in user's order records fetched with state 1 as a paged pull-to-refresh list.
 * If there are no records it shows an empty page, and after a failure it shows a network-error
 * page. onCreateView builds the view once and sends the first request. Pulls, buttons and the
 * broadcast receiver all go through loadDatas, which sets pageIndex before
 * getCleanRecordHttpRequest runs. The request callbacks read that same pageIndex to decide whether
 * to replace or append to waitList. The receiver is registered in onResume and unregistered in
 * onDestroy.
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
import com.velritor.eds.adapter.WaitCleanAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.CleanOrderRecordModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.NetWorkUtil;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 等待清洁
 */
public class FragmentWaitClean extends BaseFragment {
    /**
     * Kept across view recreation, so onCreateView inflates the layout and loads data only while
     * this is null.
     */
    private View rootView;

    @ViewInject(R.id.data_list)
    private PullToRefreshListView ptrView;

    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;// 空布局

    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;

    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;

    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;

    /**
     * The adapter holds waitList, which is changed in place, so it shows new rows only after
     * notifyDataSetChanged.
     */
    private WaitCleanAdapter waitRecoverAdapter;// 待清洁适配器

    /**
     * 1-based page number sent to the server; while it is 1, the next successful result replaces
     * waitList instead of being appended.
     */
    private int pageIndex = 1;

    /**
     * Shared with the adapter; it is cleared and refilled but never reassigned, so the adapter's
     * reference stays valid.
     */
    private List<CleanOrderRecordModel.DataListEntity> waitList = new ArrayList<CleanOrderRecordModel.DataListEntity>();
    /**
     * Null until the first onResume; the null check there stops later resumes from registering a
     * second receiver.
     */
    private CleanCancelReceiver cleanCancelReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later call the cached view is passed to removeSelfFromParent and reused, so
        // initView and the first request run once per fragment instance.
        if (rootView != null) {
            removeSelfFromParent(rootView);
        } else {
            // initView reads the @ViewInject fields next, so they must be bound by the time
            // inflate returns.
            rootView = inflate(R.layout.fragment_my_order);
            initView();

            getCleanRecordHttpRequest();// 获取待清洁订单数据
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground; registering only while the field is
        // null gives exactly one registration, matching the single unregister in onDestroy.
        if (null == cleanCancelReceiver) {
            cleanCancelReceiver = new CleanCancelReceiver();
            IntentFilter phoneFilter = new IntentFilter();
            phoneFilter.addAction("action_clean_cancel");
            getActivity().registerReceiver(cleanCancelReceiver, phoneFilter);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 适配器
        waitRecoverAdapter = new WaitCleanAdapter(getActivity(), waitList);

        // OnRefreshListener2 has separate callbacks for each pull direction: pull-down reloads
        // page 1 and pull-up loads the next page.
        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉刷新
                loadDatas(false);
                // Turns pull-up back on after a short or empty page disabled it; the request is
                // asynchronous, so its callback can still switch back to start-only if page 1 has
                // fewer than 20 items.
                ptrView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉加载更多
                loadDatas(true);
            }
        });
        ptrView.setAdapter(waitRecoverAdapter);
        // This only shows the error layout early; onCreateView still sends the first request
        // afterwards.
        if (!NetWorkUtil.isNetworkAvailable(getActivity())) {
            showNetErrorPage();// 网络异常，错误页面
        }
    }

    /**
     * 加载分页数据
     *
     * @param isLoadMore
     */
    private void loadDatas(boolean isLoadMore) {
        // Example: on page 2, a pull-up makes pageIndex 3, while a pull-down or a button click
        // resets it to 1.
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        // 加载数据
        getCleanRecordHttpRequest();
    }


    /**
     * 待清洁
     */
    private void getCleanRecordHttpRequest() {
        showWaitingDialog();
        // The pageSize of 20 set below must match the 20 checked in httpSuccess, which treats any
        // shorter page as the last one.
        RequestParams requestParams = new RequestParams("https://api.eds.example/api/Orders/GetCleanOrderList");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        requestParams.addBodyParameter("userId", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
        requestParams.addBodyParameter("state", "1");
        requestParams.addBodyParameter("pageIndex", pageIndex + "");
        requestParams.addBodyParameter("pageSize", 20 + "");
        x.http().get(requestParams, new HttpCommonCallBack<CleanOrderRecordModel>(this, CleanOrderRecordModel.class) {
            @Override
            protected void httpSuccess(CleanOrderRecordModel result) {
                hideWaitingDialog();
                ptrView.onRefreshComplete();
                if (result.getDataList() != null && !result.getDataList().isEmpty()) {
                    // Fewer than 20 items means no further page, so pull-up is disabled; e.g. 7
                    // items on page 2 are appended and page 3 is never requested.
                    if (result.getDataList().size() < 20) {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // Page 1 replaces the list, so a refresh does not duplicate rows already
                    // shown.
                    if (1 == pageIndex) {
                        waitList.clear();
                    }
                    ptrView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    waitList.addAll(result.getDataList());
                    waitRecoverAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page means there are no records; an empty later page only
                    // ends paging, and pageIndex keeps that number until the next reset.
                    if (1 == pageIndex) {
                        showEmptyPage();
                    } else {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
            }

            @Override
            protected void httpFaild(String status, String msg) {
                super.httpFaild(status, msg);
                // Stops the pull indicator so another pull can start; waitList and pageIndex are
                // left as they were.
                ptrView.onRefreshComplete();
            }

            @Override
            protected void httpError(String message) {
                super.httpError(message);
                ptrView.onRefreshComplete();
                // A failed first page shows the retry layout; a failed later page steps pageIndex
                // back, e.g. page 3 fails and it becomes 2, so the next pull-up asks for 3 again.
                if (1 == pageIndex) {
                    showNetErrorPage();
                } else {
                    pageIndex--;
                }
            }

        });
    }

    /**
     * 用户网络异常，显示网络错误布局页面
     */
    private void showNetErrorPage() {
        ptrView.setVisibility(View.GONE);// 隐藏数据列表
        emptyLayout.setVisibility(View.VISIBLE);// 显示空布局
        btnEmpty.setVisibility(View.VISIBLE);
        // Resource lookups need the fragment to be attached to an activity; when it is not, only
        // the text and image are skipped and the visibility changes above still apply.
        if (isAdded()) {// 判断是否附着在Activity上，执行后续操作
            emptyToast.setText(getResources().getText(R.string.empty_no_net));
            emptyPic.setBackgroundResource(R.drawable.icon_no_network);// 错误图片
            btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));// 重试按钮
        }
    }

    /**
     * 没有数据,显示空页面
     */
    private void showEmptyPage() {
        emptyLayout.setVisibility(View.VISIBLE);// 空布局
        emptyToast.setText(getText(R.string.order_empty_tips));
        emptyPic.setBackgroundResource(R.drawable.icon_order_empty);
        // The retry button is hidden because an empty result is not a failure.
        btnEmpty.setVisibility(View.GONE);//隐藏重试按钮 和 去看看按钮
        ptrView.setVisibility(View.GONE);//隐藏数据列表

    }


    /**
     * Both buttons reload from page 1, so a retry after an error starts over rather than
     * continuing mid-list.
     */
    @Event(value = R.id.btn_empty)
    private void onEmptyClick(View view) {// 重试
        loadDatas(false);
    }

    @Event(value = R.id.btn_main)
    private void onGotoMainClick(View view) {
        loadDatas(false);
    }

    @Override
    public void onDestroy() {
        // Unregisters only when onResume has registered the receiver; unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        if (cleanCancelReceiver != null) {
            getActivity().unregisterReceiver(cleanCancelReceiver);
        }
        super.onDestroy();
    }

    private class CleanCancelReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from page 1 so the whole list reflects the change the broadcast reports,
            // instead of patching the pages already loaded.
            if (intent.getAction().equals("action_clean_cancel")) {
                loadDatas(false);// 重新获取第一页待清洁订单数据
            }
        }

    }
}
