/*
 * Changes the account's phone number in two steps on one screen. In the first step the user gives
 * a new number and a verification code: getVCHttpRequest asks for a code and starts a 60-second
 * resend countdown, and checkVCHttpRequest verifies the code and then swaps the verify layout for
 * the password layout. In the second step submitHttpRequest posts the old number, the new number
 * and the hashed password. On success the new number is stored as both phone and user name, and
 * the activity returns RESULT_OK. The Back key steps from the password layout back to the verify
 * layout instead of leaving.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.view.DeleteableEditText;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改手机号
 */
@ContentView(R.layout.activity_fix_phone)
public class FixPhoneActivity extends BaseActivity {

	/**
	 * Read from the stored global preference in onCreate and sent as the old number on submit.
	 */
	private String oldPhoneNum;
	/**
	 * Overwritten from the input field by the text watchers and by each click handler, and read by
	 * all three requests.
	 */
	private String newPhoneNum;
	private String password;
	private String vCode;

	@ViewInject(R.id.tv_fix_old_phone)
	private TextView tvOldPhone;

	@ViewInject(R.id.layout_verify_phone)
	private LinearLayout layoutVerifyPhone;
	@ViewInject(R.id.layout_input_pwd)
	private LinearLayout layoutInputPwd;

	@ViewInject(R.id.edit_fix_new_phone)
	private DeleteableEditText editNewPhone;

	@ViewInject(R.id.edit_verification_code)
	private DeleteableEditText editVCode;

	@ViewInject(R.id.edit_pwd)
	private DeleteableEditText editPwd;
	@ViewInject(R.id.btn_get_verification_code)
	private Button btnGetVCode;
	@ViewInject(R.id.btn_fixphone_next)
	private Button btnNext;

	@ViewInject(R.id.btn_fixphone_submit)
	private Button btnSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTitleContent(R.string.title_fix_phone);

		oldPhoneNum = PreferenceHelper.readString(EdsAplication.getContext(), "global_preference", "mobile_phone");
		String str = getString(R.string.oldphone_toast);

