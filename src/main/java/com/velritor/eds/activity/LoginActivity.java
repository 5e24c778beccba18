/*
 * Login screen that collects a phone number and password, checks them locally and posts them to
 * the login endpoint together with the stored client id and the device id. The phone field is
 * refilled from the "mobile_phone" preference on create and on every resume, and the login button
 * is enabled only while the field holds 11 characters. The "gotologin" extra decides what follows
 * a successful login: 3 opens the main screen, any other non-zero value returns RESULT_OK to the
 * caller, and 2 arriving through onNewIntent logs in at once with a password taken from the
 * intent. A user whose returned area is 0 is also sent to the personal information screen.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.utils.SystemTool;
import com.velritor.eds.view.DeleteableEditText;
import com.tencent.bugly.crashreport.CrashReport;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 登录页面
 */

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();
    @ViewInject(R.id.btn_login)
    private Button btnLogin;
    @ViewInject(R.id.btn_login_loading)
    private Button btnLoading;
    @ViewInject(R.id.imageLoginLoading)
    private ImageView imageLoading;
    @ViewInject(R.id.edit_phone)
    private DeleteableEditText editPhone;
    @ViewInject(R.id.edit_pwd)
    private DeleteableEditText editPwd;
    @ViewInject(R.id.tv_register)
    private TextView tvRegister;
    @ViewInject(R.id.tv_forgot_pwd)
    private TextView tvForgotPwd;
    private String phoneNum;
    private String password;
    private int fromType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.login);
        tvForgotPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        // A non-null stored number pre-fills the field and gives the button its active look; the
        // enabled state is changed only by showSubmitBtn.
        phoneNum = PreferenceHelper.readString(getApplicationContext(), "global_preference",
                "mobile_phone");
        if (phoneNum != null) {
            editPhone.setText(phoneNum);
            btnLogin.setBackgroundResource(R.drawable.selector_comm_btn);
        }

        fromType = getIntent().getIntExtra("gotologin", 0);
        // The watcher calls showSubmitBtn after each edit, so the button state follows the typed
        // number.
        editPhone.setMyTextWatcher(new DeleteableEditText.MyTextWatcher() {

            @Override
            public void afterTextChanged() {
                showSubmitBtn();
            }
        });

        // "key_to_login" only affects the initial screen state: values 1 to 3 refill the phone
        // when it is non-empty, and 3 also hides the top-bar left image and shows the conflict
        // dialog when "isToast" is true.
        int toLoginType = getIntent().getIntExtra("key_to_login", 0);
        switch (toLoginType) {
            case 0:
                break;
            case 1:
                if (!StringUtils.isEmpty(phoneNum)) {
                    editPhone.setText(phoneNum);
                }
                break;
            case 2:
                if (!StringUtils.isEmpty(phoneNum)) {
                    editPhone.setText(phoneNum);
                }
                break;
            case 3:
                topbarLeftImg.setVisibility(View.INVISIBLE);
                if (!StringUtils.isEmpty(phoneNum)) {
                    editPhone.setText(phoneNum);
                }
                boolean isToast = getIntent().getBooleanExtra("isToast", false);
                if (isToast)
                    showConflictDialog();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // fromType is replaced by the new intent's value, so the post-login branch uses the latest
        // caller's value.
        fromType = intent.getIntExtra("gotologin", 0);
        // Value 2 starts an automatic login with the stored phone number and the password from the
        // intent, skipping the checks in onLoginClick.
        if (2 == fromType) {
            phoneNum = PreferenceHelper.readString(getApplicationContext(), "global_preference",
                    "mobile_phone");
            password = intent.getStringExtra("password");
            loginHttpRequest();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the stored number overwrites whatever the field
        // held, including text typed before the screen was left.
        phoneNum = PreferenceHelper.readString(getApplicationContext(), "global_preference",
                "mobile_phone");
        editPhone.setText(phoneNum);
    }

    /**
     * 手机号码为11位时登录按钮可用
     */
    private void showSubmitBtn() {
        phoneNum = editPhone.getText();
        // Only the length is checked here, and the format is checked on click; for example, a
        // 10-character entry keeps the button grey and disabled.
        if (phoneNum.length() == 11) {
            btnLogin.setBackgroundResource(R.drawable.selector_comm_btn);
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setBackgroundResource(R.drawable.comm_bg_btn_grey);
            btnLogin.setEnabled(false);
        }
    }

    @Event(R.id.tv_register)
    private void onRegisterClick(View view) {
        Intent toRegister = new Intent(LoginActivity.this, RegisterActivity.class);
        startActivity(toRegister);
    }

    @Event(R.id.tv_forgot_pwd)
    private void onForgotPwdClick(View view) {
        Intent toFrogotPwd = new Intent(LoginActivity.this, ForgotPwdActivity.class);
        startActivity(toFrogotPwd);
    }

    @Event(R.id.btn_login)
    private void onLoginClick(View view) {
        phoneNum = editPhone.getText();
        if (StringUtils.isEmpty(phoneNum)) {
            AlertToast.alert(R.string.user_login_validate_phone_is_null, editPhone);
            return;
        }
        if (!StringUtils.isPhone(phoneNum)) {
            AlertToast.alert(R.string.user_login_validate_phone_is_error, editPhone);
            return;
        }
        // 密码非空校验，长度校验
        password = editPwd.getText();
        if (StringUtils.isEmpty(password)) {
            AlertToast.alert(R.string.user_login_validate_pwd_is_null, editPwd);
            return;
        } else {
            // The bounds are inclusive: 6 and 16 characters pass, 5 or 17 fail, and the message is
            // formatted with both limits.
            int length = password.length();
            int min = 6;
            int max = 16;
            if (length < min || length > max) {
                AlertToast.alert(getString(R.string.user_login_pwd_validate_length,
                        min, max), editPwd);
                return;
            }
        }
        // The request is asynchronous, so the lines below run before any response arrives.
        loginHttpRequest();

        btnLoading.setVisibility(View.GONE);
        imageLoading.setVisibility(View.GONE);
        btnLogin.setVisibility(View.VISIBLE);
    }

    /**
     * 登录接口请求
     */
    private void loginHttpRequest() {
        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.service.example/api/Users/Login");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("tel", phoneNum);
        // Only the MD5 hash of the password is sent, never the typed text.
        params.addBodyParameter("pwd", StringUtils.getMD5(password));//密码MD5加密
        String clientId = PreferenceHelper.readString(LoginActivity.this, "global_preference",
            "client_id");
        // Without a stored client id the request is abandoned: a toast is shown, the waiting
        // dialog is hidden and nothing is sent.
        if(StringUtils.isEmpty(clientId)){
            AlertToast.alert("网络异常，切换网络或重启应用。");
            hideWaitingDialog();
            return;
        }
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("clientType", "1");
        params.addBodyParameter("imei", SystemTool.getAndroidId(LoginActivity.this));
        // Only the success callback is overridden here; failures get HttpCommonCallBack's own
        // handling.
        x.http().post(params, new HttpCommonCallBack<LoginUserModel>(this, LoginUserModel.class) {
            @Override
            protected void httpSuccess(LoginUserModel responseModel) {
                LogUtil.d("onSuccess");
                AlertToast.alert(R.string.login_suc);
                hideWaitingDialog();
                // The login status and the user model are stored before any navigation, so the
                // screens started next already see the user as logged in.
                PreferenceHelper.write(getApplicationContext(), "global_preference",
                        "login_status", true);
                GlobalConfig.getInstance().saveUserData(responseModel);
                CrashReport.setUserId(responseModel.getUserTel());
                // With fromType 0 nothing is started or returned and the screen simply finishes.
                // With 3 the main screen starts. Any other non-zero value, such as the 4 sent by
                // the main screen's tab, sets RESULT_OK so the caller can react.
                if (0 != fromType) {
                    if (3 == fromType) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);

                    } else {
                        setResult(RESULT_OK);
                    }
                }
                // When the returned area is 0, the personal information screen is started after
                // any main screen started above.
                if (responseModel.getUserArea() == 0) {
                    Intent fillInfoIntent = new Intent(LoginActivity.this, PersonalInformationActivity.class);
                    startActivity(fillInfoIntent);
                    AlertToast.alert("请先完善个人资料");
                }

                // Finishing in every success case removes the login screen from the back stack.
                finish();
            }
        });
    }
}
