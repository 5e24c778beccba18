/*
 * Holds the tag list for a TagFlowLayout, reports its count and items, and creates one View per
 * item through getView; notifyDataChanged calls the single registered listener, which
 * TagFlowLayout sets to itself in setAdapter to rebuild its children.
 */
package com.velritor.eds.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据适配器。调用方修改列表后调用 notifyDataChanged 重建标签。
 */
public abstract class TagAdapter<T> {

    /**
     * Holds the caller's list reference, so changes to that list show up at the next rebuild.
     */
    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        // A null list counts as empty.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        // Before setAdapter there is no listener, so the call does nothing.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * 创建第 position 个标签的 View
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
