/*
 * Shows the trace list for one order, taken from the "OrderNum" extra. On create it sets up a
 * non-refreshing list bound to a shared list, chooses a placeholder by network state, and
 * immediately requests the traces using the stored user id. A non-empty result replaces the list
 * contents and shows the list. An empty result shows the empty page, and an error shows the
 * no-network page, whose button repeats the request. All three placeholder methods reuse one empty
 * layout and differ only in which of its icon, text and button are visible.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.adapter.LogisticsTrackingAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.LogisticsTrackingModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.NetWorkUtil;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_logistics_tracking)
public class LogisticsTrackingActivity extends BaseActivity {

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
     * The adapter holds this same list, so the request callback changes the contents in place and
     * notifies the adapter instead of replacing the list.
     */
    private ArrayList<LogisticsTrackingModel.TraceModel> localeCartList = new ArrayList<LogisticsTrackingModel.TraceModel>();
    private LogisticsTrackingAdapter logisticsTrackingAdapter;
    private String orderNumber = null;//订单编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.order_logistics_tracking);
        initView();

        getTraceListRequest();
    }

    private void initView() {
        orderNumber = getIntent().getStringExtra("OrderNum");
        // Pull-to-refresh is disabled, so the placeholder button is the only way to reload.
        ptrView.setMode(PullToRefreshBase.Mode.DISABLED);
        logisticsTrackingAdapter = new LogisticsTrackingAdapter(this, localeCartList);
        ptrView.setAdapter(logisticsTrackingAdapter);

        // Only the initial placeholder depends on the network; the request in onCreate is sent
        // either way, and its result replaces this page.
        if (NetWorkUtil.isNetworkAvailable(this)) {
            showWaitPage();
        } else {
            showNetErrorPage();
        }
    }

    private void getTraceListRequest() {
        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.service.example/api/Orders/GetTraceList");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        // The int user id becomes a query string by concatenation, so 42 becomes "42".
        params.addQueryStringParameter("userId", PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference", "id") + "");
        params.addQueryStringParameter("orderNumber", orderNumber);
        x.http().get(params, new HttpCommonCallBack<LogisticsTrackingModel>(this, LogisticsTrackingModel.class) {

            @Override
            protected void httpSuccess(LogisticsTrackingModel responseModel) {
                hideWaitingDialog();
                // A null list and an empty list are both treated as having no data.
                if (responseModel.getDataList() != null && !responseModel.getDataList().isEmpty()) {
                    ptrView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    localeCartList.clear();//清空集合，请求到新数据为重新加入数据（兼容失败再请求）
                    localeCartList.addAll(responseModel.getDataList());
                    logisticsTrackingAdapter.notifyDataSetChanged();
                } else {
                    showEmptyPage();
                }
            }

            @Override
            protected void httpError(String errorMsg) {
                super.httpError(errorMsg);
                // Any error shows the no-network page, which is the only placeholder that shows
                // the retry button.
                showNetErrorPage();
            }
        });

    }

    /**
     * 空页面：无搜索结果
     */
    private void showEmptyPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setVisibility(View.VISIBLE);
        emptyPic.setVisibility(View.VISIBLE);
        emptyToast.setText(getText(R.string.empty_product_text));
        emptyPic.setBackgroundResource(R.drawable.icon_search_nor);
        // The empty page hides the button, so no retry is offered when the order has no traces.
        btnEmpty.setVisibility(View.GONE);
        ptrView.setVisibility(View.GONE);
    }

    private void showWaitPage() {
        // The wait page shows the bare empty container, hiding its icon, text and button as well
        // as the list.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setVisibility(View.GONE);
        emptyPic.setVisibility(View.GONE);
        btnEmpty.setVisibility(View.GONE);
        ptrView.setVisibility(View.GONE);
    }


    /**
     * This method and onGotoMainClick are both bound to the same button, and both re-send the
     * request.
     */
    @Event(R.id.btn_empty)
    private void onEmptyClick(View view) {
        getTraceListRequest();
    }

    /**
     * 空页面按钮点击，重新请求物流信息
     */
    @Event(R.id.btn_empty)
    private void onGotoMainClick(View view) {
        getTraceListRequest();
    }

    /**
     * 空页面：无网络连接
     */
    private void showNetErrorPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setVisibility(View.VISIBLE);
        emptyPic.setVisibility(View.VISIBLE);
        emptyToast.setText(getResources().getText(R.string.empty_no_net));
        // The button label is set only here; the empty page hides the button instead of
        // relabelling it.
        btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        emptyPic.setBackgroundResource(R.drawable.icon_no_network);
        btnEmpty.setVisibility(View.VISIBLE);
        ptrView.setVisibility(View.GONE);
    }
}
