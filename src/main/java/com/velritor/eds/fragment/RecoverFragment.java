/*
 * Drives the recycling home screen. On first view creation it wires the top bar, pull-to-refresh,
 * category grid, review list and banner pager, then fetches reviews, categories and banners over
 * HTTP with the xUtils client and fills the adapters from the callbacks. A self-rescheduling
 * Handler started in onCreate and stopped in onDestroy advances the banner pager, reading the
 * shared picList of banner URLs. A location service is registered in onStart and released in
 * onStop. When the network is unavailable or the review request errors, an empty page hides the
 * scroll content, and its button retries all three requests.
 */
package com.velritor.eds.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.activity.FixedPointRecoveryActivity;
import com.velritor.eds.activity.LoginActivity;
import com.velritor.eds.activity.MessageCenterActivity;
import com.velritor.eds.activity.MoreIntroductionActivity;
import com.velritor.eds.activity.OrderRecoverActivity;
import com.velritor.eds.activity.PriceDetailActivity;
import com.velritor.eds.adapter.EvaluationAdapter;
import com.velritor.eds.adapter.GridHomeAdapter;
import com.velritor.eds.adapter.HomepagePicAdapter;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.common.LocationService;
import com.velritor.eds.model.BannerModel;
import com.velritor.eds.model.CateGoryModel;
import com.velritor.eds.model.ReviewListModel;
import com.velritor.eds.model.ReviewModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.GsonUtil;
import com.velritor.eds.utils.NetWorkUtil;
import com.velritor.eds.view.MyGridView;
import com.velritor.eds.view.NoScrollListView;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshMyScrollView;
import com.velritor.eds.view.vpi.PageIndicator;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RecoverFragment extends BaseFragment {
    /**
     * Cached root view, kept across view re-creations so initView and its requests run once per
     * fragment instance.
     */
    private View rootView;


    @ViewInject(R.id.introduction_listview)
    private NoScrollListView introductionListView;

    @ViewInject(R.id.introduction_top)
    private LinearLayout introductionTop;

    @ViewInject(R.id.introduction_tv)
    private TextView introductionTv;

    @ViewInject(R.id.gridview_recover)
    private MyGridView gridView;

    //广播
    @ViewInject(R.id.viewpager_homePager)
    private ViewPager bigpicVp;

    //小圆点
    @ViewInject(R.id.indicator)
    private PageIndicator pageIndicator;

    @ViewInject(R.id.topbar_left_tv)
    private TextView topbarLeftTv;

    //空界面
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;

    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;

    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;

    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;
    @ViewInject(R.id.ptrv_order_list)
    private PullToRefreshMyScrollView ptrvOrderList;

    /**
     * Grid adapter over cateGoryModelList, filled either from the GlobalConfig category cache or
     * from the category request.
     */
    private GridHomeAdapter gridHomeAdapter;

    /**
     * Adapter over showReviewModel, refreshed with notifyDataSetChanged after each successful
     * review request.
     */
    private EvaluationAdapter evaluationAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the banner rotation; the first tick fires 4 seconds after creation, whether or
        // not banners have loaded by then.
        handler.sendEmptyMessageDelayed(0, 4000);

    }

    /**
     * Category list bound to the grid adapter at construction; the category request replaces this
     * field with the parsed list, then clears and refills the adapter.
     */
    private List<CateGoryModel> cateGoryModelList = new ArrayList<CateGoryModel>();
    /**
     * Banner image URLs, appended by getBanner and read by the Handler to know how many pages to
     * cycle through.
     */
    ArrayList<String> picList = new ArrayList<String>();

    /**
     * Reviews actually shown, at most three; evaluationAdapter holds this same list, so clearing
     * and refilling it changes the list view content.
     */
    private List<ReviewModel> showReviewModel = new ArrayList<ReviewModel>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // A reused view is detached from its previous parent before being returned, since a view
        // can have only one parent; initView is skipped, so listeners and requests are not set up
        // again.
        if (rootView != null) {
            removeSelfFromParent(rootView);
        } else {
            rootView = inflate(R.layout.fragment_layout_recover);
            initView();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads reviews each time the fragment resumes, so returning from another screen
        // refreshes them.
        getReviewListHttpRequest();
    }

    private void initView() {
        setTitleContent(R.string.recevory);
        topbarRightTv.setVisibility(View.VISIBLE);
        // Turns the right top-bar view into a message-center button: sized from dimension
        // resources, given margins and a selector background, and made to open
        // MessageCenterActivity.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topbarRightTv
                .getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.msg_height);
        layoutParams.width = (int) getResources().getDimension(R
                .dimen.msg_width);
        layoutParams.setMargins(0, 10, 20, 10);
        topbarRightTv.setLayoutParams(layoutParams);
        topbarRightTv.setBackgroundResource(R.drawable.selector_goto_message);
        topbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(intent);
            }
        });
        topbarLeftTv.setText("连云港");

        // Only pulling from the top is enabled; a pull-down reloads reviews and categories but not
        // banners.
        ptrvOrderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrvOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>
                () {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getReviewListHttpRequest();
                GetShowRecoveryCategoryHttpRequest();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        //评价列表请求
        getReviewListHttpRequest();

        //废物类别请求
        gridHomeAdapter = new GridHomeAdapter(getActivity(), cateGoryModelList);
        // An empty global category cache triggers a network fetch; otherwise the cached categories
        // fill the grid with no request.
        if (GlobalConfig.getInstance().getCateGoryList().size() == 0) {
            GetShowRecoveryCategoryHttpRequest();
        } else {
            gridHomeAdapter.addAll(GlobalConfig.getInstance().getCateGoryList());
        }
        gridView.setAdapter(gridHomeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every grid item opens the same price detail screen; the clicked position is not
                // passed on.
                startActivity(new Intent(getActivity(), PriceDetailActivity.class));
            }
        });

        //底部评价listview:listview嵌套在scrollview中的  listview高度动态设定(根据数据的多少.设定高度)

        evaluationAdapter = new EvaluationAdapter(getActivity(), showReviewModel);
        introductionListView.setAdapter(evaluationAdapter);
        // Sizes the list from the rows showReviewModel holds at this point, before the review
        // request has answered.
        setListViewHeightBasedOnChildren(introductionListView);

        //中间的ViewPager
        getBanner();

        // With no connectivity the error page replaces the content right away, even though the
        // requests above were already issued.
        if (!NetWorkUtil.isNetworkAvailable(getActivity())) {
            showNetErrorPage();
        }
    }

    @Event(R.id.fixed_point_recovery)
    private void onFixedPointClick(View v) {
        startActivity(new Intent(getActivity(), FixedPointRecoveryActivity.class));
    }

    @Event(R.id.my_order)
    private void onOrderClick(View v) {
        // A logged-in user goes straight to the recycle orders. Otherwise login starts for result
        // with request code 7 and extra gotologin = 4, and onActivityResult opens the orders
        // screen after a successful login.
        if (isLogin()) {
            startActivity(new Intent(getActivity(), OrderRecoverActivity.class));
        } else {
            //回收订单的登录，登录成功后，进入回收订单界面
            Intent intent = new Intent(getActivity(), LoginActivity
                    .class);
            intent.putExtra("gotologin", 4);
            startActivityForResult(intent, 7);
        }
    }


    @Event(R.id.my_introduction)
    private void OnIntroductionMoreClick(View v) {
        startActivity(new Intent(getActivity(), MoreIntroductionActivity.class));
    }


    //图片轮转
    private void getBanner() {
        showWaitingDialog();

        // Banner request of type 1, carrying the common Authorization header.
        RequestParams requestParams = new RequestParams("https://api.recycle-service.example/api/Categorys/GetBanner");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        requestParams.addBodyParameter("bannerType", "" + 1);
        x.http().get(requestParams, new HttpCommonCallBack<String>(this, String.class) {
            @Override
            protected void httpSuccess(String result) {
                // Parses the JSON array into BannerModel items and appends their URLs to picList,
                // then builds one BigPicFragment per URL.
                List<BannerModel> bannerModelList = GsonUtil.json2Collection(result, new
                        TypeToken<List<BannerModel>>() {}.getType());


                for (int i = 0; i < bannerModelList.size(); i++) {
                    BannerModel bannerModel = bannerModelList.get(i);
                    String bannerUrl = bannerModel.getBannerUrl();
                    picList.add(bannerUrl);
                }
                List<Fragment> picFragList = new ArrayList();
                // When the response holds no banners, nothing is bound and the pager keeps its
                // previous state.
                if (!picList.isEmpty()) {
                    for (int i = 0; i < picList
                            .size(); i++) {
                        picFragList.add(BigPicFragment.newInstants(getActivity(), picList.get(i),
                                false));
                    }
                    if (picFragList != null && !picFragList.isEmpty()) {
                        HomepagePicAdapter hpAdapter = new HomepagePicAdapter
                                (getFragmentManager(), picFragList);
                        bigpicVp.setAdapter(hpAdapter);
                        bigpicVp.setCurrentItem(0);
                        // The adapter is set and page 0 selected before the indicator is attached
                        // to the pager.
                        pageIndicator.setViewPager(bigpicVp);
                    }
                }
                hideWaitingDialog();
            }
        });
    }



    //循环
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            int totalcount = picList.size();
            int currentItem = bigpicVp.getCurrentItem();
            // Picks the next page and wraps to the start: with 3 banners and page 2 showing, 2 + 1
            // equals 3, so page 0 is selected; from page 0 it moves to 1.
            int i = currentItem + 1 == totalcount ? 0 : currentItem + 1;
            bigpicVp.setCurrentItem(i, true);
            // Each message schedules the next one, so after the first delayed message from
            // onCreate the banner advances every 4 seconds until onDestroy removes them.
            sendEmptyMessageDelayed(1, 4000);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on successful results, and only for request code 7, which onOrderClick uses
        // for its login launch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 7:
                    startActivity(new Intent(getActivity(), OrderRecoverActivity.class));
                    break;
            }
        }
    }

    /**
     * Gives a list nested inside a scroll view its full height. Each row view is created from the
     * adapter, measured unconstrained and summed, then one divider is added between each pair of
     * rows. For example, 3 rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304 px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int totalHeight = 0;

            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) { // listAdapter.getCount()
                // 返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);

                // Both measure specs of 0 mean unspecified with no size, so each row reports its
                // natural height.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() -
                    1));
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);
        }
    }

    //废品回收的评价的请求
    private void getReviewListHttpRequest() {
        showWaitingDialog();

        // Requests page 1 of reviews with page size 10 and village 0; at most three of the
        // returned reviews are shown.
        RequestParams requestParams = new RequestParams("https://api.recycle-service.example/api/Reviews/GetReviewList");

        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());

        requestParams.addBodyParameter("village", "" + 0);
        requestParams.addBodyParameter("pageIndex", "" + 1);
        requestParams.addBodyParameter("pageSize", "" + 10);

        x.http().get(requestParams, new HttpCommonCallBack<ReviewListModel>(this, ReviewListModel
                .class) {
            @Override
            protected void httpSuccess(ReviewListModel result) {
                hideWaitingDialog();
                // Ends the pull-to-refresh animation whether the request came from a pull, from
                // resume or from a retry.
                ptrvOrderList.onRefreshComplete();
                List<ReviewModel> reviewListData = result.getDataList();
                // With no reviews, the header, list and caption are hidden together; any review
                // makes all three visible.
                if (reviewListData.size() == 0) {
                    introductionTop.setVisibility(View.GONE);
                    introductionListView.setVisibility(View.GONE);
                    introductionTv.setVisibility(View.GONE);
                } else {
                    introductionTop.setVisibility(View.VISIBLE);
                    introductionListView.setVisibility(View.VISIBLE);
                    introductionTv.setVisibility(View.VISIBLE);
                }


                showReviewModel.clear();

                // Keeps the first three reviews: 2 results show both, 5 results show items 0, 1
                // and 2.
                if (reviewListData.size() <= 3) {
                    showReviewModel.addAll(reviewListData);
                } else {
                    showReviewModel.add(reviewListData.get(0));
                    showReviewModel.add(reviewListData.get(1));
                    showReviewModel.add(reviewListData.get(2));
                }

                evaluationAdapter.notifyDataSetChanged();
            }

            @Override
            protected void httpError(String error) {
                // A transport error stops the refresh and dialog and swaps in the network error
                // page; a server-reported failure below only stops the refresh and dialog.
                super.httpError(error);
                ptrvOrderList.onRefreshComplete();
                hideWaitingDialog();
                showNetErrorPage();
            }

            @Override
            protected void httpFaild(String status, String msg) {
                super.httpFaild(status, msg);
                ptrvOrderList.onRefreshComplete();
                hideWaitingDialog();
            }
        });
    }

    //废品回收的请求
    private void GetShowRecoveryCategoryHttpRequest() {
        showWaitingDialog();

        // Fetches the recovery categories; the raw string response is parsed as a JSON array of
        // CateGoryModel.
        RequestParams requestParams = new RequestParams("https://api.recycle-service.example/api/Categorys/GetShowRecoveryCategory");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());

        x.http().get(requestParams, new HttpCommonCallBack<String>(this, String.class) {
            @Override
            protected void httpSuccess(String result) {
                cateGoryModelList = GsonUtil.json2Collection(result, new TypeToken<List<CateGoryModel>>() {
                }.getType());

                // Clearing before adding keeps repeated refreshes from stacking duplicate
                // categories in the grid.
                gridHomeAdapter.clear();
                gridHomeAdapter.addAll(cateGoryModelList);
                hideWaitingDialog();
            }
        });

    }

    /**
     * Hides the scrolling content and shows the empty layout with its retry button. Texts and
     * image are set only while attached, since getResources needs a host activity.
     */
    private void showNetErrorPage() {
        ptrvOrderList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        btnEmpty.setVisibility(View.VISIBLE);

        if (isAdded()) {
            emptyToast.setText(getResources().getText(R.string.empty_no_net));
            emptyPic.setBackgroundResource(R.drawable.icon_no_network);
            btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        }

    }

    @Event(R.id.btn_empty)
    private void onGotoMainClick(View v) {
        // Retry restores the content and repeats all three requests only when the network is
        // available; otherwise a toast is shown and the error page stays.
        if (NetWorkUtil.isNetworkAvailable(getActivity())) {
            ptrvOrderList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            getReviewListHttpRequest();
            GetShowRecoveryCategoryHttpRequest();
            getBanner();
        } else {
            AlertToast.alert(R.string.network_request_failure);
        }
    }


/******
 * 以下为重定位
 ******/


    private LocationService locationService;

    @Override
    public void onStart() {
        super.onStart();

        // The location service instance lives on the application object; the listener is
        // registered and options are set before start.
        locationService = ((EdsAplication) getActivity().getApplication()).locationService;
        //获取locationservice实例
        locationService.registerListener(mListener);
        //注册监听
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    @Override
    public void onStop() {
        //局部定位需要
        locationService.unregisterListener(mListener); //注销掉监听
        // Mirrors onStart: each stop removes the listener and stops the service, and onStart
        // registers it again on the next start.
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removes every pending message, ending the self-rescheduling banner loop so it stops
        // touching the pager after destruction.
        handler.removeCallbacksAndMessages(null); // 停止轮播
        super.onDestroy();
    }

    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {

            }
        }

    };
}
