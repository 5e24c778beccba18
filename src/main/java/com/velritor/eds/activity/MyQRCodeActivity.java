/*
 * Shows a QR code of the phone number stored in preferences. onCreate reads the number and, when
 * it is not empty, passes it to createQRCode. createQRCode encodes it with UTF-8 and a one-module
 * margin and paints the bit matrix into an ARGB bitmap.
 */
package com.velritor.eds.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velritor.eds.R;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的二维码：用户手机号生成的二维码（取件时出示）
 */
@ContentView(R.layout.activity_qr_code)
public class MyQRCodeActivity extends BaseActivity {
    /**
     * Requested width and height in raw pixels, not dp, so the on-screen size changes with
     * density.
     */
    private static final int QR_SIZE = 480;

    @ViewInject(R.id.iv_code)
    private ImageView ivCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent("我的二维码");
        String userTel = PreferenceHelper.readString(getApplicationContext(), "global_preference", "mobile_phone");
        // 未登录时没有手机号，不生成
        if (!StringUtils.isEmpty(userTel)) {
            ivCode.setImageBitmap(createQRCode(userTel));
        }
    }

    /**
     * 把二维码矩阵逐点画成黑白位图
     */
    private Bitmap createQRCode(String content) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Narrows the white border around the code to one module.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            // Width and height are read back from the matrix instead of being taken as QR_SIZE.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // The pixel array is row-major (y*width + x), which matches createBitmap using width
            // as the stride.
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            LogUtil.e("QR encode error.", e);
            // The null reaches setImageBitmap, which leaves the view without an image.
            return null;
        }
    }
}
