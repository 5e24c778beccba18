/*
 * Lets the signed-in user view and edit their name, gender and avatar. On create it loads the
 * profile from the server into the name text, the gender radios and the avatar. The top-bar save
 * button posts the name and sex, stores them in preferences and finishes. The avatar runs through
 * takeMyPhoto's bottom popup, then the camera or gallery, then onActivityResult, startPhotoCut,
 * the crop result saved as PNG, and uplodImageHttpRequest. The shared photoUri field holds the
 * loaded photo URL, a camera or gallery path, or the saved crop path, and the enlarged viewer and
 * the upload each read whatever it holds at that moment.
 */
package com.velritor.eds.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.PersonalModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.FileUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.utils.StringUtils;
import com.velritor.eds.utils.SystemTool;
import com.velritor.eds.view.DeleteableEditText;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改个人头像
 *
 */
@ContentView(R.layout.activity_my_head_information)
public class MyHeadInformationActivity extends BaseActivity {
	/**
	 * 请求码
	 */
	private static final int REQUESTCODE_PHOTO_SELECT = 1;
	/**
	 * Each startActivityForResult call passes one of these three codes, and onActivityResult
	 * switches on them to tell gallery, camera and crop results apart.
	 */
	private static final int REQUESTCODE_TAKE_PHOTO = 2;
	private static final int REQUESTCODE_PHOTO_CUT = 3;

	/**
	 * Gender codes shared with the server: they are compared with getUserSex when loading and sent
	 * back as the sex parameter when saving.
	 */
	private static final int SEX_MALE = 1;
	private static final int SEX_FEMALE = 2;

