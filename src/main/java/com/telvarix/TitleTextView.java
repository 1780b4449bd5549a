package com.telvarix;

import android.content.Context;
import android.widget.TextView;

/**
 * A title that always reports focus, so its MARQUEE text scrolls.
 */
final class TitleTextView extends TextView {
	TitleTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
