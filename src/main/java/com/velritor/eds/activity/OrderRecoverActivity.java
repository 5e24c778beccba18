/*
 * Lets a user book a recycling pickup: it fetches the selectable days and time slots and the
 * user's profile, lets the user pick a day and slot on two linked wheels, and optionally attaches
 * a photo taken with the camera or chosen from the gallery, then cropped. The order button checks
 * that the profile and a time are present. It then either posts the booking directly or, when a
 * photo path is set, fetches an upload token and sends the photo with the booking fields as custom
 * upload parameters. The fields date, startTime, endTime and photoUri carry the user's choices
 * from the dialogs and activity results to the request methods. Request codes 11, 2 and 3 tie the
 * camera, gallery and crop steps to onActivityResult.
 */
package com.velritor.eds.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.OrderRecoverListModel;
import com.velritor.eds.model.PersonalModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.FileUtils;
import com.velritor.eds.utils.NetWorkUtil;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.view.timewheelview.ArrayWheelAdapter;
import com.velritor.eds.view.timewheelview.OnWheelChangedListener;
import com.velritor.eds.view.timewheelview.WheelView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.Zone;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_order_recover)
public class OrderRecoverActivity extends BaseActivity {

    @ViewInject(R.id.layout_order)
    private LinearLayout layoutOrder;

    @ViewInject(R.id.choose_recycle)
    private TextView chooseRecycle;
    @ViewInject(R.id.choose_day_time)
    private TextView chooseDay;
    @ViewInject(R.id.choose_time_to)
    private TextView chooseTime;
    @ViewInject(R.id.layout_service_recycle)
    private RelativeLayout layoutService;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;

    @ViewInject(R.id.take_photo)
    private ImageView ivTakePhoto;
    @ViewInject(R.id.btn_order)
    private Button btnOrder;

    /**
     * Day labels from the time-slot response; this stays null until a non-null response arrives,
     * and while it is null showSelectDialog refuses to open.
     */
    public String [] weeks;
    /**
     * times[i] holds the slot labels offered for weeks[i]; it starts as an empty outer array, so
     * times.length == 0 also means no slots have been loaded yet.
     */
    public String [][] times = new String [0][];

    private PopupWindow popupWindow;
    private View popupView;

