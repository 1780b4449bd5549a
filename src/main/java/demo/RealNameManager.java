/*
 * Runs a real-name age check and, for minors, a daily play-time limit. getInstance returns one
 * shared object, and init must store an activity first, since the dialogs, preferences and MtPay
 * calls all use it. realName asks MtPay for the user's status only when auth is supported: an
 * authed adult is marked, an authed minor starts checkGameTime, and an unauthed or failed result
 * shows a dialog that cannot be cancelled and whose button asks again. checkGameTime keeps the
 * day's counted start time in preferences and reschedules itself until the limit or the quiet
 * hours are reached.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.galdatra.pay.callback.RealNameInfoCallBack;
import com.galdatra.util.MtPay;

import java.util.Calendar;
import java.util.TimeZone;

public class RealNameManager {

	private Activity activity;
	private static RealNameManager mSingleton;
	private boolean isRealName = false;

	private RealNameManager() {}

	public void init(Activity activity) {
		doInit(activity);
	}

	private void doInit(Activity activity) {
		this.activity = activity;
	}

	public void realName(){
		if(isSupportAuth()){
			getRealNameInfo();
		}
	}

	public void checkGameTime() {
		boolean isSleep = false;
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		// Play is allowed from 9:00 to 21:59; from hour 22 through hour 8 the limit dialog is
		// shown at once.
		if (hour < 22 && hour > 8) {
			isSleep = false;
		} else {
			isSleep = true;
		}

		// 90 minutes is 5,400,000 ms on weekdays; on Saturday or Sunday it doubles to 180 minutes,
		// which is 10,800,000 ms.
		long limitTime = 90 * 60 * 1000;
		if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
			limitTime = 180 * 60 * 1000;
		}

		SharedPreferences sp = activity.getSharedPreferences("loginTime", Activity.MODE_PRIVATE);
		// On first use the day's play starts now.
		long lastLoginTime = sp.getLong("loginTime", System.currentTimeMillis());
		long lastCheckTime = sp.getLong("checkTime", System.currentTimeMillis());
		// The stored start is reset on a new day. A gap of more than two check periods since the
		// last check is time away from the game: the start moves forward so it does not count.
		if (!isSameDay(lastLoginTime, System.currentTimeMillis(), TimeZone.getDefault())){//如果用户跨天登陆，则累计游戏时长清零
			lastLoginTime = System.currentTimeMillis();
		} else if (System.currentTimeMillis() - lastCheckTime > 20 * 1000) {
			lastLoginTime += System.currentTimeMillis() - lastCheckTime;
		}
		SharedPreferences.Editor ed = sp.edit();  //获取编辑器
		ed.putLong("loginTime", lastLoginTime);
		ed.putLong("checkTime", System.currentTimeMillis());
		ed.commit(); //提交修改

		long timeUse =  System.currentTimeMillis() - lastLoginTime;
		// Once the dialog appears no further check is scheduled, and its only button closes the
		// activity.
		if(isSleep || timeUse > limitTime) {
			AlertDialog.Builder ad = createAlert("您今日累计时长已达上限，根据健康系统规则，您今日将无法登录游戏。请合理安排游戏时间，劳逸结合。点击“确认”即可退出游戏");
			ad.setPositiveButton("确认", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}});
			ad.show();// 显示对话框
		}else{
			// While within the limits, the check repeats every 10 s on the main thread, where the
			// limit dialog is shown, until the game is closed.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!activity.isFinishing()) {
						checkGameTime();
					}
				}
			}, 10000L);
		}
	}

	public static boolean isSameDay(long date1, long date2, TimeZone tz) {
		long time=(date1-date2);
		// Times 24 hours or more apart are rejected early; closer ones compare their local day
		// numbers.
		if(!(time<24*3600*1000 && time>-24*3600*1000)){
			return false;
		}
		return (millis2Days(date1,tz) == (millis2Days(date2,tz)));
	}

	private static long millis2Days(long millis, TimeZone tz){
		// Adding the zone offset shifts to local time before dividing by 86,400,000 ms; in UTC+8,
		// an instant at 20:00 UTC falls on the next local day.
		return (millis + tz.getOffset(millis)) / (1000 * 60 * 60 * 24) ;
	}

	public void getRealNameInfo() {
		MtPay.getRealNameInfo(activity, new RealNameInfoCallBack() {

			@Override
			public void onGetRealNameInfoSuccess(boolean isAuthed, int age) {
				if(isAuthed){
					if(age >= 18) {
						isRealName = true;
					}else {
						checkGameTime();
					}
				}else{
					AlertDialog.Builder ad = createAlert("根据健康系统规则，由于未进行实名验证暂不能为您提供服务，请先进行实名验证。");
					ad.setPositiveButton("认证", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// A retry re-enters getRealNameInfo, so this dialog comes back until
							// the status query succeeds with an authed result.
							getRealNameInfo();
						}});
					ad.show();// 显示对话框
				}
			}

			@Override
			public void onGetRealNameInfoFailed(String msg) {
				AlertDialog.Builder ad = createAlert("实名信息失败，请重新认证");
				ad.setPositiveButton("认证", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						getRealNameInfo();
					}});
				ad.show();// 显示对话框
			}
		});

	}

	/**
	 * 创建弹窗对话框
	 */
	private AlertDialog.Builder createAlert(String msg){
		final AlertDialog.Builder ad = new AlertDialog.Builder(activity);
		ad.setTitle("【健康提示】");
		ad.setMessage(msg);
		ad.setCancelable(false);
		return  ad;
	}

	/**
	 * 判断调用的地方是否支持实名认证，若不支持则不要调用实名相关接口
	 */
	public boolean isSupportAuth() {
		return MtPay.isSupportAuth(activity);
	}


	public static RealNameManager getInstance() {
		// 第一次同步处理
		if (mSingleton == null) {
			synchronized (RealNameManager.class) {
				// 第二次在同步处理，防止出现异常
				if (mSingleton == null) {
					mSingleton = new RealNameManager();
				}
			}
		}
		return mSingleton;
	}
}
