/*
 * Shows each string as one row of the item_dialog layout, reusing a row view when the list offers
 * one.
 */
package com.velritor.eds.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritor.eds.R;

import java.util.ArrayList;

/**
 * 列表对话框的适配器，每行一段文字
 */
public class ItemDialogAdapter extends BaseAdapter<String> {

    public ItemDialogAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflate(R.layout.item_dialog, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item)).setText(getItem(position));
        return convertView;
    }
}
