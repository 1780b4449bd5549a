/*
 * Builds its view tree in code. A black full-screen root aligns a vertical column at the bottom
 * centre, with the percent line above the tip line. The tips rotate: setTips starts again at the
 * first tip, and each setPercent moves on one, wrapping with a modulo.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The loading screen over the game until the script hides it: full screen, not cancelable, with
 * the loading percent and one tip at a time.
 */
public class SplashDialog extends Dialog {
	private LinearLayout mRoot;
	private LinearLayout mTextLayout;
	private TextView mPercentView;
	private TextView mTipsView;
	private String[] mTips;
	private int mTipIndex = 0;

	public SplashDialog(Context context) {
		// The fullscreen no-title theme gives the dialog the whole screen.
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		setCancelable(false);
		mRoot = new LinearLayout(context);
		mRoot.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		mRoot.setBackgroundColor(Color.BLACK);
		mTextLayout = new LinearLayout(context);
		mTextLayout.setOrientation(LinearLayout.VERTICAL);
		mTextLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// 60 px of bottom padding lifts the text off the screen edge.
		mTextLayout.setPadding(0, 0, 0, 60);
		mPercentView = new TextView(context);
		mTipsView = new TextView(context);
		mTextLayout.addView(mPercentView);
		mTextLayout.addView(mTipsView);
		mRoot.addView(mTextLayout);
		// This call needs both text views to exist, so it comes after they are created.
		setFontColor(Color.WHITE);
		setContentView(mRoot);
	}

	public void showSplash() {
		show();
	}

	public void dismissSplash() {
		dismiss();
	}

	/**
	 * Shows "N%" and moves on to the next tip.
	 */
	public void setPercent(int percent) {
		mPercentView.setText(percent + "%");
		showNextTip();
	}

	public void setTips(String[] tips) {
		mTips = tips;
		mTipIndex = 0;
		showNextTip();
	}

	private void showNextTip() {
		// With no tips, or an empty array, the tip text stays as it is.
		if (mTips != null && mTips.length > 0) {
			// Example: with three tips and mTipIndex 4, the dialog shows tips[1]. The index keeps
			// growing and the modulo wraps it.
			mTipsView.setText(mTips[mTipIndex % mTips.length]);
			mTipIndex++;
		}
	}

	public void setFontColor(int color) {
		mPercentView.setTextColor(color);
		mTipsView.setTextColor(color);
	}

	public void setBackgroundColor(int color) {
		mRoot.setBackgroundColor(color);
	}

	public void showTextInfo(boolean visible) {
		// GONE hides the percent and the tips and frees their space.
		mTextLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
