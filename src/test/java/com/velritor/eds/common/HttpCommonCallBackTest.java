package com.velritor.eds.common;

import static com.velritor.eds.DeviceHost.*;
import static org.junit.Assert.assertEquals;

import com.velritor.eds.fragment.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpCommonCallBackTest {

	/** An answer that is no JSON ends as a failed request; a refusal tells its reason on a fragment's screen as on an activity's. */
	@Test
	public void badAnswerFailsAndRefusalIsTold() {
		fresh();
		List<String> seen = new ArrayList<>();
		// The host is a fragment, not an activity, so the refusal toast is shown through a
		// fragment's screen.
		HttpCommonCallBack<String> callback = new HttpCommonCallBack<String>(new MessageFragment(), String.class) {
			@Override
			protected void httpSuccess(String data) {
				seen.add("success");
			}

			@Override
			protected void httpError(String message) {
				// super keeps the base class's own handling, including the toast; seen only
				// records the message.
				super.httpError(message);
				seen.add(message);
			}
		};
		// A body that is not JSON reaches httpError with the generic message and never reaches
		// httpSuccess, so seen holds one entry.
		callback.onSuccess("<html>502 Bad Gateway</html>");
		assertEquals("[网络请求失败，请稍后再试]", seen.toString());
		// A body with a status and a msg shows that msg as the toast.
		callback.onSuccess("{\"status\":\"001005\",\"msg\":\"请输入反馈内容\"}");
		assertEquals("请输入反馈内容", toast());
	}
}
