/*
 * Lets a signed-in user change the login password. A tap on the top bar's right button runs a
 * chain of checks on the three inputs, and only when all of them pass is the change posted. The
 * click handler stores the old and new passwords in fields that fixLoginPwdHttpRequest reads
 * later, so the request has to follow the checks in the same click. On success the waiting dialog
 * is hidden, a toast is shown and the screen closes.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.utils.SystemTool;
import com.velritor.eds.view.DeleteableEditText;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改登录密码
 */
@ContentView(R.layout.activity_fix_login_pwd)
public class FixLoginPwdActivity extends BaseActivity {

	@ViewInject(R.id.edit_old_pwd)
	private DeleteableEditText edit_old_pwd;

	@ViewInject(R.id.edit_new_pwd1)
	private DeleteableEditText editNewPwd1;

	@ViewInject(R.id.edit_new_pwd2)
	private DeleteableEditText editNewPwd2;
	/**
	 * Filled by the click handler just before the request, and read by fixLoginPwdHttpRequest to
	 * build the hashed request body.
	 */
	private String oldPwd;
	private String firstNewPwd;
	private String secondNewPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.fix_pwd);
		setRightBtnContent(R.string.submit);

		/**
		 * 提交修改密码
		 */
		topbarRightTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				oldPwd = edit_old_pwd.getText();
				if (StringUtils.isEmpty(oldPwd)) {
					AlertToast.alert(R.string.user_login_validate_pwd_is_null, edit_old_pwd);
					return;
				}
				// The length must lie in 6..16 inclusive. A 5-character or a 17-character entry is
				// rejected with the same message, formatted with 6 and 16.
				if (oldPwd.length() < 6 || oldPwd.length() > 16) {
					AlertToast.alert(getString(R.string.user_login_pwd_validate_length,
							6, 16), edit_old_pwd);
					return;
				}
				firstNewPwd = editNewPwd1.getText();
				secondNewPwd = editNewPwd2.getText();
				if (StringUtils.isEmpty(firstNewPwd)) {
					AlertToast.alert(R.string.user_login_validate_pwd_is_null, editNewPwd1);
					return;
				}
				if (StringUtils.isEmpty(secondNewPwd)) {
					AlertToast.alert(R.string.user_login_validate_pwd_is_null, editNewPwd2);
					return;
				}
				if(firstNewPwd.length() < 6 || firstNewPwd.length() > 16){
					AlertToast.alert(getString(R.string.user_login_pwd_validate_length,
							6, 16), editNewPwd1);
					return;
				}
				if(secondNewPwd.length() < 6 || secondNewPwd.length() > 16){
					AlertToast.alert(getString(R.string.user_login_pwd_validate_length,
							6, 16), editNewPwd2);
					return;
				}
				// Both new entries must match exactly and must differ from the old one. A mismatch
				// is reported before the same-as-old case, so the user sees at most one of the two
				// messages.
				if (!TextUtils.equals(firstNewPwd, secondNewPwd)) {
					AlertToast.alert(R.string.toast_confirm_identity_pwd);
					return;
				}
				if (TextUtils.equals(firstNewPwd, oldPwd)) {
					AlertToast.alert(R.string.toast_confirm_same_pwd);
					return;
				}
				// Rejects new passwords that the StringUtils helpers flag as too simple. This runs
				// after the length rule, so only values of 6 to 16 characters reach these helpers.
				if (StringUtils.equalStr(firstNewPwd) || StringUtils.isOrderNumeric(firstNewPwd) || StringUtils.isOrderNumeric_(firstNewPwd)) {
					AlertToast.alert("密码太简单了,请重新设置");
					return;
				}
				// Sends the request first, then hides the soft keyboard.
				fixLoginPwdHttpRequest();
				SystemTool.hideSysKeyBoard(FixLoginPwdActivity.this);
			}
		});
	}

	private void fixLoginPwdHttpRequest() {
		RequestParams params = new RequestParams("https://api.service.example/api/Users/EditPwd");
		params.addHeader("Authorization", CommonUtils.getAuthorization());
		// The phone number comes from the stored global preference, not from user input. Both
		// passwords go out as MD5 digests of the typed text.
		params.addBodyParameter("tel", PreferenceHelper.readString(EdsAplication.getContext(), "global_preference", "mobile_phone"));
		params.addBodyParameter("oldPwd", StringUtils.getMD5(oldPwd));
		// secondNewPwd equals firstNewPwd here, because the click handler returns earlier on any
		// mismatch.
		params.addBodyParameter("newPwd", StringUtils.getMD5(secondNewPwd));
		x.http().post(params, new HttpCommonCallBack<String>(this, String.class) {

			@Override
			protected void httpSuccess(String result) {
				LogUtil.d("onSuccess");
				hideWaitingDialog();
				AlertToast.alert(R.string.toast_change_pwd_success);
				finish();
			}
		});
	}
}
