/*
 * Callback that receives the view whose number changed.
 */
package com.velritor.eds.common.callback;

import android.view.View;

/**
 * 数量加减控件的数量变化回调
 */
public interface OnNumChangeListener {
    void onNumChange(View view);
}
