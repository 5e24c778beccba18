/*
 * Shows the current user's collected packages (service status 1) in a pull-to-refresh list, loaded
 * 20 per page. onCreateView inflates the layout once, wires the list, and starts the first
 * request. Pull gestures and the retry controls go through loadDatas, which sets pageIndex and
 * then calls getMyExpressRequest. Its callback reads the same pageIndex to decide whether to
 * replace or append expressList, the list the adapter shares. It also switches between the list,
 * the empty page and the network error page, and controls whether pull-up stays enabled.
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
import com.velritor.eds.adapter.ExpressHaveGetAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.ExpressModel;
import com.velritor.eds.model.MyExpressListModel;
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

public class FragmentHaveGet extends BaseFragment {
    /**
     * Cached so that a later onCreateView reuses the same view and already-loaded items instead of
     * inflating again and issuing a new request.
     */
    private View rootView;

    /**
     * 1-based page number sent with every request; the callback compares it with 1 to choose
     * between replacing and appending, and rolls it back when a later page fails.
     */
    private int pageIndex = 1;

    @ViewInject(R.id.data_list)
    private PullToRefreshListView ptrView;
    private ExpressHaveGetAdapter expressHaveGetAdapter;

    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;
    @ViewInject(R.id.layout_none)
    private RelativeLayout layoutNone;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;

    /**
     * Shared by reference with the adapter, which is created on this list; it is changed in place
     * and followed by notifyDataSetChanged, so it must not be reassigned.
     */
    private List<ExpressModel> expressList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // A View can have only one parent, so the cached view is detached from its previous
        // container before it is returned again.
        if (rootView != null) {
            removeSelfFromParent(rootView);
            return rootView;
        } else {
            rootView = inflate(R.layout.fragment_my_order);
            // initView uses ptrView and the empty-page views, so it runs only after the layout is
            // inflated.
            initView();
            getMyExpressRequest();
            return rootView;
        }

    }

    private void initView() {
        expressHaveGetAdapter = new ExpressHaveGetAdapter(getActivity(), expressList);
        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉
                loadDatas(false);
                // Pull-down restarts at page 1 and turns pull-up back on, which a short or empty
                // page may have turned off.
                ptrView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉
                loadDatas(true);
            }
        });
        ptrView.setAdapter(expressHaveGetAdapter);
        // When there is no network at creation, the error page is shown at once; the request in
        // onCreateView is still sent afterwards.
        if (!NetWorkUtil.isNetworkAvailable(getActivity())) {
            showNetErrorPage();
        }
    }

    private void loadDatas(boolean isLoadMore) {
        // For example, on page 3 a pull-up makes it 4, while a pull-down or retry resets it to 1.
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        getMyExpressRequest();
    }

    /**
     * getMyExpressRequest:获取我的已领取快递包裹请求
     */
    private void getMyExpressRequest() {
        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.service.example/api/Services/GetMyServices");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("userTel", PreferenceHelper.readString(EdsAplication.getContext(),
                        "global_preference", "mobile_phone"));// 查询条件：用户手机号
        params.addBodyParameter("pageIndex", pageIndex + "");// 查询条件：当前页的页码
        // Must match the size check of 20 in httpSuccess, which detects the last page.
        params.addBodyParameter("pageSize", "20");// 查询条件：每页大小
        params.addBodyParameter("serviceStatus", "1");// 已领取包裹
        x.http().get(params, new HttpCommonCallBack<MyExpressListModel>(FragmentHaveGet.this, MyExpressListModel
                .class) {

            @Override
            protected void httpSuccess(MyExpressListModel result) {
                hideWaitingDialog();
                ptrView.onRefreshComplete();
                if (result.getDataList() != null && !result.getDataList().isEmpty()) {
                    // A short page, for example 7 items, means nothing follows, so only pull-down
                    // remains.
                    if (result.getDataList().size() < 20) {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    if (1 == pageIndex) {
                        // The old items are cleared only once a non-empty first page has arrived.
                        expressList.clear();
                    }
                    ptrView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    expressList.addAll(result.getDataList());
                    expressHaveGetAdapter.notifyDataSetChanged();
                } else {
                    // An empty later page happens when the previous page was exactly full, for
                    // example 40 items and page 3. In that case only pull-up is turned off, and
                    // the items already shown stay.
                    if (1 == pageIndex) {
                        // 没有内容
                        showEmptyPage();
                    } else {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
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
                // Only a failed first page replaces the list with the error page. A failed later
                // page steps pageIndex back, so the next pull-up asks for that same page again.
                // For example, page 3 fails, pageIndex becomes 2, and the next pull-up requests 3.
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
        // getResources needs the fragment to be attached, so the texts are set only then; the
        // visibility changes run either way.
        if (isAdded()) {
            emptyToast.setText(getResources().getText(R.string.empty_no_net));
            emptyPic.setBackgroundResource(R.drawable.icon_no_network);
            btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        }
        ptrView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        btnEmpty.setVisibility(View.VISIBLE);
    }

    @Event(value = R.id.btn_empty)
    private void onEmptyClick(View view) {
        // The retry button reloads from the first page.
        loadDatas(false);
    }

    @Event(value = R.id.tv_goto_main)
    private void onGotoMainClick(View view) {
        loadDatas(false);
    }

    /**
     * 展示已领取快递包裹界面没有内容的页面
     */
    private void showEmptyPage() {
        // Unlike the error page, the empty page hides the retry button, since reloading would
        // return nothing new.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setText(getText(R.string.empty_express_text));
        emptyPic.setBackgroundResource(R.drawable.kuaidi_none);
        btnEmpty.setVisibility(View.GONE);
        ptrView.setVisibility(View.GONE);
    }
}
