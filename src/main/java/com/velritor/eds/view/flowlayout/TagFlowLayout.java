/*
 * FlowLayout whose children come from a TagAdapter: setAdapter registers this layout as the
 * adapter's listener and builds one View per item, and each notifyDataChanged removes all children
 * and builds them again. Each tag view gets a click listener that reports the view and its
 * position to the OnTagClickListener.
 */
package com.velritor.eds.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：标签 View 由 TagAdapter 创建，点击标签回调 OnTagClickListener。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registered before the first build, so every later notifyDataChanged rebuilds this
        // layout.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // A full rebuild: old views are discarded and getView runs for every item, so any click
        // listener set on a tag view inside getView is replaced below.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // The position is captured per item so each click reports its own index.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        // The listener is read at click time, so one set after setAdapter still
                        // applies; its boolean result is not used here.
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    @Override
    public void onChanged() {
        // Adapter data changed: rebuild every tag view.
        changeAdapter();
    }
}
