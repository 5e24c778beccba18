/*
 * Stand-in for the Ping++ SDK payment screen (com.pingplusplus.android), which no package
 * registry serves; the app's manifest alias .wxapi.WXPayEntryActivity targets it.
 * Billing stand-in: no payment channel exists, so it returns RESULT_OK with pay_result
 * "cancel" (unpaid). Only a test may choose another answer with setTestResult.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    private static String testResult = "cancel";

    /** For tests only: "success", "fail", "cancel" or "invalid". */
    public static void setTestResult(String payResult) {
        testResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", testResult);
        data.putExtra("error_msg", "success".equals(testResult) ? "" : "no payment channel in this build");
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
