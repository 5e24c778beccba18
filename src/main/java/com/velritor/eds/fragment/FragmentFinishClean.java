/*
 * Lists the user's clean orders with state 2 in a paged pull-to-refresh list, 20 per page, from
 * the GetCleanOrderList endpoint. onCreateView builds the view once, wires the list through
 * initView and then requests page 1; initView may already have shown the no-network page, and the
 * request is sent anyway. Pull-down and the empty-page buttons reload page 1, and pull-up requests
 * the next page. httpSuccess replaces waitList on page 1 and appends on later pages, and empty or
 * failed replies switch to an empty or no-network page.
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

public class FragmentFinishClean extends BaseFragment {
    /**
     * Cached root view, so that later onCreateView calls return the same hierarchy.
     */
    private View rootView;

    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;

    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;

    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;

    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;

    @ViewInject(R.id.data_list)
    private PullToRefreshListView  ptrView;


    /**
     * 1-based page number. Pull-up increments it, and a later page that ends in httpError takes it
     * back.
     */
    private int pageIndex = 1;
    private WaitCleanAdapter waitRecoverAdapter;
    /**
     * Backing list handed to the adapter; httpSuccess clears it for page 1 and appends to it for
     * later pages.
     */
    private List<CleanOrderRecordModel.DataListEntity> waitList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier call is detached and returned, so setup and the first
        // request run once per instance.
        if (rootView != null) {
            removeSelfFromParent(rootView);
            return rootView;
        }
        rootView = inflate(R.layout.fragment_my_order);
        initView();
        // Sent after initView, so the adapter and refresh listener exist before the reply is
        // handled.
        getCleanRecordHttpRequest();
        return rootView;
    }

    private void initView() {
        waitRecoverAdapter = new WaitCleanAdapter(getActivity(),waitList);
        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDatas(false);
                // Restores pull-up after a short page had limited the list to pull-down. The reply
                // comes later, so a short page 1 disables pull-up again.
                ptrView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDatas(true);
            }
        });
        ptrView.setAdapter(waitRecoverAdapter);
        // Only the no-network page is shown here; the request from onCreateView still follows, and
        // a non-empty reply hides that page again.
        if(!NetWorkUtil.isNetworkAvailable(getActivity())){
            showNetErrorPage();
        }
    }


    /**
     * Pull-up advances one page, for example from 1 to 2, and anything else restarts at 1.
     * waitList is cleared only when page 1 arrives.
     */
    private void loadDatas(boolean isLoadMore) {
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        getCleanRecordHttpRequest();
    }


    private void getCleanRecordHttpRequest() {
        showWaitingDialog();
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/Orders/GetCleanOrderList");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        requestParams.addBodyParameter("userId", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference",
                "id") + "");
        // state is fixed at 2 and userId comes from the stored id preference. The body also
        // carries pageIndex and a page size of 20, which the short-page check relies on.
        requestParams.addBodyParameter("state", "2");
        requestParams.addBodyParameter("pageIndex", pageIndex + "");
        requestParams.addBodyParameter("pageSize", "20");
        x.http().get(requestParams, new HttpCommonCallBack<CleanOrderRecordModel>(this,CleanOrderRecordModel.class) {
            @Override
            protected void httpSuccess(CleanOrderRecordModel result) {
                hideWaitingDialog();
                ptrView.onRefreshComplete();
                // An empty page 1 shows the no-orders page. An empty later page only turns pull-up
                // off and keeps the rows already shown.
                if (null == result.getDataList() || result.getDataList().isEmpty()) {
                    if (1 == pageIndex) {
                        showEmptyPage();
                    } else {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    return;
                }

                // Fewer than 20 rows marks the last page: 5 rows on page 2 are added and pull-up
                // is switched off.
                if (result.getDataList().size() < 20) {
                    ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Page 1 replaces the old rows instead of adding to them.
                if (1 == pageIndex) {
                    waitList.clear();
                }
                // The list is shown again after an earlier empty or error page, and that page is
                // hidden.
                ptrView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                waitList.addAll(result.getDataList());
                waitRecoverAdapter.notifyDataSetChanged();
            }

            @Override
            protected void httpFaild(String status, String msg) {
                super.httpFaild(status, msg);
                // Here only the refresh indicator is stopped, and pageIndex is left unchanged.
                ptrView.onRefreshComplete();
            }

            @Override
            protected void httpError(String message) {
                super.httpError(message);
                ptrView.onRefreshComplete();
                // A page-1 error shows the no-network page. A later page steps back: a failed
                // pull-up from page 3 to page 4 returns pageIndex to 3.
                if (1 == pageIndex) {
                    showNetErrorPage();
                } else {
                    pageIndex--;
                }
            }
        });
    }


    /**
     * Hides the list and shows the no-network page with its retry button. The texts and picture
     * are set only while attached, because getResources needs an attached fragment.
     */
    private void showNetErrorPage() {
        ptrView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        btnEmpty.setVisibility(View.VISIBLE);
        if (isAdded()) {
            emptyToast.setText(getResources().getText(R.string.empty_no_net));
            emptyPic.setBackgroundResource(R.drawable.icon_no_network);
            btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        }
    }


    /**
     * Shows the no-orders page without a retry button and hides the list, leaving waitList as it
     * was.
     */
    private void showEmptyPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setText(getText(R.string.order_empty_tips));
        emptyPic.setBackgroundResource(R.drawable.icon_order_empty);

        btnEmpty.setVisibility(View.GONE);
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
}
