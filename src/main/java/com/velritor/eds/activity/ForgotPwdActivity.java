/*
 * First step of password recovery: the user enters a phone number, requests a code and then enters
 * it. getVCHttpRequest asks for the code and starts a 60-second resend countdown.
 * checkVCHttpRequest verifies the code and, on success, opens ResetLoginPwdActivity with the phone
 * number and closes this screen. The phone number and code are kept in fields between the click
 * handlers and the requests.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.velritor.eds.R;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.view.DeleteableEditText;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 忘记密码界面
 */
@ContentView(R.layout.activity_forgot_pwd)
public class ForgotPwdActivity extends BaseActivity {

	/**
	 * Request code matched in onActivityResult; a RESULT_OK result for it finishes this screen.
	 */
	private static final int REQUESTCODE = 6;
	@ViewInject(R.id.edit_forgot_pwd_phone)
	private DeleteableEditText editPhone;
	@ViewInject(R.id.edit_verification_code)
	private DeleteableEditText editVcode;
	@ViewInject(R.id.btn_get_verification_code)
	private Button btnGetVCode;
	@ViewInject(R.id.btn_forgot_pwd_next)
	private Button btnNext;
	private String phoneNum;
	private String vCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.title_forgot_pwd);
		editPhone.setMyTextWatcher(new DeleteableEditText.MyTextWatcher() {

			@Override
			public void afterTextChanged() {
				showSubmitBtn();
			}
		});
	}

	private void showSubmitBtn() {
		phoneNum = editPhone.getText();
		// Next is enabled on an 11-character entry alone; format and code are checked in
		// onNextActionClick.
		if (phoneNum.length() == 11) {
			btnNext.setBackgroundResource(R.drawable.selector_comm_btn);
			btnNext.setEnabled(true);
		} else {
			btnNext.setBackgroundResource(R.drawable.comm_bg_btn_grey);
			btnNext.setEnabled(false);
		}
	}

	/**
	 * 获取验证码
	 * 
	 * @param v
	 */
	@Event(value = R.id.btn_get_verification_code)
	private void onGetVcodeClick(View v) {
		phoneNum = editPhone.getText();
		if (StringUtils.isEmpty(phoneNum)) {
			AlertToast.alert(R.string.user_login_validate_phone_is_null, editPhone);
			return;
		} else if (!StringUtils.isPhone(phoneNum)) {
			AlertToast.alert(R.string.user_login_validate_phone_is_error, editPhone);
			return;
		}
		// The dialog shown here is hidden in the request's success callback.
		showWaitingDialog();
		getVCHttpRequest();

	}

	/**
	 * 下一步提交验证手机号和验证码
	 * 
	 * @param v
	 */
	@Event(R.id.btn_forgot_pwd_next)
	private void onNextActionClick(View v) {
		// The phone is validated before the code is read, so an empty phone is reported first even
		// when the code is also empty.
		phoneNum = editPhone.getText();
		if (StringUtils.isEmpty(phoneNum)) {
			AlertToast.alert(R.string.user_login_validate_phone_is_null, editPhone);
			return;
		} else if (!StringUtils.isPhone(phoneNum)) {
			AlertToast.alert(R.string.user_login_validate_phone_is_error, editPhone);
			return;

		}
		vCode = editVcode.getText();
		if (StringUtils.isEmpty(vCode)) {
			AlertToast.alert(R.string.toast_vcode_is_null, editVcode);
			return;
		} else if (vCode.length() < 4) {

			// Codes of fewer than four characters are refused locally, before any request.
			AlertToast.alert(R.string.toast_vcode_failure, editVcode);
			return;
		}
		showWaitingDialog();
		checkVCHttpRequest();

	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so that no tick updates the button after destruction.
		countDownTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (REQUESTCODE == requestCode && RESULT_OK == resultCode) {
			finish();
		}
	}

	private void getVCHttpRequest() {
		RequestParams params = new RequestParams("https://api.service.example/api/Users/GetVerifyCode");
		params.addHeader("Authorization", CommonUtils.getAuthorization());
		// Uses the same endpoint as the change-phone flow, told apart by the fixed type value.
		params.addBodyParameter("type", "3");
		params.addBodyParameter("tel", phoneNum);
		x.http().get(params, new HttpCommonCallBack<String>(this, String.class) {

			@Override
			protected void httpSuccess(String result) {
				hideWaitingDialog();
				// The countdown starts only after success, so a failed request leaves the button
				// clickable.
				countDownTimer.start();
				AlertToast.alertOnUIThread(ForgotPwdActivity.this, getText(R.string.toast_get_vcode_suc).toString());
			}
		});

	}

	/**
	 * 验证验证码的有效性
	 */
	private void checkVCHttpRequest() {
		RequestParams params = new RequestParams("https://api.service.example/api/Users/CheckVerifyCode");
		params.addHeader("Authorization", CommonUtils.getAuthorization());
		params.addBodyParameter("tel", phoneNum);
		params.addBodyParameter("verifyCode", vCode);
		x.http().post(params, new HttpCommonCallBack<String>(this, String.class) {

			@Override
			protected void httpSuccess(String result) {
				hideWaitingDialog();
				Intent intent = new Intent(ForgotPwdActivity.this, ResetLoginPwdActivity.class);
				// The verified number is passed as the phoneNum extra. This screen then finishes,
				// so it does not stay on the back stack.
				intent.putExtra("phoneNum", phoneNum);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * The same 60-second, 1-second-tick countdown as the change-phone screen, except that it ends
	 * on the re-get label.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

		public void onTick(long millisUntilFinished) {

			btnGetVCode.setEnabled(false);
			btnGetVCode.setBackgroundResource(R.drawable.selector_get_vcode);
			btnGetVCode.setTextColor(getResources().getColor(R.color.white));
			btnGetVCode.setText(millisUntilFinished / 1000 + getText(R.string.resend_vcode).toString());

		}

		public void onFinish() {
			btnGetVCode.setEnabled(true);
			btnGetVCode.setBackgroundResource(R.drawable.selector_get_vcode);
			btnGetVCode.setTextColor(getResources().getColor(R.color.white));
			btnGetVCode.setText(R.string.reget);

		}
	};

}
