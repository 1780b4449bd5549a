/*
 * Hosts the game as a full-screen activity. onCreate shows a splash dialog, starts the payment,
 * ad-union and analytics SDKs, builds the GameEngine view, creates the ad objects and starts
 * login. Every lifecycle callback is passed on to ControlCenter, ECUnionSDK and each non-null ECAd
 * so their state follows the activity. The engine itself is paused, resumed and destroyed only
 * once isLoad is set. Other classes reach this instance through getMainActivity and
 * JSBridge.mMainActivity, and reward outcomes return through the shared rewardListener.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.bytedance.applog.GameReportHelper;
import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.UserInfo;
import com.galdatra.pay.callback.ExitCallback;
import com.galdatra.util.ControlCenter;
import com.galdatra.util.MtPay;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class MainActivity extends Activity {
	/**
	 * Request code that checkApkUpdate hands to settingNetwork; onActivityResult matches it to run
	 * the update check again when the settings screen returns.
	 */
	public static final int AR_CHECK_UPDATE = 1;
	private static final String TAG = "广告";
	private IPlugin mPlugin=null; //IPlugin插件可用于定制扩展runtime功能
	private IPluginRuntimeProxy mProxy = null; //引擎运行时的代理
	/**
	 * Set in onCreate before anything else; the static login() and getMainActivity read it, so
	 * neither gives a usable instance before onCreate has run.
	 */
	private static MainActivity mainActivity;
	public static SplashDialog mSplashDialog;

	public static MainActivity getMainActivity(){
		return mainActivity;
	}

	/**
	 * Placement ids passed to loadAd/showAd; each ECAd is only ever given the id of its own type.
	 */
	public static String bannerCode = "10000059";
	public static String videoCode = "10000054";
	public static String splashCode = "10000056";
	public static String insertCode = "10000055";

	public static String feedCode = "100000504";
	public static String fullVideoCode = "10000057";

	/**
	 * Set by initEngine once the engine view is installed; onPause, onResume and onDestroy check
	 * it before touching mPlugin, which is null until initEngine runs.
	 */
	boolean isLoad = false;
	boolean isExit = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity= this;
		// requestFeature must run before setContentView, which initEngine calls later; Android
		// throws if a window feature is requested after content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		JSBridge.mMainActivity=this;

		//默认显示splash界面
		mSplashDialog=new SplashDialog(this);
		mSplashDialog.showSplash();

		MtPay.start( this);
		//ECAD
		ECUnionSDK.onMainActivityCreate(this);
		//UMENG
		UMConfigure.setLogEnabled(true);

		UMGameAgent.init(MainActivity.this);



		RealNameManager.getInstance().init(this);

		// 初始化引擎
		initEngine();

		// 初始化广告
		initAd();

		//登录
		login();
	}

	/**
	 * Creates a new RuntimeProxy and GameEngine, sets engine options, and makes the engine view
	 * the activity content. It then reports a one-time registration through the user_info
	 * preferences, and a login on every call. Each call replaces mPlugin and the content view.
	 */
	public void  initEngine(){
		//初始化代理 可以用于拦截 资源返回结果
		mProxy = new RuntimeProxy(this);

		//初始化引擎
		mPlugin = new GameEngine(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);

		//配置引擎参数
		mPlugin.game_plugin_set_option("localize","true");
		mPlugin.game_plugin_set_option("gameUrl","http://stand.alone.version/index.js");

		//初始化
		mPlugin.game_plugin_init(3);

		//获取引擎View，并添加到父容器中
		View view = mPlugin.game_plugin_get_view();

		setContentView(view);
		isLoad=true;
		SharedPreferences userInfo = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// A missing key reads as false, so a fresh install takes this branch once; after the
		// commit below stores true, later launches take the else branch.
		if (!userInfo.getBoolean("isCreate", false)) {
			Log.e("User","User Create");

			//设备唯一标识
			Tracking.setRegisterWithAccountID(Tracking.getDeviceId());

			SharedPreferences.Editor editor = userInfo.edit();
			editor.putBoolean("isCreate", true);
			editor.putLong("createTime", System.currentTimeMillis());
			// commit writes synchronously, so the flag is stored before the registration and
			// purchase events are reported.
			editor.commit();

			GameReportHelper.onEventRegister("toutiao", true);
			GameReportHelper.onEventPurchase("", "", "", 1, "toutiao", "¥", true, 1);
		} else {
			Log.e("User","User is Create");
		}
		//设备唯一标识
		Tracking.setLoginSuccessBusiness(Tracking.getDeviceId());
	}

	/**
	 * 检测 网络连接状态
	 * @param context
	 * @return
	 */
	public boolean isOpenNetwork(Context context) {
		// 是否关闭检测
		if(!config.GetInstance().m_bCheckNetwork) return true;
		// 当前网络情况
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The null check short-circuits, so isAvailable and isConnected are never called on a null
		// result; any of the three checks failing gives false.
		return connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected();
	}

	/**
	 * 显示网络设置信息
	 * @param context
	 * @param reqID
	 */
	public void settingNetwork(final Context context,final int reqID ) {
		// context must be an Activity: both buttons cast it, and in the no handler a
		// ClassCastException is not caught. Yes starts settings with reqID so onActivityResult can
		// react; no cancels and finishes that activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("连接失败，请检查网络或与开发商联系")
				.setMessage("是否对网络进行设置?");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try{
					Intent intent;
					// Build.VERSION.SDK is a string. If parsing it fails, the catch below swallows
					// the error and no screen opens. Above GINGERBREAD_MR1 the system settings action
					// is used; older devices get an explicit settings component.
					if(Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1 ){
						intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					}else{
						intent = new Intent();
						ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction(Intent.ACTION_VIEW);
					}
					((Activity) context).startActivityForResult(intent,reqID);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				((Activity) context).finish();
			}
		});
		AlertDialog dialog = builder.create();
		// Outside touches do not dismiss the dialog, so the user normally leaves it through one of
		// its buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 检测 APK 的更新状态
	 */
	public void  checkApkUpdate(Context context,final ValueCallback<Integer> callback){
		// Without a network the callback is not invoked here; the flow resumes only through
		// onActivityResult with AR_CHECK_UPDATE after the settings screen returns.
		if ( !this.isOpenNetwork(context) ) {
			this.settingNetwork(context,AR_CHECK_UPDATE); // 显示网络设置信息
		}else {
			// A missing key defaults to "0", which skips self-managed updating; any other value,
			// such as "1", takes the AutoUpdateAPK path.
			boolean isHandleUpdateApk = !"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"));
			if(isHandleUpdateApk) {
				//需要自己管理 update Apk
				Log.e("0", "==============Java流程 checkApkUpdate");
				// The AutoUpdateAPK instance is not kept; its result is relayed unchanged to
				// callback.
				new AutoUpdateAPK(context, new ValueCallback<Integer>() {
					@Override
					public void onReceiveValue(Integer value) {
						Log.e("", ">>>>>>>>>>>>>>>>>>");
						callback.onReceiveValue(value);//SYNC_OK 或 SYNC_FAIL
					}
				});
			}else{
				//不需要自己管理 强制为更新状态
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
				callback.onReceiveValue(1); //SYNC_OK
			}

		}
	}
	/**
	 * Reloads config.ini from the classpath assets first, because the check reads
	 * config.GetInstance(). A result of 1 calls initEngine, which builds a new engine and replaces
	 * the content view; any other value finishes the activity.
	 */
	public void  checkApkUpdate(Context context){
		InputStream configFile = getClass().getResourceAsStream("/assets/config.ini");
		config.GetInstance().init(configFile);
		checkApkUpdate(context,new ValueCallback<Integer>() {
			@Override
			public void onReceiveValue(Integer value) {
				if(value==1){//SYNC_OK
					initEngine();
				}
				else{//SYNC_FAIL 直接结束
					finish();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// ControlCenter sees every result first. Only AR_CHECK_UPDATE restarts the update check,
		// and ECUnionSDK receives every result last.
		ControlCenter.onActivityResult(this, requestCode, resultCode, intent);
		if(requestCode == AR_CHECK_UPDATE){
			checkApkUpdate(this);
		}
		ECUnionSDK.onActivityResult(this, requestCode, resultCode, intent);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		ControlCenter.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		ECUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ControlCenter.onStart(this);
		ECUnionSDK.onStart(this);
		// Each ad field stays null until initAd creates it, so this and every forwarder below
		// checks before calling.
		if(bannerAd != null) {
			bannerAd.onStart();
		}
		if(this.interstitialAd != null){
			this.interstitialAd.onStart();
		}
		if(this.rewardVideoAd != null){
			this.rewardVideoAd.onStart();
		}
		if(this.fullVideoAd != null){
			this.fullVideoAd.onStart();
		}
		if(this.feedAd != null){
			this.feedAd.onStart();
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		ControlCenter.onRestart(this);
		ECUnionSDK.onRestart(this);
		if(this.bannerAd != null) {
			this.bannerAd.onRestart();
		}
		if(this.interstitialAd != null){
			this.interstitialAd.onRestart();
		}
		if(this.rewardVideoAd != null){
			this.rewardVideoAd.onRestart();
		}
		if(this.fullVideoAd != null){
			this.fullVideoAd.onRestart();
		}
		if(this.feedAd != null){
			this.feedAd.onRestart();
		}
	}


	@Override
	protected void onPause() {
		super.onPause();

		// Page timing ends here and starts again in onResume under the same page name, so the two
		// calls must stay paired.
		MobclickAgent.onPageEnd("MainScreen"); //页面记录
		MobclickAgent.onPause(this);

		if(isLoad){
			mPlugin.game_plugin_onPause();
		}

		ControlCenter.onPause(this);

		if(bannerAd != null) {
			this.bannerAd.onPause();
		}
		if(this.interstitialAd != null){
			this.interstitialAd.onPause();
		}
		if(this.rewardVideoAd != null){
			this.rewardVideoAd.onPause();
		}
		if(this.fullVideoAd != null){
			this.fullVideoAd.onPause();
		}
		if(this.feedAd != null){
			this.feedAd.onPause();
		}
		UMGameAgent.onPause(this);
		JSBridge.bdAPP_EnterBackground();

		ECUnionSDK.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ControlCenter.onStop(this);
		if(this.bannerAd != null) {
			this.bannerAd.onStop();
		}
		if(this.interstitialAd != null){
			this.interstitialAd.onStop();
		}
		if(this.rewardVideoAd != null){
			this.rewardVideoAd.onStop();
		}
		if(this.fullVideoAd != null){
			this.fullVideoAd.onStop();
		}
		if(this.feedAd != null){
			this.feedAd.onStop();
		}
		ECUnionSDK.onStop(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen"); //页面记录
		MobclickAgent.onResume(this);
		UMGameAgent.onResume(this);

		if(isLoad){
			mPlugin.game_plugin_onResume();
		}
		ControlCenter.onResume(this);

		if(bannerAd != null) {
			this.bannerAd.onResume();
		}
		if(this.interstitialAd != null){
			this.interstitialAd.onResume();
		}
		if(this.rewardVideoAd != null){
			this.rewardVideoAd.onResume();
		}
		if(this.fullVideoAd != null){
			this.fullVideoAd.onResume();
		}
		if(this.feedAd != null){
			this.feedAd.onResume();
		}
		JSBridge.bdAPP_EnterForeground();
	}

	@Override
	protected void onDestroy() {
		ControlCenter.onDestroy(this);
		super.onDestroy();

		if(isLoad){
			mPlugin.game_plugin_onDestory();
		}
		if(bannerAd != null) {
			this.bannerAd.onDestroy();
		}
		if(this.interstitialAd != null){
			this.interstitialAd.onDestroy();
		}
		if(this.rewardVideoAd != null){
			this.rewardVideoAd.onDestroy();
		}
		if(this.fullVideoAd != null){
			this.fullVideoAd.onDestroy();
		}
		if(this.feedAd != null){
			this.feedAd.onDestroy();
		}
		ECUnionSDK.onDestroy(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			MtPay.exitSdk(this,new ExitCallback() {
				@Override
				public void onConfirmExit() {
					MainActivity.this.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
					//SDK退出游戏并断开连接
					Tracking.exitSdk();
				}
				@Override
				public void onCancelExit() {
				}
			});

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ControlCenter.onNewIntent(this, intent);
		ECUnionSDK.onNewIntent(this, intent);
		if(this.bannerAd != null) {
			this.bannerAd.onNewIntent(intent);
		}
		if(this.interstitialAd != null){
			this.interstitialAd.onNewIntent(intent);
		}
		if(this.rewardVideoAd != null){
			this.rewardVideoAd.onNewIntent(intent);
		}
		if(this.fullVideoAd != null){
			this.fullVideoAd.onNewIntent(intent);
		}
		if(this.feedAd != null){
			this.feedAd.onNewIntent(intent);
		}
	}

	/**
	 * Passes state saving to each created ad object; nothing of the activity's own state is added
	 * to outState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(this.bannerAd != null) {
			this.bannerAd.onSaveInstanceState(outState);
		}
		if(this.interstitialAd != null){
			this.interstitialAd.onSaveInstanceState(outState);
		}
		if(this.rewardVideoAd != null){
			this.rewardVideoAd.onSaveInstanceState(outState);
		}
		if(this.fullVideoAd != null){
			this.fullVideoAd.onSaveInstanceState(outState);
		}
		if(this.feedAd != null){
			this.feedAd.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(this.bannerAd != null) {
			this.bannerAd.onConfigurationChanged(newConfig);
		}
		if(this.interstitialAd != null){
			this.interstitialAd.onConfigurationChanged(newConfig);
		}
		if(this.rewardVideoAd != null){
			this.rewardVideoAd.onConfigurationChanged(newConfig);
		}
		if(this.fullVideoAd != null){
			this.fullVideoAd.onConfigurationChanged(newConfig);
		}
		if(this.feedAd != null){
			this.feedAd.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * Each is created once in initAd and reused afterwards; the lifecycle methods only reach the
	 * ones that exist.
	 */
	private ECAd bannerAd;
	private ECAd interstitialAd;
	private ECAd rewardVideoAd;
	private ECAd fullVideoAd;
	/**
	 * Hold the last value passed to setBannerShow and setFeedShow.
	 */
	private boolean mBannerIsShow;
	private boolean mFeedIsShow;
	private ECAd feedAd;
	/**
	 * Static timestamps of the last reload started by a show call, one per video type. 0 means no
	 * reload yet, which the reload check treats as allowed. They survive activity recreation
	 * within the same process.
	 */
	private static long mFullVideoTime = 0L;
	private static long mRewardVideoTime = 0L;

	/**
	 * Creates each ECAd only when its field is null, so a second call reuses the existing objects
	 * but still runs showBanner, the two video preloads and showFeedAd again.
	 */
	public void initAd(){
		// 初始化banner
		if(bannerAd == null) {
			bannerAd = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "banner onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "banner onAdFailed: " + error.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "banner onAdReady");
					// The banner is hidden as soon as it is ready; setBannerShow(true) makes it
					// visible.
					setBannerShow(false);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "banner onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "banner onAdDismissed");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "banner onAdReward");
				}
			}, ECAdType.BANNER);
		}
		// showBanner has no null check, so it relies on the block above having created bannerAd.
		showBanner();

		// 初始化插频
		if(interstitialAd == null){

			interstitialAd = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "interstitial onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "interstitial onAdFailed: " + error.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "interstitial onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "interstitial onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "interstitial onAdDismissed");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "interstitial onAdReward");
				}
			}, ECAdType.INTERSTITIAL);
		}

		if(this.rewardVideoAd == null){

			this.rewardVideoAd = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "rewardVideo onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
					// rewardListener is shared by the reward and full-screen video, and whichever
					// show method ran last set it, so this failure reaches that caller.
					if (MainActivity.this.rewardListener != null){
						MainActivity.this.rewardListener.OnFail(error.getErrorMsg());
					}
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "rewardVideo onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "rewardVideo onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "rewardVideo onAdDismissed");
					// Starts the next load as soon as a video is closed, so the next show can find
					// it ready without going through the 3-second reload path.
					if (MainActivity.this.rewardVideoAd != null)
						MainActivity.this.rewardVideoAd.loadAd(videoCode);
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "rewardVideo onAdReward");
					if (MainActivity.this.rewardListener != null){
						MainActivity.this.rewardListener.OnSuccess();
					}
				}
			}, ECAdType.REWARDVIDEO);
		}
		// Preloads at startup so the first showRewardVideo can find the video ready.
		if(this.rewardVideoAd != null){
			this.rewardVideoAd.loadAd(videoCode);
		}

		if(this.fullVideoAd == null){

			this.fullVideoAd = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "fullVideo onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
					if (MainActivity.this.rewardListener != null){
						MainActivity.this.rewardListener.OnFail(error.getErrorMsg());
					}
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "fullVideo onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "fullVideo onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "fullVideo onAdDismissed");
					if (MainActivity.this.fullVideoAd != null)
						MainActivity.this.fullVideoAd.loadAd(fullVideoCode);
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "rewardVideo onAdReward");
					// A completed full-screen video reports success through the same listener as
					// the reward video.
					if (MainActivity.this.rewardListener != null){
						MainActivity.this.rewardListener.OnSuccess();
					}
				}
			}, ECAdType.FULLVIDEO);
		}
		if(this.fullVideoAd != null){
			this.fullVideoAd.loadAd(fullVideoCode);
		}

		if(feedAd == null){
			feedAd = new ECAd(this, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "feed onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError error) {
					Log.i(TAG, "feed onAdFailed: " + error.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "feed onAdReady");
					// Like the banner, the feed ad is hidden once ready and shown through
					// setFeedShow(true).
					setFeedShow(false);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "feed onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "feed onAdDismissed");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "feed onAdReward");
				}
			}, ECAdType.FEED);
		}
		showFeedAd();
	}




	public void showFeedAd(){
		Log.i(TAG, "加载展示信息流广告---->");
		if(feedAd != null) {
			this.feedAd.showAd(feedCode);
		}
	}

	public void setFeedShow(boolean isShow) {
		this.mFeedIsShow = isShow;
		if (feedAd != null) {
			Log.i(TAG, "设置feed广告Visibility：" + isShow);
			feedAd.setVisibility(isShow);
		}
	}

	public void showBanner(){
		Log.i(TAG, "加载展示横幅广告---->");
		// Unlike the other show methods there is no null check; calling this before initAd has
		// created bannerAd throws.
		this.bannerAd.showAd(bannerCode);
	}

	public void setBannerShow(boolean isShow) {
		this.mBannerIsShow = isShow;
		if (bannerAd != null) {
			Log.i(TAG, "设置banner广告Visibility：" + isShow);
			bannerAd.setVisibility(isShow);
		}
	}

	public void showInsert(){
		Log.e(TAG, "加载展示插屏---->");
		if(this.interstitialAd != null){
			this.interstitialAd.showAd(insertCode);
		}
	}
	/**
	 * Same flow as showRewardVideo but with no listener and no toast. rewardListener keeps
	 * whatever the last caller set, so events from this play reach that caller.
	 */
	public void  showVideo(){
		Log.i(TAG, "展示视频广告...");
		if (this.rewardVideoAd != null) {
			if(this.rewardVideoAd.isReady()){
				this.rewardVideoAd.showAd(videoCode);
			}else{
				Log.i(TAG,"video ad is not read");

				long cur = System.currentTimeMillis();
				// 3秒内播放失败的话，不在重新加载
				boolean isReload = 0 == mRewardVideoTime || (cur - mRewardVideoTime) > 3*1000;
				if(isReload) {
					mRewardVideoTime = cur;

					this.rewardVideoAd.loadAd(videoCode);
				}
			}
		}
	}



	public void  showRewardVideo(AdResultListener listener){
		Log.i(TAG, "展示视频广告...");
		// The listener is stored before the readiness check, so it stays set even when nothing is
		// shown, and later onAdFailed or onAdReward events go to it.
		this.rewardListener = listener;
		if (this.rewardVideoAd != null) {
			if(this.rewardVideoAd.isReady()){
				this.rewardVideoAd.showAd(videoCode);
			}else{
				Log.i(TAG,"video ad is not read");
				Toast.makeText(this, "暂无广告", Toast.LENGTH_LONG).show();
				long cur = System.currentTimeMillis();
				// 3秒内播放失败的话，不在重新加载
				boolean isReload = 0 == mRewardVideoTime || (cur - mRewardVideoTime) > 3*1000;
				// The first call always reloads, because mRewardVideoTime starts at 0. It is static, so it
				// persists across activity instances in the same process.
				if(isReload) {
					mRewardVideoTime = cur;

					this.rewardVideoAd.loadAd(videoCode);
				}
			}
		}
	}

	public void  showFullVideo(AdResultListener listener){
		Log.i(TAG, "展示全屏视频广告...");
		this.rewardListener = listener;
		if (this.fullVideoAd != null) {
			if(this.fullVideoAd.isReady()){
				this.fullVideoAd.showAd(fullVideoCode);
			}else{
				Log.i(TAG,"fullVideo ad is not read");
				Toast.makeText(this, "暂无广告", Toast.LENGTH_LONG).show();
				long cur = System.currentTimeMillis();
				// 3秒内播放失败的话，不在重新加载
				boolean isReload = 0 == mFullVideoTime || (cur - mFullVideoTime) > 3*1000;
				if(isReload) {
					mFullVideoTime = cur;

					this.fullVideoAd.loadAd(fullVideoCode);
				}
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the back key's ACTION_DOWN is consumed here; returning true keeps the default back
		// handling from finishing the activity, while the ECUnionSDK quit dialog decides.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			Log.i(TAG, "调用退出接口---->");
			ECUnionSDK.quit(this, new IECQuitResultListener() {
				@Override
				public void onQuit() {
					MainActivity.this.finish();
					// Finishing alone would leave the process and static fields such as
					// mainActivity and the video timestamps alive; killing the process ends them
					// together.
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}

				@Override
				public void onCancel() {

				}
			});
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 登录
	 */
	public static void login() {
		// Static, so it depends on mainActivity having been set in onCreate. Success and failure
		// are only logged here.
		ECUnionSDK.login(mainActivity, new IECELoginResultListener() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.i(TAG,"login onSuccess ");
				if (userInfo != null) {
					Log.i(TAG,userInfo.toString());
					String openId = TextUtils.isEmpty(userInfo.getUserId()) ? "" : userInfo.getUserId();
					String token = TextUtils.isEmpty(userInfo.getUserId()) ? "" : userInfo.getUserName();
				}
			}

			@Override
			public void onFailure(String msg) {
				Log.i(TAG,"login onFailure errMsg="+msg);
			}
		});
	}
	/**
	 * Set by showRewardVideo and showFullVideo and read by both video listeners; being public,
	 * other code can replace it at any time.
	 */
	public AdResultListener rewardListener;
	public AdResultListener interListener;
	/**
	 * Result of a video play: OnSuccess on the SDK's reward event, OnFail with the SDK error
	 * message when loading or showing fails.
	 */
	public interface  AdResultListener {
		void OnFail(String message);
		void OnSuccess();
	}
	private static long mTime2 = 0;

  }
