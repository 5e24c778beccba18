/*
 * Runs the second registration step: it shows the phone number passed in the arguments, runs a
 * 60-second resend countdown on the get-code button, and hands the entered code to the hosting
 * RegisterActivity for checking. The countdown starts on first view creation and again after each
 * resend click. The mCancelled flag keeps a countdown that is already running from being
 * restarted.
 */
package com.velritor.eds.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.activity.RegisterActivity;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.view.DeleteableEditText;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class Register2Fragment extends BaseFragment {

    private View rootView;
    private Bundle bundle;
    private String vCode;
    private String phoneNum;
    /**
     * True while no countdown is running; onTick sets it false and onFinish sets it back to true.
     */
    private boolean mCancelled = true;


    @ViewInject(R.id.tv_register2_phone)
    private TextView tvPhone;

    @ViewInject(R.id.edit_verification_code)
    private DeleteableEditText editVcode;

    @ViewInject(R.id.btn_register2_action)
    private Button btnNext;

    @ViewInject(R.id.btn_get_verification_code)
    private Button btnGetVCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        // Expects arguments holding a phoneNum string; with no arguments bundle this throws.
        phoneNum = bundle.getString("phoneNum");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        if (rootView != null) {
            removeSelfFromParent(rootView);
        } else {
            rootView = inflate(R.layout.fragment_register2);
            String preString = getString(R.string.your_phone);
            String finalString = preString + phoneNum;

            SpannableStringBuilder msp = new SpannableStringBuilder(finalString);
            // Colours the prefix and the number separately: with a 5-character prefix and an
            // 11-digit number, the spans cover 0 to 5 and 5 to 16.
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_high)), 0, preString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.global_40c169)), preString.length(), preString.length() + phoneNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPhone.setText(msp);
            startCountDown();
        }
        return rootView;
    }

    /**
     * Counts down 60 seconds in 1-second ticks. Each tick keeps the button disabled and grey, and
     * onFinish restores it as a re-send button.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips the update when the button field is null.
            if (btnGetVCode != null) {
                btnGetVCode.setEnabled(false);
                btnGetVCode.setBackgroundResource(R.drawable.shape_register_btn);
                btnGetVCode.setTextColor(getResources().getColor(R.color.btn_text_grey));
                // Shows whole seconds left before the resend label; 42000 ms left gives "42"
                // followed by the resend text.
                btnGetVCode.setText(millisUntilFinished / 1000 + getText(R.string.resend_vcode).toString());
                mCancelled = false;
            }
        }

        @Override
        public void onFinish() {
            if (btnGetVCode != null) {
                btnGetVCode.setEnabled(true);
                btnGetVCode.setBackgroundResource(R.drawable.selector_get_vcode);
                btnGetVCode.setTextColor(getResources().getColor(R.color.white));
                btnGetVCode.setText(R.string.reget);
                mCancelled = true;
            }
        }
    };

    public void startCountDown() {
        // Skips the start while a countdown is running, so a second call does not restart it.
        if (mCancelled) {
            countDownTimer.start();
            mCancelled = false;
        }
    }


    @Override
    public void onPause() {
        // Clears the typed code whenever the fragment pauses.
        editVcode.setText("");
        super.onPause();

    }

    @Event(R.id.btn_get_verification_code)
    private void onGetVcodeClick(View v) {
        if (getActivity() instanceof RegisterActivity) {
            ((RegisterActivity) getActivity()).getVerificationCode(phoneNum, false);
        }
        // Sends the request first, then restarts the countdown; the button stays disabled while it
        // runs, so clicks arrive only after it finishes.
        startCountDown();

    }

    @Event(value = R.id.btn_register2_action)
    private void onNextActionClick(View v) {
        vCode = editVcode.getText();
        if (StringUtils.isEmpty(vCode)) {
            AlertToast.alert(R.string.toast_vcode_is_null, editVcode);
            return;
        } else if (vCode.length() < 4) {
            AlertToast.alert(R.string.toast_vcode_failure, editVcode);
            return;
        } else {
            if (getActivity() instanceof RegisterActivity) {
                ((RegisterActivity) getActivity()).submitVerificationCode(vCode);
            }

        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further ticks once the fragment is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