		// Builds the label as prefix plus stored number and colours the two parts separately. Span
		// bounds come from the prefix length: a 5-character prefix and an 11-digit number give
		// spans 0..5 and 5..16.
		SpannableStringBuilder msp = new SpannableStringBuilder(str + oldPhoneNum);
		msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_high)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.global_40c169)), str.length(), str.length() + oldPhoneNum.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvOldPhone.setText(msp);

		// Each field change re-evaluates button states. The phone field drives both the code
		// button and the next button, the code field drives only the next button, and the password
		// field drives only the submit button.
		editNewPhone.setMyTextWatcher(new DeleteableEditText.MyTextWatcher() {

			@Override
			public void afterTextChanged() {

				showVcodeBtn();
				showNextBtn();

			}
		});
		editVCode.setMyTextWatcher(new DeleteableEditText.MyTextWatcher() {

			@Override
			public void afterTextChanged() {
				showNextBtn();

			}
		});

		editPwd.setMyTextWatcher(new DeleteableEditText.MyTextWatcher() {

			@Override
			public void afterTextChanged() {
				showSubmitBtn();
			}
		});

	}

	private void showNextBtn() {
		newPhoneNum = editNewPhone.getText();
		vCode = editVCode.getText();
		// Next is enabled purely on an 11-character phone entry. Format and code are only checked
		// when it is tapped, in onNextClick.
		if (newPhoneNum.length() == 11) {
			btnNext.setBackgroundResource(R.drawable.selector_comm_btn);
			btnNext.setEnabled(true);
		} else {
			btnNext.setBackgroundResource(R.drawable.comm_bg_btn_grey);
			btnNext.setEnabled(false);
		}
	}

	private void showVcodeBtn() {
		newPhoneNum = editNewPhone.getText().toString().trim();
		if (StringUtils.isEmpty(newPhoneNum) || !StringUtils.isPhone(newPhoneNum)) {
			btnGetVCode.setEnabled(true);
		} else {
			btnGetVCode.setEnabled(true);
		}
	}

	private void showSubmitBtn() {

		password = editPwd.getText();
		// Submit is enabled only for 6 to 16 characters, the same range onSureClick enforces. For
		// example, 5 characters leave it disabled with the dark background.
		if (StringUtils.isEmpty(password) || password.length() < 6 || password.length() > 16) {
			btnSubmit.setBackgroundResource(R.drawable.comm_bg_btn_green_dark);
			btnSubmit.setEnabled(false);
		} else {
			btnSubmit.setBackgroundResource(R.drawable.selector_comm_btn);
			btnSubmit.setEnabled(true);

		}
	}

	@Event(value = R.id.btn_get_verification_code)
	private void onGetVcodeClick(View v) {
		newPhoneNum = editNewPhone.getText().toString().trim();
		// Checks run in the order empty, format, same as current number, so each tap reports at
		// most one problem.
		if (StringUtils.isEmpty(newPhoneNum)) {
			AlertToast.alert(R.string.user_login_validate_phone_is_null, editNewPhone);
			return;
		} else if (!StringUtils.isPhone(newPhoneNum)) {
			AlertToast.alert(R.string.user_login_validate_phone_is_error, editNewPhone);
			return;
		} else if (TextUtils.equals(newPhoneNum, oldPhoneNum)) {
			AlertToast.alert(R.string.toast_confirm_same_phone);
			return;
		}
		// The dialog shown here is hidden in the request's success callback.
		showWaitingDialog();
		getVCHttpRequest();

	}

	/**
	 * 下一步提交验证
	 * 
	 * @param v
	 */
	@Event(value = R.id.btn_fixphone_next)
	private void onNextClick(View v) {

		newPhoneNum = editNewPhone.getText().toString().trim();
		vCode = editVCode.getText().toString().trim();

		if (StringUtils.isEmpty(newPhoneNum)) {
			AlertToast.alert(R.string.user_login_validate_phone_is_null, editNewPhone);
			return;
		} else if (StringUtils.isEmpty(vCode)) {
			AlertToast.alert(R.string.toast_vcode_is_null, editVCode);
			return;
		}

		else if (!StringUtils.isPhone(newPhoneNum)) {
			AlertToast.alert(R.string.user_login_validate_phone_is_error, editNewPhone);
			return;
		} else if (TextUtils.equals(newPhoneNum, oldPhoneNum)) {
			AlertToast.alert(R.string.toast_confirm_same_phone);
			return;
		} else if (vCode.length() < 4) {

			// Codes shorter than four characters are rejected locally without a server call.
			AlertToast.alert(R.string.toast_vcode_failure, editVCode);
			return;
		}
		showWaitingDialog();
		checkVCHttpRequest();

	}

	/**
	 * 提交修改
	 * 
	 * @param v
	 */
	@Event(value = R.id.btn_fixphone_submit)
	private void onSureClick(View v) {
		// Re-validates even though the submit button's state already tracks the length, since that
		// state only changes on text edits.
		password = editPwd.getText();
		if (StringUtils.isEmpty(password)) {
			AlertToast.alert(R.string.user_login_validate_pwd_is_null, editPwd);
			return;

		} else if (password.length() < 6 || password.length() > 16) {
			AlertToast.alert(getString(R.string.user_login_pwd_validate_length, 6, 16), editPwd);
			return;
		}
		submitHttpRequest();
	}

	private void getVCHttpRequest() {
		RequestParams params = new RequestParams("https://api.service.example/api/Users/GetVerifyCode");
		params.addHeader("Authorization", CommonUtils.getAuthorization());
		// The code request is a GET carrying a fixed type value and the new number.
		params.addBodyParameter("type", "2");
		params.addBodyParameter("tel", newPhoneNum);
		x.http().get(params, new HttpCommonCallBack<String>(this, String.class) {

			@Override
			protected void httpSuccess(String result) {
				hideWaitingDialog();
				// The countdown starts only after the server accepts the request, so a failed
				// request leaves the button usable.
				countDownTimer.start();
				AlertToast.alertOnUIThread(FixPhoneActivity.this, getText(R.string.toast_get_vcode_suc).toString());
			}
		});

	}

	/**
	 * 验证验证码的有效性
	 */
	private void checkVCHttpRequest() {
		RequestParams params = new RequestParams("https://api.service.example/api/Users/CheckVerifyCode");
		params.addHeader("Authorization", CommonUtils.getAuthorization());
		params.addBodyParameter("tel", newPhoneNum);
		params.addBodyParameter("verifyCode", vCode);
		x.http().post(params, new HttpCommonCallBack<String>(this, String.class) {

			@Override
			protected void httpSuccess(String result) {
				hideWaitingDialog();
				// Switching layouts is how the screen moves to the password step; onKeyDown
				// reverses this switch.
				layoutVerifyPhone.setVisibility(View.GONE);
				layoutInputPwd.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 提交修改手机号
	 */
	private void submitHttpRequest() {

		RequestParams params = new RequestParams("https://api.service.example/api/Users/EditTel");
		params.addHeader("Authorization", CommonUtils.getAuthorization());
		params.addBodyParameter("oldTel", oldPhoneNum);
		params.addBodyParameter("newTel", newPhoneNum);
		// The password is sent as an MD5 digest.
		params.addBodyParameter("pwd", StringUtils.getMD5(password));
		x.http().post(params, new HttpCommonCallBack<String>(this, String.class) {

			@Override
			protected void httpSuccess(String result) {
				hideWaitingDialog();

				AlertToast.alert(R.string.toast_fix_phonenum_correct);
				// Both the phone and user name preferences are set to the new number, so later
				// reads of these keys see it.
				PreferenceHelper.write(getApplicationContext(), "global_preference","mobile_phone",newPhoneNum);
				PreferenceHelper.write(EdsAplication.getContext(), "global_preference","user_name",newPhoneNum);
				// RESULT_OK tells the calling screen that the number changed.
				setResult(RESULT_OK);
				finish();
			}
		});

	}

	/**
	 * Counts down 60 seconds in 1-second ticks. Each tick keeps the code button disabled and shows
	 * the remaining whole seconds: with 42999 ms left, integer division shows 42 followed by the
	 * resend text.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

		public void onTick(long millisUntilFinished) {

			btnGetVCode.setEnabled(false);
			btnGetVCode.setBackgroundResource(R.drawable.selector_get_vcode);
			btnGetVCode.setTextColor(getResources().getColor(R.color.white));
			btnGetVCode.setText(millisUntilFinished / 1000 + getText(R.string.resend_vcode).toString());

		}

		// When the countdown ends, the button is enabled again with the get-code label.
		public void onFinish() {
			btnGetVCode.setEnabled(true);
			btnGetVCode.setBackgroundResource(R.drawable.selector_get_vcode);
			btnGetVCode.setTextColor(getResources().getColor(R.color.white));
			btnGetVCode.setText(R.string.get_vcode);

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// On the password step, Back returns to the verify step and consumes the key; otherwise
		// the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (layoutInputPwd.getVisibility() == View.VISIBLE) {
				layoutInputPwd.setVisibility(View.GONE);
				layoutVerifyPhone.setVisibility(View.VISIBLE);
				return true;
			} else {
				finish();
			}

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Cancelling keeps pending ticks from touching the buttons after the activity is
		// destroyed.
		countDownTimer.cancel();
		super.onDestroy();
	}

}
