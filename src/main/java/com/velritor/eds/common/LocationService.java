/*
 * Owns one location client set up with bd09ll coordinates at construction. Callers can register
 * listeners, swap options, and start or stop the client. start and stop check isStarted first, so
 * repeated calls do nothing.
 */
package com.velritor.eds.common;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位 LocationClient 的封装，全局一个实例（EdsAplication.locationService）
 */
public class LocationService {

    private LocationClient client;
    /**
     * Created by getDefaultLocationClientOption on first call and returned on every later call, so
     * callers share one option object.
     */
    private LocationClientOption mOption;

    public LocationService(Context context) {
        client = new LocationClient(context);
        client.setLocOption(getDefaultLocationClientOption());
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * 设置定位参数，定位中则先停止
     */
    public void setLocationOption(LocationClientOption option) {
        // A null option is ignored and the client keeps its current state.
        if (option != null) {
            if (client.isStarted()) {
                // After a change the client stays stopped until start is called.
                client.stop();
            }
            client.setLocOption(option);
        }
    }

    /**
     * 默认参数：百度经纬度坐标
     */
    public LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setCoorType("bd09ll");
        }
        return mOption;
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
