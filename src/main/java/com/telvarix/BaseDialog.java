/*
 * Base for dialogs that center one subclass-built view over a dimmed, transparent window and close
 * when the surrounding area is tapped. During show(), onCreate runs first: it measures the screen,
 * takes the view from createContent and wraps it in a content layout inside a root layout sized to
 * the screen minus the status bar. Later, onAttachedToWindow calls initViews and then sizes the
 * content layout from widthRatio and heightRatio. Subclasses therefore build their views in
 * createContent and style them in initViews, and ratios must be set before show() to take effect.
 */
package com.telvarix;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 基础弹窗 统一从这继承再各自填充一个view进来
 */
public abstract class BaseDialog extends Dialog {
	private LinearLayout contentLayout;
	private LinearLayout rootLayout;
	private View contentView;
	/**
	 * 宽度比值 默认1
	 */
	private float widthRatio = 1;
	private float heightRatio;
	/**
	 * Screen height in pixels minus the status bar height, set in onCreate and used both for the
	 * root size and as the base for heightRatio.
	 */
	private float availableHeight;
	private Context context;
	private DisplayMetrics screenMetrics;
	boolean dismissedFlag = false;

	public BaseDialog(Context context) {
		super(context);
		this.context = context;
		// Asks for no title bar. requestWindowFeature must be called before
		// setContentView, which happens later in onCreate. The transparent background plus the dim
		// flag leave only the content over a dimmed screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 创建内容布局
	 * 
	 * @return 内容View
	 */
	public abstract View createContent();

	public final void setWidthRatio(float ratio) {
		widthRatio = ratio;
	}

	/**
	 * 初始化组件
	 */
	public abstract void initViews();

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// initViews runs before the sizing on every attach, so subclass styling uses whatever
		// field values are current when the dialog is shown.
		initViews();
		// A ratio of 0 gives WRAP_CONTENT. Example: ratio 0.88 on a 1080 px wide screen gives
		// (int) 950.4 = 950 px.
		int width = widthRatio == 0.0F ? ViewGroup.LayoutParams.WRAP_CONTENT
				: (int) (widthRatio * screenMetrics.widthPixels);
		// Example: heightRatio 0.5 with availableHeight 1860 gives (int) 930.0 = 930 px, while
		// exactly 1 takes the first branch and uses 1860 directly.
		int height = heightRatio == 0.0F ? ViewGroup.LayoutParams.WRAP_CONTENT
				: (int) (heightRatio == 1.0F ? availableHeight : heightRatio
						* availableHeight);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
	}

	/**
	 * 监听弹窗外部点击事件的listener
	 */
	private class OutsideClickListener implements View.OnClickListener {
		Dialog dialog;

		OutsideClickListener(Dialog dialog) {
			this.dialog = dialog;
		}

		public void onClick(View view) {
			dialog.dismiss();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenMetrics = context.getResources().getDisplayMetrics();
		// Example: a 1920 px tall screen with a 60 px status bar gives availableHeight 1860.
		availableHeight = screenMetrics.heightPixels - getStatusBarHeight(context);
		rootLayout = new LinearLayout(context);
		rootLayout.setGravity(Gravity.CENTER);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentView = createContent();
		contentLayout.addView(contentView);
		rootLayout.addView(contentLayout);
		setContentView(rootLayout, new ViewGroup.LayoutParams(
				screenMetrics.widthPixels, (int)availableHeight));
		// The root fills the window around the content, so a tap that lands on it rather than on
		// the content dismisses the dialog.
		rootLayout.setOnClickListener(new OutsideClickListener(this));
		// A clickable content view consumes taps inside it; otherwise they would pass up to the
		// root's listener and close the dialog.
		contentView.setClickable(true);
	}

	/**
	 * Reads the platform's status_bar_height dimension, or 0 when no such resource id is found,
	 * and doubles it on release 4.4.4 builds whose INCREMENTAL string, or DISPLAY string when
	 * INCREMENTAL is empty, contains the checked marker; for example 25 px becomes 50.
	 */
	private int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = context.getResources().getDimensionPixelSize(
					resourceId);
		}
		if ("4.4.4".equals(android.os.Build.VERSION.RELEASE)) {
			String versionName = android.os.Build.VERSION.INCREMENTAL;
			String systemName = Build.DISPLAY;
			boolean is44Flyme = false;
			if (!TextUtils.isEmpty(versionName)) {
				is44Flyme = versionName.contains("Flyme_OS_4");
			} else {
				is44Flyme = systemName.contains("Flyme OS 4");
			}
			if (is44Flyme) {
				return statusBarHeight * 2;
			}
		}
		return statusBarHeight;
	}
}
