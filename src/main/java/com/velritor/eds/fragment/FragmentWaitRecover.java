/*
 * Shows the user's recovery records requested with recoveryStatus 0 as a paged pull-to-refresh
 * list. If there are no records it shows an empty page, and after a failure it shows a
 * network-error page. onCreateView builds the view once and sends the first request. Pulls,
 * buttons and a broadcast receiver all call loadDatas, which sets pageIndex before
 * getAllRecoveryHttpRequest runs. The request callbacks read that pageIndex to replace or append
 * to waitList and to switch pull-up on or off. The receiver is registered in onResume,
 * unregistered in onDestroy, and reloads page 1 on an "action_recovery_cancel" broadcast.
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
import com.velritor.eds.adapter.WaitRecoverAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.RecoverOrderListModel;
import com.velritor.eds.model.RecoverOrderModel;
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
 * 我的订单列表
 */
public class FragmentWaitRecover extends BaseFragment {
    /**
     * Kept across view recreation; while it is null, onCreateView inflates the layout and loads
     * the first page.
     */
    private View rootView;

    @ViewInject(R.id.data_list)
    private PullToRefreshListView ptrView;

    /**
     * The adapter holds waitList, which is changed in place, so rows update only after
     * notifyDataSetChanged.
     */
    private WaitRecoverAdapter waitRecoverAdapter;// 待回收适配器

    /**
     * 1-based page number sent to the server; while it is 1, the next successful result replaces
     * waitList.
     */
    private int pageIndex = 1;

    /**
     * Shared with the adapter and never reassigned, only cleared and refilled, so the adapter
     * keeps a valid reference.
     */
    private List<RecoverOrderModel> waitList = new ArrayList<RecoverOrderModel>();
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;// 空布局

    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;

    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;

    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;

    /**
     * Null until the first onResume, and set only once, so the receiver is registered at most
     * once.
     */
    private RecoverCancelReceiver recoveryCancelReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is passed to removeSelfFromParent and returned again, so initView and
        // the first request happen once per fragment instance.
        if (rootView != null) {
            removeSelfFromParent(rootView);
        } else {
            // initView reads the @ViewInject fields next, so they must be bound by the time
            // inflate returns.
            rootView = inflate(R.layout.fragment_my_order);
            initView();
            getAllRecoveryHttpRequest();// 获取所有待回收订单数据

        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume repeats on every return to the foreground; the null check keeps one
        // registration to match the single unregister in onDestroy.
        if (null == recoveryCancelReceiver) {
            recoveryCancelReceiver = new RecoverCancelReceiver();
            IntentFilter phoneFilter = new IntentFilter();
            phoneFilter.addAction("action_recovery_cancel");
            getActivity().registerReceiver(recoveryCancelReceiver, phoneFilter);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 适配器
        waitRecoverAdapter = new WaitRecoverAdapter(getActivity(), waitList);

        // Pull-down triggers a first-page reload and pull-up loads the next page.
        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉刷新
                loadDatas(false);
                // Turns pull-up back on after the last page disabled it; the asynchronous reply
                // may set start-only again if page 1 has fewer than 20 items.
                ptrView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉加载更多
                loadDatas(true);
            }
        });
        ptrView.setAdapter(waitRecoverAdapter);
        // This only shows the error layout early; onCreateView still sends the first request.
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
        // Example: on page 2, a pull-up makes pageIndex 3, while a pull-down, button click or
        // broadcast resets it to 1.
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        // 加载数据
        getAllRecoveryHttpRequest();
    }


    /**
     * 待回收
     */
    private void getAllRecoveryHttpRequest() {
        showWaitingDialog();
        // The pageSize of 20 set below must match the 20 compared in httpSuccess to detect the
        // last page.
        RequestParams requestParams = new RequestParams("https://api.eds.example/api/Recoverys/GetRecoveryRecord");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        // The stored user id is read as an int and sent as text.
        requestParams.addBodyParameter("userId", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
        requestParams.addBodyParameter("recoveryStatus", "0");
        requestParams.addBodyParameter("pageIndex", pageIndex + "");
        requestParams.addBodyParameter("pageSize", 20 + "");
        x.http().get(requestParams, new HttpCommonCallBack<RecoverOrderListModel>(this, RecoverOrderListModel.class) {
            @Override
            protected void httpSuccess(RecoverOrderListModel result) {
                hideWaitingDialog();
                ptrView.onRefreshComplete();
                if (result.getDataList() != null && !result.getDataList().isEmpty()) {
                    // A short page ends paging: e.g. 5 items on page 3 are appended and pull-up is
                    // turned off, so page 4 is never requested.
                    if (result.getDataList().size() < 20) {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // Page 1 replaces earlier rows, so a refresh or a broadcast-driven reload does
                    // not duplicate them.
                    if (1 == pageIndex) {
                        waitList.clear();
                    }
                    ptrView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    waitList.addAll(result.getDataList());
                    waitRecoverAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty layout; an empty later page only stops
                    // paging, and pageIndex keeps that value until reset.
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
                // Stops the pull indicator; the loaded rows and pageIndex stay as they were.
                ptrView.onRefreshComplete();
            }

            @Override
            protected void httpError(String message) {
                super.httpError(message);
                ptrView.onRefreshComplete();
                // A failed first page shows the retry layout; a failed later page steps pageIndex
                // back, e.g. page 2 fails and it becomes 1, so the next pull-up asks for 2 again.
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
        // Resource lookups need an attached fragment, so only the text and image are skipped when
        // it is detached; the visibility changes still apply.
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
        emptyToast.setText(getText(R.string.empty_recover_text));
        emptyPic.setBackgroundResource(R.drawable.huishou_none);

        btnEmpty.setVisibility(View.GONE);//隐藏重试按钮 和 去看看按钮
        ptrView.setVisibility(View.GONE);//隐藏数据列表

    }

    /**
     * 页面为空，点击触发
     *
     * @param view
     */
    @Event(value = R.id.btn_empty)
    private void onEmptyClick(View view) {// 重试
        // Both buttons restart from page 1.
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
        if (recoveryCancelReceiver!=null){
            getActivity().unregisterReceiver(recoveryCancelReceiver);
        }
        super.onDestroy();
    }

    private class RecoverCancelReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action string must match the one added to the filter in onResume; a match
            // reloads the list from page 1 rather than patching the pages already loaded.
            if (intent.getAction().equals("action_recovery_cancel")) {
                loadDatas(false);// 重新获取第一页待回收订单数据
            }
        }
    }
}
