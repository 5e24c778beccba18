/*
 * Holds the context and list for list adapters and supplies count, item, id, inflation and
 * bulk-update helpers, so subclasses only build rows. addAll and clear change the list in place,
 * then notify the view.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表适配器基类：直接使用调用方传入的 list（不复制），getView 由子类实现
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected Context context;
    private List<T> list;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected View inflate(int layoutId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutId, root);
    }

    public List<T> getList() {
        return list;
    }

    public void addAll(List<? extends T> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty here.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }
}
