/*
 * Shows the products of one category as a paged pull-to-refresh grid, 20 per page, from the
 * GetProductList endpoint. newInstance stores the category id in the arguments. onCreateView
 * builds the view once, and initView reads the id, attaches the adapter, then either requests page
 * 1 or shows a no-network page. Pull-down and the empty-page buttons clear goodsList and restart
 * at page 1, and pull-up advances pageIndex. Each successful reply appends its rows and switches
 * pull-up off once a page comes back short.
 */
package com.velritor.eds.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.adapter.GoodsShowAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.GoodsModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.NetWorkUtil;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FragmentDrinks extends BaseFragment {

    private View rootView;
    /**
     * This is set from the storeId argument of newInstance, kept in the fragment's arguments so
     * that it survives the system recreating the fragment, and sent as categoryId.
     */
    private int categoryId;

    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;

    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;

    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;

    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;

    @ViewInject(R.id.refresh_home)
    private PullToRefreshGridView ptrView;


    /**
     * Backing list shared with the adapter; loadDatas clears it on a restart and httpSuccess
     * appends to it.
     */
    private List<GoodsModel.Goods> goodsList = new ArrayList<>();


    public static Fragment newInstance(int storeId) {
        FragmentDrinks fragmentOrder = new FragmentDrinks();
        Bundle args = new Bundle();
        args.putInt("categoryId", storeId);
        fragmentOrder.setArguments(args);
        return fragmentOrder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is detached and returned, so initView and the first
        // request run once per instance.
        if (rootView != null) {
            removeSelfFromParent(rootView);
            return rootView;
        }
        rootView = inflate(R.layout.fragment_drinks);
        initView();
        return rootView;
    }

    private GoodsShowAdapter goodsShowAdapter;
    /**
     * 1-based page number. Pull-up increments it, and a later page that ends in httpError takes it
     * back.
     */
    private int pageIndex = 1;

    private void initView() {
        categoryId = getArguments().getInt("categoryId");
        // The grid stays hidden until the first non-empty page arrives, and both pull directions
        // start enabled.
        ptrView.setVisibility(View.GONE);
        goodsShowAdapter = new GoodsShowAdapter(getActivity(), goodsList);
        ptrView.setAdapter(goodsShowAdapter);
        ptrView.setMode(PullToRefreshBase.Mode.BOTH);

        ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadDatas(false);
                // Restores pull-up after a short page had limited the grid to pull-down. The reply
                // comes later, so a short page 1 disables pull-up again.
                ptrView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadDatas(true);
            }
        });
        // Without a network the request is skipped and the no-network page with its retry button
        // is shown.
        if (NetWorkUtil.isNetworkAvailable(getActivity())) {
            getProductListRequest();
        } else {
            showNetErrorPage();
        }
    }

    /**
     * A restart clears goodsList before the request is sent, so httpSuccess only ever appends. A
     * pull-up from page 1 asks for page 2 and keeps the current rows.
     */
    private void loadDatas(boolean isLoadMore) {
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
            goodsList.clear();
        }
        getProductListRequest();
    }

    private void getProductListRequest() {
        showWaitingDialog();
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/Products/GetProductList");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        // Sent as query-string parameters: categoryId, pageIndex and a page size of 20, which the
        // short-page check below relies on.
        requestParams.addQueryStringParameter("categoryId", categoryId + "");
        requestParams.addQueryStringParameter("pageIndex", pageIndex + "");
        requestParams.addQueryStringParameter("pageSize", "20");
        x.http().get(requestParams, new HttpCommonCallBack<GoodsModel>(this,GoodsModel.class) {
            @Override
            protected void httpSuccess(GoodsModel model) {
                LogUtil.d("onSuccess" + model);
                hideWaitingDialog();
                ptrView.onRefreshComplete();
                // An empty first page shows the empty page; an empty later page only ends paging.
                if (null == model.getDataList() || model.getDataList().isEmpty()) {
                    if (1 == pageIndex) {
                        showEmptyPage();
                    } else {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    return;
                }
                // For example, 7 rows on page 3 are shown and pull-up turns off. Exactly 20 rows
                // keep pull-up on even if no further page exists.
                if (model.getDataList().size() < 20) {//not has more
                    ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Brings the grid back after an earlier empty or error page and hides that page.
                ptrView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                goodsList.addAll(model.getDataList());
                goodsShowAdapter.notifyDataSetChanged();
            }

            @Override
            protected void httpFaild(String status, String msg) {
                // Here only the refresh indicator is stopped, and pageIndex is left unchanged.
                super.httpFaild(status, msg);
                ptrView.onRefreshComplete();
            }

            @Override
            protected void httpError(String message) {
                super.httpError(message);
                ptrView.onRefreshComplete();
                // A page-1 error shows the no-network page. A later page steps back: if pull-up
                // moved from 4 to 5 and failed, pageIndex returns to 4 and the loaded rows stay.
                if (1 == pageIndex) {
                    showNetErrorPage();
                } else {
                    pageIndex--;
                }
            }
        });
    }

    /**
     * Shows the no-products page without a retry button and hides the grid.
     */
    private void showEmptyPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setText(getText(R.string.empty_product_text));
        emptyPic.setBackgroundResource(R.drawable.icon_search_nor);

        btnEmpty.setVisibility(View.GONE);
        ptrView.setVisibility(View.GONE);
    }

    @Event(R.id.btn_empty)
    private void onEmptyClick(View v) {
        loadDatas(false);
    }

    @Event(R.id.btn_empty_goto)
    private void onGotoMainClick(View v) {
        loadDatas(false);
    }


    /**
     * Shows the no-network page with a retry button and hides the grid. The texts and picture are
     * set only while attached, because getResources needs an attached fragment.
     */
    private void showNetErrorPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        if (isAdded()) {
            emptyToast.setText(getResources().getText(R.string.empty_no_net));
            btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
            emptyPic.setBackgroundResource(R.drawable.icon_no_network);
        }
        btnEmpty.setVisibility(View.VISIBLE);
        ptrView.setVisibility(View.GONE);
    }

}
