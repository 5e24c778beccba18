/*
 * Shows a themed loading dialog whose image spins from onStart until onStop, with optional text
 * beneath it. The constructors store the context, the text and the back-cancel choice, and they
 * always block cancel by outside touch. onCreate inflates the layout and loads the animation. The
 * mIsAnimating flag keeps repeated start and stop calls from redoing work.
 */
package com.velritor.eds.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritor.eds.R;

/**
 * 加载动画 dialog
 */
public class WaitingDialog extends Dialog {
    /**
     * 加载动画进度文本
     */
    private TextView tvProgress;
    /** 核心环 */
    private ImageView mRotateBigImg;
    /** 动画资源 */
    private Animation bigAnimation;
    /** 是否在动画中 */
    private boolean mIsAnimating = false;
    /** 上下文 */
    private Context mContext;
    /**
     * 加载动画进度文本
     */
    private String progressText;

    /**
     * 初始化加载动画dialog
     * 
     * @param context
     *            上下文
     */
    public WaitingDialog(Context context) {
        super(context, R.style.loading_dialog);
        mContext = context;
        // The back key may cancel by default; touches outside never do.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化加载动画dialog
     * 
     * @param context
     *            上下文
     * @param progressText
     *            加载动画文字
     */
    public WaitingDialog(Context context, String progressText) {
        super(context, R.style.loading_dialog);
        mContext = context;
        this.progressText = progressText;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化加载动画dialog
     * 
     * @param context
     *            上下文
     * @param isCancelable
     *            是否可以点击取消
     */
    public WaitingDialog(Context context, boolean isCancelable) {
        super(context, R.style.loading_dialog);
        mContext = context;
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化加载动画dialog
     * 
     * @param context
     *            上下文
     * @param progressText
     *            加载动画文字
     * @param isCancelable
     *            是否可以点击取消
     */
    public WaitingDialog(Context context, String progressText, boolean isCancelable) {
        super(context, R.style.loading_dialog);
        mContext = context;
        this.progressText = progressText;
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waiting_dialog_layout);
        // Views and the animation exist only after onCreate, so setProgressText and startAnimation
        // need the dialog to have been created first.
        tvProgress = (TextView) findViewById(R.id.waiting_txt);
        // 初始化旋转图片
        mRotateBigImg = (ImageView) findViewById(R.id.waiting_img_big);
        // 加载动画
        bigAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading_clockwise_animation);// 核心旋转动画
        // 加载提示文字描述文字
        if (!TextUtils.isEmpty(progressText)) {
            tvProgress.setText(progressText);
        }

    }

    /**
     * 设置提示语
     * 
     * @param progressText
     */
    public void setProgressText(String progressText) {
        // The text is stored even when empty, but only a non-empty value replaces the shown text.
        this.progressText = progressText;
        // 加载提示文字描述文字
        if (!TextUtils.isEmpty(progressText)) {
            tvProgress.setText(progressText);
        }
    }

    /**
     * 设置View动画
     */
    public void startAnimation() {
        // The flag stops a second call from restarting the spin mid-turn.
        if (!mIsAnimating) {
            mRotateBigImg.startAnimation(bigAnimation);
            mIsAnimating = true;
        }
    }

    /**
     * 停止View动画
     */
    public void stopAnimation() {
        if (mIsAnimating) {
            mRotateBigImg.clearAnimation();
            mIsAnimating = false;
        }
    }

    public boolean getmIsAnimating() {
        return mIsAnimating;
    }

    public void setmIsAnimating(boolean mIsAnimating) {
        // Changes only the flag, not the image. Setting it true makes startAnimation do nothing,
        // and setting it false makes stopAnimation do nothing.
        this.mIsAnimating = mIsAnimating;
    }

    /**
     * Android生命周期start
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The spin starts each time the dialog is shown; onStop clears it, so a reshown dialog
        // spins again.
        startAnimation();
    }

    /**
     * Android生命周期stop
     */
    @Override
    protected void onStop() {// 停止的时候
        // The animation is cleared before the base class finishes stopping.
        stopAnimation();
        super.onStop();
    }

    @Override
    public void dismiss() {
        // Only delegates; the animation is stopped through onStop, not here.
        super.dismiss();
    }

}
