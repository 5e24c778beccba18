/*
 * Lets the user pick Alipay or WeChat and pay an order through PingppUI. onCreate reads the
 * amount, order number, address and entry flag from the launching intent. The confirm button
 * fetches a charge from the server, hands the raw charge JSON to PingppUI.createPay, and sends the
 * handler's result through onActivityResult, which opens the success, failure or order record
 * screen. The charge creation time is kept in a field next to the intent values so the success
 * screen can show them.
 */
package com.velritor.eds.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.PayCharge;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.DateUtil;
import com.velritor.eds.utils.GsonUtil;
import com.velritor.eds.utils.StringUtils;
import com.pingplusplus.ui.PaymentHandler;
import com.pingplusplus.ui.PingppUI;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 支付中心
 */
@ContentView(R.layout.activity_pay_center)
public class PayCenterActivity extends BaseActivity {

    /**
     * onActivityResult matches this code, and the payment handler passes the same constant when it
     * forwards the PingppUI result.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    private static final String CHANNEL_ALIPAY = "alipay";
    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_UPACP = "upacp";
    private static final String CHANNEL_JDPAY_WAP = "jdpay_wap";
    /**
     * Set once in onCreate from the intent and later forwarded to PaySuccessActivity; payAmount is
     * also sent as the charge amount.
     */
    private String payAmount;
    private String orderSn;
    private String address;
    /**
     * Set on confirm from whichever box is checked; it stays null while neither has been checked,
     * which shows the select-payment toast.
     */
    private String channel;
    /**
     * Filled when the charge arrives and passed on as the success screen's created extra.
     */
    private String createdTime;
    /**
     * True when launched from order confirmation; back then goes to MainActivity with CLEAR_TOP
     * instead of the previous screen.
     */
    private boolean isFromOrderConfirm = false;

    @ViewInject(R.id.tv_pay_amount)
    private TextView tvPayAmount;

    @ViewInject(R.id.pay_alipay_check)
    private CheckBox checkAlipay;

    @ViewInject(R.id.pay_wechat_check)
    private CheckBox checkWechat;

    @ViewInject(R.id.ll_payment)
    private LinearLayout llPayment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.pay_center_title);
        payAmount = getIntent().getStringExtra("amount");
        orderSn = getIntent().getStringExtra("order_sn");
        address = getIntent().getStringExtra("address");
        isFromOrderConfirm = getIntent().getBooleanExtra("isFromOrderConfirm", false);
        String payId = getIntent().getStringExtra("pay_id");
        // A pay_id of "3" hides the payment method layout.
        if("3".equals(payId)) {
            llPayment.setVisibility(View.GONE);
        }

        tvPayAmount.setText(getString(R.string.price_code)+payAmount);

        topbarLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed for the top bar arrow, except that finish runs in both
                // cases here.
                if (isFromOrderConfirm){
                    startActivity(new Intent(PayCenterActivity.this, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                finish();
            }
        });
    }

    @Event(R.id.pay_alipay)
    private void onAlipayClick(View view) {
       // The two boxes act as a radio pair: checking one clears the other.
       checkAlipay.setChecked(true);
       checkWechat.setChecked(false);
    }

    @Event(R.id.pay_wechat)
    private void onWechatClick(View view) {
        checkWechat.setChecked(true);
        checkAlipay.setChecked(false);
    }

    @Event(R.id.btn_confirmpay)
    private void onBtnConfirmpayClick(View view) {
        // With neither box checked, channel is left as it was.
        if(checkAlipay.isChecked()) {
            channel = CHANNEL_ALIPAY;
        } else if(checkWechat.isChecked()){
            channel = CHANNEL_WECHAT;
        }
        if(StringUtils.isEmpty(channel)) {
            AlertToast.alert(R.string.pay_center_select_payment);
        } else if(!TextUtils.isEmpty(payAmount)){
            showWaitingDialog();
            String url = "https://api.paydemo.example/api/Payments/GetCharge";
            RequestParams params = new RequestParams(url);
            // The request carries the Authorization header plus channel, amount and order_no.
            params.addHeader("Authorization", CommonUtils.getAuthorization());
            params.addBodyParameter("channel", channel);
            params.addBodyParameter("amount", payAmount);
            params.addBodyParameter("order_no", orderSn);
            x.http().get(params, new HttpCommonCallBack<String>(PayCenterActivity.this, String.class) {
                @Override
                protected void httpSuccess(String result) {
                    hideWaitingDialog();
                    if (result == null) {
                        showMsg("请求出错", "请检查URL", "URL无法获取charge");
                    } else {
                        // The charge JSON is parsed only for its created value, which is treated
                        // as seconds and scaled by 1000L to milliseconds in long arithmetic, e.g.
                        // 1,500,000,000 becomes 1,500,000,000,000.
                        PayCharge charge = GsonUtil.json2T(result, PayCharge.class);
                        createdTime = DateUtil.getDate(charge.getCreated()*1000L);

                        // PingppUI gets the unparsed result string, not the PayCharge object.
                        PingppUI.createPay(PayCenterActivity.this, result, new PaymentHandler() {
                            @Override
                            public void handlePaymentResult(Intent intent) {
                                // The handler calls onActivityResult directly with
                                // REQUEST_CODE_PAYMENT and RESULT_OK, carrying the result under
                                // pay_result, so the normal result branching handles it.
                                int code = intent.getExtras().getInt("code");
                                String result = intent.getExtras().getString("result");
                                onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, new Intent().putExtra("pay_result", result));
                                finish();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");

                // success passes the stored order data to PaySuccessActivity; fail opens
                // PayFailedActivity with no extras; cancel opens the order records with CLEAR_TOP
                // and from_order_confirm_cancel set to 1. Any other value opens nothing here.
                if ("success".equals(result)) {
                    startActivity(new Intent(PayCenterActivity.this, PaySuccessActivity.class)
                            .putExtra("amount", payAmount)
                            .putExtra("order_sn", orderSn)
                            .putExtra("address", address)
                            .putExtra("created", createdTime));
                    finish();
                } else if ("fail".equals(result)) {
                    startActivity(new Intent(PayCenterActivity.this, PayFailedActivity.class));
                    finish();
                } else if ("cancel".equals(result)) {
                    Intent intent = new Intent(PayCenterActivity.this, OrderRecordActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from_order_confirm_cancel", 1);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Joins the title with each non-null, non-empty message on its own line, e.g. ("A", null, "C")
     * gives "A\nC", in a dialog whose OK button just dismisses it.
     */
    private void showMsg(String title, String msg1, String msg2) {
        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(PayCenterActivity.this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        if (isFromOrderConfirm){
            startActivity(new Intent(PayCenterActivity.this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