    /**
     * Local path of the photo to attach; it is set to a new camera file, replaced by the gallery
     * file path, then replaced by the path of the saved crop, and an empty value makes the order
     * go out without a photo.
     */
    private String photoUri;
    /**
     * Stays true, blocking the order button, until the profile response carries a non-null
     * getUserProName.
     */
    private boolean informationUnfinished = true;
    /**
     * date, startTime and endTime are set together only by the dialog's confirm button, so they
     * are either all unset or all filled.
     */
    private String date;
    private String startTime;
    private String endTime;
    /**
     * 上传任务取消标记
     */
    private boolean isCancelled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleContent("预约回收");
        // Both requests are asynchronous and are issued before initView, so they still go out even
        // when initView then shows the no-network page.
        getTimeSoftRequest();
        getUserRequest();
        initView();
    }

    private void initView() {
        layoutService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Passes the loaded fields; the dialog returns without showing anything while no
                // slots have arrived.
                showSelectDialog(OrderRecoverActivity.this, weeks, times);
            }
        });
        if (!NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
            showNetErrorPage();
        }
    }

    // 展示选择dialog
    private void showSelectDialog(Context v, String[] weeks, final String[][] times) {
        // 时间段尚未加载时不弹出
        if (weeks == null || times.length == 0) {
            return;
        }
        LinearLayout layout = (LinearLayout) LayoutInflater.from(OrderRecoverActivity.this)
                .inflate(R.layout.time_wheel_dialog, null);
        final Dialog dialog = new AlertDialog.Builder(OrderRecoverActivity.this).create();
        // The custom layout is placed on the dialog's window after show(), replacing the empty
        // AlertDialog content; clearing the two flags and setting the soft input mode lets the
        // window take focus and keyboard input.
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setContentView(layout);
        // cancel btn
        Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel_time);
        // confirm btn
        Button btnConfirm = (Button) layout.findViewById(R.id.btn_confirm_time);
        // title
        TextView title = (TextView) layout.findViewById(R.id.wheel_title);
        title.setText("选择服务日期/时间");

        final WheelView wheelLeft = (WheelView) layout.findViewById(R.id.date_choose);
        wheelLeft.setVisibleItems(5);
        // Both wheels show five rows and wrap around when scrolled past either end.
        wheelLeft.setCyclic(true);
        wheelLeft.setAdapter(new ArrayWheelAdapter<String>(weeks));

        final WheelView wheelRight = (WheelView) layout.findViewById(R.id.time_choose);
        wheelRight.setVisibleItems(5);
        wheelRight.setCyclic(true);
        // The right wheel starts with the slots of day 0, which matches the left wheel before any
        // change.
        wheelRight.setAdapter(new ArrayWheelAdapter<String>(times[0]));
        // Restores an earlier choice: if the shown day and time texts match some weeks[i] and
        // times[i][j], both wheels are moved there, otherwise they keep their start positions. The
        // changing listener is only registered after this loop, so restoring the left wheel cannot
        // trigger the reset to the middle slot.
        for (int i = 0; i < OrderRecoverActivity.this.weeks.length; i++) {
            if (TextUtils.equals(chooseDay.getText().toString(), this.weeks[i])) {
                for (int j = 0; j < OrderRecoverActivity.this.times[i].length; j++) {
                    if (TextUtils.equals(chooseTime.getText().toString(), this.times[i][j])) {
                        wheelLeft.setCurrentItem(i);
                        wheelRight.setCurrentItem(j);
                    }
                }
            }
        }

        wheelLeft.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // When the day changes, the right wheel is reloaded with that day's slots and
                // centred on index length / 2, e.g. 5 slots give index 2 and 4 slots also give
                // index 2.
                wheelRight.setAdapter(new ArrayWheelAdapter<String>(times[newValue]));
                wheelRight.setCurrentItem(times[newValue].length / 2);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pLeft = wheelLeft.getCurrentItem();
                String vLeft = weeks[pLeft];
                // The slot is read from the row of the chosen day, using the right wheel's
                // position within that row.
                String vRight = times[pLeft][wheelRight.getCurrentItem()];
                // Swaps the placeholder text for the chosen day and time labels.
                chooseRecycle.setVisibility(View.GONE);
                chooseDay.setVisibility(View.VISIBLE);
                chooseTime.setVisibility(View.VISIBLE);
                chooseDay.setText(vLeft);
                chooseTime.setText(vRight);
                date = vLeft;
                // Each slot label is taken as start and end joined by '-', e.g. "09:00-11:00"
                // gives startTime "09:00" and endTime "11:00"; finalDate[1] exists only when the
                // label contains a '-'.
                String [] finalDate = vRight.split("-");
                startTime = finalDate[0];
                endTime = finalDate[1];
                dialog.dismiss();
            }
        });
    }

    @Event(value = R.id.take_photo)
    private void onTakephotoClick(View v) {
        // Builds a bottom popup offering camera, gallery or cancel; the popup is focusable, so it
        // takes key events while open.
        popupView = View.inflate(OrderRecoverActivity.this, R.layout.popwindow_bottom, null);
        popupWindow = new PopupWindow(popupView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 70% while the popup is open; the dismiss listener below
        // restores full opacity.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        Bitmap bitmap = null;
        // Gives the popup a non-null, empty background drawable, which PopupWindow needs on older
        // platform versions for outside touches to dismiss it.
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.showAtLocation(ivTakePhoto, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复亮度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // These ids are looked up on popupView, so take_photo here is the popup's button, not the
        // activity's image view that shares the id.
        Button btTakePhoto = (Button) popupView.findViewById(R.id.take_photo);
        Button btSelectFromPhone = (Button) popupView
                .findViewById(R.id.select_from_phone);
        Button btQuit = (Button) popupView.findViewById(R.id.head_unselect);
        btQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        /*
         * 通过拍照实现图像截取
         */
        btTakePhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View btn) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File parent = new File(FileUtils.CAMERA_PIC);
                // mkdirs reports failure by returning false rather than throwing, so the catch
                // only covers unexpected errors.
                if (!parent.exists()) {
                    try {
                        parent.mkdirs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A random UUID gives each shot its own file name, and the path is kept in
                // photoUri so the camera result (code 11) can find the image; the camera writes
                // into the file passed as EXTRA_OUTPUT.
                photoUri = FileUtils.CAMERA_PIC + UUID.randomUUID().toString() + ".png";
                File file = new File(photoUri);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                // Request code 11 routes the camera result to the matching case in
                // onActivityResult.
                startActivityForResult(cameraIntent, 11);
                popupWindow.dismiss();
            }
        });
        /*
         * 通过相册实现图片截取
         */
        btSelectFromPhone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View btn) {
                Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
                innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                // Request code 2 routes the gallery pick to onActivityResult.
                startActivityForResult(innerIntent, 2);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * @param uri 调用截图工具之前的图片路径
     */
    private void startPhotoZoom(Uri uri) {
        // Asks the system crop activity for a 1:1 crop scaled to 160x160; with return-data set,
        // the bitmap comes back in the result extras under "data", which saveCropPhoto reads on
        // code 3. If no activity handles the crop action, a toast is shown and photoUri keeps the
        // uncropped path.
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 160);
            intent.putExtra("outputY", 160);
            intent.putExtra("scale", true);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
            AlertToast.alert(R.string.toast_system_not_support_cut_pic);
        }
    }

    /**
     * 保存裁剪的头像
     */
    private void saveCropPhoto(Intent data) {
        // Saves the returned bitmap as a PNG through FileUtils, points photoUri at the saved file
        // and shows the bitmap in the photo view.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            photoUri = FileUtils.saveToLocalPNG(bitmap);
            ivTakePhoto.setImageBitmap(bitmap);
        } else {
            AlertToast.alert(R.string.toast_get_photo_error);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request codes set by the camera (11), gallery (2) and crop (3)
        // launches.
        switch (requestCode) {
            case 2: //选取本地图片成功返回的uri
                // A null intent counts as cancelling, whatever the result code.
                if (data == null) {
                    AlertToast.alert(R.string.toast_cancel_fix_avator);
                    return;
                }
                if (resultCode == RESULT_OK) {
                    if (!FileUtils.check()) {
                        AlertToast.alert(R.string.toast_sd_is_unuse);
                    } else {
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Resolves the picked content URI to a file path through the media DATA
                        // column; the path is stored in photoUri, while the crop is still started
                        // from the content URI.
                        Cursor cursor = managedQuery(uri, proj, null, null, null);
                        // 按我个人理解 这个是获得用户选择的图片的索引值
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                        cursor.moveToFirst();
                        // 最后根据索引值获取图片路径
                        photoUri = cursor.getString(column_index);
                        startPhotoZoom(uri);
                    }
                } else {
                    AlertToast.alert(R.string.toast_get_photo_failure);
                }
                break;
            case 3: //裁剪成功
                // A null intent here means the crop returned nothing, so photoUri keeps its
                // earlier value.
                if (data == null) {
                    AlertToast.alert(R.string.toast_cancel_fix_avator);
                    return;
                }
                // Any error while saving the crop is logged and swallowed, leaving photoUri
                // unchanged.
                try {
                    saveCropPhoto(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11: // 拍照成功
                // The camera wrote its image to the photoUri file through EXTRA_OUTPUT, so the
                // result intent is not read; the file is cropped only when external storage is
                // mounted and a path was recorded.
                if (resultCode == RESULT_OK) {
                    String sdStatus = Environment.getExternalStorageState();
                    if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                        AlertToast.alert(R.string.toast_sd_is_unuse);
                        return;
                    }
                    if (!StringUtils.isEmpty(photoUri)) {
                        File file = new File(photoUri);
                        startPhotoZoom(Uri.fromFile(file));
                    }
                } else {
                    AlertToast.alert(R.string.toast_cancel_photo);
                }
                break;
            default:
                break;
        }
    }

    @Event(value = R.id.btn_order)
    private void onOrderClick(View v) {
        // Checks run in order: profile complete, then a time chosen, then photo or no photo.
        // Because date and startTime are set together, the time check rejects only when no slot
        // has been confirmed.
        if (informationUnfinished) {
            AlertToast.alert(R.string.please_complete_information);
        } else if (TextUtils.isEmpty(date) && TextUtils.isEmpty(startTime)) {
            AlertToast.alert(R.string.please_complete_time);
        } else if (StringUtils.isEmpty(photoUri)) {
            // With no photo path the booking is posted directly; otherwise it goes through the
            // token-and-upload path.
            orderHttpRequset();
        } else {
            notifyUserWithPhoto();
        }
    }

    // 下单请求
    private void orderHttpRequset() {
        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.recycle.example/api/Recoverys/BespeakRecovery");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        // The user id is read as an int from the "global_preference" store and sent as a decimal
        // string; isRecycling is always sent as "0".
        params.addBodyParameter("recoveryFrom", PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference", "id") + "");
        params.addBodyParameter("recoveryDate", date);
        params.addBodyParameter("recoveryStartTime",startTime);
        params.addBodyParameter("recoveryEndTime", endTime);
        params.addBodyParameter("isRecycling", "0");
        // On success the waiting dialog is hidden and the activity finishes; this callback does
        // not handle failures.
        x.http().post(params, new HttpCommonCallBack<String>(OrderRecoverActivity.this, String.class) {
            @Override
            protected void httpSuccess(String result) {
                AlertToast.alert(R.string.order_suc);
                hideWaitingDialog();
                finish();
            }
        });
    }

    // 获取个人信息
    private void getUserRequest () {
        RequestParams params = new RequestParams("https://api.recycle.example/api/Users/getUserinfo");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("id", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
        x.http().get(params, new HttpCommonCallBack<PersonalModel>(OrderRecoverActivity.this, PersonalModel.class) {
            @Override
            protected void httpSuccess(PersonalModel result) {
                // Only a non-null getUserProName marks the profile as complete; otherwise the
                // order button keeps rejecting.
                if (result.getUserProName() != null) {
                    informationUnfinished = false;
                }
            }
        });
    }

    // 获取可选回收时间段
    private void getTimeSoftRequest () {
        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.recycle.example/api/Recoverys/GetTimeSolt");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("userId", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
        x.http().get(params, new HttpCommonCallBack<OrderRecoverListModel>(OrderRecoverActivity.this,OrderRecoverListModel.class){
            @Override
            protected void httpSuccess(OrderRecoverListModel result) {
                // A null result means nothing can be booked; weeks stays null, so the selection
                // dialog will not open.
                if (result == null) {
                    AlertToast.alert("预约回收已满，暂不支持预约");
                    hideWaitingDialog();
                }else {
                    // Every date gets its own copy of the full time list, e.g. dates [D1, D2] and
                    // times [S1, S2] give weeks {D1, D2} and times {{S1, S2}, {S1, S2}}.
                    weeks = new String [result.getDate().size()];
                    times = new String[result.getDate().size()][result.getTime().size()];
                    for (int i = 0; i < result.getDate().size(); i++) {
                        weeks[i] = result.getDate().get(i);
                        for (int j=0; j < result.getTime().size(); j++) {
                            times [i][j] = result.getTime().get(j);
                        }
                    }
                    hideWaitingDialog();
                }
            }
        });
    }

    private void notifyUserWithPhoto() {
        // The waiting dialog opened here is hidden only in uploadFile's completion handler, after
        // the token request succeeds.
        showWaitingDialog();
        RequestParams params = new RequestParams("https://api.recycle.example/api/Recoverys/GetUpLoadToken");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        x.http().get(params, new HttpCommonCallBack<String>(OrderRecoverActivity.this, String.class){
            @Override
            protected void httpSuccess(String uploadToken) {
                LogUtil.d("onSuccess");
                uploadFile(uploadToken);
            }
        });
    }


    private void uploadFile(String uploadToken) {


        // Uploads are split into 4 * 1024 * 1024 = 4194304-byte chunks, with 30-second connect and
        // response timeouts, against the storage zone0 region.
        Configuration config = new Configuration.Builder()
                .chunkSize(4 * 1024 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(0)               // 启用分片上传阀值
                .connectTimeout(30)            // 链接超时
                .responseTimeout(30)            // 服务器响应超时
                .zone(Zone.zone0)                   // 设置七牛云存储空间所在地区
                .build();

        UploadManager uploadManager = new UploadManager(config);
        // The booking fields travel as custom "x:" parameters on the upload itself, so this path
        // sends no separate booking request.
        Map<String, String> params = new HashMap<>();
        params.put("x:recoveryFrom",
                PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
        params.put("x:recoberyNum","0");
        params.put("x:recoveryStartTime",startTime);
        params.put("x:recoveryEndTime",endTime);
        params.put("x:recoveryDate",date);
        params.put("x:recoveryId","0");
        params.put("x:isPeriod","false");
        params.put("x:periodNum","0");
        // The upload key is the text after the last path separator, e.g. "dir/abc.png" gives
        // "abc.png", and the same name is sent as x:recoveryPhoto.
        String filename = photoUri.substring(photoUri.lastIndexOf(File.separator)+1,photoUri.length());
        params.put("x:recoveryPhoto",filename);
        uploadManager.put(photoUri, filename, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response){
                        // A null key with a response present is only logged; the outcome is
                        // decided by the check below.
                        if (key == null && info != null) {
                            LogUtil.e("String key," + key + "+ ResponseInfo info," + info.toString());
                        }
                        // The booking counts as done only when a response exists and reports OK;
                        // any other outcome hides the dialog and shows a network failure toast.
                        if (info != null && info.isOK()) {
                            AlertToast.alert(R.string.order_suc);
                            hideWaitingDialog();
                            finish();
                        } else {
                            hideWaitingDialog();
                            AlertToast.alert(R.string.network_request_failure);
                        }
                    }
                }, new UploadOptions(params, null, false,
                new UpProgressHandler() {
                    // Progress reports are received but ignored.
                    public void progress(String key, double percent) {
                    }
                }, new UpCancellationSignal() {
            // The upload manager polls this signal, which returns the activity's isCancelled
            // field.
            public boolean isCancelled() {
                return isCancelled;
            }
        }));

    }

    private void showNetErrorPage() {
        // Hides the order form and turns the empty-state layout into a no-network message with a
        // retry button.
        layoutOrder.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setText(getText(R.string.empty_no_net));
        emptyPic.setBackgroundResource(R.drawable.icon_no_network);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-issues both startup requests only when the network is back; otherwise
                // it shows a toast and the error page stays.
                if (NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
                    layoutOrder.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    getTimeSoftRequest();
                    getUserRequest();
                } else {
                    AlertToast.alert(R.string.network_request_failure);
                }
            }
        });
    }

}
