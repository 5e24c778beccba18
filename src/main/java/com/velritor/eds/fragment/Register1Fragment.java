/*
 * Shows the first registration step: a phone field, an image captcha drawn by CodeUtils, and a
 * button. Once the input passes validation, the button asks the hosting RegisterActivity to send a
 * verification code. The button is enabled only while the phone text is 11 characters long.
 */
package com.velritor.eds.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.velritor.eds.R;
import com.velritor.eds.activity.RegisterActivity;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CodeUtils;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.view.DeleteableEditText;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class Register1Fragment extends BaseFragment {

    private View rootView;

    /**
     * Captcha generator; its current code is compared against what the user types.
     */
    private CodeUtils codeUtils;
    private String phoneNum, imgCode;

    @ViewInject(R.id.btn_register1_action)
    private Button btnGetVCode;
    @ViewInject(R.id.edit_register_phone)
    private DeleteableEditText editPhone;
    @ViewInject(R.id.edit_register_imgcode)
    private DeleteableEditText editRegisterImgcode;
    @ViewInject(R.id.iv_imgCode)
    private ImageView ivImgCode;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
                            Bundle savedInstanceState) {
        if (rootView != null) {
            removeSelfFromParent(rootView);
        } else {
            rootView = inflate(R.layout.fragment_register1);
            editPhone.setText(phoneNum);
            //phone改变内容时
            editPhone.setMyTextWatcher(new DeleteableEditText.MyTextWatcher() {
                @Override
                public void afterTextChanged() {
                    phoneNum = editPhone.getText();
                    // Length 11 enables the button with the normal selector; any other length,
                    // such as 10 or 12, greys and disables it.
                    if (phoneNum.length() == 11) {
                        btnGetVCode.setBackgroundResource(R.drawable.selector_comm_btn);
                        btnGetVCode.setEnabled(true);
                    } else {
                        btnGetVCode.setBackgroundResource(R.drawable.comm_bg_btn_grey);
                        btnGetVCode.setEnabled(false);
                    }
                }
            });
            //生成验证码
            codeUtils = CodeUtils.getInstance();
            // The captcha image is drawn once, on first view creation; a reused root view keeps
            // the same image.
            Bitmap bitmap = codeUtils.createBitmap();
            ivImgCode.setImageBitmap(bitmap);
        }
        return rootView;
    }

    @Event(value = R.id.btn_register1_action)
    private void onGetVCodeClick(View v) {

        // Checks run in order and stop at the first failure: empty phone, invalid phone, empty
        // captcha, then a case-insensitive captcha match, so "ab3k" matches "AB3K". Each failure
        // reports against the field it concerns.
        phoneNum = editPhone.getText().trim();
        if (StringUtils.isEmpty(phoneNum)) {
            AlertToast.alert(R.string.user_login_validate_phone_is_null, editPhone);
            return;
        }
        if (!StringUtils.isPhone(phoneNum)) {
            AlertToast.alert(R.string.user_login_validate_phone_is_error, editPhone);
            return;
        }
        imgCode = editRegisterImgcode.getText().trim();
        if (StringUtils.isEmpty(imgCode)) {
            AlertToast.alert(R.string.user_login_validate_imgcode_is_null, editRegisterImgcode);
            return;
        }
        if (!imgCode.equalsIgnoreCase(codeUtils.getCode())) {
            AlertToast.alert(R.string.user_login_validate_imgcode_error, editRegisterImgcode);
            return;
        } else {
            // Only a RegisterActivity host is asked to send the code, with true passed here; the
            // second step passes false when resending.
            if (getActivity() instanceof RegisterActivity) {
                ((RegisterActivity) getActivity()).getVerificationCode(phoneNum, true);
            }
        }
    }


}
