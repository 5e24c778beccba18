package com.velritor.eds.view.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Sets how a pull-to-refresh header or footer looks: one label for each state (pulling, release,
 * refreshing), plus typeface, slider drawable and last-updated text.
 */
public interface ILoadingLayout {

    /**
     * Set the Typeface that is used by this LoadingLayout
     * @param tf - Typeface
     */
    public void setTextTypeface(Typeface tf);

    /**
     * Set the text to be shown when the header/footer is in Pull-To-Refresh
     * state
     * 
     * @param pullLabel - CharSequence
     */
    public void setPullLabel(CharSequence pullLabel);

    /**
     * Set the text to be shown when the header/footer is refreshing
     * 
     * @param refreshingLabel - CharSequence
     */
    public void setRefreshingLabel(CharSequence refreshingLabel);

    /**
     * Set the text to be shown when the header/footer is in Release-To-Refresh
     * state
     * 
     * @param releaseLabel - CharSequence
     */
    public void setReleaseLabel(CharSequence releaseLabel);

    /**
     * Set the Drawable to be used in the dragging relative slider
     * @param drawable - Drawable
     */
    public void setLoadingDrawable(Drawable drawable);
    
    /**
     * Sets the label displayed for the last updated time.
     * 
     * @param label String to display.
     */
    void setLastUpdatedLabel(CharSequence label);
}