	@ViewInject(R.id.female_radio)
	private RadioButton femaleBtn;
	@ViewInject(R.id.male_radio)
	private RadioButton maleBtn;
	@ViewInject(R.id.gender_radioGroup)
	private RadioGroup radioGroup;
	@ViewInject(R.id.iv_my_photo)
	private ImageView ivMyPhoto;
	@ViewInject(R.id.layout_my_photo)
	private RelativeLayout layoutMyPhoto;
	@ViewInject(R.id.tv_name)
	private TextView tvName;
	/**
	 * Holds either a remote URL or a local absolute path. onShowBigPhotoClick binds it as is,
	 * while getBitmapDegree and uplodImageHttpRequest treat it as a file path.
	 */
	private String photoUri;
	/**
	 * Stream opened on the camera file so BitmapFactory can decode it; it is kept as a field
	 * rather than a local.
	 */
	private FileInputStream is;
	private Bitmap bitmap;
	private ImageOptions options;
	private AlertDialog dialog;
	private ImageView bigImage;
	/**
	 * Stays 0 until a radio is checked, so saving with neither radio checked sends sex "0".
	 */
	private int sex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.complete_personal_information);
		// Turns the top bar's right text into the save action; nothing reaches the server until it
		// is tapped.
		topbarRightTv.setVisibility(View.VISIBLE);
		topbarRightTv.setText(R.string.save);
		topbarRightTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editUserRequest();
			}
		});
		initView();
		// Runs after initView so the radio listener already exists when httpSuccess checks a
		// radio, and the loaded gender reaches sex.
		getUserRequest();
	}

	private void initView() {
		// The same default drawable is shown while loading and on failure; these options are
		// reused for the avatar in getUserRequest.
		options = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.admin_default).setFailureDrawableId(R.drawable.admin_default).setUseMemCache(true)
		        .build();// 设置占位图，加载过程中的图片和加载错误的图片

		// Mirrors the checked radio into sex. It also fires when httpSuccess checks a button from
		// code, so saving without touching the radios keeps the loaded gender.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.male_radio:
					sex = SEX_MALE;
					break;
				case R.id.female_radio:
					sex = SEX_FEMALE;
					break;

				default:
					break;
				}
			}
		});

	}

	/**
	 * 选择头像
	 * 
	 * @param view
	 */
	@Event(R.id.layout_my_photo)
	private void onMyPhotoClick(View view) {
		takeMyPhoto();
	}

	@Event(R.id.iv_my_photo)
	private void onShowBigPhotoClick(View v) {
		// Does nothing until photoUri is set, for example before the profile has loaded.
		if (!TextUtils.isEmpty(photoUri)) {
			showWaitingDialog();
			// This local options shadows the field, so the enlarged view gets no placeholder
			// drawable.
			ImageOptions options = new ImageOptions.Builder().setUseMemCache(true).build();
			View layout = LayoutInflater.from(this).inflate(R.layout.layout_big_image, null);
			// A new dialog replaces the field on each tap; tapping the big image dismisses the
			// current one.
			dialog = new AlertDialog.Builder(this).create();
			bigImage = (ImageView) layout.findViewById(R.id.big_image);
			x.image().bind(bigImage, photoUri, options);
			dialog.setView(layout);
			bigImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			hideWaitingDialog();
			dialog.show();
		}

	}

	@Event(R.id.layout_print_name)
	private void onPrintNameClick(View v) {
		showRemarkDialog();
	}

	private void showRemarkDialog() {
		// Reuses a two-field edit layout with the phone field hidden. OK copies the text into
		// tvName only; the server is updated later by save.
		View mView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_consignee_info, null);
		TextView tvTitle = (TextView) mView.findViewById(R.id.tv_title);
		final DeleteableEditText etName = (DeleteableEditText) mView.findViewById(R.id.et_consignee_name);
		DeleteableEditText etPhone = (DeleteableEditText) mView.findViewById(R.id.et_consignee_phone);
		etPhone.setVisibility(View.GONE);
		// Pre-fills the current name, or shows a hint when it is empty.
		if (!StringUtils.isEmpty(tvName.getText().toString())) {
			etName.setText(tvName.getText().toString());
		} else {
			etName.setHint("请添加姓名");
		}
		tvTitle.setText("请添加姓名");
		Button btnCancel = (Button) mView.findViewById(R.id.dialog_btn_cancel);
		Button btnSure = (Button) mView.findViewById(R.id.dialog_btn_sure);
		final Dialog dialog = new Dialog(this, R.style.Base_Dialog);
		dialog.setContentView(mView);
		// Hides the keyboard however the dialog closes: cancel, OK or back.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				SystemTool.hideSysKeyBoard(MyHeadInformationActivity.this);
			}
		});
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btnSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tvName.setText(etName.getText().toString());
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 拍照获取头像
	 */
	private void takeMyPhoto() {
		View pop = getLayoutInflater().inflate(R.layout.popwindow_bottom, null);
		// The last argument makes the popup focusable, so it takes key and touch input while open.
		final PopupWindow popupWindow = new PopupWindow(pop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		final WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the activity to half opacity behind the popup; the dismiss listener restores 1.0,
		// and every button dismisses first, so the dim never outlives the popup.
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// An empty but non-null background, together with setOutsideTouchable, lets a touch
		// outside the popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(layoutMyPhoto, Gravity.BOTTOM, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				final WindowManager.LayoutParams lp1 = getWindow().getAttributes();
				lp1.alpha = 1f;
				getWindow().setAttributes(lp1);
			}
		});
		Button btnTakePhoto = (Button) pop.findViewById(R.id.take_photo);
		Button btnSelectFromPhone = (Button) pop.findViewById(R.id.select_from_phone);
		Button btnCancel = (Button) pop.findViewById(R.id.head_unselect);
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// 选择照片按钮
		btnSelectFromPhone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent("android.intent.action.PICK", null);
				// Picks from external image media; the result comes back as a content Uri in data.
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				popupWindow.dismiss();
				startActivityForResult(intent, REQUESTCODE_PHOTO_SELECT);
			}
		});
		// 拍照按钮
		btnTakePhoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File dir = new File(FileUtils.CAMERA_PIC);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// 生成照片文件路径
				photoUri = FileUtils.CAMERA_PIC + UUID.randomUUID().toString() + ".png";
				File file = new File(photoUri);
				// Creates an empty target file for the camera; a failure here is only logged.
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Passing EXTRA_OUTPUT makes the camera write the full image to this file, so the
				// TAKE_PHOTO branch reads the file and never uses data.
				Uri uri = Uri.fromFile(file);
				// 设置系统相机拍摄照片完成后图片文件的存放地址
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				popupWindow.dismiss();
				startActivityForResult(intent, REQUESTCODE_TAKE_PHOTO);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUESTCODE_PHOTO_SELECT:
			// A null data intent is ignored without any message; the storage check runs before the
			// Uri is read.
			if (data != null) {
				if (resultCode == Activity.RESULT_OK) {
					if (!FileUtils.check()) {
						AlertToast.alert(R.string.toast_sd_is_unuse);
						break;
					}
					Uri uri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(uri, proj, null, null, null);
					// A document or cloud provider may give no cursor or no file path; the crop reads the Uri itself.
					int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// photoUri is replaced only when the path column exists and a row is present;
					// otherwise it keeps its previous value. The crop always starts from the
					// content Uri.
					if (column_index >= 0 && cursor.moveToFirst()) {
						photoUri = cursor.getString(column_index);
					}
					startPhotoCut(uri);
				} else {
					AlertToast.alert(R.string.toast_get_photo_failure);
				}
			}
			break;
		case REQUESTCODE_TAKE_PHOTO:
			if (resultCode == Activity.RESULT_OK) {
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					AlertToast.alert(R.string.toast_sd_is_unuse);
					break;
				}
				// photoUri here is the path set in the capture click handler, unless another
				// result has replaced it since.
				if (!StringUtils.isEmpty(photoUri)) {
					// 拍照直接剪切
					File file = new File(photoUri);
					try {
						is = new FileInputStream(file);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					// Decodes the whole captured image into memory so it can be rotated if needed.
					bitmap = BitmapFactory.decodeStream(is);
					/***
					 * 按照片EXIF信息中的角度旋转图片
					 */
					int degree = getBitmapDegree(photoUri);
					// A nonzero EXIF angle rotates the bitmap and inserts the rotated copy into
					// MediaStore. Its file path is then read back into photoUri, and the crop runs
					// on that copy's content Uri. For example, ORIENTATION_ROTATE_90 gives 90, and
					// the bitmap is turned 90 degrees clockwise.
					if (degree != 0) {
						bitmap = rotateBitmapByDegree(bitmap, degree);
						/**
						 * 保存一份旋转后的图片
						 */
						Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor cursor = managedQuery(uri, proj, null, null, null);
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						photoUri = cursor.getString(column_index);
						startPhotoCut(uri);
					} else {
						// With no rotation, the original camera file is cropped directly.
						startPhotoCut(Uri.fromFile(file));
					}
				}
			} else {
				AlertToast.alert(R.string.toast_cancel_fix_avator);
			}
			break;
		case REQUESTCODE_PHOTO_CUT:
			// With return-data set, the crop delivers a small bitmap in the "data" extra. It is
			// saved as a local PNG whose path goes into photoUri, which uplodImageHttpRequest then
			// reads.
			if (resultCode == Activity.RESULT_OK) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					photoUri = FileUtils.saveToLocalPNG(photo);
					uplodImageHttpRequest(photo);
				} else {
					AlertToast.alert(R.string.toast_get_photo_error);
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 启动剪切
	 * 
	 * @param uri
	 */
	private void startPhotoCut(Uri uri) {
		// Requests a square 1:1 crop scaled to 300 by 300 pixels, returned inline in the result
		// intent. A device with no handler for the crop action gets a toast instead.
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			// 设置裁剪框的宽高比
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
			intent.putExtra("scale", true);
			intent.putExtra("noFaceDetection", true); // no face detection
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUESTCODE_PHOTO_CUT);
		} catch (ActivityNotFoundException anf) {
			AlertToast.alert(R.string.toast_system_not_support_cut_pic);
		}
	}

	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree旋转的角度
	 */
	private int getBitmapDegree(String path) {
		ExifInterface exifInterface;
		// Returns the clockwise angle for the EXIF orientation. A missing tag reads as NORMAL; it,
		// any other value such as the flip modes, and an IOException all give 0.
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 将图片按照某个角度进行旋转
	 * 
	 * @param bm
	 *            需要旋转的图片
	 * @param degree
	 *            旋转角度
	 * @return 旋转后的图片
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		// Returns a new rotated bitmap and recycles the source. If createBitmap runs out of
		// memory, or returns the same instance, the original is returned and not recycled. Callers
		// must use only the returned bitmap afterwards.
		Bitmap returnBm = null;

		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		if (returnBm == null) {
			returnBm = bm;
		}
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}

	/**
	 * 根据id获取用户个人信息
	 */
	private void getUserRequest() {
		showWaitingDialog();
		// Sends the user id stored under "id" in global_preference. The callback parses the
		// response into PersonalModel before httpSuccess runs.
		RequestParams requestParams = new RequestParams("https://api.sample-service.example/api/Users/getUserinfo");
		requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
		requestParams.addBodyParameter("id", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
		x.http().get(requestParams, new HttpCommonCallBack<PersonalModel>(MyHeadInformationActivity.this, PersonalModel.class) {

			@Override
			protected void httpSuccess(PersonalModel result) {
				hideWaitingDialog();
				tvName.setText(result.getUserName());
				// A sex value other than 1 or 2 leaves both radios unchecked, so sex stays 0.
				if (SEX_MALE == result.getUserSex()) {
					maleBtn.setChecked(true);
				} else if (SEX_FEMALE == result.getUserSex()) {
					femaleBtn.setChecked(true);
				}
				// The avatar URL comes from the login user model held by GlobalConfig, not from
				// this response. Storing it in photoUri lets a tap on the avatar show it enlarged.
				x.image().bind(ivMyPhoto, GlobalConfig.getInstance().getLoginUserModel().getUserPhoto(), options);
				photoUri = GlobalConfig.getInstance().getLoginUserModel().getUserPhoto();
			}
		});
	}

	/**
	 * 更改个人信息
	 */
	private void editUserRequest() {
		// Sends userId, the displayed name and the current sex without a waiting dialog. On
		// success the same name and sex are written to preferences and the screen closes.
		RequestParams requestParams = new RequestParams("https://api.sample-service.example/api/Users/ModifyUserInfo");
		requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
		requestParams.addBodyParameter("userId", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
		requestParams.addBodyParameter("userName", tvName.getText().toString());
		requestParams.addBodyParameter("sex", sex + "");
		x.http().post(requestParams, new HttpCommonCallBack<String>(MyHeadInformationActivity.this, String.class) {

			@Override
			protected void httpSuccess(String result) {
				PreferenceHelper.write(EdsAplication.getContext(), "global_preference", "user_name", tvName.getText().toString());
				PreferenceHelper.write(EdsAplication.getContext(), "global_preference", "sex", sex);
				AlertToast.alert(R.string.save_success);
				finish();
			}
		});
	}

	/**
	 * 上传头像
	 * 
	 * @param bitmap
	 */
	private void uplodImageHttpRequest(final Bitmap bitmap) {
		showWaitingDialog();
		// photoUri must already point to the saved crop PNG; FileUtils.getString turns that file
		// into the string sent as "binary".
		File file = new File(photoUri);
		RequestParams requestParams = new RequestParams("https://api.sample-service.example/api/Users/InsertPic");
		requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
		String pictureBinary = null;
		try {
			pictureBinary = FileUtils.getString(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id") + "");
        map.put("mimeType", "png");
        map.put("binary", pictureBinary);
        map.put("type", "0"); // pictype
        // The map goes as a UTF-8 JSON body rather than as form fields.
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(new Gson().toJson(map));
        requestParams.setCharset("utf-8");
		x.http().post(requestParams, new HttpCommonCallBack<String>(MyHeadInformationActivity.this, String.class) {

			@Override
			protected void httpSuccess(String result) {
				// The response string becomes the new user photo in both the global model and
				// preferences. The cropped bitmap is shown locally instead of reloading from the
				// server.
				hideWaitingDialog();
				GlobalConfig.getInstance().getLoginUserModel().setUserPhoto(result);
				PreferenceHelper.write(EdsAplication.getContext(), "global_preference", "user_photo", result);
				if (bitmap != null) {
					ivMyPhoto.setImageBitmap(bitmap);
				}
			}
		});
	}

}
