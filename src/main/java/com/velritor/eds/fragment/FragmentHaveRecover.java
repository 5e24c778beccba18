/*
 * Shows the user's completed recovery orders, 20 per page, in a pull-to-refresh scroll view. Above
 * the list it shows the total weight of each of five recycled categories. The first request is
 * sent from onCreate, and the view with its adapter is built in onCreateView. Pull gestures, the
 * retry controls and an "action_update_evaluate" broadcast all go through loadDatas, which sets
 * pageIndex and resends the request. The callback then fills waitList and the totals. The
 * broadcast receiver is registered in onCreate and unregistered in onDestroy, so updates are only
 * received while the fragment exists.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.adapter.HaveRecoverAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.RecoverOrderListModel;
import com.velritor.eds.model.RecoverOrderModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.NetWorkUtil;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.view.MyListView;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshMyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FragmentHaveRecover extends BaseFragment {

    private View rootView;
    private HaveRecoverAdapter haveRecoverAdapter;
    /**
     * 1-based page number shared between loadDatas and the callback; it decides replace versus
     * append and is stepped back when a later page fails.
     */
    private int pageIndex = 1;
    @ViewInject(R.id.ptrv_order_list)
    private PullToRefreshMyScrollView ptrView;
    @ViewInject(R.id.lv_order)
    private MyListView lvOrder;
    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;
    @ViewInject(R.id.all_paper)
    private TextView tvPaper;
    @ViewInject(R.id.all_cloth)
    private TextView tvCloth;
    @ViewInject(R.id.all_bottle)
    private TextView tvBottle;
    @ViewInject(R.id.all_electronics)
    private TextView tvElectronics;
    @ViewInject(R.id.all_oldhouse)
    private TextView tvOldHouse;

    /**
     * Backing list shared with haveRecoverAdapter and changed in place; the adapter must be
     * notified after each change.
     */
    private List<RecoverOrderModel> waitList = new ArrayList<>();

    /**
     * Null until onCreate registers it; onDestroy checks it before unregistering.
     */
    private UpdateEvalucateReceiver updateEvalucateReceiver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check registers the receiver at most once for this instance.
        if (updateEvalucateReceiver == null) {
            updateEvalucateReceiver = new UpdateEvalucateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_update_evaluate");
            getActivity().registerReceiver(updateEvalucateReceiver, filter);
        }
        // Here the first load starts in onCreate, whereas FragmentHaveGet starts it in
        // onCreateView.
        getAllRecoveryHttpRequest();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The cached view is detached from its old parent so that it can be attached to the new
        // container.
        if (rootView != null) {
            removeSelfFromParent(rootView);
            return rootView;
        } else {
            rootView = inflate(R.layout.layout_fragment_haverecover);
            initView();
            return rootView;
        }
    }

    private void initView() {
        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {// 下拉
                loadDatas(false);
                // Resetting to page 1 also turns pull-up back on after a short page disabled it.
                ptrView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {// 上拉
                loadDatas(true);
            }
        });
        haveRecoverAdapter = new HaveRecoverAdapter(getActivity(), waitList);
        // The adapter is set on the inner list view, while the refresh gestures come from the
        // surrounding scroll view.
        lvOrder.setAdapter(haveRecoverAdapter);
        if (!NetWorkUtil.isNetworkAvailable(getActivity())) {
            showNetErrorPage();
        }
    }

    private void loadDatas(boolean isLoadMore) {
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        getAllRecoveryHttpRequest();
    }

    /**
     * getAllRecoveryHttpRequest:获取已完成的回收订单列表.
     * <br/>
     */
    private void getAllRecoveryHttpRequest() {
        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.service.example/api/Recoverys/GetRecoveryRecord");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        // The stored user id is read as an int and sent as text.
        params.addBodyParameter("userId", PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference", "id") + "");
        params.addBodyParameter("recoveryStatus", 4 + "");// 已完成的回收订单
        params.addBodyParameter("pageIndex", pageIndex + "");
        params.addBodyParameter("pageSize", "20");
        x.http().get(params, new HttpCommonCallBack<RecoverOrderListModel>(FragmentHaveRecover.this,
                RecoverOrderListModel.class) {

            @Override
            protected void httpSuccess(RecoverOrderListModel result) {
                ptrView.onRefreshComplete();
                if (result.getDataList() != null && !result.getDataList().isEmpty()) {
                    // The totals come from the response and are rewritten only when that page has
                    // items. After an empty page, the previously shown weights stay.
                    tvCloth.setText(getString(R.string.kg_with, result.getTotalClothesWeight()));
                    tvBottle.setText(getString(R.string.kg_with, result.getTotalBottleWeight()));
                    tvElectronics.setText(getString(R.string.kg_with, result.getTotalElectronicsWeight()));
                    tvOldHouse.setText(getString(R.string.kg_with, result.getTotalOldHouseWeight()));
                    tvPaper.setText(getString(R.string.kg_with, result.getTotalPaperWeight()));
                    // Unlike FragmentHaveGet, a full page sets both directions here. For example,
                    // 20 items gives BOTH and 12 items gives PULL_FROM_START.
                    if (result.getDataList().size() < 20) {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        ptrView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // Page 1 replaces the list, and later pages append to it.
                    if (1 == pageIndex) {
                        waitList.clear();
                    }
                    ptrView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    waitList.addAll(result.getDataList());
                    haveRecoverAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty page. An empty later page only disables
                    // pull-up and keeps the items already shown.
                    if (1 == pageIndex) {
                        // 没有内容
                        showEmptyPage();
                    } else {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
                // On success, the waiting dialog closes only after the list and totals are
                // updated.
                hideWaitingDialog();
            }

            @Override
            protected void httpFaild(String status, String msg) {
                super.httpFaild(status, msg);
                ptrView.onRefreshComplete();
            }

            @Override
            protected void httpError(String errorMsg) {
                super.httpError(errorMsg);
                ptrView.onRefreshComplete();
                // A failed first page shows the error page. A failed later page steps back, so the
                // next pull-up requests it again; for example, page 4 fails, becomes 3, and the
                // next pull-up asks for 4.
                if (1 == pageIndex) {
                    showNetErrorPage();
                } else {
                    pageIndex--;
                }
            }
        });
    }

    /**
     * 网络异常，没网或者读取失败展示的页面
     */
    private void showNetErrorPage() {
        // Resources are read only while the fragment is attached; the visibility changes always
        // run.
        if (isAdded()) {
            emptyToast.setText(getResources().getText(R.string.empty_no_net));
            emptyPic.setBackgroundResource(R.drawable.icon_no_network);
            btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        }
        ptrView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        btnEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 展示已回收界面没有内容的页面
     */
    private void showEmptyPage() {
        // The retry button is hidden because there is nothing to retry when the list is simply
        // empty.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setText(getText(R.string.empty_recover_text));
        emptyPic.setBackgroundResource(R.drawable.huishou_none);
        btnEmpty.setVisibility(View.GONE);
        ptrView.setVisibility(View.GONE);
    }

    @Event(value = R.id.btn_empty)
    private void onEmptyClick(View view) {
        // Retry restarts from page 1.
        loadDatas(false);
    }

    @Event(value = R.id.tv_goto_main)
    private void onGotoMainClick(View view) {
        // This control also just reloads page 1.
        loadDatas(false);
    }

    /**
     * UpdateEvalucateReceiver:收到评价更新广播后重新加载列表.
     */
    private class UpdateEvalucateReceiver extends BroadcastReceiver {
        /**
         * A non-static inner class, so onReceive can call the outer loadDatas and use the outer
         * adapter.
         */
        public UpdateEvalucateReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action string must match the one added to the IntentFilter in onCreate.
            if ((intent.getAction()).equals("action_update_evaluate")) {
                // The reload is asynchronous. The following notifyDataSetChanged redraws the items
                // already in waitList, and the new page is shown later by the callback's own
                // notify.
                loadDatas(false);
                haveRecoverAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateEvalucateReceiver != null) {
            // The receiver is unregistered from the same activity it was registered with in
            // onCreate, and only if registration happened.
            getActivity().unregisterReceiver(updateEvalucateReceiver);
        }
        super.onDestroy();
    }
}
