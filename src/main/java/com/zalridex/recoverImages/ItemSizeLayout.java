/*
 * Holds itemWidth, half of FoldersActivity.screenWidth minus 50, from which FoldersAdapter sizes
 * its previews.
 */
package com.zalridex.recoverImages;

import android.widget.RelativeLayout;

public class ItemSizeLayout extends RelativeLayout {

	/**
	 * Computed once, when the class first loads, so screenWidth must already be set by then.
	 */
	public static int itemWidth = FoldersActivity.screenWidth / 2 - 50;

	protected ItemSizeLayout() {
		super(null);
	}


}
