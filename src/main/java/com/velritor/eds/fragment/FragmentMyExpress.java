/*
 * Shows a service page with an auto-rotating image banner and entry rows for collections, sent
 * items and a cleaning list. Banner URLs come from a GET request made when the view is first
 * built, and each URL becomes a BigPicFragment page in a ViewPager bound to a page indicator. A
 * Handler message queued in onCreate advances the pager every four seconds and requeues itself
 * until onDestroy clears the queue. Rows that need an account go through the login screen with a
 * request code and open their target in onActivityResult. A failed request swaps the content for a
 * no-network page whose button retries.
 */
package com.velritor.eds.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.activity.CleanListActivity;
import com.velritor.eds.activity.LoginActivity;
import com.velritor.eds.activity.MyCollectionActivity;
import com.velritor.eds.activity.MySendActivity;
import com.velritor.eds.adapter.HomepagePicAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.BannerModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.GsonUtil;
import com.velritor.eds.utils.NetWorkUtil;
import com.velritor.eds.view.vpi.PageIndicator;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FragmentMyExpress extends BaseFragment {
    @ViewInject(R.id.viewpager_homePager)
    private ViewPager bigpicVp;
    @ViewInject(R.id.indicator)
    private PageIndicator pageIndicator;
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.layout_myexpress)
    private LinearLayout layoutMyExpress;
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;

    /**
     * Cached root reused across onCreateView calls, so initView and its banner request run once
     * per fragment instance.
     */
    private View rootView;
    /**
     * Banner image URLs in pager order; the rotation handler uses its size as the page count.
     */
    ArrayList<String> picList = new ArrayList<>();
    // 每4秒自动切换到下一张轮播图
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message, whatever its what value, moves to the next page and queues another 4000
            // ms later, so one message keeps the loop going. The last page wraps to 0: with 3
            // pages, item 2 gives 2+1 == 3, so it goes to 0, while item 1 goes to 2.
            int totalcount = picList.size();
            int currentItem = bigpicVp.getCurrentItem();
            int i = (currentItem + 1) == totalcount ? 0 : currentItem + 1;
            bigpicVp.setCurrentItem(i, true);
            sendEmptyMessageDelayed(1, 4000);
        }

        ;
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the rotation loop before the view or banners exist; the first tick comes 4
        // seconds later.
        handler.sendEmptyMessageDelayed(0, 4000);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            removeSelfFromParent(rootView);
        } else {
            rootView = inflate(R.layout.fragment_service_life);
            initView();
        }
        return rootView;
    }

    private void initView() {

        setTitleContent(R.string.service);
        getBanner();

    }

    private void getBanner() {
        // The waiting dialog stays up until the success path hides it.
        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.service-host.example/api/Categorys/GetBanner");
        //额外添加的请求头
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("bannerType", "2");
        x.http().get(params, new HttpCommonCallBack<String>(this, String.class) {

            @Override
            protected void httpSuccess(final String result) {
                // The reply arrives as a raw string and is parsed with Gson as a JSON array of
                // BannerModel; the TypeToken keeps the List element type at runtime.
                Type type = new TypeToken<List<BannerModel>>() {
                }.getType();
                List<BannerModel> list = GsonUtil.json2Collection(result, type);
                for (int i = 0; i < list.size(); i++) {
                    BannerModel sm = list.get(i);
                    String adCode = sm.getBannerUrl();
                    picList.add(adCode);
                }

                List<android.support.v4.app.Fragment> picFragList = new ArrayList<>();
                // With no URLs no adapter is set, and the pager stays empty.
                if (!picList.isEmpty()) {
                    for (int i = 0; i < picList.size(); i++) {
                        picFragList.add(BigPicFragment.newInstants(getActivity(), picList.get(i), false));
                    }
                    if (picFragList != null && !picFragList.isEmpty()) {
                        // The adapter gets the page fragments in URL order; the indicator is bound
                        // after the adapter is set so it sees the pages.
                        HomepagePicAdapter hpAdapter = new HomepagePicAdapter(
                                getFragmentManager(), picFragList);
                        bigpicVp.setAdapter(hpAdapter);
                        bigpicVp.setCurrentItem(0);
                        pageIndicator.setViewPager(bigpicVp);
                    }
                }
                hideWaitingDialog();
            }

            @Override
            protected void httpError(String errorMsg) {
                super.httpError(errorMsg);
                showNetErrorPage();
            }
        });


    }

    @Event(value = {R.id.layout_myexpress})
    private void onMyExpressClick(View v) {
        // Logged-in users go straight to the collection screen; others go to login with request
        // code 8, which onActivityResult maps to the same screen.
        if (isLogin()) {
            startActivity(new Intent(getActivity(), MyCollectionActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("gotologin", 4);
            startActivityForResult(intent, 8);
        }
    }

    @Event(value = {R.id.layout_mysend})
    private void onMySendClick(View v) {

        // Same pattern with request code 10 for the sent-items screen.
        if (isLogin()) {
            startActivity(new Intent(getActivity(), MySendActivity.class));
        }else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("gotologin", 4);
            startActivityForResult(intent, 10);
        }
    }

    @Event(value = {R.id.layout_eds_clean})
    private void oCleanClothesClick(View v) {
        startActivity(new Intent(getActivity(), CleanListActivity.class));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from login continues to the screen first tapped, so these codes must
        // match the ones used in the click handlers.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 8:
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                    break;
                case 10:
                    startActivity(new Intent(getActivity(), MySendActivity.class));
                    break;
            }
        }

    }

    /**
     * Hides the content and shows the empty layout and its button; text and image are set only
     * while attached, since getResources needs a host activity.
     */
    private void showNetErrorPage() {
         layoutMyExpress.setVisibility(View.GONE);
         emptyLayout.setVisibility(View.VISIBLE);
         btnEmpty.setVisibility(View.VISIBLE);
         if (isAdded()) {
             emptyToast.setText(getResources().getText(R.string.empty_no_net));
             emptyPic.setBackgroundResource(R.drawable.icon_no_network);
             btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
         }
     }

    @Event(value = {R.id.btn_empty})
    private void onGotoMainClick(View v) {
        // With a connection, retry restores the content, hides the empty page and requests banners
        // again; without one, only a toast is shown.
        if (NetWorkUtil.isNetworkAvailable(getActivity())) {
            layoutMyExpress.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            getBanner();
        }else {
            AlertToast.alert(R.string.network_request_failure);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing every pending message means no later tick touches the pager after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null); // 停止轮播
        super.onDestroy();
    }

}
