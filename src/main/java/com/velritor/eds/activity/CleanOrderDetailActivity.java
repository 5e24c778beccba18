/*
 * Shows one cleaning order: it reads the order id from the launching intent, fetches the order
 * detail with an authorized GET, and parses the JSON into a CleanOrderDetailModel before filling
 * any view. The parsed model is shared state: initView builds the item list adapter from it, and
 * initOrder sets the status, price, service time, item total and contact fields from it. The pay
 * button is shown only for orders awaiting payment, and it passes the amount, id and order code to
 * the pay center.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.adapter.CleanOrderDetailAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.CleanOrderDetailModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.GsonUtil;
import com.velritor.eds.view.NoScrollListView;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 清洗订单详情界面.
 */
@ContentView(R.layout.activity_clean_order_detail)
public class CleanOrderDetailActivity extends BaseActivity {
    @ViewInject(R.id.ll_pay_time)
    private LinearLayout llPayTime;
    @ViewInject(R.id.order_number)
    private TextView orderNumber;
    @ViewInject(R.id.order_status)
    private TextView orderStatus;
    @ViewInject(R.id.btn_goto_pay)
    private TextView btnGotoPay;
    @ViewInject(R.id.receive_name)
    private TextView receiveName;
    @ViewInject(R.id.phoneNumber)
    private TextView userPhone;
    @ViewInject(R.id.receive_address)
    private TextView receiptAddress;
    @ViewInject(R.id.ll_total_count)
    private LinearLayout llTotalCount;
    @ViewInject(R.id.ll_total_money)
    private LinearLayout llTotalMoney;
    @ViewInject(R.id.tv_total_count)
    private TextView tvTotalCount;
    @ViewInject(R.id.tv_total_money)
    private TextView tvTotalMoney;
    @ViewInject(R.id.lv_goods)
    private NoScrollListView lvGoods;
    @ViewInject(R.id.clean_order_service_time)
    private TextView cleanOrderServiceTime;
    @ViewInject(R.id.rl_clean_content)
    private RelativeLayout rlCleanContent;
    /**
     * Null until the detail request succeeds. initView, initOrder and the pay click all read it,
     * so none of them may run before httpSuccess.
     */
    private CleanOrderDetailModel cleanOrderDetailModel;
    private CleanOrderDetailAdapter orderDetailAdapter;
    /**
     * Read from the "id" extra, defaulting to 0 when absent. It is used both as the request
     * parameter and as the id passed on to the pay center.
     */
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("订单详情");
        // No view is filled here; everything waits for the network callback.
        getOrderDetail();
    }

    private void initView() {
        // The pay time row stays hidden for every order this screen shows.
        llPayTime.setVisibility(View.GONE);
        // The adapter takes the model's item list, so this must run after the model is parsed.
        orderDetailAdapter = new CleanOrderDetailAdapter(this, cleanOrderDetailModel.getCleanOrderDetailList());
        lvGoods.setAdapter(orderDetailAdapter);
    }

    private void getOrderDetail() {
        this.showWaitingDialog();
        orderId = getIntent().getExtras().getInt("id", 0);
        RequestParams params = new RequestParams("https://api.orders-app.example/api/Orders/GetCleanOrderDetail");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("id", orderId + "");
        x.http().get(params, new HttpCommonCallBack<String>(this, String.class) {
            @Override
            protected void httpSuccess(String result) {
                hideWaitingDialog();
                LogUtil.d("onSuccess:" + result);
                // Parsing must come first because initView and initOrder both dereference the
                // model.
                cleanOrderDetailModel = GsonUtil.json2T(result, CleanOrderDetailModel.class);
                initView();
                initOrder();
            }
        });
    }

    private void initOrder() {
        orderNumber.setText(cleanOrderDetailModel.getOrderCode());
        // State 3 is the only case that shows the pay button. States 3, 4 and 5 show the total
        // price, while state 1 and unknown states hide it. The default branch does not touch
        // orderStatus, so it keeps whatever text it already had.
        switch (cleanOrderDetailModel.getOrderState()) {
            case 1:
                orderStatus.setText("等待上门取件");
                btnGotoPay.setVisibility(View.GONE);
                llTotalMoney.setVisibility(View.GONE);
                break;
            case 3:
                orderStatus.setText("待付款");
                btnGotoPay.setVisibility(View.VISIBLE);
                llTotalMoney.setVisibility(View.VISIBLE);
                tvTotalMoney.setText(this.getString(R.string.price_with, cleanOrderDetailModel.getAmountMoney()));
                break;
            case 4:
                orderStatus.setText("已完成");
                btnGotoPay.setVisibility(View.GONE);
                llTotalMoney.setVisibility(View.VISIBLE);
                tvTotalMoney.setText(this.getString(R.string.price_with, cleanOrderDetailModel.getAmountMoney()));
                break;
            case 5:
                orderStatus.setText("已付款");
                btnGotoPay.setVisibility(View.GONE);
                llTotalMoney.setVisibility(View.VISIBLE);
                tvTotalMoney.setText(this.getString(R.string.price_with, cleanOrderDetailModel.getAmountMoney()));
                break;
            default:
                btnGotoPay.setVisibility(View.GONE);
                llTotalMoney.setVisibility(View.GONE);
                break;
        }
        // The time range is filled only when a bespeak date exists, as the date, a space, then
        // start-end. Otherwise the service time view keeps its layout text.
        if (!TextUtils.isEmpty(cleanOrderDetailModel.getBespeakDate())) {
            cleanOrderServiceTime.setText(cleanOrderDetailModel.getBespeakDate() + " " + cleanOrderDetailModel
                    .getBespeakStartTime() + "-" + cleanOrderDetailModel.getBespeakEndTime());
        }

        // A null or empty item list hides both the count row and the item area.
        if (cleanOrderDetailModel.getCleanOrderDetailList() != null && cleanOrderDetailModel
                .getCleanOrderDetailList().size() != 0) {
            llTotalCount.setVisibility(View.VISIBLE);
            rlCleanContent.setVisibility(View.VISIBLE);
            // Adds up each item's cleanNum; for example, items with 2 and 3 give a total of 5.
            int totalCount = 0;
            for (CleanOrderDetailModel.CleanOrderDetailListEntity entity : cleanOrderDetailModel
                    .getCleanOrderDetailList()) {
                totalCount += entity.getCleanNum();
            }
            tvTotalCount.setText(totalCount + "");
        } else {
            llTotalCount.setVisibility(View.GONE);
            rlCleanContent.setVisibility(View.GONE);
        }
        receiveName.setText(cleanOrderDetailModel.getUserName());
        userPhone.setText(cleanOrderDetailModel.getUserTel());
        receiptAddress.setText(cleanOrderDetailModel.getUserAddress());
    }

    @Event(value = R.id.btn_goto_pay)
    private void onGotoPayClick(View view) {
        // Reachable only once the button is visible, which happens after a state-3 model has
        // loaded. The pay center reads these three extras under the same keys.
        Intent intent = new Intent(this, CleanOrderPayCenterActivity.class);
        intent.putExtra("amountMoney", cleanOrderDetailModel.getAmountMoney());
        intent.putExtra("id", orderId);
        intent.putExtra("order_sn", cleanOrderDetailModel.getOrderCode());
        startActivity(intent);
    }


}
