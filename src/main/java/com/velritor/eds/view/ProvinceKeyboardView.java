/*
 * Keyboard view that becomes visible after a given animation ends and hides itself on any key
 * release.
 */
package com.velritor.eds.view;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.animation.Animation;

import org.xutils.common.util.LogUtil;

/**
 * 车牌省简称 键盘view
 */
public class ProvinceKeyboardView extends KeyboardView {

    public ProvinceKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithAnimation(Animation anim) {
        // This listener replaces any listener already on the animation; it only logs on start and
        // repeat.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtil.d("onAnimationStart");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LogUtil.d("onAnimationRepeat");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtil.d("onAnimationStart");
                // Visibility is set only at the end, not when the animation starts.
                setVisibility(VISIBLE);
            }
        });
        startAnimation(anim);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Hiding happens before the base class handles the release.
        setVisibility(GONE);
        return super.onKeyUp(keyCode, event);
    }
}
