/*
 * Final step of a phone-number registration flow. It collects a password twice plus an invitation
 * code, checks them locally, and posts the registration to the server. The phone number comes from
 * the fragment arguments captured in onCreate. The submit button is enabled only while both
 * password fields hold 6 to 16 characters; the click handler repeats those checks and adds
 * equality and simplicity checks before registerHttpRequst sends an MD5 hash of the password. On
 * success the number is saved to preferences, LoginActivity is started with the password, and the
 * host activity finishes with RESULT_OK.
 */
package com.velritor.eds.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.activity.LoginActivity;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.view.DeleteableEditText;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Register3Fragment extends BaseFragment {
    @ViewInject(R.id.btn_register3_action)
    private Button btnSure;
    @ViewInject(R.id.edit_register3_pwd1)
    private DeleteableEditText editPwd1;
    @ViewInject(R.id.edit_register3_pwd2)
    private DeleteableEditText editPwd2;
    @ViewInject(R.id.edit_register3_invitation_code)
    private DeleteableEditText editCode;

    /**
     * Arguments read once in onCreate; registerHttpRequst takes the "phoneNum" entry from them, so
     * the fragment has to be created with arguments holding that key.
     */
    private Bundle bundle;
    /**
     * Both password fields are re-read from the inputs on every check; secondPwd is also what the
     * success callback hands to LoginActivity.
     */
    private String firstPwd;
    private String secondPwd;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // A cached view is detached from its old parent so it can be attached again. The text
        // watchers are added only on first inflation, so re-creating the view does not stack
        // duplicate listeners.
        if (rootView != null) {
            removeSelfFromParent(rootView);
        } else {
            rootView = inflate(R.layout.fragment_register3);
            editPwd1.setMyTextWatcher(new DeleteableEditText.MyTextWatcher() {
                @Override
                public void afterTextChanged() {
                    showSubmitBtn();
                }
            });
            editPwd2.setMyTextWatcher(new DeleteableEditText.MyTextWatcher() {
                @Override
                public void afterTextChanged() {
                    showSubmitBtn();
                }
            });
        }
        return rootView;
    }

    /**
     * Enables the button from lengths alone, not equality: "abc12" (5 chars) in either field
     * disables it, while "abc123" and "abcdef" enable it, and the mismatch is only reported on
     * click.
     */
    private void showSubmitBtn() {
        firstPwd = editPwd1.getText();
        secondPwd = editPwd2.getText();

        if (StringUtils.isEmpty(firstPwd) || StringUtils.isEmpty(secondPwd) || firstPwd.length() < 6
                || firstPwd.length() > 16 || secondPwd.length() < 6 || secondPwd.length() > 16) {
            btnSure.setBackgroundResource(R.drawable.comm_bg_btn_green_dark);
            btnSure.setEnabled(false);
        } else {
            btnSure.setBackgroundResource(R.drawable.selector_comm_btn);
            btnSure.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        // Both password inputs are emptied whenever the fragment pauses, so the user must type
        // them again after leaving the screen.
        editPwd1.setText("");
        editPwd2.setText("");
        super.onPause();
    }

    @Event(R.id.btn_register3_action)
    private void onNextActionClick(View v) {
        firstPwd = editPwd1.getText();
        secondPwd = editPwd2.getText();

        // Checks run in a fixed order and the first failure shows a toast and returns, so only one
        // message appears per click; length errors also pass the offending field to AlertToast.
        if (StringUtils.isEmpty(firstPwd)) {
            AlertToast.alert(R.string.user_login_validate_pwd_is_null);
            return;
        }
        if (StringUtils.isEmpty(secondPwd)) {
            AlertToast.alert(R.string.user_login_validate_pwd_is_null);
            return;
        }
        if (firstPwd.length() < 6 || firstPwd.length() > 16) {
            AlertToast.alert(
                    getString(R.string.user_login_pwd_validate_length, 6, 16),
                    editPwd1);
            return;
        }
        if (secondPwd.length() < 6 || secondPwd.length() > 16) {
            AlertToast.alert(
                    getString(R.string.user_login_pwd_validate_length, 6, 16),
                    editPwd2);
            return;
        }
        // TextUtils.equals compares contents and treats two nulls as equal, though both values are
        // already known to be non-empty here.
        if (!TextUtils.equals(firstPwd, secondPwd)) {
            AlertToast.alert(R.string.toast_confirm_identity_pwd);
            return;
        }
        // Rejects the password if StringUtils.equalStr, isOrderNumeric or isOrderNumeric_ flags
        // it, showing a fixed warning text instead of a string resource.
        if (StringUtils.equalStr(firstPwd) || StringUtils.isOrderNumeric(firstPwd) || StringUtils.isOrderNumeric_(firstPwd)) {
            AlertToast.alert("密码太简单了,请重新设置");
            return;
        }
        registerHttpRequst();
    }

    private void registerHttpRequst() {
        // The waiting dialog shown here is hidden in httpSuccess in this method.
        showWaitingDialog();
        final String phoneNum = bundle.getString("phoneNum");
        RequestParams params = new RequestParams("https://api.shop.example/api/Users/Register");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("tel", phoneNum);
        // The server receives StringUtils.getMD5 of the password, never the typed text; secondPwd
        // equals firstPwd by this point.
        params.addBodyParameter("pwd", StringUtils.getMD5(secondPwd));
        params.addBodyParameter("inviteCode", editCode.getText().toString().trim());

        x.http().post(params, new HttpCommonCallBack<String>(this, String.class) {
            @Override
            protected void httpSuccess(String result) {
                hideWaitingDialog();
                AlertToast.alert(R.string.toast_register_success);
                PreferenceHelper.write(EdsAplication.getContext(), "global_preference", "mobile_phone", phoneNum);

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing LoginActivity in the task be reused,
                // dropping the activities above it; "gotologin" 2 and the password travel as
                // extras, and the same intent is set as this activity's result before it finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("gotologin", 2);
                intent.putExtra("password", secondPwd);
                startActivity(intent);
                getActivity().setResult(getActivity().RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }
}
