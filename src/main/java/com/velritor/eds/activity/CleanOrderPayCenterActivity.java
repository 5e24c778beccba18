/*
 * Lets the user pay a cleaning order, optionally deducting account balance and cleaning coupons
 * before paying the rest through Alipay or WeChat. onCreate reads the order amount from the intent
 * and the balance and coupon amounts from the logged-in user. Two checkbox listeners then
 * recompute the displayed amount from the shared flags isDeductible and isDeductibleCoupons. On
 * confirm, the flags are posted to the server, which returns the amount still owed. Zero ends at
 * the cleaning record screen; a positive amount is charged through PingppUI, and its result string
 * is routed through onActivityResult.
 */
package com.velritor.eds.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.CleanOrderDetailModel;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.StringUtils;
import com.pingplusplus.ui.PaymentHandler;
import com.pingplusplus.ui.PingppUI;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 清洗订单订单支付中心.
 */
@ContentView(R.layout.activity_clean_order_pay_center)
public class CleanOrderPayCenterActivity extends BaseActivity {

    /**
     * Channel codes sent to the charge endpoint; toThirdPay picks one based on which payment box
     * is checked.
     */
    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_ALIPAY = "alipay";
    /**
     * Used both when the payment handler forwards its result and when onActivityResult checks
     * which result arrived.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    @ViewInject(R.id.pay_wechat_check)
    private CheckBox checkWechat;
    @ViewInject(R.id.pay_alipay_check)
    private CheckBox checkAlipay;

    @ViewInject(R.id.cb_deductible)
    private CheckBox cbDeductible;
    @ViewInject(R.id.tv_deductible)
    private TextView tvDeductible;
    @ViewInject(R.id.cb_deductible_coupons)
    private CheckBox cbDeductibleCoupons;
    @ViewInject(R.id.tv_deductible_coupons)
    private TextView tvDeductibleCoupons;

    @ViewInject(R.id.tv_order_amount)
    private TextView tvOrderAmount;
    @ViewInject(R.id.tv_pay_amount)
    private TextView tvPayAmount;

    private int orderId;
    private double amountMoney;
    private String orderSn;
    /**
     * Balance and coupon amounts of the logged-in user, read once in onCreate and not refreshed
     * while this screen is open.
     */
    private double deductibleBalance;
    private double deductibleCleanCoupons;
    /**
     * Each of the three getDeductible helpers writes this as a side effect. It only feeds the
     * displayed amount; the amount actually charged is the one the server returns.
     */
    private double payAmount;
    private String channel;

