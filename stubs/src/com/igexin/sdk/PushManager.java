/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no package registry serves.
 * Only the members the app calls. Like the SDK, initialize() hands the app its client id:
 * a broadcast to the app's receiver with extras action=10002 and clientid. The id is made
 * once per install and kept in the SDK's own SharedPreferences. No push messages arrive.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String RECEIVER = "com.velritor.eds.receiver.GettuiPushReceiver";
    private static final int GET_CLIENTID = 10002;

    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        SharedPreferences sp = context.getSharedPreferences("getui_sdk", Context.MODE_PRIVATE);
        String clientId = sp.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", clientId).commit();
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), RECEIVER);
        intent.putExtra("action", GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }
}
