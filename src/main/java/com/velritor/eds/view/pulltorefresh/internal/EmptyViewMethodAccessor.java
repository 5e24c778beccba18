package com.velritor.eds.view.pulltorefresh.internal;

import android.view.View;

/**
 * Simple interface to force a setEmptyView(View) method on the implementing class
 * 
 * 
 */
public interface EmptyViewMethodAccessor {

    public void setEmptyView(View emptyView);

    /**
     * Implementers provide both setters, and each takes the view to show when empty.
     */
    public void setEmptyViewInternal(View emptyView);
}