    /**
     * Balance deduction starts on and coupon deduction starts off. The checkbox listeners keep
     * these flags equal to the boxes.
     */
    private boolean isDeductibleCoupons = false;
    private boolean isDeductible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.pay_center_title);
        orderId = getIntent().getExtras().getInt("id", 0);
        amountMoney = getIntent().getDoubleExtra("amountMoney", 0);
        orderSn = getIntent().getStringExtra("order_sn");

        LoginUserModel loginUserModel = GlobalConfig.getInstance().getLoginUserModel();
        deductibleBalance = loginUserModel.getUserBalance();
        deductibleCleanCoupons = loginUserModel.getRechargeTicket();
        tvDeductible.setText(String.format(getResources().getText(R.string
                .order_deductible_price).toString(), StringUtils.getPrice(deductibleBalance)));
        tvDeductibleCoupons.setText(String.format(getString(R.string.clean_order_deductible_clean_coupons),
                StringUtils.getPrice(deductibleCleanCoupons)));
        tvOrderAmount.setText(getString(R.string.price_with, amountMoney + ""));
        // Each listener first stores the new state, then chooses one of four displays from both
        // flags: both deductions, balance only, coupons only, or the full amount.
        cbDeductible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isDeductible = b;
                if (b) {
                    if (isDeductibleCoupons) {
                        tvPayAmount.setText(String.format(getString(R.string.tape_price).toString(),
                                getDeductibleCouponsAndBalance()));
                    } else {
                        tvPayAmount.setText(String.format(getString(R.string.tape_price).toString(), getDeductiblePrice()));
                    }
                } else {
                    if (isDeductibleCoupons) {
                        tvPayAmount.setText(String.format(getString(R.string.tape_price).toString(), getDeductibleCoupons()));
                    } else {
                        tvPayAmount.setText(String.format(getString(R.string.tape_price).toString(), amountMoney));
                    }
                }
            }
        });

        cbDeductibleCoupons.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isDeductibleCoupons = b;
                if (b) {
                    if (isDeductible) {
                        tvPayAmount.setText(String.format(getString(R.string.tape_price).toString(),
                                getDeductibleCouponsAndBalance()));
                    } else {
                        tvPayAmount.setText(String.format(getString(R.string.tape_price).toString(), getDeductibleCoupons()));
                    }
                } else {
                    if (isDeductible) {
                        tvPayAmount.setText(String.format(getString(R.string.tape_price).toString(), getDeductiblePrice()));
                    } else {
                        tvPayAmount.setText(String.format(getString(R.string.tape_price).toString(), amountMoney));
                    }
                }
            }
        });

        // These calls fire the listeners only if a box's state actually changes. The explicit text
        // set below shows the amount either way, using the balance-only deduction by default.
        cbDeductibleCoupons.setChecked(isDeductibleCoupons);
        cbDeductible.setChecked(isDeductible);
        if (isDeductible) {
            tvPayAmount.setText(String.format(getString(R.string.tape_price), getDeductiblePrice() + ""));
        } else {
            tvPayAmount.setText(String.format(getString(R.string.tape_price), amountMoney + ""));
        }
    }

    /**
     * Coupons alone: an amount of 50 with coupons of 10 gives 40, and coupons of 60 give 0, so the
     * result never goes below zero.
     */
    private double getDeductibleCoupons() {
        if (deductibleCleanCoupons >= amountMoney) {
            payAmount = 0;
        } else {
            payAmount = StringUtils.sub(amountMoney, deductibleCleanCoupons);
        }
        return payAmount;
    }

    /**
     * Balance alone: an amount of 50 with a balance of 20 gives 30; a balance at or above the
     * amount gives 0.
     */
    private double getDeductiblePrice() {
        if (deductibleBalance >= amountMoney) {
            payAmount = 0;
        } else {
            payAmount = StringUtils.sub(amountMoney, deductibleBalance);
        }
        return payAmount;
    }

    /**
     * Both together: an amount of 50 with a balance of 20 and coupons of 10 gives 50 - 30 = 20,
     * and a sum at or above the amount gives 0. The comparison uses the plain sum, while the
     * subtraction goes through StringUtils.add.
     */
    private double getDeductibleCouponsAndBalance() {
        if (deductibleCleanCoupons + deductibleBalance >= amountMoney) {
            payAmount = 0;
        } else {
            payAmount = StringUtils.sub(amountMoney, StringUtils.add(deductibleBalance,
                    deductibleCleanCoupons));
        }
        return payAmount;
    }

    /**
     * Tapping the whole row toggles the flag and pushes it into the checkbox, whose listener
     * stores it again and refreshes the amount.
     */
    @Event(value = R.id.rl_deductible)
    private void onDeductibleClick(View view) {
        if (isDeductible) {
            isDeductible = false;
        } else {
            isDeductible = true;
        }
        cbDeductible.setChecked(isDeductible);
    }

    @Event(value = R.id.rl_deductible_coupons)
    private void onDeductibleCouponsClick(View view) {
        if (isDeductibleCoupons) {
            isDeductibleCoupons = false;
        } else {
            isDeductibleCoupons = true;
        }
        cbDeductibleCoupons.setChecked(isDeductibleCoupons);
    }

    /**
     * The two payment rows act as a radio pair: each checks its own box and clears the other.
     */
    @Event(value = R.id.rl_alipay)
    private void onAlipayClick(View v) {
        checkAlipay.setChecked(true);
        checkWechat.setChecked(false);
    }

    @Event(value = R.id.rl_wechat)
    private void onWechatClick(View v) {
        checkWechat.setChecked(true);
        checkAlipay.setChecked(false);
    }


    /**
     * The server works out what is owed from the two flags and the order id, so the locally
     * computed pay amount is not sent. A positive oweMoney goes to third-party payment with that
     * server value. Zero or less means balance and coupons covered the order, and the user lands
     * on the cleaning record screen with the activities above it cleared.
     */
    private void selectBalancceOrTicketBuy() {
        this.showWaitingDialog();
        RequestParams params = new RequestParams("https://api.orders-app.example/api/Orders/SelectBalancceOrTicketBuy");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("isBalance", isDeductible + "");
        params.addBodyParameter("isTicket", isDeductibleCoupons + "");
        params.addBodyParameter("id", orderId + "");
        x.http().post(params, new HttpCommonCallBack<CleanOrderDetailModel>(this, CleanOrderDetailModel.class) {
            @Override
            protected void httpSuccess(CleanOrderDetailModel result) {
                double oweMoney = StringUtils.toDouble(result.getOweMoney());
                if (oweMoney > 0) {
                    toThirdPay(oweMoney);
                } else {
                    startActivity(new Intent(CleanOrderPayCenterActivity.this,
                            CleanRecordActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    hideWaitingDialog();
                    AlertToast.alert(R.string.order_pay_success_title);
                    finish();
                }


            }
        });
    }

    @Event(value = R.id.btn_confirmpay)
    private void onBtnConfirmpayClick(View view) {
        selectBalancceOrTicketBuy();
    }


    /**
     * Alipay wins if both boxes are checked. If neither box is checked and no earlier choice was
     * made, channel is empty and the user is asked to pick one before any request is sent.
     */
    private void toThirdPay(double payAmount) {
        if (checkAlipay.isChecked()) {
            channel = CHANNEL_ALIPAY;
        } else if (checkWechat.isChecked()) {
            channel = CHANNEL_WECHAT;
        }
        if (StringUtils.isEmpty(channel)) {
            AlertToast.alert(R.string.pay_center_select_payment);
            return;
        }
        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.orders-app.example/api/Payments/GetCharge");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("channel", channel);
        params.addBodyParameter("amount", payAmount + "");
        params.addBodyParameter("order_no", orderSn);
        x.http().get(params, new HttpCommonCallBack<String>(this, String.class) {
            @Override
            protected void httpSuccess(String result) {
                hideWaitingDialog();
                // A null body means no charge was obtained, so only a dialog is shown. Otherwise
                // the charge string goes unchanged to PingppUI.createPay.
                if (result == null) {
                    showMsg("请求出错", "请检查URL", "URL无法获取charge");
                } else {
                    PingppUI.createPay(CleanOrderPayCenterActivity.this, result, new PaymentHandler() {
                        @Override
                        public void handlePaymentResult(Intent data) {
                            // The handler forwards only the result string, under "pay_result". It
                            // feeds that string into onActivityResult as if it came back with
                            // REQUEST_CODE_PAYMENT and RESULT_OK, then closes this screen.
                            int code = data.getExtras().getInt("code");
                            String result = data.getExtras().getString("result");
                            onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, new Intent().putExtra("pay_result", result));
                            finish();
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only "success", "fail" and "cancel" are acted on. Success and cancel both open the
        // cleaning record screen with CLEAR_TOP, and fail opens PayFailedActivity tagged with
        // where it came from. Any other value does nothing here.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                if ("success".equals(result)) {
                    startActivity(new Intent(CleanOrderPayCenterActivity.this, CleanRecordActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    hideWaitingDialog();
                    AlertToast.alert(R.string.order_pay_success_title);
                    finish();
                } else if ("fail".equals(result)) {
                    startActivity(new Intent(CleanOrderPayCenterActivity.this, PayFailedActivity.class).putExtra("come_from", "come_from_cleanorderpay"));
                    finish();
                } else if ("cancel".equals(result)) {
                    startActivity(new Intent(CleanOrderPayCenterActivity.this, CleanRecordActivity.class).setFlags
                            (Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        }
    }


    /**
     * Joins the title with each non-null, non-empty message on its own line, so a title plus two
     * messages gives three lines. The text is shown in a dialog whose single OK button just
     * dismisses it.
     */
    private void showMsg(String title, String msg1, String msg2) {
        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(CleanOrderPayCenterActivity.this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }
}
