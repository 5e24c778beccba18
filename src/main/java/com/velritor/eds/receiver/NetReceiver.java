/*
 * Reacts to connectivity broadcasts by starting EdsService once the network is available. With
 * connectivity present, a cached logged-in user causes the Getui push SDK to be initialized again
 * and the service to start with flag 2, and a stored logout flag in "global_preference" starts it
 * with flag 3; both can happen on the same broadcast.
 */
package com.velritor.eds.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velritor.eds.common.EdsService;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.utils.PreferenceHelper;
import com.igexin.sdk.PushManager;

/**
 * 手机网络广播接收器
 */
public class NetReceiver extends BroadcastReceiver {
    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        // EXTRA_NO_CONNECTIVITY defaults to false, so a broadcast without it is treated as
        // connected.
        if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
                && GlobalConfig.getInstance().getLoginUserModel() != null) {
            // Uses the application context so the SDK is not handed the receiver's short-lived
            // context.
            PushManager.getInstance().initialize(context.getApplicationContext());
            Intent intent9 = new Intent(context, EdsService.class);
            intent9.putExtra("start_service_flag", 2);
            context.startService(intent9);
        }
        if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
                && PreferenceHelper.readBoolean(context, "global_preference", "is_logout", false)) {
            Intent intent9 = new Intent(context, EdsService.class);
            intent9.putExtra("start_service_flag", 3);
            context.startService(intent9);
        }
        NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() != info.getType()) {
        }
    }
}
