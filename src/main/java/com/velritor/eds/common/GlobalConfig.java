/*
 * Holds process-wide state in one eagerly created instance: the xUtils database configuration, the
 * logged-in user and the recyclable category list. The user is mirrored in the "global_preference"
 * store. The constructor rebuilds a LoginUserModel from the stored keys. saveUserData writes each
 * field and then sets the model, and clearUserData removes keys and nulls the model. Because the
 * instance is built when the class initialises, EdsAplication.getContext() must already return a
 * usable context at that point. No member is synchronized, and EdsService calls getGlobalDaoConfig
 * from a worker thread.
 */
package com.velritor.eds.common;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.model.CateGoryModel;
import com.velritor.eds.model.LoginUserModel;
import com.velritor.eds.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;

public class GlobalConfig {

    /**
     * Built during class initialisation, so the constructor's preference reads happen on the first
     * use of GlobalConfig.
     */
    private static GlobalConfig instance = new GlobalConfig();

    public static GlobalConfig getInstance() {
        return instance;
    }

    public static final String DBNAME_GLOBAL = "eds";
    /**
     * Handed to DaoConfig; raising it makes xUtils call EdsDbUpgradeListener, whose onUpgrade does
     * nothing.
     */
    public static final int DBVERSION = 1;
    public static final int LOGIN_CACHE_TIME = 15;

    private GlobalConfig() {
        // The field has no initialiser, so it is null here and the model is always built from
        // storage, even before any login, with whatever defaults PreferenceHelper returns for
        // absent keys.
        if (loginUserModel == null) {
            getUserData();
        }
    }

    private DbManager.DaoConfig globalDaoConfig;

    public DbManager.DaoConfig getGlobalDaoConfig() {
        // Built lazily once and then reused; after setGlobalDaoConfig, the replacement is returned
        // instead.
        if (globalDaoConfig == null) {
            globalDaoConfig = new DbManager.DaoConfig()
                    .setDbName(DBNAME_GLOBAL)
                    .setDbVersion(DBVERSION)
                    .setDbUpgradeListener(new EdsDbUpgradeListener());
        }
        return globalDaoConfig;
    }

    public void setGlobalDaoConfig(DbManager.DaoConfig globalDaoConfig) {
        this.globalDaoConfig = globalDaoConfig;
    }

    private LoginUserModel loginUserModel;

    public LoginUserModel getLoginUserModel() {
        return loginUserModel;
    }

    public void setLoginUserModel(LoginUserModel loginUserModel) {
        this.loginUserModel = loginUserModel;
    }

