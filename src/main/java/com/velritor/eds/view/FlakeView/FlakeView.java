/*
 * Falling-coin animation. addFlakes creates circles with a random radius, horizontal fraction,
 * start above the top edge and speed; onDraw moves each by its speed times the seconds since the
 * previous frame, sends any that fall below the bottom back to the top at a new random x, draws
 * them and asks for the next frame, so the animation keeps running while any flakes exist.
 */
package com.velritor.eds.view.FlakeView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 奖励弹框中的金币雨：金色圆片从顶部落下，落出底部后回到顶部重新落下。
 */
public class FlakeView extends View {

    private final List<Flake> flakes = new ArrayList<Flake>();
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private long prevTime;

    public FlakeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFFFFC107);
    }

    /**
     * 增加 quantity 个金币，位置、大小、速度随机
     */
    public void addFlakes(int quantity) {
        for (int i = 0; i < quantity; i++) {
            Flake flake = new Flake();
            // Radius of 8 to 15 dp, converted to pixels.
            flake.radius = (8 + random.nextInt(8)) * density;
            // 加入时可能还没有布局，横向位置按宽度的比例记
            flake.x = random.nextFloat();
            // Starts above the top by its radius plus up to 300 dp, so the coins arrive at
            // different times.
            flake.y = -flake.radius - random.nextFloat() * 300 * density;
            // 50 to 199 dp per second, in pixels.
            flake.speed = (50 + random.nextInt(150)) * density;
            flakes.add(flake);
        }
        // Resets the frame clock so the first frame after adding does not jump by the time since
        // the last frame.
        prevTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (flakes.isEmpty()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Elapsed seconds; a 16 ms frame gives 0.016, so a speed of 100 px/s moves 1.6 px.
        float secs = (now - prevTime) / 1000f;
        prevTime = now;
        for (Flake flake : flakes) {
            flake.y += flake.speed * secs;
            // Wraps only once the top edge has passed the bottom, so a coin leaves the view fully
            // before reappearing.
            if (flake.y - flake.radius > getHeight()) {
                // 落出底部后回到顶部
                flake.y = -flake.radius;
                flake.x = random.nextFloat();
            }
            canvas.drawCircle(flake.x * getWidth(), flake.y, flake.radius, paint);
        }
        // 继续下一帧
        postInvalidateOnAnimation();
    }

    private static class Flake {
        /** 横向位置占宽度的比例 */
        float x;
        float y;
        float radius;
        float speed;
    }
}
