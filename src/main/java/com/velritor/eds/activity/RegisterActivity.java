/*
 * Runs a three-step sign-up inside one container: phone entry, code entry, and a final step.
 * getVerificationCode and submitVerificationCode start the server requests. Their success
 * callbacks build a Bundle with targetFragment and phoneNum and pass it to showFragment, which
 * sets it as the fragment's arguments and swaps the fragment in. Every step is pushed onto the
 * back stack, so back moves to the previous step and closes the screen from the first. phoneNum
 * and isFirstGet are stored by getVerificationCode and read later in the callbacks.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.velritor.eds.R;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.fragment.Register1Fragment;
import com.velritor.eds.fragment.Register2Fragment;
import com.velritor.eds.fragment.Register3Fragment;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.SystemTool;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 说明：注册
 */

@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fragment_register)
    private LinearLayout contentFragment;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Register1Fragment register1Fragment;
    private Register2Fragment register2Fragment;
    private Register3Fragment register3Fragment;
    /**
     * Set by getVerificationCode, sent in both requests and passed to steps 2 and 3.
     */
    private String phoneNum;
    /**
     * True for the first code request, which moves to step 2; false for a resend, which only
     * restarts the countdown on the existing step 2.
     */
    private boolean isFirstGet = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.register);
        topbarLeftImg.setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();
        // Steps 1 and 3 are created here; step 2 is created on the first code request.
        register1Fragment = new Register1Fragment();
        register3Fragment = new Register3Fragment();

        showFragment1();
    }

    /**
     * A resend with isFirstGet false needs register2Fragment to already exist from an earlier
     * first request.
     */
    public void getVerificationCode(String phoneNum, boolean isFirstGet) {
        this.phoneNum = phoneNum;
        this.isFirstGet = isFirstGet;
        showWaitingDialog();
        if (isFirstGet) {
            register2Fragment = new Register2Fragment();
        }
        getVCHttpRequest();
    }

    /**
     * Checks the code against the phone number stored by the last getVerificationCode call.
     */
    public void submitVerificationCode(String vCode) {
        showWaitingDialog();
        checkVCHttpRequest(vCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showFragment(Bundle bundle) {
        // A missing key reads as 0, which, like any value other than 2 or 3, falls through the
        // switch and changes nothing.
        int targetFragment = bundle.getInt("targetFragment");
        switch (targetFragment) {
            case 2:
                register2Fragment.setArguments(bundle);
                showFragment2();
                break;
            case 3:
                register3Fragment.setArguments(bundle);
                showFragment3();
                break;
        }

    }

    // 显示第1个Fragment
    private void showFragment1() {
        // Even step 1 is added to the back stack, so the count is 1 while it shows, which is the
        // value onBackPressed tests for.
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_register, register1Fragment, "fragment_one");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    // 显示第2个Fragment
    private void showFragment2() {
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_register, register2Fragment, "fragment_two");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    // 显示第3个Fragment
    private void showFragment3() {
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_register, register3Fragment, "fragment_three");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_img:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // On step 1 the screen hides the keyboard and finishes instead of popping to an empty
        // container; on steps 2 and 3 it pops back one step.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            SystemTool.hideSysKeyBoard(this);
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    private void getVCHttpRequest() {
        String url = "https://api.recycling-service.example/api/Users/GetVerifyCode";
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("tel", phoneNum);
        params.addBodyParameter("type", "1");

        x.http().get(params, new HttpCommonCallBack<String>(this, String.class) {

            @Override
            protected void httpSuccess(String result) {
                LogUtil.d("onSuccess");
                hideWaitingDialog();
                // The toast is posted through the UI-thread helper.
                AlertToast.alertOnUIThread(RegisterActivity.this, getText(R.string.toast_get_vcode_suc).toString());
                Bundle bundle = new Bundle();
                bundle.putInt("targetFragment", 2);
                bundle.putString("phoneNum", phoneNum);

                // The first success moves to step 2 with the phone number; a resend just restarts
                // the countdown.
                if (isFirstGet) {
                    showFragment(bundle);
                } else {
                    register2Fragment.startCountDown();
                }

            }

        });
    }

    private void checkVCHttpRequest(String vCode) {
        String url = "https://api.recycling-service.example/api/Users/CheckVerifyCode";
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("tel", phoneNum);
        params.addBodyParameter("verifyCode", vCode);

        // Any successful reply moves to step 3; the body is not inspected.
        x.http().post(params, new HttpCommonCallBack<String>(this, String.class) {

            @Override
            protected void httpSuccess(String result) {
                hideWaitingDialog();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNum", phoneNum);
                bundle.putInt("targetFragment", 3);
                showFragment(bundle);
            }
        });
    }
}
