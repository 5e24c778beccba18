/*
 * Stand-in for the Ping++ UI SDK (com.pingplusplus.ui), which no package registry serves.
 * The result Intent carries int "code" and String "result".
 */
package com.pingplusplus.ui;

import android.content.Intent;

public interface PaymentHandler {
    void handlePaymentResult(Intent data);
}