    /**
     * The argument must be non-null. Every key written here is read back under the same name by
     * getUserData, so after a restart the constructor rebuilds the same user.
     */
    public void saveUserData(LoginUserModel loginUserModel) {
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "id",
                loginUserModel.getUserId());                           //id
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "mobile_phone",
                loginUserModel.getUserTel());
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "user_name",
                loginUserModel.getUserName());
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "sex",
                loginUserModel.getUserSex());
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "user_photo",
                loginUserModel.getUserPhoto());
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "addr_province",
                loginUserModel.getUserPro());
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "addr_city",
                loginUserModel.getUserCity());
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "addr_area",
                loginUserModel.getUserArea());
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "addr_village",
                loginUserModel.getUserVillage());
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "addr_strbuild",
                loginUserModel.getStrUserBuild());
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "addr_strunit",
                loginUserModel.getStrUserUnit());
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "addr_strnum",
                loginUserModel.getStrUserNum());
        // Read back with readFloat in getUserData, so the value written here has to be stored as a
        // float for the round trip to hold.
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "user_Balance",
                loginUserModel.getUserBalance());
        PreferenceHelper.write(EdsAplication.getContext(),
                "global_preference",
                "rechargeTicket",
                loginUserModel.getRechargeTicket());
        setLoginUserModel(loginUserModel);
    }

    /*
    * 可回收物品类型
    * */
    private List<CateGoryModel> cateGoryModelList = new ArrayList<>();

    /**
     * Clears before adding, so passing null would throw in addAll after the old entries are
     * already gone.
     */
    public void saveCateGoryList(List<CateGoryModel> list) {
        cateGoryModelList.clear();
        cateGoryModelList.addAll(list);
    }


    /**
     * Returns the live shared list, so callers that modify it change the global state.
     */
    public List<CateGoryModel> getCateGoryList() {
        return cateGoryModelList;
    }


    /**
     * Called only from the constructor, so it runs once per process; clearUserData nulls the
     * model, and it is not rebuilt until saveUserData sets a new one.
     */
    private void getUserData() {
        int id=PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference",
                "id");
        loginUserModel=new LoginUserModel();
        String userName = PreferenceHelper.readString(EdsAplication.getContext(),
                "global_preference",
                "user_name");
        String mobilePhone=PreferenceHelper.readString(EdsAplication.getContext(),
                "global_preference",
                "mobile_phone");
        String userPhoto=PreferenceHelper.readString(EdsAplication.getContext(),
                "global_preference",
                "user_photo");

        int sex=PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference",
                "sex");
        int userPro=PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference",
                "addr_province");
        int userCity=PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference",
                "addr_city");
        int userArea=PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference",
                "addr_area");
        int userVilage=PreferenceHelper.readInt(EdsAplication.getContext(),
                "global_preference",
                "addr_village");

        String userBuild=PreferenceHelper.readString(EdsAplication.getContext(),
                "global_preference",
                "addr_strbuild");
        String userUnit=PreferenceHelper.readString(EdsAplication.getContext(),
                "global_preference",
                "addr_strunit");
        String userNum=PreferenceHelper.readString(EdsAplication.getContext(),
                "global_preference",
                "addr_strnum");

        float userBalance=PreferenceHelper.readFloat(EdsAplication.getContext(),
                "global_preference",
                "user_Balance");

        float rechargeTicket=PreferenceHelper.readFloat(EdsAplication.getContext(),
                "global_preference",
                "rechargeTicket");


        loginUserModel.setUserId(id);
        loginUserModel.setUserSex(sex);
        loginUserModel.setUserName(userName);
        loginUserModel.setUserTel(mobilePhone);
        loginUserModel.setUserPhoto(userPhoto);
        loginUserModel.setUserPro(userPro);
        loginUserModel.setUserCity(userCity);
        loginUserModel.setUserArea(userArea);
        loginUserModel.setUserVillage(userVilage);
        loginUserModel.setStrUserBuild(userBuild);
        loginUserModel.setStrUserUnit(userUnit);
        loginUserModel.setStrUserNum(userNum);
        loginUserModel.setUserBalance(userBalance);
        loginUserModel.setRechargeTicket(rechargeTicket);
    }

    /**
     * After this, getLoginUserModel returns null, and checkOnline and doUpdateClient call
     * getUserId on it directly. The mobile_phone key written by saveUserData is not among the keys
     * removed here.
     */
    public void clearUserData() {
        // clearuser basic info
        PreferenceHelper.remove(EdsAplication.getContext(), "global_preference",
                "id");
        PreferenceHelper.remove(EdsAplication.getContext(), "global_preference",
                "user_name");
        PreferenceHelper.remove(EdsAplication.getContext(), "global_preference",
                "sex");
        PreferenceHelper.remove(EdsAplication.getContext(), "global_preference",
                "addr_province");
        PreferenceHelper.remove(EdsAplication.getContext(), "global_preference",
                "user_photo");
        PreferenceHelper.remove(EdsAplication.getContext(), "global_preference",
                "addr_city");
        PreferenceHelper.remove(EdsAplication.getContext(), "global_preference",
                "addr_area");
        PreferenceHelper.remove(EdsAplication.getContext(), "global_preference",
                "addr_village");
        PreferenceHelper.remove(EdsAplication.getContext(), "global_preference",
                "addr_strbuild");
        PreferenceHelper.remove(EdsAplication.getContext(), "global_preference",
                "addr_strunit");
        PreferenceHelper.remove(EdsAplication.getContext(), "global_preference",
                "addr_strnum");
        PreferenceHelper.remove(EdsAplication.getContext(), "global_preference",
                "user_Balance");
        PreferenceHelper.remove(EdsAplication.getContext(), "global_preference",
                "rechargeTicket");

        setLoginUserModel(null);
    }

}
