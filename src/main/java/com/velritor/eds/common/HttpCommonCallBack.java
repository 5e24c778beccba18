/*
 * Adapts xUtils string callbacks to the server's JSON envelope of status, msg, errorcode and data.
 * onSuccess parses the body and converts data to T: the raw text when T is String, Gson otherwise.
 * It calls httpSuccess when status is "0", and otherwise httpFaild with the errorcode, or the
 * status when errorcode is empty. A body that is not a JSON object, and transport errors, go to
 * httpError. The default failure handlers hide the waiting dialog of the owning BaseActivity or
 * BaseFragment and show a toast; subclasses override them to stay silent.
 */
package com.velritor.eds.common;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.activity.BaseActivity;
import com.velritor.eds.fragment.BaseFragment;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.GsonUtil;
import com.velritor.eds.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;

public abstract class HttpCommonCallBack<T> implements Callback.CommonCallback<String> {

    private Class<T> responseClass;
    /**
     * Only one of context and fragment is set, depending on which constructor was used.
     */
    private Context context;
    private Fragment fragment;

    public HttpCommonCallBack(Context context, Class<T> responseClass) {
        this.context = context;
        this.responseClass = responseClass;
    }

    public HttpCommonCallBack(Fragment fragment, Class<T> responseClass) {
        this.fragment = fragment;
        this.responseClass = responseClass;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.d("接口调用成功onSuccess()" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.optString("status");
            String msg = jsonObject.optString("msg");
            String err = jsonObject.optString("errorcode");
            // optString returns "" for a missing key and never null, so the check below passes
            // every time; a JSON null data field arrives as the text "null".
            String data = jsonObject.optString("data");

            HTTPResponse<T> httpResponse = new HTTPResponse<T>();
            httpResponse.setStatus(status);
            httpResponse.setErrorcode(err);
            httpResponse.setMsg(msg);

            if (data != null) {

                // For String the data text passes through unchanged: data {"a":1} reaches
                // httpSuccess as that JSON text.
                if (responseClass.isAssignableFrom(String.class)) {
                    httpResponse.setData((T) data);
                } else {
                    httpResponse.setData(GsonUtil.json2T(data, responseClass));
                }

            }

            if (TextUtils.equals(httpResponse.getStatus(), "0")) {
                httpSuccess(httpResponse.getData());
                return;
            } else {
                LogUtil.e(httpResponse.getStatus() + ":" + httpResponse.getMsg());
                String errorCode;
                if (!StringUtils.isEmpty(httpResponse.getErrorcode()))
                    errorCode = httpResponse.getErrorcode();
                else
                    errorCode = httpResponse.getStatus();
                // Example: status "1" with errorcode "001003" calls httpFaild("001003", msg); with
                // an empty errorcode it calls httpFaild("1", msg).
                httpFaild(errorCode, httpResponse.getMsg());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that does not parse as a JSON object is reported as a generic network
            // failure.
            httpError(EdsAplication.getContext().getResources().getText(R.string.network_request_failure).toString());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Shows the exception's message when it is non-empty, otherwise the generic
        // network-failure text.
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            String responseMsg = httpEx.getMessage();
            String errorResult = httpEx.getResult();
            LogUtil.e(ex.toString());
            httpError(StringUtils.isEmpty(responseMsg) ? EdsAplication
                    .getContext().getResources()
                    .getText(R.string.network_request_failure).toString()
                    : responseMsg);
        } else { // 其他错误
            httpError(EdsAplication.getContext().getResources().getText(R.string.network_request_failure).toString());
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    protected abstract void httpSuccess(T data);

    /**
     * Overrides that do not call super also skip hiding the waiting dialog.
     */
    protected void httpFaild(String status, String msg) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideWaitingDialog();
        }
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).hideWaitingDialog();
        }
        if (!TextUtils.isEmpty(msg)) {
            AlertToast.alert(msg);
        } else {
            AlertToast.alert(R.string.validator_unkonw_error);
        }
    }

    protected void httpError(String message) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideWaitingDialog();
        }
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).hideWaitingDialog();
        }
        AlertToast.alert(message);
    }
}
