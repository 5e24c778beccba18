/*
 * Colors the status bar area for activities whose content draws under it. On KitKat and later, the
 * constructor decides whether the status and navigation bars are see-through, using theme
 * attributes plus window and system UI flags. It then measures the bars into a SystemBarConfig.
 * When the status bar qualifies, it adds a hidden view of status-bar height at the top of the
 * decor view. The enable and color setters act on that view and do nothing when it was not
 * created. getConfig exposes the measurements, including the bottom inset.
 */
package com.velritor.eds.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏着色：内容延伸到状态栏下方（半透明状态栏或 LAYOUT_FULLSCREEN）时，
 * 在状态栏位置放一个着色的 View；并给出底部导航栏遮挡的高度。
 */
public class SystemBarTintManager {

    /** 默认状态栏颜色 */
    public static final int DEFAULT_TINT_COLOR = 0x99000000;

    private final SystemBarConfig mConfig;
    /**
     * Stays false below KitKat, so no tint view is created there.
     */
    private boolean mStatusBarAvailable;
    /**
     * Null whenever mStatusBarAvailable is false, and every use checks that flag first.
     */
    private View mStatusBarTintView;

    public SystemBarTintManager(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        boolean navBarTranslucent = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
            try {
                // Theme attributes give the starting values. The flag checks below can only turn
                // them on, never off.
                mStatusBarAvailable = a.getBoolean(0, false);
                navBarTranslucent = a.getBoolean(1, false);
            } finally {
                // recycle runs in finally, so the TypedArray is returned even if reading throws.
                a.recycle();
            }
            int flags = win.getAttributes().flags;
            int uiFlags = decorViewGroup.getSystemUiVisibility();
            if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                    || (uiFlags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0) {
                mStatusBarAvailable = true;
            }
            if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0
                    || (uiFlags & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != 0) {
                navBarTranslucent = true;
            }
        }
        mConfig = new SystemBarConfig(activity, navBarTranslucent);
        if (mStatusBarAvailable) {
            mStatusBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, mConfig.statusBarHeight);
            params.gravity = Gravity.TOP;
            mStatusBarTintView.setLayoutParams(params);
            // This color is black at alpha 0x99, about 60 percent opaque.
            mStatusBarTintView.setBackgroundColor(DEFAULT_TINT_COLOR);
            // The view starts hidden; setStatusBarTintEnabled(true) shows it.
            mStatusBarTintView.setVisibility(View.GONE);
            // It is added as the decor view's last child, so it is drawn over the children added
            // before it.
            decorViewGroup.addView(mStatusBarTintView);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (mStatusBarAvailable) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintColor(int color) {
        if (mStatusBarAvailable) {
            mStatusBarTintView.setBackgroundColor(color);
        }
    }

    public SystemBarConfig getConfig() {
        return mConfig;
    }

    /**
     * 系统栏尺寸
     */
    public static class SystemBarConfig {

        private final int statusBarHeight;
        private final int navigationBarHeight;
        private final boolean translucentNavBar;
        private final boolean navigationAtBottom;

        private SystemBarConfig(Activity activity, boolean translucentNavBar) {
            Resources res = activity.getResources();
            Configuration config = res.getConfiguration();
            boolean portrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;
            this.translucentNavBar = translucentNavBar;
            statusBarHeight = getDimension(res, "status_bar_height");
            // Landscape uses the landscape dimension, and a device with no navigation bar gets
            // height 0.
            navigationBarHeight = hasNavBar(activity)
                    ? getDimension(res, portrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
            // Screens whose smallest width is 600dp or more, and portrait screens, keep the bar at
            // the bottom. A phone in landscape is taken to have it on the side.
            navigationAtBottom = config.smallestScreenWidthDp >= 600 || portrait;
        }

        private static int getDimension(Resources res, String name) {
            int resourceId = res.getIdentifier(name, "dimen", "android");
            // getIdentifier returns 0 for an unknown name, which then gives 0 px.
            return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
        }

        private static boolean hasNavBar(Context context) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
            // The system flag wins when present. Otherwise a device without a hardware menu key is
            // assumed to show an on-screen bar.
            if (resourceId != 0) {
                return res.getBoolean(resourceId);
            }
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        /**
         * 内容延伸到导航栏下方时底部被遮挡的高度，无导航栏时为 0
         */
        public int getPixelInsetBottom() {
            // For example, with a translucent navigation bar in portrait this returns the bar
            // height. The same phone turned to landscape returns 0.
            return translucentNavBar && navigationAtBottom ? navigationBarHeight : 0;
        }
    }
}
