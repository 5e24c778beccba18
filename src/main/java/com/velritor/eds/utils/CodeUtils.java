/*
 * Makes picture captchas. createBitmap picks four random characters, stores them as the current
 * code, and draws them with jitter and noise lines on a 200x80 bitmap. getCode returns that stored
 * text so it can be compared with user input. One lazily created shared instance holds the code,
 * so each new picture replaces the answer for every caller.
 */
package com.velritor.eds.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：随机字符画到图片上，getCode 返回最近一张图片上的字符
 */
public class CodeUtils {

    /** 去掉了易混淆的 0/O/o、1/I/l */
    private static final char[] CHARS = "23456789abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();

    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int FONT_SIZE = 56;
    private static final int PADDING_LEFT = 20;
    private static final int CHAR_SPACE = 42;
    private static final int LINE_NUMBER = 4;

    private static CodeUtils instance;

    private final Random random = new Random();
    /**
     * Null until the first createBitmap call.
     */
    private String code;

    public static CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    /**
     * 生成新的验证码图片
     */
    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // CHARS has 56 characters, so a four-character code has 56^4 = 9,834,496 possible
            // values.
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // The skew ranges from -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX((random.nextInt(11) - 5) / 10f);
            // Each slot starts 42 px after the previous one, plus up to 7 px of jitter, so the
            // fourth character starts between 146 and 153.
            int x = PADDING_LEFT + i * CHAR_SPACE + random.nextInt(8);
            // The baseline is 40 + 18 = 58, shifted by -5 to 5, so it falls between 53 and 63.
            int y = HEIGHT / 2 + FONT_SIZE / 3 + random.nextInt(11) - 5;
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }

        paint.setStrokeWidth(2);
        paint.setTextSkewX(0);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            // The lines are drawn after the text so they cross the characters.
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * 最近一次生成的验证码
     */
    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, which keeps every color darker than the 238 gray
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
