/*
 * Builds a confirm/cancel dialog from plain views: a title bar, a message, confirm and cancel
 * buttons, and a close icon, each styled from public fields. The constructor creates most views
 * and picks the width ratio. BaseDialog then calls createContent during onCreate to assemble the
 * hierarchy, and initViews on attach to apply texts, colors, sizes and click listeners, so fields
 * and callbacks must be set before show(). Cancel, close and back all run cancelCallback and
 * confirm runs confirmCallback; the button listeners dismiss only while the owning Activity is
 * still running.
 */
package com.telvarix;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 确定、取消弹窗
 * 
 *          可配置标题，标题背景，内容，确定button及背景，取消button及背景
 */
public final class ExitConfirmDialog extends BaseDialog {
	/**
	 * Converts dp to pixels with rounding: 15 dp at density 1.5 is 22.5, plus 0.5 gives 23.0,
	 * truncated to 23.
	 */
	private int dpToPx(float dp) {
		return (int) (dp * this.context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public ExitConfirmDialog(Context context) {
		super(context);
		// BaseDialog keeps its own context private, so this copy is what dpToPx, isActivityAlive
		// and the views use; it is set before any of them can run.
		this.context = context;
		// Portrait uses 0.88 of the screen width and landscape 0.5; for example, a 1920 px wide
		// landscape screen gives a 960 px wide dialog.
		this.setWidthRatio(0.88F);
		int orientation = context.getResources().getConfiguration().orientation;
		boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
		if (isLandscape) {
			this.setWidthRatio(0.5F);
		}
		// The views are created here so they are ready whenever createContent runs; divider and
		// separatorView are the exceptions and exist only after createContent.
		this.columnLayout = new LinearLayout(context);
		this.columnLayout.setOrientation(LinearLayout.VERTICAL);
		this.dialogBox = new RelativeLayout(context);
		this.messageContainer = new RelativeLayout(context);
		this.titleView = new TitleTextView(context);
		this.titleView.setGravity(Gravity.CENTER);
		this.closeButton = new ImageView(context);
		this.messageView = new TextView(context);
		this.separator = new View(context);
		this.buttonRow = new LinearLayout(context);
		this.buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		this.confirmButton = new TextView(context);
		this.cancelButton = new TextView(context);
		this.confirmButton.setGravity(Gravity.CENTER);
		this.cancelButton.setGravity(Gravity.CENTER);
	}

	private Context context;

	private LinearLayout columnLayout;

	private RelativeLayout dialogBox;
	private RelativeLayout messageContainer;
	private TitleTextView titleView;
	private ImageView closeButton;
	private TextView messageView;
	private View separator;
	private LinearLayout buttonRow;
	private TextView confirmButton, cancelButton;

	/**
	 * 標題
	 */
	public String title;
	/**
	 * 標題 字号大小 默认17
	 */
	public float titleSize = 17;
	/**
	 * 標題 字色色 默认#575757
	 */
	public int titleColor = Color.parseColor("#575757");
	/**
	 * 標題 背景色 默认#e4e4e4
	 */
	public int titleBgColor = Color.parseColor("#e4e4e4");
	/**
	 * 是否显示標題 默认显示
	 */
	public boolean showTitle = true;
	/**
	 * 可选按钮模式 1--单按钮 其他--双按钮 默认2
	 */
	public int buttonMode = 2;
	/**
	 * 確定 默认确定
	 */
	public String confirmText = "确定";
	/**
	 * 確定 字号大小 默认17
	 */
	public float confirmTextSize = 17;
	/**
	 * 確定 字色 默认#ffffff
	 */
	public int confirmTextColor = Color.parseColor("#ffffff");
	/**
	 * 確定 背景色 默认#369bff
	 */
	public int confirmBgColor = Color.parseColor("#369bff");
	/**
	 * 取消 默认取消
	 */
	public String cancelText = "取消";
	/**
	 * 取消 字号大小 默认17
	 */
	public float cancelTextSize = 17;
	/**
	 * 取消 字色 默认#383838
	 */
	public int cancelTextColor = Color.parseColor("#383838");
	/**
	 * 取消 静止背景色 默认#edf6ff
	 */
	public int cancelBgNormal = Color.parseColor("#edf6ff");
	/**
	 * 边框 颜色 默认#d9d9d9
	 */
	public int borderColor = Color.parseColor("#d9d9d9");
	/**
	 * 內容 默认确认退出游戏？
	 */
	public String message = "确认退出游戏？";
	/**
	 * 字号大小 默认22
	 */
	public float messageSize = 22;
	/**
	 * 內容 字色 默认#707070
	 */
	public int messageColor = Color.parseColor("#707070");
	/**
	 * 點击響應事件--確廷
	 */
	DialogCallback confirmCallback = null;
	/**
	 * 點击響應事件--取消
	 */
	DialogCallback cancelCallback = null;
	/**
	 * dp圆角半径 默认10
	 */
	public float cornerRadius = 10.0F;
	/**
	 * 按钮按下状态颜色 默认#E3E3E3
	 */
	public int cancelBgPressed = Color.parseColor("#E3E3E3");
	/**
	 * 弹窗背景色 默认色 默认#ffffff
	 */
	public int dialogBgColor = Color.parseColor("#ffffff");
	/**
	 * 分隔线色（标题下面的灰线） 默认色 默认#d6d6d6
	 */
	public int dividerColor = Color.parseColor("#d6d6d6");
	/**
	 * 分隔线厚度默认1dp
	 */
	public float dividerHeight = 1;
	/**
	 * 按钮分隔线颜色 默认#DCDCDC
	 */
	public int separatorColor = Color.parseColor("#DCDCDC");

	/**
	 * Both are created in createContent, so initViews relies on BaseDialog's order of onCreate
	 * before attach to find them set.
	 */
	private View divider;
	private View separatorView;

	/**
	 * 活动Activity是否存活
	 */
	boolean isActivityAlive() {
		// False for any non-Activity context, such as an application context, so then showIfActive
		// never shows and the button listeners never dismiss.
		return context != null && context instanceof Activity
				&& !((Activity) context).isFinishing();
	}

	@Override
	public final View createContent() {
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(titleParams);
		titleView.setGravity(Gravity.CENTER);
		// The column stacks, top to bottom: title, divider, message container, one-pixel
		// separator, button row.
		columnLayout.addView(titleView);
		this.divider = new View(context);
		columnLayout.addView(divider);
		columnLayout.setGravity(Gravity.CENTER);
		this.messageView.setId(2);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		messageContainer.addView(messageView, layoutParams);
		columnLayout.addView(messageContainer);
		separator.setId(3);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		separator.setLayoutParams(lineParams);
		columnLayout.addView(separator, lineParams);
		// Width 0 with weight 1 on both buttons splits the row's free width equally after the 1 px
		// vertical separator; each button is 45 dp tall.
		LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
				0, dpToPx(45F), 1F);
		confirmButton.setLayoutParams(confirmParams);
		buttonRow.addView(confirmButton);
		separatorView = new View(context);
		LinearLayout.LayoutParams separatorLayoutParams = new LinearLayout.LayoutParams(
				1, LinearLayout.LayoutParams.MATCH_PARENT);
		separatorView.setLayoutParams(separatorLayoutParams);
		buttonRow.addView(separatorView);
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
				0, dpToPx(45F), 1F);
		cancelButton.setLayoutParams(cancelParams);
		buttonRow.addView(cancelButton);
		buttonRow.setPadding(dpToPx(15), dpToPx(10), dpToPx(15), dpToPx(10));
		columnLayout.addView(buttonRow);
		dialogBox.addView(columnLayout);
		// The close icon is added to the RelativeLayout after the column, so it is drawn over the
		// column's top-right corner.
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		dialogBox.addView(closeButton, closeParams);
		return dialogBox;
	}

