/*
 * Shows the logged-in user's balance and a payment QR code. The code is rebuilt when the page is
 * created and each time the refresh button is tapped. showPayCode encodes the stored user id with
 * the current time, turns the bit matrix into a bitmap pixel by pixel and sets it on the image
 * view.
 */
package com.velritor.eds.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.utils.SystemTool;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * E代收付款码：显示用户的付款二维码和账户余额，可重新获取付款码
 */
@ContentView(R.layout.activity_edaishou_pay)
public class EdaishouPayActivity extends BaseActivity {

    @ViewInject(R.id.iv_paycode)
    private ImageView ivPaycode;

    @ViewInject(R.id.edaishou_pay_balance)
    private TextView tvBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.account_edaishou_pay);
        // 未登录时没有用户数据，余额按0显示
        LoginUserModel userModel = GlobalConfig.getInstance().getLoginUserModel();
        double balance = userModel == null ? 0 : userModel.getUserBalance();
        // The balance is formatted by StringUtils.getPrice and placed into the
        // edaishou_pay_balance format string.
        tvBalance.setText(getString(R.string.edaishou_pay_balance, StringUtils.getPrice(balance)));
        showPayCode();
    }

    @Event(R.id.btn_getqrcode_again)
    private void onGetQrcodeAgainClick(View v) {
        showPayCode();
    }

    /**
     * 生成付款码：内容为用户id加生成时间，每次获取都不同
     */
    private void showPayCode() {
        String content = PreferenceHelper.readInt(getApplicationContext(), "global_preference", "id")
                + "_" + System.currentTimeMillis();
        // The side length is 220dp converted to pixels, so the code keeps the same on-screen size
        // at any density.
        int size = SystemTool.dp2px(this, 220);
        try {
            // The matrix is requested at exactly size by size, which the pixel loop below relies
            // on.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major order: with size 440, pixel x=3, y=2 lands at index 2*440+3 = 883.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // RGB_565 has no alpha channel, which pure black and white pixels do not need.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            ivPaycode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // On failure a toast is shown and any earlier code stays in the view.
            AlertToast.alert(R.string.edaishou_pay_getqrcode_failed);
        }
    }
}
