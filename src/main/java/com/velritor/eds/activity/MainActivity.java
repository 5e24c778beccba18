/*
 * Main screen with four bottom tabs, each built from the same index of three parallel arrays
 * holding the fragment class, icon and label. A tab's tag is its label text, and currentTab and
 * beforeTab hold tags. Every tab change records the chosen tag, except that choosing the mine tab
 * while logged out switches back to the previous tab and opens login for a result. A successful
 * login result or a "currenttab" extra from onNewIntent sets currentTab, and onResume selects it,
 * falling back to the first tab. The global exit flag finishes the activity on create and on
 * resume, and back must be pressed twice within two seconds to finish.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.constants.Constant;
import com.velritor.eds.fragment.FragmentMine;
import com.velritor.eds.fragment.FragmentMyExpress;
import com.velritor.eds.fragment.RecoverFragment;
import com.velritor.eds.fragment.StoreFragment;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.upgrade.UpgradeService;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    private FragmentTabHost mTabHost;
    /**
     * The three arrays must keep the same length and order, because index i of each describes tab
     * i.
     */
    private Class mFragmentArray[] = {RecoverFragment.class, StoreFragment.class,
            FragmentMyExpress.class, FragmentMine.class
    };
    private int mImageArray[] = {R.drawable.selector_btn_recycle, R.drawable.selector_btn_shopping,
            R.drawable.selector_btn_express, R.drawable.selector_btn_mine
    };
    private int mTextArray[] = {R.string.recevory, R.string.shopping, R.string.service, R.string.mine};
    private LayoutInflater mLayoutInflater;
    private String currentTab;
    private String beforeTab;//记录上次点击的tab
    /**
     * The flag is static, so all instances share it; the handler message clears it.
     */
    private static boolean isExit = false;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message clears the flag; exit sends one delayed by 2000 ms.
            isExit = false;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Constant.exit) {
            this.finish();
        } else {
            // This is the first tab's tag, so the first resume selects that tab.
            currentTab = getString(mTextArray[0]);
            initView();
            // The upgrade service is started once per creation, and only when the activity is not
            // exiting.
            startService(new Intent(this, UpgradeService.class));

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.d("onSaveInstanceState");
    }


    private void initView() {
        mLayoutInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        int count = mFragmentArray.length;
        for (int i = 0; i < count; i++) {
            // 给每个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(
                    getResources().getString(mTextArray[i])).setIndicator(getTabItemView(i));
            // 将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
            // 设置Tab按钮的背景
            mTabHost.getTabWidget().getChildAt(i)
                    .setBackgroundResource(R.drawable.selector_tab_background);
            // 去除分割线
            mTabHost.getTabWidget().setDividerDrawable(null);
        }
        // Tabs are compared by their label string, which matches because tags are built from the
        // same string resources.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (TextUtils.equals(tabId, getResources().getString(R.string.mine))) {
                    if (!isLogin()) {
                        currentTab = beforeTab;
                        // Switching back fires this listener again with the earlier tag, and that
                        // call records it as the current tab.
                        setCurrentTabByTag(currentTab);
                        Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
                        loginIntent.putExtra("gotologin", 4);
                        // Extra 4 makes the login screen return RESULT_OK on success, and
                        // onActivityResult checks for request code 5.
                        startActivityForResult(loginIntent, 5);
                    } else {
                        currentTab = tabId;
                        beforeTab = currentTab;
                    }
                } else {
                    currentTab = tabId;
                    beforeTab = currentTab;
                }
            }
        });
    }

    public void setCurrentTabByTag(String tag){
        mTabHost.setCurrentTabByTag(tag);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // onResume, which follows a new intent, applies this tag; if the extra is missing the
        // value is null, so the first tab is selected.
        currentTab = intent.getStringExtra("currenttab");
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.exit) {
            this.finish();
        } else {
            // An empty or null tag falls back to the first tab's label.
            if (TextUtils.isEmpty(currentTab)) {
                setCurrentTabByTag(getString(mTextArray[0]));
            } else {
                setCurrentTabByTag(currentTab);
            }
        }

    }

    private View getTabItemView(int index) {
        View view = mLayoutInflater.inflate(R.layout.home_tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTextArray[index]);
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login started from the mine tab counts: currentTab becomes the mine
        // tag, and the following onResume selects it. A cancelled login leaves the previous tab,
        // which the listener already restored.
        if (5 == requestCode && RESULT_OK == resultCode) {
            switch (requestCode) {
                case 5:
                    currentTab = getResources().getString(R.string.mine);
                    break;
                default:
                    break;
            }

        }
    }

    private void exit() {
        if (!isExit) {
            // The first press sets the flag, shows a toast and schedules a reset in 2000 ms; a
            // second press before the reset finishes the activity. For example, presses at 0 s and
            // 1.5 s exit, while presses at 0 s and 2.5 s only show the toast twice.
            isExit = true;
            AlertToast.alert(R.string.toast_double_back_logout);
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
