/*
 * Handles broadcasts from the Getui push SDK, branching on the bundle's "action" code. For payload
 * messages (10001) it parses the JSON body and dispatches on its "type" field. Depending on the
 * type it forces a login view when the same user is signed in on another device, opens the
 * collection, send, message-center or order-detail screens, or records an incoming payment and
 * refreshes the user before showing the main screen. For client ID messages (10002) it either
 * starts EdsService with the new ID while logged in, or stores the ID in "global_preference" for
 * later comparison.
 */
package com.velritor.eds.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.activity.BaseActivity;
import com.velritor.eds.activity.CleanOrderDetailActivity;
import com.velritor.eds.activity.MainActivity;
import com.velritor.eds.activity.MessageCenterActivity;
import com.velritor.eds.activity.MyCollectionActivity;
import com.velritor.eds.activity.MySendActivity;
import com.velritor.eds.activity.OrderDetailActivity;
import com.velritor.eds.common.EdsService;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.utils.SystemTool;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 个推消息接收
 */
public class GettuiPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The extras bundle is read without a null check; getInt yields 0 when "action" is absent,
        // which falls through to default and does nothing.
        switch (bundle.getInt("action")) {
            case 10001 ://接收个推的在线数据消息
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // Decoded with the platform default charset.
                    String data = new String(payload);
                    LogUtil.d("payload:" + data);

                    try {
                        JSONObject json = new JSONObject(data);
                        // optInt returns 0 for a missing or non-numeric field, so 0 here means no
                        // user; the type 10001 check relies on this by requiring both IDs to be
                        // non-zero.
                        int userId = json.optInt("userId");
                        int localUserId = PreferenceHelper.readInt(context, "global_preference", "id");
                        int Type = json.optInt("type");
                        String orderNumber = json.optString("orderNumber");
                        // optDouble returns NaN when "price" is missing; only type 10007 uses it,
                        // writing it to preferences unchanged.
                        double price = json.optDouble("price");
                        switch (Type) {
                            case 10001:
                                String imei = json.optString("imei");// 手机设备号
                                // Fires only when the message names the logged-in user (both IDs
                                // non-zero and equal) and its device ID is blank or differs from
                                // this device's Android ID. Example: local id 42, payload userId
                                // 42, imei from another phone, broadcast sent; payload userId 0,
                                // nothing happens.
                                if ((StringUtils.isEmpty(imei)
                                        || !TextUtils.equals(imei, SystemTool.getAndroidId(EdsAplication.getContext())))
                                        && localUserId != 0 && userId != 0 && userId == localUserId) {
                                    Intent intent2 = new Intent("login.in.view");
                                    // Sent with BaseActivity.LOGIN_VIEW_PERMISSION, so only
                                    // receivers holding that permission get it.
                                    context.sendBroadcast(intent2, BaseActivity.LOGIN_VIEW_PERMISSION);
                                }
                                break;
                            case 10005:
                                Intent intenta = new Intent(context, MyCollectionActivity.class);
                                // A receiver's context is not an Activity, so
                                // FLAG_ACTIVITY_NEW_TASK is needed for startActivity here and in
                                // every branch below.
                                intenta.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intenta);
                                break;
                            case 10008:
                                Intent intent0 = new Intent(context, MySendActivity.class);
                                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent0);
                                break;
                            case 10009:
                                Intent intent1 = new Intent(context, MessageCenterActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                                break;
                            case 10010:
                            case 10011:
                            case 10012:
                            case 10013:
                                // Listeners are told an order status changed before the detail
                                // screen opens; the four type codes share this path and differ
                                // only in the payload.
                                context.sendBroadcast(new Intent("action_order_status"));

                                Intent intent3 = new Intent(context, OrderDetailActivity.class);
                                intent3.putExtra("order_number", orderNumber);
                                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent3);
                                break;
                            case 10007:
                                // Both preference writes happen before the network call, so they
                                // persist even if the request fails.
                                PreferenceHelper.write(context, "global_preference", "money_come", true);
                                PreferenceHelper.write(context, "global_preference", "money_get", price);
                                getUserRequest(context);
                                break;
                            case 20014:
                                Intent intent4 = new Intent(context, CleanOrderDetailActivity.class);
                                // This type carries a numeric record id in the "orderNumber"
                                // field, converted with StringUtils.toInt.
                                intent4.putExtra("id", StringUtils.toInt(orderNumber));
                                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent4);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                    }
                }

                break;
            case 10002 : //接收个推的ClientID
                String newClientId = bundle.getString("clientid");
                LogUtil.d("newClientId ====>"+ newClientId);
                // Empty or null IDs are ignored, so a stored ID is never replaced by nothing.
                if (!StringUtils.isEmpty(newClientId)) {
                    String oldClientId = PreferenceHelper.readString(context, "global_preference", "client_id");
                    LogUtil.d("oldClientId ====>"+ oldClientId);
                    if (PreferenceHelper.readBoolean(EdsAplication.getContext(), "global_preference", "login_status")) {
                        // The service is started only when the ID is new or has changed; this
                        // branch does not write the new ID to preferences itself.
                        if (StringUtils.isEmpty(oldClientId) || !TextUtils.equals(newClientId, oldClientId)) {
                            //绑定个推id和用户
                            Intent intent9 = new Intent(context, EdsService.class);
                            // Flag 1 and the new ID are the extras EdsService receives from here;
                            // NetReceiver starts the same service with flags 2 and 3.
                            intent9.putExtra("start_service_flag", 1);
                            intent9.putExtra("clientid", newClientId);
                            context.startService(intent9);
                        }
                    } else {
                        // While logged out the ID is only saved, so the logged-in branch above can
                        // compare against it later.
                        PreferenceHelper.write(context, "global_preference", "client_id", newClientId);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the current user's profile using the stored user id and the Basic Authorization
     * header from CommonUtils, then caches it in GlobalConfig and opens MainActivity on the "我的"
     * tab. Failure handling is left to HttpCommonCallBack.
     */
    private void getUserRequest(final Context context) {
        RequestParams params = new RequestParams("https://api.shop.example/api/Users/getUserinfo");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("id", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id")+"");
        x.http().get(params, new HttpCommonCallBack<LoginUserModel>(context, LoginUserModel.class) {
            @Override
            protected void httpSuccess(LoginUserModel result) {
                if (null != result) {
                    GlobalConfig.getInstance().saveUserData(result);
                }
                // MainActivity is opened even when result is null; only the cache update is
                // skipped.
                Intent intent2 = new Intent(context, MainActivity.class);
                intent2.putExtra("currenttab", "我的");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
        });
    }
}
