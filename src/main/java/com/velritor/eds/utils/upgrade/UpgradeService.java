/*
 * Checks for a newer app version each time the service is started and, if one exists, opens the
 * upgrade tips screen. onStartCommand refreshes the installed version code and sends an authorized
 * GET whose response HttpCommonCallBack parses into an AppUpgradeResult. httpSuccess compares its
 * versionNum with that code and, when the server's is larger, starts UpgradeTipsActivity with the
 * record's fields as extras. onBind returns null, so the service can only be started.
 */
package com.velritor.eds.utils.upgrade;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velritor.eds.activity.UpgradeTipsActivity;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.utils.ActivityUtil;
import com.velritor.eds.utils.CommonUtils;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpgradeService extends Service {
    /**
     * static, so all instances share it; onCreate and onStartCommand both refresh it before a
     * check runs.
     */
    private static int currentVersionCode;

    /**
     * Holds the forced flag of the last newer version found; it only selects the launch flags.
     */
    boolean isUpgradeForce = false;

    public UpgradeService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate() 
    {
        LogUtil.i("UpgradeService: onCreate");
        currentVersionCode = ActivityUtil.getVersionCode(this);        
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        stopSelf();
        LogUtil.i("UpgradeService: onDestroy");
        super.onDestroy();
    }

    public void checkUpVerssion()
    { 
        getMobileVersionHttpRequest();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        currentVersionCode = ActivityUtil.getVersionCode(this);        
        checkUpVerssion();
        return super.onStartCommand(intent, flags, startId);
    }
    
    /**
     * The request is asynchronous; the callback runs later and does nothing for a null result or a
     * version that is not newer.
     */
    private void getMobileVersionHttpRequest()
    {
        RequestParams requestParams = new RequestParams("https://api.upgrade-host.example/api/Versions/GetMobileVersion");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        requestParams.addBodyParameter("devType", "1");
        x.http().get(requestParams, new HttpCommonCallBack<AppUpgradeResult>(this, AppUpgradeResult.class) {
            @Override
            protected void httpSuccess(AppUpgradeResult result) {
                if (result == null)
                    return;
                // With installed code 12 and a server versionNum of 13 the prompt opens; an equal
                // or lower number is ignored.
                if (currentVersionCode < result.getVersionNum()) {
                    Intent temp = new Intent(UpgradeService.this, UpgradeTipsActivity.class);
                    // UpgradeTipsActivity receives the values under these exact key spellings.
                    temp.putExtra("Description", result.getDescription());
                    temp.putExtra("Dowloadurl", result.getDowloadUrl());
                    temp.putExtra("Isupgrade", result.getIsupgrade());
                    temp.putExtra("Platform", result.getPlatform());
                    temp.putExtra("Version", result.getVersionNum());
                    temp.putExtra("Versionname", result.getVersionName());
                    isUpgradeForce = "1".equals(result.getIsupgrade());
                    // NEW_TASK is required because a Service is not an Activity context; a forced
                    // upgrade also clears activities above an existing tips screen, while an
                    // optional one keeps the screen out of recents.
                    if (isUpgradeForce) {
                        temp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);    
                    }else{
                        temp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    }
                    UpgradeService.this.startActivity(temp);
                }
            }
        });
    }
}
