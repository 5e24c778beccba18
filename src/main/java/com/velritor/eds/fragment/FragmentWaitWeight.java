/*
 * Shows a paged, pull-to-refresh list of the current user's recovery records, requested with
 * recoveryStatus 1 and twenty rows per page. The view is inflated once and cached in rootView, so
 * the first page is requested only on the first onCreateView. Pull-down and both empty-page
 * buttons reset to page 1, and pull-up moves to the next page. Every load ends in
 * getAllRecoveryHttpRequest, whose callback fills waitList, switches between the list and the
 * empty or no-network layout, and turns off pull-up once a short or empty page arrives.
 */
package com.velritor.eds.fragment;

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
import com.velritor.eds.adapter.WaitWeightAdapter;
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

public class FragmentWaitWeight extends BaseFragment {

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
     * Built over waitList; the success callback changes waitList and then calls
     * notifyDataSetChanged on this adapter.
     */
    private WaitWeightAdapter waitWeightAdapter;
    /**
     * 1-based page sent to the server; loadDatas moves it and httpError steps it back after a
     * failed load-more.
     */
    private int pageIndex = 1;
    /**
     * Rows gathered across pages; cleared only when page 1 returns data, so an empty page-1 reply
     * leaves old rows behind the empty page.
     */
    private List<RecoverOrderModel> waitList = new ArrayList<>();
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view that already exists goes through removeSelfFromParent and is returned as is;
        // initView and the first request run only on the first inflation.
        if (rootView != null) {
            removeSelfFromParent(rootView);
        } else {
            rootView = inflate(R.layout.fragment_my_order);
            initView();
            getAllRecoveryHttpRequest();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        waitWeightAdapter = new WaitWeightAdapter(getActivity(), waitList);
        // Pull-down reloads page 1 and restores Mode.BOTH, undoing the PULL_FROM_START that a
        // short or empty page set to stop pull-up.
        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDatas(false);
                ptrView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page; pageIndex is raised before the request goes out.
                loadDatas(true);
            }
        });

        ptrView.setAdapter(waitWeightAdapter);
        // With no network at setup the no-network page is shown, but onCreateView still sends the
        // first request afterwards.
        if (!NetWorkUtil.isNetworkAvailable(getActivity())) {
            showNetErrorPage();
        }
    }

    /**
     * isLoadMore true raises pageIndex (page 2 becomes 3); false resets it to 1 so that a
     * successful reply replaces the list instead of appending.
     */
    private void loadDatas(boolean isLoadMore) {
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        getAllRecoveryHttpRequest();
    }

    private void getAllRecoveryHttpRequest() {
        showWaitingDialog();
        RequestParams requestParams = new RequestParams("https://api.recyclebag.example/api/Recoverys/GetRecoveryRecord");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        // userId is the int stored under "id" in "global_preference", sent as text.
        requestParams.addBodyParameter("userId", "" + PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id"));
        requestParams.addBodyParameter("recoveryStatus", "1");
        requestParams.addBodyParameter("pageIndex", pageIndex + "");
        // Page size 20 matches the check in httpSuccess, where fewer than 20 rows marks the last
        // page.
        requestParams.addBodyParameter("pageSize", "20");
        x.http().get(requestParams, new HttpCommonCallBack<RecoverOrderListModel>(this, RecoverOrderListModel.class) {
            @Override
            protected void httpSuccess(RecoverOrderListModel result) {
                hideWaitingDialog();
                ptrView.onRefreshComplete();
                // A null or empty list on page 1 shows the empty page; on a later page it only
                // stops pull-up and keeps the rows already shown.
                if (result.getDataList() == null || result.getDataList().isEmpty()) {
                    if (1 == pageIndex) {
                        showEmptyPage();
                    } else {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // A short page, for example 13 rows, is the last one, so pull-up is turned off
                    // until a pull-down turns it back on.
                    if (result.getDataList().size() < 20) {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // Page 1 replaces the earlier rows; later pages are appended.
                    if (1 == pageIndex) {
                        waitList.clear();
                    }
                    ptrView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    waitList.addAll(result.getDataList());
                    waitWeightAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void httpFaild(String status, String msg) {
                // Ends the refresh spinner but leaves pageIndex as it is, unlike httpError.
                super.httpFaild(status, msg);
                ptrView.onRefreshComplete();
            }

            @Override
            protected void httpError(String errorMessage) {
                super.httpError(errorMessage);
                ptrView.onRefreshComplete();
                // A failure on the first page shows the no-network page. A failed load-more steps
                // pageIndex back (3 to 2), so the next pull-up asks for the same page again.
                if (1 == pageIndex) {
                    showNetErrorPage();
                } else {
                    pageIndex--;
                }
            }
        });
    }

    private void showNetErrorPage() {
        ptrView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        btnEmpty.setVisibility(View.VISIBLE);
        // Texts and the image are set only while isAdded holds; the visibility changes above
        // happen in any case.
        if (isAdded()) {
            emptyToast.setText(getResources().getText(R.string.empty_no_net));
            emptyPic.setBackgroundResource(R.drawable.icon_no_network);
            btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        }
    }

    /**
     * Retry button on the no-network page reloads from page 1.
     */
    @Event(R.id.btn_empty)
    private void onEmptyClick(View view) {
        loadDatas(false);
    }

    /**
     * Clicks on btn_cancel_pay also reload from page 1.
     */
    @Event(R.id.btn_cancel_pay)
    private void onGotoMainClick(View view) {
        loadDatas(false);
    }

    /**
     * On the empty-result page the button is hidden, so no retry is offered there.
     */
    private void showEmptyPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setText(getText(R.string.empty_recover_text));
        emptyPic.setBackgroundResource(R.drawable.huishou_none);
        btnEmpty.setVisibility(View.GONE);
        ptrView.setVisibility(View.GONE);
    }
}
