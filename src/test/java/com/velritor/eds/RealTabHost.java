package com.velritor.eds;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost and TabSpec run, as on a device: Robolectric's default shadow keeps tabs in a
 * list of its own and never adds their indicator views to the TabWidget.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** The tab specs' own indicator and content, which the default shadow keeps apart too. */
	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
