package com.velritor.eds.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.common.EdsService;
import com.velritor.eds.constants.Constant;
import com.velritor.eds.utils.SystemBarTintManager;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.util.LogUtil;

public class StartUpActivity extends Activity {

    private static final String TAG = StartUpActivity.class.getSimpleName().toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the xUtils log tag prefix used by every later LogUtil call.
        LogUtil.customTagPrefix = "Eds";

        /**
         * 个推
         */
        PushManager.getInstance().initialize(this.getApplicationContext());

        // Automatic activity duration tracking is off; this class reports its own page time
        // through onPageStart and onPageEnd.
        MobclickAgent.openActivityDurationTrack(false);

        MobclickAgent.enableEncrypt(true);

        toggleHideyBar();
        setContentView(R.layout.activity_startup);

        //版权文字上移，避开底部导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            SystemBarTintManager.SystemBarConfig config = mTintManager.getConfig();

            TextView tvCopyRight = (TextView) findViewById(R.id.tv_copyright);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvCopyRight.getLayoutParams();
            // Adds the bottom inset to the existing margin; for example, a 20px margin with a 96px
            // navigation bar becomes 116px.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams
                    .bottomMargin + config.getPixelInsetBottom());
            tvCopyRight.setLayoutParams(layoutParams);
        }

        Intent serviceIntent = new Intent(this, EdsService.class);
        serviceIntent.putExtra("start_service_flag", 0);
        startService(serviceIntent);

        ImageView coverColor = (ImageView) findViewById(R.id.cover_color);

        Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        coverColor.startAnimation(myAnimation);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;// left with back during the wait
                Constant.exit = false;
                startActivity(new Intent(StartUpActivity.this, MainActivity.class));
                finish();
            }
        }, 2000);

    }

    /**
     * 设置沉浸式
     */
    public void toggleHideyBar() {
        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives use that bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= 14) {
            // XOR toggles each flag, so a flag already present would be cleared rather than set.
            newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= 16) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Sticky immersive mode; it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= 18) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_NAVIGATION);
            // On Lollipop and above, this replaces the flags set above with layout-only flags. The
            // bars stay shown but transparent, with content drawn beneath them. The translucent
            // flags are cleared first because the bar colours take effect only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }


    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS on the window attributes. It is called only with
     * true, and only on API 19 and above.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);

        Resources resource = getResources();
        Configuration c = resource.getConfiguration();
        // Forcing fontScale to 1 makes this screen's resources ignore the system font-size
        // setting.
        c.fontScale = 1;
        resource.updateConfiguration(c, resource.getDisplayMetrics());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page under the same TAG that onResume started.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
