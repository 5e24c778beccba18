/*
 * Lets the user pick a province, city and area on three linked wheels, with each level's rows
 * loaded from the local database by parentId. onChanged drives the cascade: a province change
 * reloads the cities, and a city change reloads the areas. Non-zero default ids select starting
 * rows. The city and area lists for those defaults are loaded in the constructor, and each default
 * is cleared after its first use, so later wheel moves query the database. The confirm button
 * passes the three selected models to ChooseAreaListener; a level with no rows reports null.
 */
package com.velritor.eds.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.velritor.eds.R;
import com.velritor.eds.common.GlobalConfig;
import com.velritor.eds.model.AllAreaModel;
import com.velritor.eds.model.AllAreaModel.AreaModel;
import com.velritor.eds.utils.SystemTool;
import com.velritor.eds.view.wheel.ArrayWheelAdapter;
import com.velritor.eds.view.wheel.OnWheelChangedListener;
import com.velritor.eds.view.wheel.WheelView;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class AreaSelectionDialog extends Dialog implements OnWheelChangedListener {
    private Context mContext;
    private WheelView wheelProvince, wheelCity, wheelArea;
    private ArrayWheelAdapter<AreaModel> provinceAdapter, cityAdapter, areaAdapter;
    private ChooseAreaListener chooseAreaListener;
    /**
     * These hold area ids, not row positions; 0 or less means no default for that level. Each is
     * set to 0 once applied, which switches the matching setter from its preloaded list to fresh
     * queries.
     */
    private int defultProvince, defultCity, defultArea;
    /**
     * defultCityModels and defultAreaModels hold the current city and area row lists. They start
     * as the children of the default province and city, and are replaced by later queries.
     */
    private List<AreaModel> provinceModels, defultCityModels, defultAreaModels;
    private DbManager dbManager;

    public AreaSelectionDialog(Context context, List<AreaModel> areaModels, int defultProvince,
                               int defultCity, int defultArea) {
        super(context, R.style.Base_Dialog);
        this.mContext = context;
        this.defultProvince = defultProvince;
        this.defultCity = defultCity;
        this.defultArea = defultArea;
        this.provinceModels = areaModels;
        dbManager = x.getDb(GlobalConfig.getInstance().getGlobalDaoConfig());
        // When a city default is given, its siblings are the children of the default province, so
        // they are loaded here. setCitysAdapter then skips its own query for the first cascade.
        if (defultCity > 0) {
            try {
                defultCityModels = dbManager.selector(AllAreaModel.AreaModel.class).where("parentId", "=", defultProvince).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        if (defultArea > 0) {
            try {
                defultAreaModels = dbManager.selector(AllAreaModel.AreaModel.class).where("parentId", "=", defultCity).findAll();

            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // The picker is built after the default lists are loaded, because building it triggers the
        // first cascade that reads them.
        View view = getPickerView();
        setContentView(view);
        setButtonListener(view);
        // The context is cast to Activity to read the screen width. The dialog is made 30dp
        // narrower than the display.
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth() - SystemTool.dp2px(context, 30);
        this.getWindow().setAttributes(lp);
    }

    private View getPickerView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_area_select, null);
        wheelProvince = (WheelView) view.findViewById(R.id.province);
        wheelCity = (WheelView) view.findViewById(R.id.city);
        wheelArea = (WheelView) view.findViewById(R.id.area);

        AreaModel[] provinceArray = new AreaModel[provinceModels.size()];
        provinceModels.toArray(provinceArray);
        provinceAdapter = new ArrayWheelAdapter<>(provinceArray, provinceModels.size());
        wheelProvince.setAdapter(provinceAdapter);
        int index;
        if (defultProvince > 0) {
            // getIndex is given the province id, and the row it returns is both selected and
            // passed to onChanged, so the city and area wheels match the default province.
            index = provinceAdapter.getIndex(defultProvince);
            wheelProvince.setCurrentItem(index);
            onChanged(wheelProvince, 0, index);
            defultProvince = 0;
        } else {
            // With no default province, the first province is used to fill the lower wheels.
            onChanged(wheelProvince, 0, 0);
        }
        wheelProvince.setVisibleItems(5);
        wheelCity.setVisibleItems(5);
        wheelArea.setVisibleItems(5);
        wheelProvince.setDate(false);
        wheelCity.setDate(false);
        wheelArea.setDate(false);
        // Change listeners are only added after the first cascade, which was run by calling
        // onChanged directly, so building the picker does not depend on wheel events.
        wheelProvince.addChangingListener(this);
        wheelCity.addChangingListener(this);
        wheelArea.addChangingListener(this);
        return view;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == wheelProvince) {
            // oldValue is unused; only the newly selected row matters. A change on the area wheel
            // does nothing, because no level lies below it.
            int areaId = provinceAdapter.getObjectItem(newValue).getAreaId();
            setCitysAdapter(areaId);
        } else if (wheel == wheelCity) {
            AreaModel wheelCityModel = cityAdapter.getObjectItem(newValue);
            // This guards against getObjectItem returning null for the selected row, in which case
            // the area wheel keeps its current rows.
            if (wheelCityModel != null) {
                int areaId = wheelCityModel.getAreaId();
                setAreaAdapter(areaId);
            }
        }
    }

    private void setCitysAdapter(int areaId) {
        // A pending city default means defultCityModels already holds its siblings, so the query
        // is skipped only for that first call.
        if (defultCity <= 0) {
            try {
                defultCityModels = dbManager.selector(AllAreaModel.AreaModel.class).where("parentId", "=", areaId).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        if (defultCityModels != null && defultCityModels.size() > 0) {
            AreaModel[] cityArray = new AreaModel[defultCityModels.size()];
            defultCityModels.toArray(cityArray);
            cityAdapter = new ArrayWheelAdapter<>(cityArray, cityArray.length);
            wheelCity.setAdapter(cityAdapter);
            // The default city row is selected and the cascade continues to the areas. Clearing
            // defultCity afterwards makes the next province change query the database.
            if (defultCity > 0) {
                wheelCity.setCurrentItem(cityAdapter.getIndex(defultCity));
                wheelCity.invalidate();
                onChanged(wheelCity, 0, cityAdapter.getIndex(defultCity));
                defultCity = 0;
            } else {
                wheelCity.setCurrentItem(0);
                onChanged(wheelCity, 0, 0);
            }
        } else {
            // With no cities, both lower wheels are emptied and their adapters set to null, so
            // confirming reports null for city and area.
            wheelCity.setAdapter(null);
            wheelArea.setAdapter(null);
            cityAdapter = null;
            areaAdapter = null;
        }
    }

    private void setAreaAdapter(int areaId) {
        // As with cities, a pending area default reuses the list loaded in the constructor.
        if (defultArea <= 0) {
            try {
                defultAreaModels = dbManager.selector(AllAreaModel.AreaModel.class).where("parentId", "=", areaId).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        if (defultAreaModels != null && defultAreaModels.size() > 0) {
            AreaModel[] areaArray = new AreaModel[defultAreaModels.size()];
            defultAreaModels.toArray(areaArray);
            areaAdapter = new ArrayWheelAdapter<>(areaArray, areaArray.length);
            wheelArea.setAdapter(areaAdapter);
            // This is the bottom level, so selecting the row ends the cascade; no further
            // onChanged call is needed.
            if (defultArea > 0) {
                wheelArea.setCurrentItem(areaAdapter.getIndex(defultArea));
                wheelArea.invalidate();
                defultArea = 0;
            } else {
                wheelArea.setCurrentItem(0);
            }
        } else {
            wheelArea.setAdapter(null);
            areaAdapter = null;
        }
    }

    private void setButtonListener(View view) {
        Button btnSure = (Button) view.findViewById(R.id.list_dialog_confirm);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the confirm button does nothing and the dialog stays open.
                // With one, the dialog closes after the callback.
                if (chooseAreaListener != null) {
                    AreaModel proviceModel = getAreaInfo(provinceAdapter, wheelProvince);
                    AreaModel cityModel = getAreaInfo(cityAdapter, wheelCity);
                    AreaModel areaModel = getAreaInfo(areaAdapter, wheelArea);
                    chooseAreaListener.chooseArea(proviceModel, cityModel, areaModel);
                    dismiss();
                }
            }
        });
        Button btnCancel = (Button) view.findViewById(R.id.list_dialog_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private AreaModel getAreaInfo(ArrayWheelAdapter<AreaModel> adapter, WheelView wheelView) {
        // A null adapter means that level has no rows, so the result is null rather than a lookup
        // on an empty wheel.
        return adapter != null ? adapter.getObjectItem(wheelView.getCurrentItem()) : null;
    }

    public interface ChooseAreaListener {
        /**
         * cityModel and kreisModel may be null when the level above has no children in the
         * database.
         */
        void chooseArea(AreaModel provinceModel, AreaModel cityModel, AreaModel kreisModel);
    }

    public ChooseAreaListener getChooseAreaListener() {
        return chooseAreaListener;
    }

    public void setOnChooseAListener(ChooseAreaListener chooseAreaListener) {
        this.chooseAreaListener = chooseAreaListener;
    }


}
