/*
 * Lets the user rate a finished recycling record with stars and a text review, then posts both to
 * the review endpoint. The record id comes from the starting intent. The send button calls
 * evaluateHttpRequest, which shows a waiting dialog and sends record, user, stars and text as form
 * fields. On success it hides the dialog, shows a toast, broadcasts action_update_evaluate and
 * closes the page.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 评价已完成的回收：星级 + 评语，提交成功后通知已完成列表刷新
 */
@ContentView(R.layout.activity_evaluate_service)
public class EvaluateServiceActivity extends BaseActivity {
    /**
     * Used only as the denominator of the character counter; nothing in this class stops input
     * beyond it.
     */
    private static final int MAX_INPUT = 200;

    @ViewInject(R.id.rating_bar)
    private RatingBar ratingBar;
    @ViewInject(R.id.content_edit_text)
    private EditText contentEditText;
    @ViewInject(R.id.tv_input_number)
    private TextView tvInputNumber;

    private int recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.evalucate_service);
        // Falls back to 0 when the intent carries no recordId.
        recordId = getIntent().getIntExtra("recordId", 0);
        // 已输入字数
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character including spaces, e.g. 35 typed characters show 35/200.
                tvInputNumber.setText(s.length() + "/" + MAX_INPUT);
            }
        });
    }

    @Event(R.id.send_evalucate)
    private void onSendClick(View v) {
        evaluateHttpRequest();
    }

    private void evaluateHttpRequest() {
        showWaitingDialog();
        RequestParams requestParams = new RequestParams("https://api.recycle-service.example/api/Reviews/AddReview");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        // Form values are sent as strings, hence the concatenation with an empty string.
        requestParams.addBodyParameter("recordId", "" + recordId);
        requestParams.addBodyParameter("userId", "" + PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id"));
        // The rating is truncated, not rounded: 3.5 stars are sent as 3.
        requestParams.addBodyParameter("reviewStar", "" + (int) ratingBar.getRating());
        // Leading and trailing whitespace is trimmed; an empty review is still sent.
        requestParams.addBodyParameter("reviewDesc", contentEditText.getText().toString().trim());
        x.http().post(requestParams, new HttpCommonCallBack<String>(EvaluateServiceActivity.this, String.class) {
            @Override
            protected void httpSuccess(String result) {
                hideWaitingDialog();
                AlertToast.alert(R.string.evalucate_success);
                // FragmentHaveRecover 收到后重新加载已完成列表
                sendBroadcast(new Intent("action_update_evaluate"));
                // The page closes only on success; failures are left to HttpCommonCallBack.
                EvaluateServiceActivity.this.finish();
            }
        });
    }
}
