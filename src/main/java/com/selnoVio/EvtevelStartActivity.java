/*
 * Startup screen that decides whether to forward straight to the game, run a user-agreement step
 * first, or go directly on. onCreate copies the launch intent's extras and data. If
 * EvtevelLoader.evtevelStartLaunch is already set, it forwards them to the configured main
 * activity. Otherwise it requests the splash config when neither cache holds one, and, if an
 * agreement is required, shows a splash view and calls showAgreement both after 1.5 s and when the
 * agreement config request returns. goNextStep marks the start as launched, can show a timed
 * splash, and then enterGame either lets the loader start the game or opens PermissionActivity
 * with the same intent data.
 */
package com.selnoVio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drameVio.ProtocolCallBack;
import com.drameVio.ProtocolUtil;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SdkHelper;

/**
 * 启动页
 */
public class EvtevelStartActivity extends Activity {

    public static final String TAG = "EvtevelStartActivity";
    public static final String USER_INFO_TAG = "RUserinfo";
    public Uri launchUri = null;
    public Bundle launchExtras = null;
    /**
     * Set on the first showAgreement call. The 1.5 s timer and the agreement network callback both
     * reach showAgreement, so whichever comes second returns at once.
     */
    public boolean agreementShown = false; // 防止重复弹出协议弹窗

    /**
     * 从 SharedPreferences 取出本地缓存的广告配置；若无缓存则发起网络请求。
     */
    private void fetchSplashConfigIfEmpty() {
        String cfgCache = getApplication()
                .getSharedPreferences("evtevel_adCfg", MODE_PRIVATE)
                .getString("config", "");
        String cfgCache2 = getApplication()
                .getSharedPreferences("evtevel_adCfg2", MODE_PRIVATE)
                .getString("config", "");
        // The request is made only when both caches are empty; a non-empty value in either one
        // skips it.
        if ((cfgCache == null || cfgCache.length() == 0)
                && (cfgCache2 == null || cfgCache2.length() == 0)) {
            EvtevelLoader.getNetSplashConfig(getApplication());
        }
    }

