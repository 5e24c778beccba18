/*
 * Shows the payment-success screen with the amount, address, order number and time from the
 * intent, and broadcasts action_shopping_refresh once on creation. The top bar OK text, the
 * look-order button and back all call goToIntent, which leaves for the clean records or the order
 * records depending on the come_from extra. The top bar arrow is hidden.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.utils.StringUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 支付成功
 */
@ContentView(R.layout.activity_pay_success)
public class PaySuccessActivity extends BaseActivity {

    @ViewInject(R.id.look_order)
    private Button lookOrder;
    @ViewInject(R.id.order_pay_amount)
    private TextView orderPayAmount;
    @ViewInject(R.id.tv_pay_success_tips)
    private TextView successTips;
    @ViewInject(R.id.tv_order_address)
    private TextView tvOrderAddress;
    @ViewInject(R.id.order_pay_address)
    private TextView orderPayAddress;

    @ViewInject(R.id.order_pay_number)
    private TextView orderPayNumber;

    @ViewInject(R.id.order_pay_time)
    private TextView orderPayTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.order_pay_success_title);
        topbarLeftImg.setVisibility(View.GONE);
        topbarRightTv.setText(R.string.ok);
        topbarRightTv.setVisibility(View.VISIBLE);
        topbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToIntent();
            }
        });

        // A missing or empty amount shows the price prefix followed by "0.0", because the float 0f
        // is concatenated; otherwise StringUtils.getPrice formats the string.
        if(StringUtils.isEmpty(getIntent().getStringExtra("amount"))) {
            orderPayAmount.setText(getString(R.string.price_code)+ 0f);
        } else {
            orderPayAmount.setText(getString(R.string.price_code)
                                    + StringUtils.getPrice(getIntent().getStringExtra("amount")));
        }

        // Without an address, both the label and the value view are hidden instead of showing an
        // empty row.
        if(StringUtils.isEmpty(getIntent().getStringExtra("address"))) {
            tvOrderAddress.setVisibility(View.GONE);
            orderPayAddress.setVisibility(View.GONE);
        } else {
            orderPayAddress.setText(getIntent().getStringExtra("address"));
        }

        // A missing order number or time leaves its view empty.
        orderPayNumber.setText(getIntent().getStringExtra("order_sn"));
        orderPayTime.setText(getIntent().getStringExtra("created"));

        //发送广播通知商店刷新
        sendBroadcast(new Intent("action_shopping_refresh"));

        String fromCome = getIntent().getStringExtra("come_from");
        // A clean recharge hides the tips text and the look-order button; the OK text and back
        // still leave through goToIntent.
        if("come_from_clean_recharge".equals(fromCome)){
            successTips.setVisibility(View.GONE);
            lookOrder.setVisibility(View.GONE);
        }
    }

    @Event(R.id.look_order)
    private void onLookOrderClick(View view) {
        goToIntent();
    }

    @Override
    public void onBackPressed() {
        goToIntent();
    }

    /**
     * Unlike PayFailedActivity, no status extra is put for OrderRecordActivity; CLEAR_TOP clears
     * any screens above an existing records screen, and finish removes this one.
     */
    private void goToIntent() {
        Intent intent = new Intent();
        String fromCome = getIntent().getStringExtra("come_from");
        if("come_from_cleanorderpay".equals(fromCome)){
            intent.setClass(this, CleanRecordActivity.class);
        } else{
            intent.setClass(this, OrderRecordActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
