/*
 * Lets the user set a new login password for the phone number in the "phoneNum" extra.
 * onNextActionClick validates both entries and then calls resetPwdHttpRequest. That method swaps
 * the Next button for a loading button and animation and posts the MD5 digest of the password. On
 * success it returns to LoginActivity with clear-top and finishes.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.velritor.eds.R;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.view.DeleteableEditText;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 重置用户登录密码
 */
@ContentView(R.layout.activity_reset_login_pwd)
public class ResetLoginPwdActivity extends BaseActivity {

    @ViewInject(R.id.edit_reset_login_pwd1)
    private DeleteableEditText editLoginPwd1;
    @ViewInject(R.id.edit_reset_login_pwd2)
    private DeleteableEditText editLoginPwd2;
    @ViewInject(R.id.btn_reset_login_next)
    private Button btnNext;
    @ViewInject(R.id.btn_loading)
    private Button btnLoading;
    @ViewInject(R.id.imageViewLoading)
    private ImageView imageLoading;


    /**
     * The screen must be launched with extras, because getExtras() is dereferenced directly in
     * onCreate.
     */
    private String phoneNum;

    private String firstNewPwd;
    private String secondNewPwd;
    private String code;

    /**
     * Taken from the loading image's background; the cast fails unless that background is an
     * AnimationDrawable.
     */
    private AnimationDrawable anim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.reset_pwd);
        phoneNum = getIntent().getExtras().getString("phoneNum");
        anim = (AnimationDrawable) imageLoading.getBackground();
    }

    /**
     * execute the operation of reset pwd
     *
     * @param v
     */
    @Event(R.id.btn_reset_login_next)
    private void onNextActionClick(View v) {
        // Checks run in order, and the first failure shows a toast and stops: both fields
        // non-empty, each 6 to 16 characters inclusive (5 is rejected, 16 accepted), both equal,
        // and then not too simple.
        firstNewPwd = editLoginPwd1.getText();
        secondNewPwd = editLoginPwd2.getText();
        if (StringUtils.isEmpty(firstNewPwd)) {
            AlertToast.alert(R.string.user_login_validate_pwd_is_null, editLoginPwd1);
            return;
        }

        if (StringUtils.isEmpty(secondNewPwd)) {
            AlertToast.alert(R.string.user_login_validate_pwd_is_null, editLoginPwd2);
            return;
        }
        if (!(firstNewPwd.length() >= 6
                && firstNewPwd.length() <= 16)) {
            AlertToast.alert(getString(R.string.user_login_pwd_validate_length, 6, 16), editLoginPwd1);
            return;
        }

        if (!(secondNewPwd.length() >= 6
                && secondNewPwd.length() <= 16)) {
            AlertToast.alert(getString(R.string.user_login_pwd_validate_length, 6, 16), editLoginPwd2);
            return;
        }
        if (!TextUtils.equals(firstNewPwd, secondNewPwd)) {
            AlertToast.alert(R.string.toast_confirm_identity_pwd);
            return;
        }
        // Only the first password is tested here, because the second is already known to be equal
        // to it.
        if (StringUtils.equalStr(firstNewPwd)
                || StringUtils.isOrderNumeric(firstNewPwd)
                || StringUtils.isOrderNumeric_(firstNewPwd)) {
            AlertToast.alert("密码太简单了,请重新设置");
            return;
        }

        resetPwdHttpRequest();
        btnLoading.setVisibility(View.GONE);
        imageLoading.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
    }

    private void resetPwdHttpRequest() {
        // The Next button is hidden while the loading button and animation are shown.
        btnLoading.setVisibility(View.VISIBLE);
        imageLoading.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.GONE);
        anim.start();
        String url = "https://api.recycling-service.example/api/Users/ForgetPwd";
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("tel", phoneNum);
        // Only the MD5 digest of the new password is sent, never the plain text.
        params.addBodyParameter("newPwd", StringUtils.getMD5(firstNewPwd));
        params.addBodyParameter("type", "1");

        x.http().post(params, new HttpCommonCallBack<String>(this, String.class) {

            @Override
            protected void httpSuccess(String result) {
                LogUtil.d("onSuccess");
                AlertToast.alert(R.string.toast_reset_pwd_success);
                Intent intent = new Intent(ResetLoginPwdActivity.this, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

        });
    }
}
