/*
 * Shows the settings screen: the app version, the current cache size, and links to feedback,
 * about, account-safety and update checking. The sign-out button is hidden when no user is logged
 * in. Clearing the cache runs on a background thread, which reports success or failure to
 * clearCacheHandler, and the handler updates the label on the main thread. Signing out asks for
 * confirmation in a dialog, then posts a logout request. Every outcome ends in logout(false), and
 * the is_logout preference records whether that request succeeded.
 */
package com.velritor.eds.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.utils.ActivityUtil;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.FileUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.SystemTool;
import com.velritor.eds.utils.upgrade.UpgradeService;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @ViewInject(R.id.tv_version)
    private TextView tvVersion;
    @ViewInject(R.id.tv_cache)
    private TextView tvCache;
    @ViewInject(R.id.btn_sign_out)
    private Button btnSignOut;
    @ViewInject(R.id.rl_checkUpdate)
    private RelativeLayout rlCheckUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.setting);
        if (!isLogin()) {
            btnSignOut.setVisibility(View.GONE);

        }
        tvVersion.setText(getString(R.string.current_version) + ActivityUtil.getVersionName(this));
        // Fills the cache label with the size as FileUtils reports it.
        tvCache.setText(FileUtils.getAllcacheFolderSize());

    }

    @Event(R.id.ll_feedback)
    private void onFeedbackClick(View v) {
        Intent intent = new Intent(SettingActivity.this, FeedBackActivity.class);
        startActivity(intent);
    }

    @Event(R.id.ll_score)
    private void onScoreClick(View v) {
    }

    @Event(R.id.ll_aboutus)
    private void onAboutUsClick(View v) {
        Intent intent = new Intent(SettingActivity.this, AboutusActivity.class);
        startActivity(intent);
    }

    //修改帐号和安全
    @Event(R.id.rl_account_safe)
    private void onAccountAndSafeClick(View view) {
        startActivity(new Intent(this, AccountSafeActivity.class));
    }

    @Event(R.id.btn_sign_out)
    private void onSignoutClick(View v) {
     showExitDialog();
    }

    @Event(R.id.rl_clear_cache)
    private void onClearCacheClick(View v) {
        // The file deletion runs off the main thread; its outcome is passed as msg.what, 1 on
        // success and -1 on any exception, because views can only be updated from the handler.
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    FileUtils.deleteAllCacheFiles();
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                clearCacheHandler.sendMessage(msg);
            }
        }.start();

    }

    @Event(R.id.rl_checkUpdate)
    private void onCheckUpdateClick(View v) {
        // Update checking is handed to UpgradeService; this screen gets no result back from it.
        Intent updateIntent = new Intent(this, UpgradeService.class);
        startService(updateIntent);
    }
    private void showExitDialog(){
        final Dialog dialog;
        // Inflated with no parent because the dialog becomes the view's parent through
        // setContentView.
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);
        //For Android4.1.2
        if(Build.VERSION.SDK_INT <= 16){
            mView.setPadding(SystemTool.dp2px(this,15),0,SystemTool.dp2px(this,15),0);
        }
        TextView Content = (TextView) mView.findViewById(R.id.dialog_title_content);
        Content.setGravity(Gravity.CENTER);
        Content.setText(R.string.toast_logout);

        final Button btnSure = (Button) mView.findViewById(R.id.dialog_btn_sure);
        final Button btnCancel = (Button) mView.findViewById(R.id.dialog_btn_cancel);
        dialog = new Dialog(this, R.style.Base_Dialog);
        dialog.setContentView(mView);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so it is gone while the
                // waiting dialog shows.
                dialog.dismiss();
                doLogout();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    private void doLogout() {
        // The waiting dialog is hidden in each of the three callbacks below.
        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.shop.example/api/Users/Logout");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        // The user id is sent as a string built from the logged-in user model; this assumes a
        // logged-in user, which is why sign-out is hidden otherwise.
        params.addBodyParameter("userId",GlobalConfig.getInstance().getLoginUserModel().getUserId()+"");
        params.addBodyParameter("clientId", PreferenceHelper.readString(this,"global_preference","client_id"));
        x.http().post(params, new HttpCommonCallBack<String>(this,String.class) {
            @Override
            public void httpSuccess(String result) {
                hideWaitingDialog();
                // Stored false when the server accepted the logout, and true on failure or error.
                // Every branch still calls logout(false), so the local sign-out never depends on
                // the server.
                PreferenceHelper.write(EdsAplication.getContext(), "global_preference","is_logout",false);
                logout(false);
            }

            @Override
            public void httpFaild(String status,String message) {
                hideWaitingDialog();
                PreferenceHelper.write(SettingActivity.this, "global_preference","is_logout",true);
                logout(false);
            }

            @Override
            public void httpError(String error) {
                hideWaitingDialog();
                PreferenceHelper.write(SettingActivity.this,"global_preference","is_logout",true);
                logout(false);
            }
        });
    }
    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so the handler is bound to the main looper and handleMessage can touch views.
     */
    final Handler clearCacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                AlertToast.alert(R.string.empty_cache_success_label);
                // Resets the label to a fixed string resource instead of measuring the cache
                // again.
                tvCache.setText(R.string.cache_num);
            } else {
                AlertToast.alert(R.string.empty_cache_success_fail);
            }
        }
    };
}
