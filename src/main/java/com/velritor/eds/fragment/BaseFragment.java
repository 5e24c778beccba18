/*
 * Common base for the app's fragments. It inflates layouts while injecting xUtils view fields and
 * click handlers, and finds the optional top-bar title and right-button views. It also manages one
 * reusable waiting dialog, reads login state from preferences, and reports page start and end to
 * the analytics agent on resume and pause.
 */
package com.velritor.eds.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.view.WaitingDialog;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class BaseFragment extends Fragment {

    public TextView topbarTitleTv;
    public TextView topbarRightTv;
    public String loginUserMobile;
    private WaitingDialog mWaitingDialog;

    /**
     * Detaches a view from its ViewGroup parent so that a cached root view can be returned again
     * from onCreateView. A null view, or a parent that is not a ViewGroup, is left alone.
     */
    public void removeSelfFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(view);
            }
        }
    }


    protected View inflate(int layoutResID) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutResID, null);
        x.view().inject(this, view);

        topbarTitleTv = (TextView) view.findViewById(R.id.topbar_title_tv);
        topbarRightTv = (TextView) view.findViewById(R.id.topbar_right_tv);

        if (topbarTitleTv != null) {
            topbarTitleTv.setFocusable(true);
            topbarTitleTv.requestFocus();
        }
        return view;
    }

    protected View setTitleContent(int resId) {
        return setTitleContent(getString(resId));

    }

    /**
     * Needs a layout containing topbar_title_tv, since topbarTitleTv is used here without a null
     * check.
     */
    protected View setTitleContent(String title) {
        topbarTitleTv.setText(title);
        return topbarTitleTv;
    }

    protected View setRightBtnContent(int resId) {
        topbarRightTv.setVisibility(View.VISIBLE);
        topbarRightTv.setText(resId);
        return topbarRightTv;
    }

    protected View setRightBtnBg(int resId) {
        topbarRightTv.setVisibility(View.VISIBLE);
        topbarRightTv.setBackgroundResource(resId);
        return topbarRightTv;
    }

    /**
     * The dialog is created on first use and reused after that.
     */
    public void showWaitingDialog() {
        if (null == mWaitingDialog) {
            mWaitingDialog = new WaitingDialog(getActivity());
        }
        mWaitingDialog.show();
    }

    public void hideWaitingDialog() {
        // Dismisses only a dialog that is showing; any exception from dismiss is logged instead of
        // thrown.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            try {
                mWaitingDialog.dismiss();
            } catch (Exception e) {
                LogUtil.e("Dialog dissmiss error.");
            }

        }
    }

    /**
     * Also stores the saved mobile number in loginUserMobile as a side effect; the returned value
     * is the stored login_status flag.
     */
    public boolean isLogin() {
        loginUserMobile = PreferenceHelper.readString(getActivity().getApplicationContext(),
                "global_preference", "mobile_phone");
        return PreferenceHelper.readBoolean(getActivity().getApplicationContext(),
                "global_preference", "login_status");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are keyed by the fragment tag, pairing each resume with the pause
        // that follows it.
        MobclickAgent.onPageStart(getTag());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTag());
    }

}
