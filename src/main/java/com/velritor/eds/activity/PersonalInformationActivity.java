/*
 * Lets the signed-in user view and edit their service address: province, city and area, village,
 * and building, unit and number text. On create it reads the top-level areas (parentId 0) from the
 * local xUtils database. If the network is up, it also fetches the saved profile, filling the form
 * and copying the region ids into the shared login model. Picking a region in AreaSelectionDialog
 * or a village in ChooseVillageActivity changes ids on that same model. Submit posts those ids
 * with the text fields, then stores the result in GlobalConfig and preferences and closes.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.AllAreaModel;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.model.PersonalModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.NetWorkUtil;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.view.AreaSelectionDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_personal_information)
public class PersonalInformationActivity extends BaseActivity {

    @ViewInject(R.id.layout_myinformation)
    private LinearLayout layoutMyInformation;
    @ViewInject(R.id.et_build)
    private EditText etBuild;
    @ViewInject(R.id.et_unit)
    private EditText etUnit;
    @ViewInject(R.id.et_floor)
    private EditText etFloor;
    @ViewInject(R.id.btn_empty)
    private Button btnEmpty;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_empty)
    private TextView emptyToast;
    @ViewInject(R.id.pic_empty)
    private ImageView emptyPic;

    @ViewInject(R.id.call_num)
    private TextView tvCallNum;

    @ViewInject(R.id.tv_province)
    private TextView tvProvince;

    @ViewInject(R.id.tv_village)
    private TextView tvVillage;

    /**
     * Login user model from GlobalConfig. It holds the region and village ids set by the fetched
     * profile and the dialogs until submit posts them.
     */
    private LoginUserModel newUserModel;
    /**
     * Profile from the last successful getUserinfo call. While it is null, submit sends no numeric
     * build, unit, floor or num fields.
     */
    private PersonalModel personalModel;

    private AreaSelectionDialog dialog;

    /**
     * Region ids captured each time the region dialog opens. defultArea is compared with the new
     * pick to decide whether the village text must be cleared.
     */
    private int defultProvince;
    private int defultCity;
    private int defultArea;

    private DbManager dbManager;
    /**
     * Top-level areas (parentId 0), read once in onCreate; stays null if the query throws.
     */
    private List<AllAreaModel.AreaModel> provinceModels;
    /**
     * Children of the chosen area, reloaded on each village tap and reused in onActivityResult to
     * map the returned name back to an id.
     */
    private List<AllAreaModel.AreaModel> areas;
    /**
     * Taken from the "isOrder" intent extra; a successful save calls setResult(RESULT_OK) only
     * when it is true.
     */
    private boolean isOrder = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContent(R.string.service_address);
        tvCallNum.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        isOrder = getIntent().getBooleanExtra("isOrder", false);

        dbManager = x.getDb(GlobalConfig.getInstance().getGlobalDaoConfig());
        try {
            provinceModels = dbManager.selector(AllAreaModel.AreaModel.class)
                    .where("parentId", "=", "0").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Must be set before getUserRequest, whose success handler writes the server's region ids
        // into this model.
        newUserModel = GlobalConfig.getInstance().getLoginUserModel();
        // Offline, no request is made and the form is replaced by the retry panel.
        if (!NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
            showNetErrorPage();
        } else {
            getUserRequest();
        }
    }

    /**
     * Opens the region picker preselected with the model's current ids. A pick overwrites them and
     * shows the names joined with "-". For example, a province and city with no area gives
     * "Province-City" and sets userArea to 0.
     */
    @Event(R.id.tv_province)
    private void onProvinceClick(View v) {
        defultProvince = newUserModel.getUserPro();
        defultCity = newUserModel.getUserCity();
        defultArea = newUserModel.getUserArea();
        dialog = new AreaSelectionDialog(this, provinceModels, defultProvince,
                defultCity, defultArea);
        dialog.setOnChooseAListener(
                new AreaSelectionDialog.ChooseAreaListener() {
                    @Override
                    public void chooseArea(AllAreaModel.AreaModel province,
                                           AllAreaModel.AreaModel city, AllAreaModel.AreaModel area) {
                        StringBuffer buffer = new StringBuffer();
                        newUserModel.setUserPro(province.getAreaId());
                        String provinceName = province.getAreaName();
                        buffer.append(provinceName);
                        if (city != null) {
                            newUserModel.setUserCity(city.getAreaId());
                            String cityName = city.getAreaName();
                            buffer.append("-" + cityName);
                        } else {
                            newUserModel.setUserCity(0);
                        }
                        if (area != null) {
                            newUserModel.setUserArea(area.getAreaId());
                            String areaName = area.getAreaName();
                            buffer.append("-" + areaName);
                        } else {
                            newUserModel.setUserArea(0);
                        }
                        tvProvince.setText(buffer.toString());

                        // The ids are compared as strings, which matches an int comparison. If the
                        // area changed, the old village no longer belongs to it, so its text is
                        // cleared and submit's emptiness check then asks for a new pick.
                        if (!TextUtils.equals("" + newUserModel.getUserArea(), "" + defultArea)) {
                            tvVillage.setText("");
                        }
                    }
                });
        dialog.show();
    }

    @Event(R.id.tv_village)
    private void onVillageClick(View v) {
        // An area id is needed first; 0 means none was chosen.
        if (newUserModel != null && newUserModel.getUserArea() != 0) {
            try {
                // Villages are the rows whose parentId is the area id; for example, area 120 loads
                // every row with parentId 120.
                areas = dbManager.selector(AllAreaModel.AreaModel.class)
                        .where("parentId", "=", newUserModel.getUserArea()).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_listview, null);
            ListView listView = (ListView) contentView.findViewById(R.id.dialog_listview);
            TextView title = (TextView) contentView.findViewById(R.id.tv_title);
            title.setText(R.string.choose_village);

            List<String> vList = new ArrayList<>();
            for (AllAreaModel.AreaModel model : areas) {
                vList.add(model.getAreaName());
            }

            // The list is passed as a Serializable extra, and the pick returns in onActivityResult
            // under request code 13.
            startActivityForResult(new Intent(this, ChooseVillageActivity.class).putExtra("area", (Serializable) areas), 13);

        } else {
            AlertToast.alert("请先选择城市");
        }
    }

    /**
     * Any build, unit or number field that is exactly "0" after trimming is rejected first. Then
     * all three fields plus the region and village texts must be non-empty. For example, "0" in
     * the unit box gives the right-information toast, while a blank unit box passes the first
     * check and fails the second.
     */
    @Event(R.id.btn_submit)
    private void onSubmitClick(View v) {
        //有一项为零
        if (!"0".equals(etFloor.getText().toString().trim()) && !"0".equals(etUnit.getText().toString().trim())
                && !"0".equals(etBuild.getText().toString().trim())) {
            //有一项为空,请输入完整信息
            if (!TextUtils.isEmpty(etBuild.getText().toString())
                    && !TextUtils.isEmpty(etUnit.getText().toString())
                    && !TextUtils.isEmpty(etFloor.getText().toString())
                    && !TextUtils.isEmpty(tvVillage.getText().toString())
                    && !TextUtils.isEmpty(tvProvince.getText().toString())) {
                editUserRequest();
            } else {
                AlertToast.alert(R.string.toast_personal_information);
            }
        } else {
            AlertToast.alert(R.string.toast_right_information);
        }
    }

    /**
     * ACTION_CALL dials the call_number_use string directly, which needs the CALL_PHONE
     * permission.
     */
    @Event(R.id.call_num)
    private void onCallNumClick(View v) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                .parse("tel:" + getText(R.string.call_number_use).toString()));
        startActivity(intent);
    }

    /**
     * 编辑用户
     */
    private void editUserRequest() {
        showWaitingDialog();

        RequestParams params = new RequestParams("https://api.recycling-service.example/api/Users/EditUser");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        // The user id is the "id" int from the global_preference store, sent as a string.
        params.addBodyParameter("userId", PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference", "id") + "");
        params.addBodyParameter("userName", newUserModel.getUserName());
        // Nickname, phone, floor text and address are sent as empty strings.
        params.addBodyParameter("userNickName", "");
        params.addBodyParameter("userTel", "");
        params.addBodyParameter("userSex", newUserModel.getUserSex() + "");

        // Region and village ids come from newUserModel: the latest dialog picks, or the fetched
        // profile if none were made. 0 means not chosen.
        params.addBodyParameter("userPro", newUserModel.getUserPro() + "");
        params.addBodyParameter("userCity", newUserModel.getUserCity() + "");
        params.addBodyParameter("userArea", newUserModel.getUserArea() + "");
        params.addBodyParameter("userVillage", newUserModel.getUserVillage() + "");
        // Numeric address parts are copied unchanged from the fetched profile and left out if it
        // never loaded.
        if (personalModel != null) {
            params.addBodyParameter("userBuild", "" + personalModel.getUserBuild());
            params.addBodyParameter("userUnit", "" + personalModel.getUserUnit());
            params.addBodyParameter("userFloor", "" + personalModel.getUserFloor());
            params.addBodyParameter("userNum", "" + personalModel.getUserNum());
        }
        params.addBodyParameter("strUserBuild", etBuild.getText().toString());
        params.addBodyParameter("strUserUnit", etUnit.getText().toString());
        params.addBodyParameter("strUserFloor", "");
        // The third input, etFloor, is sent as strUserNum, the same field getUserRequest fills it
        // from.
        params.addBodyParameter("strUserNum", etFloor.getText().toString());
        params.addBodyParameter("userAddress", "");
        x.http().post(params, new HttpCommonCallBack<String>(this, String.class) {
            @Override
            protected void httpSuccess(String result) {

                AlertToast.alert(result);
                hideWaitingDialog();
                newUserModel.setStrUserBuild(etBuild.getText().toString());
                newUserModel.setStrUserUnit(etUnit.getText().toString());
                newUserModel.setStrUserNum(etFloor.getText().toString());
                // The in-memory user and the stored address keys are updated to match what was
                // posted.
                GlobalConfig.getInstance().setLoginUserModel(newUserModel);

                PreferenceHelper.write(EdsAplication.getContext(), "global_preference", "addr_province", newUserModel.getUserPro());
                PreferenceHelper.write(EdsAplication.getContext(), "global_preference", "addr_city", newUserModel.getUserCity());
                PreferenceHelper.write(EdsAplication.getContext(), "global_preference", "addr_area", newUserModel.getUserArea());
                PreferenceHelper.write(EdsAplication.getContext(), "global_preference", "addr_village", newUserModel.getUserVillage());
                PreferenceHelper.write(EdsAplication.getContext(), "global_preference", "addr_strbuild", etBuild.getText().toString());
                PreferenceHelper.write(EdsAplication.getContext(), "global_preference", "addr_strunit", etUnit.getText().toString());
                PreferenceHelper.write(EdsAplication.getContext(), "global_preference", "addr_strnum", etFloor.getText().toString());
                if (isOrder) {
                    setResult(RESULT_OK);
                }

                finish();
            }
        });
    }

    /**
     * GETs the profile for the stored user id. On success it fills the form and, when an area is
     * set, copies its four region ids into newUserModel.
     */
    private void getUserRequest() {
        showWaitingDialog();

        RequestParams params = new RequestParams("https://api.recycling-service.example/api/Users/getUserinfo");
        params.addHeader("Authorization", CommonUtils.getAuthorization());
        params.addBodyParameter("id", PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference", "id") + "");
        x.http().get(params, new HttpCommonCallBack<PersonalModel>(this, PersonalModel.class) {
            @Override
            protected void httpSuccess(PersonalModel result) {

                personalModel = result;
                // A null province name means no saved address: the region and text fields are
                // cleared and the village text is left as it is.
                if (result.getUserProName() == null) {
                    tvProvince.setText("");
                    etBuild.setText("");
                    etUnit.setText("");
                    etFloor.setText("");
                } else {
                    // city_with receives the province, city and area names in that order.
                    tvProvince.setText(String.format(getResources().getString(R.string.city_with),
                            result.getUserProName(),
                            result.getUserCityName(),
                            result.getUserAreaName()));
                    etBuild.setText(result.getStrUserBuild());
                    etUnit.setText(result.getStrUserUnit());
                    etFloor.setText(result.getStrUserNum());
                    tvVillage.setText(result.getUserVillageName());
                }

                // Area 0 means no saved area, so the model keeps its current ids; otherwise the
                // server's ids replace them and submit resends them.
                if (result.getUserArea() != 0) {
                    newUserModel.setUserPro(result.getUserPro());
                    newUserModel.setUserCity(result.getUserCity());
                    newUserModel.setUserArea(result.getUserArea());
                    newUserModel.setUserVillage(result.getUserVillage());
                }

                hideWaitingDialog();
            }
        });
    }

    /**
     * Hides the form and shows the no-network panel. Its button rechecks connectivity: if online,
     * it restores the form and retries the fetch; otherwise it only shows a toast.
     */
    private void showNetErrorPage() {
        layoutMyInformation.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyToast.setText(getText(R.string.empty_no_net));
        emptyPic.setBackgroundResource(R.drawable.icon_no_network);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(getResources().getText(R.string.empty_btn_no_net));
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
                    layoutMyInformation.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    getUserRequest();
                } else {
                    AlertToast.alert(R.string.network_request_failure);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 13 is the village picker. Its "city" extra carries the chosen village name,
        // matched by name against areas to recover the id.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 13:
                    if (data != null) {
                        // The first name match wins. If nothing matches, the id stays as it was,
                        // but the name is still shown.
                        for (AllAreaModel.AreaModel model : areas) {
                            if (data.getStringExtra("city").equals(model.getAreaName())) {
                                newUserModel.setUserVillage(model.getAreaId());
                                break;
                            }
                        }
                        tvVillage.setText(data.getStringExtra("city"));
                    }
                    break;
            }
        }
    }
}
