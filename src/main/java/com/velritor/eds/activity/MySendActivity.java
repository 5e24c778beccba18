/*
 * Shows the user's sent-express records page by page, 20 at a time, with pull-to-refresh.
 * pageIndex drives every request: pulling down resets it to 1 and pulling up increments it. The
 * success callback clears the list on page 1 and appends on later pages. An error on a later page
 * steps pageIndex back so the next pull-up retries that page. Empty and network-error states hide
 * the list and show emptyLayout.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.adapter.MyExpressAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.MySendListModel;
import com.velritor.eds.model.MySendModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.NetWorkUtil;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_send)
public class MySendActivity extends BaseActivity {
	@ViewInject(R.id.data_list)
	private PullToRefreshListView ptrView;
	@ViewInject(R.id.layout_empty)
	private RelativeLayout emptyLayout;
	@ViewInject(R.id.tv_empty)
	private TextView emptyToast;
	@ViewInject(R.id.pic_empty)
	private ImageView emptyPic;
	@ViewInject(R.id.btn_empty)
	private Button btnEmpty;

	private MyExpressAdapter myExpressAdapter;

	/**
	 * 1-based page number; it is shared by loadDatas and both callbacks, which is what keeps the
	 * list and the page in step.
	 */
	private int pageIndex = 1;
	private List<MySendModel> expressList = new ArrayList<MySendModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.my_send);
		initView();
		getMySendExpressRequest();
	}

	private void initView() {
		myExpressAdapter = new MyExpressAdapter(this, expressList);
		ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Switches back to BOTH so pull-up works again after a short page limited the mode
				// to PULL_FROM_START.
				loadDatas(false);
				ptrView.setMode(PullToRefreshBase.Mode.BOTH);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadDatas(true);
			}
		});
		ptrView.setAdapter(myExpressAdapter);
		// An offline start shows the error page, but onCreate still sends the first request.
		if (!NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
			showNetErrorPage();
		}
	}

	private void loadDatas(boolean isLoadMore) {
		if (isLoadMore) {
			pageIndex++;
		} else {
			pageIndex = 1;
		}
		getMySendExpressRequest();
	}

	/**
	 * Both the empty-page button and the go-to-main button reload from page 1.
	 */
	@Event(R.id.btn_empty)
	private void onEmptyClick(View v) {
		loadDatas(false);
	}

	@Event(R.id.btn_goto_main)
	private void onGotoMainClick(View v) {
		loadDatas(false);
	}

	/**
	 * 获取我的寄件
	 */
	private void getMySendExpressRequest() {
		showWaitingDialog();
		RequestParams requestParams = new RequestParams("https://api.sample-service.example/api/Services/GetMySendExpress");
		requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
		requestParams.addBodyParameter("userTel",
		        PreferenceHelper.readString(EdsAplication.getContext(), "global_preference", "mobile_phone"));
		requestParams.addBodyParameter("pageIndex", pageIndex + "");
		requestParams.addBodyParameter("pageSize", "20");
		x.http().get(requestParams, new HttpCommonCallBack<MySendListModel>(MySendActivity.this, MySendListModel.class) {

			@Override
			protected void httpSuccess(MySendListModel result) {
				hideWaitingDialog();
				ptrView.onRefreshComplete();
				if (result.getDataList() != null && !result.getDataList().isEmpty()) {
					// Fewer than 20 items marks the last page and disables pull-up. For example,
					// 45 records arrive as 20, 20 and 5, and the third response turns pull-up off.
					if (result.getDataList().size() < 20) {
						ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					// Page 1 replaces the list, so a pull-down refresh does not duplicate earlier
					// rows.
					if (1 == pageIndex) {
						expressList.clear();
					}
					ptrView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					expressList.addAll(result.getDataList());
					myExpressAdapter.notifyDataSetChanged();
				} else {
					// An empty first page shows the empty state. An empty later page only disables
					// pull-up and leaves pageIndex as it is.
					if (1 == pageIndex) {
						showEmptyPage();
					} else {
						ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				}
			}

			@Override
			protected void httpError(String message) {
				super.httpError(message);
				ptrView.onRefreshComplete();
				if (1 == pageIndex) {
					showNetErrorPage();
				} else {
					// Steps back so the failed page is requested again on the next pull-up.
					pageIndex--;
				}
			}
		});
	}

	/**
	 * Shows the retry button, which reloads page 1.
	 */
	private void showNetErrorPage() {
		emptyLayout.setVisibility(View.VISIBLE);
		emptyToast.setText(getText(R.string.empty_no_net));
		emptyPic.setBackgroundResource(R.drawable.icon_no_network);
		btnEmpty.setVisibility(View.VISIBLE);
		btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
		ptrView.setVisibility(View.GONE);
	}

	private void showEmptyPage() {
		emptyLayout.setVisibility(View.VISIBLE);
		emptyToast.setText(getText(R.string.empty_express_text));
		emptyPic.setBackgroundResource(R.drawable.kuaidi_none);
		// The empty state has no button; only the error page offers a retry.
		btnEmpty.setVisibility(View.GONE);
		ptrView.setVisibility(View.GONE);
	}
}
