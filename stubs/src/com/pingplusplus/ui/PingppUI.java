/*
 * Stand-in for the Ping++ UI SDK (com.pingplusplus.ui), which no package registry serves.
 * Billing stand-in: no payment channel exists, so every charge ends unpaid ("cancel", code 0).
 * Only a test may choose another answer with setTestResult.
 */
package com.pingplusplus.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class PingppUI {

    private static String testResult = "cancel";

    /** For tests only: "success", "fail", "cancel" or "invalid". */
    public static void setTestResult(String result) {
        testResult = result;
    }

    public static void createPay(Activity activity, String charge, final PaymentHandler handler) {
        final String result = testResult;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("code", codeOf(result));
                data.putExtra("result", result);
                handler.handlePaymentResult(data);
            }
        });
    }

    /** Ping++ result codes: 1 success, 0 cancel, -1 fail, -2 error. */
    private static int codeOf(String result) {
        if ("success".equals(result)) {
            return 1;
        } else if ("cancel".equals(result)) {
            return 0;
        } else if ("fail".equals(result)) {
            return -1;
        }
        return -2;
    }
}
