/*
 * Collects feedback text and submits it from the top-bar button. The click handler stores the
 * trimmed text in content and rejects it when empty. It then calls feedbackHttpRequest, which
 * posts the user id and content and closes the page after a successful response.
 */
package com.velritor.eds.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.utils.SystemTool;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 意见反馈
 */
@ContentView(R.layout.activity_feedback)
public class FeedBackActivity extends BaseActivity {

	@ViewInject(R.id.content_edit_text)
	private EditText etContent;
	/**
	 * Set by the click handler just before the request reads it.
	 */
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.setting_feedback);
		setRightBtnContent(R.string.submit);

		/**
		 * 提交反馈
		 */
		topbarRightTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				content = etContent.getText().toString().trim();
				if (StringUtils.isEmpty(content)) {
					// Empty input stops here with a hint toast tied to the text field, and no
					// request is sent.
					AlertToast.alert(R.string.hint_feedback, etContent);
					return;
				}
				feedbackHttpRequest();
				// The keyboard is hidden after the asynchronous request has been started.
				SystemTool.hideSysKeyBoard(FeedBackActivity.this);
			}
		});
	}

	private void feedbackHttpRequest() {
		showWaitingDialog();
		RequestParams params = new RequestParams("https://api.recycling.example/api/Feedbacks/AddFeedback");
		params.addHeader("Authorization", CommonUtils.getAuthorization());
		params.addBodyParameter("userId", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
		params.addBodyParameter("content", content);
		x.http().post(params, new HttpCommonCallBack<String>(this, String.class) {

			@Override
			protected void httpSuccess(String result) {
				hideWaitingDialog();
				AlertToast.alert(R.string.submit_success);
				// The page finishes only on success, so the typed text remains if the request
				// fails.
				finish();
			}
		});
	}
}
