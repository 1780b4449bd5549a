/*
 * Exposes static entry points that pass game requests to the Android side: splash screen updates,
 * banner and feed ads, reward, full-screen and interstitial ads, analytics events, a real-name
 * check, a policy page and one saved-data string. Most calls post their work to m_Handler so it
 * runs on the main thread. Results go back through ExportJavaFunction.CallBackToJS under a
 * callback name, and ad results are a JSON object holding success 1 or 0. mMainActivity and
 * MainActivity.mSplashDialog are shared static state that must be set before a posted task runs,
 * and isAds switches the ad paths off.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Bound to the main looper, so each posted Runnable runs on the UI thread whatever thread
     * called the bridge method.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper() );
    /**
     * When false, banner and feed calls do nothing, and the video and interstitial calls report
     * success 1 at once without showing anything, so the game goes on as if the ad had finished.
     */
    public static boolean isAds = true;
    /**
     * Read only inside posted tasks, so it must be assigned before any of them runs or they fail
     * with a NullPointerException.
     */
    public static MainActivity mMainActivity = null;

    public static void hideSplash(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }
    public static void setFontColor(final String color){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor throws IllegalArgumentException for an unknown colour string,
                // and here that happens on the main thread, not in the caller.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }
    public static void setTips(final JSONArray tips){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the JSON values into an array for the dialog; if reading any element
                    // throws JSONException, the exception is logged and no tips are set at all.
                    String[] data = new String[tips.length()];
                    for (int i=0;i<tips.length();i++)
                        data[i] = tips.getString(i);
                    MainActivity.mSplashDialog.setTips(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void bgColor(final String color){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }
    public static void loading(final double percent)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so 45.9 shows as 45.
                MainActivity.mSplashDialog.setPercent((int)percent);
            }
        });
    }
    public static void showTextInfo(final boolean isvis)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(isvis);
            }
        });
    }

    public static void showBanner() {
        // With ads off, the call returns before it logs or posts anything.
        if(!isAds) return;
        Log.e("Banner","showBanner");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.setBannerShow(true);
            }
        });
    }

    public static void closeBanner(){
        if(!isAds) return;
        Log.e("Banner","closeBanner");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.setBannerShow(false);
            }
        });

    }
    public static void showFeedBanner(){
        if(!isAds) return;
        Log.e("feedBanner","showFeedBanner");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.setFeedShow(true);
            }
        });
    }

    public static void closeFeedBanner(){
        if(!isAds) return;
        Log.e("feedBanner","closeFeedBanner");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.setFeedShow(false);
            }
        });
    }

    public static void showAdVideo(){
        // With ads off, the game gets success 1 at once on the calling thread, so a reward flow
        // carries on without a video.
        if(!isAds){
            JSONObject obj = new JSONObject();
            try {
                obj.put("success",1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ExportJavaFunction.CallBackToJS(JSBridge.class, "showAdVideo", obj.toString());
            return;
        }
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
               // OnFail reports success 0 and drops its description, and OnSuccess reports 1; both
               // use the callback name "showAdVideo".
               mMainActivity.showRewardVideo(new MainActivity.AdResultListener() {
                   @Override
                   public void OnFail(String des) {
                       JSONObject obj = new JSONObject();
                       try {
                           obj.put("success",0);
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                       ExportJavaFunction.CallBackToJS(JSBridge.class, "showAdVideo", obj.toString());
                   }
                   @Override
                   public void OnSuccess() {
                       JSONObject obj = new JSONObject();
                       try {
                           obj.put("success",1);
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                       ExportJavaFunction.CallBackToJS(JSBridge.class, "showAdVideo",obj.toString());
                   }
               });
            }
        });
    }

    public static void showAdFullVideo(){
        if(!isAds){
            JSONObject obj = new JSONObject();
            try {
                obj.put("success",1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The callback name here is "showFullAdVideo", not the method name, in all three
            // places, so the game side must listen under that name.
            ExportJavaFunction.CallBackToJS(JSBridge.class, "showFullAdVideo", obj.toString());
            return;
        }
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.showFullVideo(new MainActivity.AdResultListener() {
                    @Override
                    public void OnFail(String des) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("success",0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ExportJavaFunction.CallBackToJS(JSBridge.class, "showFullAdVideo", obj.toString());
                    }

                    @Override
                    public void OnSuccess() {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("success",1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ExportJavaFunction.CallBackToJS(JSBridge.class, "showFullAdVideo", obj.toString());
                    }
                });
            }
        });
    }

    public static void showInterAds(){
        if(!isAds){
            JSONObject obj = new JSONObject();
            try {
                obj.put("success",1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ExportJavaFunction.CallBackToJS(JSBridge.class, "showInterAds", obj.toString());
            return;
        }

        // Unlike the video ads, success 1 is sent right after showInsert is posted, without
        // waiting for it to run, so the result says nothing about whether the interstitial
        // appeared.
        Log.e("Ads","showInterAds");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.showInsert();
            }
        });

        JSONObject obj = new JSONObject();
        try {
            obj.put("success",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ExportJavaFunction.CallBackToJS(JSBridge.class, "showInterAds", obj.toString());
    }

    //统计
    public static void stat(final String jsonData) {
        m_Handler.post(new Runnable() {

            @Override
            public void run() {
                // Records an analytics event with id "stat" and the raw JSON string as its label,
                // using the activity as context.
                MobclickAgent.onEvent(mMainActivity, "stat", jsonData);
            }
        });
    }

    public static void realName(){
        m_Handler.post(new Runnable() {

            @Override
            public void run() {
                // Goes through the singleton, which needs RealNameManager.init to have stored an
                // activity first.
                RealNameManager.getInstance().realName();
            }
        });
    }

    public static void startLevel(final String data){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Passes the level string unchanged; finishLevel and failLevel send their strings
                // the same way.
                UMGameAgent.startLevel(data);
            }
        });
    }

    public static void finishLevel(final String data){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                UMGameAgent.finishLevel(data);
            }
        });
    }

    public static void showPrivatePolicy(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Opens the policy page with ACTION_VIEW; startActivity throws
                // ActivityNotFoundException if no app on the device can handle the URI.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri contentUrl = Uri.parse("http://www.game-studio.example/private.html");
                intent.setData(contentUrl);
                mMainActivity.startActivity(intent);
            }
        });
    }

    public static void failLevel(final String data){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                UMGameAgent.failLevel(data);
            }
        });
    }

    public static void saveData(final String data){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // All game data is one string under key "data" in the "game_data" file, so each
                // save replaces the last one whole; commit writes synchronously on the main
                // thread.
                SharedPreferences sp = mMainActivity.getSharedPreferences("game_data", Activity.MODE_PRIVATE);
                SharedPreferences.Editor ed = sp.edit();  //获取编辑器
                ed.putString("data", data);
                ed.commit(); //提交修改
            }
        });
    }

    public static void getSaveData(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = mMainActivity.getSharedPreferences("game_data", Context.MODE_PRIVATE);
                // The value goes back as the raw stored string under the callback name
                // "getSaveData", not wrapped in a JSON object like the ad results.
                String data = sp.getString("data", "");  //getString()第二个参数为缺省值，如果preference中不存在该key，将返回缺省值
                // 回调返回
                ExportJavaFunction.CallBackToJS(JSBridge.class, "getSaveData", data);
            }
        });
    }
    public static void bdAPP_EnterBackground() {
        // Runs on the calling thread without posting; the guard calls the page's hook only if the
        // page defines one, so a game without it gets no script error.
        String script = "if(window.bdAPP_EnterBackground)bdAPP_EnterBackground()";
        ConchJNI.RunJS(script);
    }
    public static void bdAPP_EnterForeground() {
        String script = "if(window.bdAPP_EnterForeground)bdAPP_EnterForeground()";
        ConchJNI.RunJS(script);
    }
}
