/*
 * Makes a solid-colour drawable with separate corner radii, given as GradientDrawable's
 * eight-value array.
 */
package com.telvarix;

import android.graphics.drawable.GradientDrawable;

final class DrawableUtil {
	static GradientDrawable roundRect(int color, float[] radii) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadii(radii);
		return drawable;
	}
}