	/**
	 * 確廷按钮响应
	 */
	public final void setConfirmCallback(DialogCallback callback) {
		this.confirmCallback = callback;
	}

	public final void initViews() {
		// Title and divider share the showTitle switch, so false removes the whole header band.
		titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
		titleView.setMinHeight(dpToPx(45F));
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		// The right padding is 20 dp wider than the others, keeping title text clear of the
		// top-right corner where the close icon overlaps.
		titleView.setPadding(dpToPx(10), dpToPx(10), dpToPx(10 + 20), dpToPx(10));
		titleView.setText(this.title == null ? "游戏 退出" : this.title);
		titleView.setTextColor(titleColor);
		titleView.setSingleLine(true);
		// A MARQUEE ellipsis on a single line only scrolls while the view is focused or selected,
		// which is why focus is enabled here.
		titleView.setFocusable(true);
		titleView.setFocusableInTouchMode(true);
		titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
		// These corner values are passed as raw numbers, not through dpToPx, unlike cornerRadius,
		// which is used for the dialog box below.
		titleView.setBackgroundDrawable(DrawableUtil.roundRect(titleBgColor,
				new float[] { 20F, 20F, 20F, 20F, 0F, 0F, 0F, 0F }));
		divider.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(dividerHeight)));
		divider.setBackgroundColor(dividerColor);
		divider.setVisibility(showTitle ? View.VISIBLE : View.GONE);

		messageView.setMinHeight(dpToPx(30F));
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
		messageView.setTextColor(messageColor);
		messageView
				.setPadding(dpToPx(15), dpToPx(10), dpToPx(15), dpToPx(10));
		messageView.setText(message);

		separatorView.setBackgroundColor(separatorColor);

		separator.setBackgroundColor(separatorColor);

		confirmButton.setText(confirmText);
		confirmButton.setTextColor(confirmTextColor);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, confirmTextSize);

		cancelButton.setText(cancelText);
		cancelButton.setTextColor(cancelTextColor);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
		// In single-button mode only cancel is hidden; confirm then takes all free width, and the
		// 1 px separator view stays in the row.
		if (1 == this.buttonMode) {// 单按钮
			cancelButton.setVisibility(View.GONE);
		}

		// Cancel and close use separate listener classes, but both run cancelCallback before
		// dismissing, whereas confirm dismisses first.
		cancelButton.setOnClickListener(new CancelClickListener(this));

		// The close icon is looked up by the drawable name mt_close in the app's own package;
		// getIdentifier returns 0 when no such drawable exists.
		closeButton.setImageResource(context.getResources().getIdentifier("mt_close", "drawable", context.getPackageName()));
		closeButton.setOnClickListener(new CloseClickListener(this));

		confirmButton.setOnClickListener(new ConfirmClickListener(this));

		// cornerRadius is in dp; for example, 10 dp at density 3 gives 30 px, used for the box and
		// for the cancel button's rounded corners.
		float cornerRadiusPx = dpToPx(cornerRadius);
		GradientDrawable baseDrawable = new GradientDrawable();
		baseDrawable.setCornerRadius(cornerRadiusPx);
		baseDrawable.setColor(dialogBgColor);
		dialogBox.setBackgroundDrawable(baseDrawable);
		confirmButton.setBackgroundDrawable(DrawableUtil.roundRect(confirmBgColor,
				new float[] { 4F, 4F, 4F, 4F, 4F, 4F, 4F, 4F }));
		StateListDrawable statesDrawable = new StateListDrawable();
		Drawable normalListD = DrawableUtil.roundRect(cancelBgNormal, new float[] { 0F,
				0F, 0F, 0F, cornerRadiusPx, cornerRadiusPx, 0F, 0F });
		Drawable pressListD = DrawableUtil.roundRect(cancelBgPressed, new float[] {
				0F, 0F, 0F, 0F, cornerRadiusPx, cornerRadiusPx, 0F, 0F });
		// The first entry matches whenever the button is not pressed and the second only while it
		// is pressed, so cancelBgPressed shows just for the length of a press.
		statesDrawable.addState(new int[] { -android.R.attr.state_pressed },
				normalListD);
		statesDrawable.addState(new int[] { android.R.attr.state_pressed },
				pressListD);
		cancelButton.setBackgroundDrawable(statesDrawable);
	}

	/**
	 * 取消按钮响应
	 */
	public final void setCancelCallback(DialogCallback callback) {
		this.cancelCallback = callback;
	}

	/**
	 * 弹出提示框
	 */
	public final void showIfActive() {
		// When isActivityAlive is false, the call is dropped without showing anything and without
		// running any callback.
		if (isActivityAlive()) {
			show();
		}
	}

	@Override
	public final void onBackPressed() {
		// super.onBackPressed cancels the dialog when it is cancelable, so cancelCallback runs
		// after the dismissal, the reverse of the cancel button's order, and with no Activity
		// check.
		super.onBackPressed();
		if (this.cancelCallback != null) {
			cancelCallback.onAction();
		}
	}
}
