/*
 * Runs background server calls chosen by an integer extra on the start intent. Each non-null start
 * first refreshes the recyclable category list in GlobalConfig. It then uses "start_service_flag"
 * to choose one task: download all areas into the local database (0, also the default), register
 * the push client id (1), check login status (2) or log out (3). Each request carries the
 * Authorization header and reports through HttpCommonCallBack, whose httpSuccess runs only when
 * the response status is "0". Results land in GlobalConfig, the "global_preference" store or a
 * broadcast.
 */
package com.velritor.eds.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.activity.BaseActivity;
import com.velritor.eds.model.AllAreaModel;
import com.velritor.eds.model.CateGoryModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.DateUtil;
import com.velritor.eds.utils.GsonUtil;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.SystemTool;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EdsService extends Service {


    private static final String TAG = EdsService.class.getSimpleName()
            .toString();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service: work is requested through start intents,
        // never by binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base onStartCommand return lets the system restart the service with a null intent;
        // without this check getIntExtra below would throw.
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);

        // Runs before the switch on every non-null start, so any command also refreshes the
        // category list.
        GetShowRecoveryCategoryHttpRequest();
        // A missing extra reads as 0, so a plain start intent downloads the area list.
        int flag = intent.getIntExtra("start_service_flag", 0);
        switch (flag) {
            case 0:
                // 下载城市列表
                String city_cacheTime = PreferenceHelper.readString(EdsAplication.getContext(), "global_preference", "city_cacheTime");
                int cycle_time = PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "cycle_time");
                getAllArea();
                break;
            case 1:
                // upload device info
                final String clientId = intent.getStringExtra("clientid");
                doUpdateClient(clientId);
                break;
            case 2:
                checkOnline();
                break;
            case 3:
                // logout
                doLogout();
                break;
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void getAllArea() {
        // HttpCommonCallBack converts the response's data field into AllAreaModel with Gson before
        // httpSuccess sees it.
        String url = "https://api.recycling.example/api/Areas/GetAllArea";
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", CommonUtils.getAuthorization());

        x.http().get(params, new HttpCommonCallBack<AllAreaModel>(EdsAplication.getContext(), AllAreaModel.class) {

            @Override
            protected void httpSuccess(final AllAreaModel data) {
                LogUtil.d("AllAreaModel:" + data);
                // write or update to db
                new Thread("update_allareas") {
                    @Override
                    public void run() {
                        int cacheTime = data.getCacheTime();

                        DbManager dbManager = x.getDb(GlobalConfig.getInstance().getGlobalDaoConfig());

                        // Delete then save replaces the whole area table; any failure is only
                        // printed, and the timestamps below are written either way.
                        try {
                            dbManager.delete(AllAreaModel.AreaModel.class);
                            dbManager.save(data.getDataList());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        //保存城市列表数据更新时间
                        PreferenceHelper.write(EdsService.this,
                                "global_preference",
                                "city_cacheTime",
                                DateUtil.getCurrentTime() + "");
                        PreferenceHelper.write(EdsService.this,
                                "global_preference",
                                "cycle_time",
                                cacheTime);
                    }
                }.start();

            }
        });

    }

    /**
     * Requires a non-null login model in GlobalConfig, since getUserId is called on it directly;
     * the client id and device id come from local storage.
     */
    private void checkOnline() {
        String url = "https://api.recycling.example/api/AreaUsers/CheckOnLine";
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("id", GlobalConfig.getInstance().getLoginUserModel().getUserId() + "");
        params.addBodyParameter("clientId", PreferenceHelper.readString(this, "global_preference", "client_id"));
        params.addBodyParameter("type", "0");
        params.addBodyParameter("imei", SystemTool.getAndroidId(this));


        x.http().post(params, new HttpCommonCallBack<String>(EdsAplication.getContext(), String.class) {

            @Override
            public void httpSuccess(String data) {

            }

            @Override
            public void httpFaild(String status, String msg) {
                // 001003 is the errorcode, or the status when errorcode is empty; it broadcasts a
                // request to show the login view, limited to receivers holding the login
                // permission. This override skips the default toast for every other code.
                if (TextUtils.equals("001003", status)) {
                    Intent intent = new Intent("login.in.view");
                    sendBroadcast(intent, BaseActivity.LOGIN_VIEW_PERMISSION);
                }
            }

            // Left empty so a failed background check shows no toast.
            @Override
            public void httpError(String message) {

            }
        });
    }

    // 退出登录，清空数据
    private void doLogout() {
        // The user id here comes from the preference store, while checkOnline takes it from the
        // in-memory model.
        String url = "https://api.recycling.example/api/Users/Logout";
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("id", PreferenceHelper.readInt(this, "global_preference", "id") + "");
        params.addBodyParameter("clientId", PreferenceHelper.readString(this, "global_preference", "client_id"));

        x.http().post(params, new HttpCommonCallBack<String>(EdsAplication.getContext(), String.class) {

            @Override
            public void httpSuccess(String data) {
                // 设置标志位
                PreferenceHelper.write(EdsAplication.getContext(), "global_preference", "is_logout", false);
                GlobalConfig.getInstance().clearUserData();
            }

            @Override
            public void httpFaild(String status, String msg) {
                // 如果遇到错误，is_logout 仍为 true：网络恢复时 NetReceiver 再次发送
            }

            @Override
            public void httpError(String message) {
            }
        });

    }

    /**
     * Precondition: a non-null login model in GlobalConfig. Sends the push client id with
     * clientType 1 and the device's Android id.
     */
    private void doUpdateClient(final String clientId) {
        String url = "https://api.recycling.example/api/Users/UpdateClientId";
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", CommonUtils.getAuthorization());

        int userId = GlobalConfig.getInstance().getLoginUserModel().getUserId();

        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("imei", SystemTool.getAndroidId(this));
        params.addBodyParameter("clientType", "1");

        x.http().post(params, new HttpCommonCallBack<String>(this, String.class) {

            @Override
            public void httpSuccess(String data) {
                // Saving only on success means checkOnline and doLogout later send the last id the
                // server accepted.
                PreferenceHelper.write(EdsAplication.getContext(), "global_preference", "client_id", clientId);
            }

            @Override
            public void httpError(String message) {
                // client_id 未保存：个推下次给出 ClientID 时（启动、网络恢复）再同步
                LogUtil.e("同步 ClientId 到服务端" + message);
            }

            // Logs instead of the default toast, so a failed sync stays invisible to the user.
            @Override
            public void httpFaild(String status, String msg) {
                LogUtil.e("同步 ClientId 到服务端" + status + msg);
            }
        });

    }


    /*******
     *
     * 获取可回收物联表
     ***************************************************/
    private void GetShowRecoveryCategoryHttpRequest() {
        // Asks for String.class so HttpCommonCallBack hands over the raw JSON text. The list is
        // parsed here with a TypeToken, because a generic List type cannot be given as a Class.
        String url = "https://api.recycling.example/api/Categorys/GetShowRecoveryCategory";
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", CommonUtils.getAuthorization());

        x.http().get(params, new HttpCommonCallBack<String>(EdsService.this, String.class) {

            @Override
            protected void httpSuccess(String data) {

                List<CateGoryModel> cateGoryModelList = GsonUtil.json2Collection(data, new TypeToken<List<CateGoryModel>>() {
                }.getType());
                // Replaces the shared list's contents in place, so anyone holding that list sees
                // the new entries.
                GlobalConfig.getInstance().saveCateGoryList(cateGoryModelList);

            }
        });

    }

}