    /**
     * Sleeps on a new background thread, then posts r to the UI thread. An interrupt is only
     * logged, so r runs early rather than not at all. Each call starts its own thread.
     */
    private void runDelayed(final int delayTime, final Runnable r) {
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delayTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(r);
            }
        }.start();
    }

    private void launchApp(Activity activity) {
        EvtevelLog.i(TAG, " launchApp ");
        String mainActivityClassName = EvtevelLoader.mGameOpenActivityName;
        // With no configured main activity name, nothing is started, but this activity still
        // finishes below.
        if (mainActivityClassName != null && mainActivityClassName.length() > 0) {
            SdkHelper.notifyStartStep(2);
            Intent mainIntent = new Intent();
            mainIntent.setClassName(activity, mainActivityClassName);
            if (launchUri != null) {
                mainIntent.setData(launchUri);
            }
            if (launchExtras != null) {
                mainIntent.putExtras(launchExtras);
            }
            activity.startActivity(mainIntent);
        }
        activity.finish();
    }

    private void checkAgreement() {
        EvtevelLoader.getNetAgreementConfig(getApplication(), new SdkHelper.AgreementCallback() {
            @Override
            public void onResult(String body) {
                // A null body keeps whatever agreement config was stored before. showAgreement
                // still runs on the UI thread and reads that cached value.
                if (body != null) {
                    getSharedPreferences("evtevel_agreement_data", MODE_PRIVATE).edit()
                            .putString("config", body).apply();
                }
                EvtevelLog.i(TAG, "checkAgreement   s_body =  " + body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAgreement();
                    }
                });
            }
        });

    }

    private void showAgreement() {
        if (agreementShown) return;
        EvtevelLog.i(TAG, " showAgreement ");
        agreementShown = true;
        try {
            // If ProtocolUtil cannot be loaded, the catch at the end skips the agreement step and
            // goes straight to goNextStep.
            Class.forName("com.drameVio.ProtocolUtil");
            if (ProtocolUtil.getInstance(EvtevelStartActivity.this).isUserAgree()) {
                goNextStep();

            } else {
                // These defaults apply when nothing is cached or the JSON cannot be parsed. Each
                // key present in the cached JSON overrides its default. A parse failure partway
                // through keeps any values already read.
                String agreementFlag = "3";
                String agreementUrl = "";
                String policyUrl = "";
                String data = getApplication().getSharedPreferences("evtevel_agreement_data", MODE_PRIVATE).getString("config", "");
                if (data != null && data.length() > 0) {
                    try {
                        JSONObject json = new JSONObject(data);
                        if (json.has("agreementFlag")) {
                            agreementFlag = json.getString("agreementFlag");
                        }

                        if (json.has("policyUrl")) {
                            policyUrl = json.getString("policyUrl");
                        }

                        if (json.has("agreementUrl")) {
                            agreementUrl = json.getString("agreementUrl");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Flag "0" skips the agreement screen entirely, even though the user has not
                // agreed.
                if (agreementFlag.equals("0")) {
                    goNextStep();
                    return;
                }
                final String flag = agreementFlag;
                ProtocolUtil.setProtocolParams(agreementFlag, policyUrl, agreementUrl);
                ProtocolUtil.startProtocolActivity(EvtevelStartActivity.this, new ProtocolCallBack() {
                    @Override
                    public void onUserAgree() {
                        // 延迟进入下一步
                        runDelayed(100, new Runnable() {
                            @Override
                            public void run() {
                                goNextStep();
                            }
                        });
                    }

                    @Override
                    public void onUserDecline() {
                        // Flag "1" treats a decline like an agreement and continues. Any other
                        // flag, including the default "3", closes this activity and ends the
                        // process.
                        if (flag.equals("1")) {
                            runDelayed(100, new Runnable() {
                                @Override
                                public void run() {
                                    goNextStep();
                                }
                            });
                        } else {
                            EvtevelStartActivity.this.finish();
                            System.exit(0);
                        }
                    }

                });
            }
        } catch (ClassNotFoundException e1) {
            goNextStep();
        }
    }

    private void goNextStep() {
        // With this flag set, a later onCreate of this activity skips the agreement and splash
        // steps and goes straight to launchApp.
        EvtevelLoader.evtevelStartLaunch = true;
        EvtevelLog.i(TAG, " nextStep   delayTime = " + EvtevelLoader.getEvtevelStartDelayTime());
        // A delay of 2000, for example, replaces the content with the splash view and calls
        // enterGame 2 s later. A delay of 0 or less calls enterGame immediately.
        if (EvtevelLoader.getEvtevelStartDelayTime() > 0) {
            final View v = EvtevelLoader.createSplashView(this);
            setContentView(v);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enterGame();
                }
            }, EvtevelLoader.getEvtevelStartDelayTime());
        } else {
            enterGame();
        }
    }

    private void enterGame() {
        // When the flag is set, the loader starts the game. Otherwise PermissionActivity receives
        // the same URI and extras this activity was launched with, and this activity finishes.
        if (EvtevelLoader.ignorePermissionActivity) {
            EvtevelLoader.launchGameActivity(this);
        } else {
            Intent intent = new Intent(this, PermissionActivity.class);
            if (launchUri != null) {
                intent.setData(launchUri);
            }
            if (launchExtras != null) {
                intent.putExtras(launchExtras);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EvtevelLog.i(TAG, " onPause ");
    }

    @Override
    public void onResume() {
        super.onResume();
        EvtevelLog.i(TAG, " onResume ");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EvtevelLog.d(TAG, "EvtevelStartActivity  onCreate  ");
        SdkHelper.notifyStartStep(1);
        // The black window background is set only when the permission screen will follow.
        if (!EvtevelLoader.ignorePermissionActivity) {
            getWindow().getDecorView().setBackgroundColor(0xFF000000);
        }
        setRequestedOrientation(EvtevelLoader.mScreenOrientation);
        EvtevelLoader.setFullScreen(this);

        if (getIntent() != null) {
            Bundle launchExtras_ = getIntent().getExtras();
            if (launchExtras_ != null) {
                // The extras are copied into a new Bundle so they can be forwarded to the next
                // activity later.
                launchExtras = new Bundle(launchExtras_);
            }

            // launchUri stays null unless the intent actually carries data, so later forwarding
            // adds no empty data.
            if (getIntent().getDataString() != null) {
                launchUri = getIntent().getData();
            }
        }
        if (EvtevelLoader.evtevelStartLaunch) {
            launchApp(this);
        } else {
            fetchSplashConfigIfEmpty();
            // The agreement flow needs both a non-zero autoProtocol and isAgreementRequired. If
            // either fails, the app goes directly to goNextStep.
            if (EvtevelLoader.autoProtocol != 0 && isAgreementRequired()) {
                // 需要协议流程：显示启动页 + 请求协议配置
                View v = EvtevelLoader.createSplashView(this);
                if (v != null) {
                    addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                // 1.5s后显示协议界面
                runDelayed(1500, new Runnable() {
                    @Override
                    public void run() {
                        showAgreement();
                    }
                });
                // This runs alongside the 1.5 s timer. If the timer wins, showAgreement decides
                // using the agreement config cached from an earlier run, or the defaults if there
                // is none.
                checkAgreement();
            } else {
                // 无需协议流程：直接进入下一步
                goNextStep();
            }
        }
    }

    /**
     * Returns true only when ProtocolUtil is present, the user has not agreed, and the channel
     * metadata does not contain "google". A missing ProtocolUtil class gives false.
     */
    private boolean isAgreementRequired() {
        try {
            Class.forName("com.drameVio.ProtocolUtil");
            String channel = EvtevelLoader.getMateDate(this, "com.evtevel.sdk.channel");
            boolean agreed = ProtocolUtil.getInstance(this).isUserAgree();
            if (!agreed && !channel.contains("google")) {
                return true;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so the back key cannot leave this screen while it is
        // shown.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            //屏蔽返回键和Home键
            return true;
        }
        return super.onKeyDown(keyCode, event);    //调用父类方法
    }

}
