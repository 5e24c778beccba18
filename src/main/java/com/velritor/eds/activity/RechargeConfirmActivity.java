/*
 * Takes an amount, an order number, an origin flag and a pay id from the launching intent, and
 * lets the user pick one of two payment channels. On confirm it asks the server for a charge for
 * that channel, amount and order, then hands the raw charge JSON to a payment screen started for
 * result. In onActivityResult, "success" opens the success screen with the order number, charge
 * creation time and amount, and "fail" opens the failure screen. Both back paths return to
 * MainActivity with clear-top when the screen came from order confirmation.
 */
package com.velritor.eds.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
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
import com.pingplusplus.android.PingppLog;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选择充值方式,充值界面
 *
 */
@ContentView(R.layout.activity_recharge_confirm)
public class RechargeConfirmActivity extends BaseActivity {

    /**
     * The two boxes behave like one radio group: each row's click handler checks its own box and
     * unchecks the other.
     */
    @ViewInject(R.id.pay_alipay_check)
    private CheckBox checkAlipay;
    @ViewInject(R.id.pay_wechat_check)
    private CheckBox checkWechat;
    @ViewInject(R.id.ll_payment)
    private LinearLayout llPayment;

    /**
     * Values sent as the "channel" body parameter of the charge request.
     */
    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_ALIPAY = "alipay";
    @ViewInject(R.id.tv_pay_money)
    private TextView tvPayMoney;

    // 渠道
    private String channel;
    /**
     * Read from the "amount" extra, defaulting to 0; a zero amount makes confirm return without a
     * request. It is also forwarded as a string to the success screen.
     */
    private double payAmount;

    /**
     * Lets onActivityResult recognise the reply from the payment screen.
     */
    private final static int REQUEST_CODE_PAYMENT = 1;
    private String orderSn;
    /**
     * Filled in when the charge arrives and forwarded to the success screen as "created".
     */
    private String createdTime;
    private boolean isFromOrderConfirm = false; //是否来自订单确认界面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.recharge_confirm_title);
        // Enables the payment library's debug logging whenever this screen is created.
        PingppLog.DEBUG = true;
        //获取待支付金额
        payAmount = getIntent().getDoubleExtra("amount", 0);
        orderSn = getIntent().getStringExtra("order_sn");
        isFromOrderConfirm = getIntent().getBooleanExtra("isFromOrderConfirm", false);
        String payId = getIntent().getStringExtra("pay_id");

        // Only a pay_id of "3" hides the channel picker; any other value, including a missing one,
        // leaves it shown.
        if ("3".equals(payId)) {
            llPayment.setVisibility(View.GONE);
        }
        tvPayMoney.setText(getString(R.string.price_code) + payAmount);
        // Does the same as onBackPressed: from order confirmation it first starts MainActivity
        // with clear-top, which clears activities above an existing MainActivity in the task, and
        // then this screen finishes in every case.
        topbarLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromOrderConfirm) {
                    startActivity(new Intent(RechargeConfirmActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                RechargeConfirmActivity.this.finish();
            }
        });
    }

    /**
     * 选择支付宝
     */
    @Event(value = R.id.ll_pay_alipay)
    private void onAlipayClick(View v) {
        checkAlipay.setChecked(true);
        checkWechat.setChecked(false);
    }

    /**
     * 选择微信支付
     */
    @Event(value = R.id.ll_pay_wechat)
    private void onWechatClick(View v) {
        checkWechat.setChecked(true);
        checkAlipay.setChecked(false);

    }


    /**
     * 确认充值金额
     */
    @Event(value = R.id.btn_confirmpay)
    private void onBtnConfirmpayClick(View v) {

        // Alipay takes precedence if both boxes are checked.
        if (checkAlipay.isChecked()) {
            channel = CHANNEL_ALIPAY;
        } else if (checkWechat.isChecked()) {
            channel = CHANNEL_WECHAT;
        }

        // A prompt is shown and nothing is sent until a channel has been chosen.
        if (StringUtils.isEmpty(channel)) {
            AlertToast.alert(R.string.pay_center_select_payment);
            return;
        }
        if (payAmount == 0) {
            return;
        }

        // The waiting dialog is hidden at the start of httpSuccess.
        showWaitingDialog();
        String url = "https://api.recycling-service.example/api/Payments/GetCharge";
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("channel", channel);
        // The amount goes out as the double's string form; for example, 12.5 becomes "12.5".
        params.addBodyParameter("amount", "" + payAmount);
        params.addBodyParameter("order_no", orderSn);



        x.http().get(params, new HttpCommonCallBack<String>(this, String.class) {
            @Override
            protected void httpSuccess(String result) {
                hideWaitingDialog();
                // A null body shows a three-line dialog instead of starting payment.
                if (result == null) {
                    showMsg("请求出错", "请检查URL", "URL无法获取charge");
                    return;
                }
                PayCharge charge = GsonUtil.json2T(result, PayCharge.class);
                // The charge's created value is multiplied by 1000 as a long before formatting;
                // for example, 5 becomes 5000.
                createdTime = DateUtil.getDate(charge.getCreated() * 1000L);

                Intent intent = new Intent();
                String packageName = getPackageName();
                // The payment screen is addressed explicitly as wxapi.WXPayEntryActivity inside
                // this app's own package, so it resolves under whatever package name the app is
                // built with.
                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                // The unparsed JSON is passed on under the payment library's charge extra key.
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result);
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            }
        });


    }

    /**
     * onActivityResult 获得支付结果
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == REQUEST_CODE_PAYMENT) {
            // Other request or result codes are ignored, and the screen stays open.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息

                // Only "success" and "fail" navigate away; "cancel", "invalid" or any other value
                // keeps this screen open so the user can choose again.
                if ("success".equals(result)) {
                    //支付成功
                    startActivity(new Intent(RechargeConfirmActivity.this, PaySuccessActivity.class)
                            .putExtra("order_sn", orderSn)
                            .putExtra("created", createdTime)
                            .putExtra("amount", payAmount + "")
                            .putExtra("come_from", "come_from_clean_recharge"));
                    // Finishing keeps back from the result screen from returning here.
                    finish();
                } else if ("fail".equals(result)) {
                    //支付失败
                    startActivity(new Intent(RechargeConfirmActivity.this, PayFailedActivity.class)
                            .putExtra("come_from", "come_from_clean_recharge"));
                    finish();
                }
            }
        }
    }

    /**
     * Appends each non-empty optional line after the title; for example, ("a", "b", "") gives
     * "a\nb". The OK button only dismisses the dialog.
     */
    private void showMsg(String title, String msg1, String msg2) {
        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    /**
     * Mirrors the top-bar arrow handler set up in onCreate.
     */
    @Override
    public void onBackPressed() {
        if (isFromOrderConfirm) {
            startActivity(new Intent(RechargeConfirmActivity.this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
