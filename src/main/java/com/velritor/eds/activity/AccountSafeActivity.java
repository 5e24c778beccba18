/*
 * Account-safety screen that shows the bound phone number and opens the phone-change or
 * password-change screens. Click handlers are wired by xUtils @Event annotations during injection
 * in the base class.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.utils.PreferenceHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 账号安全
  */
@ContentView(R.layout.activity_account_safe)
public class AccountSafeActivity extends BaseActivity {
	
	@ViewInject(R.id.relayout_fix_phone)
	private RelativeLayout fixPhone;
	
	@ViewInject(R.id.relayout_fix_pwd)
	private RelativeLayout fixPwd;
	@ViewInject(R.id.bind)
	private TextView tvBind;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.account_and_safe);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Done in onResume rather than onCreate, so the label is refreshed each time the screen
		// returns to the foreground, for example after the phone-change screen closes.
		tvBind.setText("已绑定"+PreferenceHelper.readString(EdsAplication.getContext(), "global_preference", "mobile_phone"));
	}
	
	/**
	 * xUtils finds this private handler through the annotation, so no listener is set in code.
	 */
	@Event(value=R.id.relayout_fix_phone)
	private void onFixPhoneClick(View v){
		startActivity(new Intent(this, FixPhoneActivity.class));
	}
	
	@Event(value=R.id.relayout_fix_pwd)
	private void onFixPwdClick(View v){
		startActivity(new Intent(this, FixLoginPwdActivity.class));	
	}

}
