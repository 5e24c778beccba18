/*
 * Shows a paged, pull-to-refresh list of messages of one type, twenty per page, where the type
 * comes from the messageId passed to newInstance. The first onCreateView reads that argument,
 * inflates the view, sets up the adapter and refresh listener, and sends the first request; later
 * calls reuse the cached view. loadDatas sets pageIndex and calls getMessageListRequest. Its
 * callback fills messageList and switches between the list, the empty page and the no-network
 * page.
 */
package com.velritor.eds.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.R;
import com.velritor.eds.adapter.MessageCenterAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.MessageCenterModel;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.view.pulltorefresh.PullToRefreshBase;
import com.velritor.eds.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MessageFragment extends BaseFragment {
    @ViewInject(R.id.data_list)
    private PullToRefreshListView ptrView;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;
    private View rootView;
    /**
     * 1-based page; loadDatas sets it and httpError steps it back after a failed load-more.
     */
    private int pageIndex = 1;
    /**
     * Rows across all loaded pages, shown by messageCenterAdapter; cleared only when page 1
     * returns data.
     */
    private List<MessageCenterModel.MessageModel> messageList = new ArrayList<>();
    private MessageCenterAdapter messageCenterAdapter;

    /**
     * Sent as msgType. It stays 0 until onCreateView copies it from the arguments.
     */
    private int messageId = 0;

    /**
     * Stores messageId in the arguments, where onCreateView reads it back through getArguments, so
     * this factory is the way to create the fragment.
     */
    public static Fragment newInstance(int messageId) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt("messageId", messageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view skips reading the arguments, setting up the list and
        // requesting data again.
        if (rootView != null) {
            removeSelfFromParent(rootView);
        } else {
            // Read before the first request because getMessageListRequest sends it as msgType.
            messageId = getArguments().getInt("messageId");
            rootView = inflate(R.layout.fragment_my_order);
            messageCenterAdapter = new MessageCenterAdapter(getActivity(), messageList);
            // Pull-down reloads page 1 and restores Mode.BOTH after a short page set
            // PULL_FROM_START; pull-up asks for the next page.
            ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadDatas(false);
                    ptrView.setMode(PullToRefreshBase.Mode.BOTH);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadDatas(true);
                }
            });

            ptrView.setAdapter(messageCenterAdapter);
            getMessageListRequest();
        }

        return rootView;
    }

    /**
     * true raises pageIndex (2 becomes 3); false resets it to 1 so that the reply replaces
     * messageList.
     */
    private void loadDatas(boolean isLoadMore) {
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        getMessageListRequest();
    }

    private void getMessageListRequest() {
        showWaitingDialog();
        RequestParams requestParams = new RequestParams("https://api.recyclebag.example/api/Messages/GetMessageList");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        requestParams.addBodyParameter("msgType", messageId + "");
        requestParams.addBodyParameter("pageIndex", pageIndex + "");
        // 20 matches the size check in httpSuccess that detects the last page.
        requestParams.addBodyParameter("pageSize", "20");
        x.http().get(requestParams, new HttpCommonCallBack<MessageCenterModel>(this, MessageCenterModel.class) {
            @Override
            protected void httpSuccess(MessageCenterModel model) {
                hideWaitingDialog();
                ptrView.onRefreshComplete();

                // A null or empty list shows the empty page only on page 1; on later pages it just
                // stops pull-up.
                if (model.getDataList() == null || model.getDataList().isEmpty()) {
                    if (1 == pageIndex) {
                        showEmptyPage();
                    } else {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // Fewer than 20 rows, for example 7, means no further page, so pull-up is
                    // turned off.
                    if (model.getDataList().size() < 20) {
                        ptrView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // Page 1 replaces the earlier rows and later pages are appended.
                    if (1 == pageIndex) {
                        messageList.clear();
                    }
                    ptrView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    messageList.addAll(model.getDataList());
                    messageCenterAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void httpFaild(String status, String msg) {
                // Ends the refresh spinner and keeps pageIndex unchanged.
                super.httpFaild(status, msg);
                ptrView.onRefreshComplete();
            }

            @Override
            protected void httpError(String errorMessage) {
                super.httpError(errorMessage);
                ptrView.onRefreshComplete();
                // A failure on the first page shows the no-network page; on later pages pageIndex
                // goes back by one so the next pull-up asks for the same page.
                if (1 == pageIndex) {
                    showNetErrorPage();
                } else {
                    pageIndex--;
                }
            }
        });
    }

    /**
     * Unlike showEmptyPage, keeps the retry button visible; the texts and image are set only while
     * the fragment is added.
     */
    private void showNetErrorPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        if (isAdded()) {
            emptyToast.setText(getResources().getText(R.string.empty_no_net));
            emptyPic.setBackgroundResource(R.drawable.icon_no_network);
            btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        }
        btnEmpty.setVisibility(View.VISIBLE);
        ptrView.setVisibility(View.GONE);
    }

    /**
     * Retry from the no-network page starts again at page 1.
     */
    @Event(R.id.btn_empty)
    private void onEmptyClick(View view) {
        loadDatas(false);
    }

    /**
     * btn_cancel_pay triggers the same reload from page 1.
     */
    @Event(R.id.btn_cancel_pay)
    private void onGotoMainClick(View view) {
        loadDatas(false);
    }

    /**
     * The empty-result page hides the button, so no retry is offered from it.
     */
    private void showEmptyPage() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyPic.setBackgroundResource(R.drawable.icon_order_empty);
        emptyToast.setText(getText(R.string.message_empty_tips));
        btnEmpty.setVisibility(View.GONE);
        ptrView.setVisibility(View.GONE);
    }
}
