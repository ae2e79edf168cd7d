package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.INativeAdLoader;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.norneVio.ADDef;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.R;
import com.norneVio.View.NativeVideoAdActivity;
import com.norneVio.utils.NormalLoadPictrue;
import com.selnoVio.EvtevelLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Native ads of the Huawei ad SDK: feed (msg), banner and plaque ads shown in the ADManager
 * layouts, and the native video screen. An ad is loaded for the placement's code and kept by the
 * param's id until it is opened.
 */
public class HuaweiNativeAgent {
    public static final String TAG = "HuaweiNativeAgent";
    public static final int DEVICE_TYPE = 4;
    public Activity mActivity;
    public HashMap<Integer, INativeAd> mAds = new HashMap<>();

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void loadMsg(ADParam param) {
        loadNative(param);
    }

    public void loadIntersitial(ADParam param) {
        loadNative(param);
    }

    public void loadBanner(ADParam param) {
        loadNative(param);
    }

    /**
     * The video screen loads its own ad when it opens.
     */
    public void loadVideo(ADParam param) {
        ADManager.getInstance().onADTJ(param, ADDef.TJ_REPORT, ADDef.TJ_REPORT_SUCC);
        param.setStatusLoadSuccess();
    }

    public void openMsg(ADParam param) {
        show(param, R.layout.native_msg, "msg", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public void openBanner(ADParam param) {
        ADManager manager = ADManager.getInstance();
        show(param, R.layout.native_all_banner, "banner", manager.getBannerHGravity() | manager.getBannerVGravity());
    }

    public void openIntersitial(ADParam param) {
        show(param, R.layout.native_all_plaque, "plaque", Gravity.CENTER);
    }

    public void openVideo(ADParam param) {
        Intent intent = new Intent(mActivity, NativeVideoAdActivity.class);
        intent.putExtra(ADDef.AD_APPID, HuaweiADManager.getInstance().getAppId());
        intent.putExtra(ADDef.AD_CODE, param.getCode());
        intent.putExtra(ADDef.AD_PARAM, param);
        mActivity.startActivity(intent);
    }

    public void closeMsg(ADParam param) {
        close(param, "msg");
    }

    public void closeBanner(ADParam param) {
        close(param, "banner");
    }

    public void closeVideo(ADParam param) {
        NativeVideoAdActivity activity = NativeVideoAdActivity.getInstant();
        if (activity != null) {
            activity.cancleAD();
        } else {
            param.setStatusClosed();
        }
    }

    public void loadNative(final ADParam param) {
        INativeAdLoader loader = new NativeAdLoader(mActivity, new String[] {param.getCode()});
        loader.setListener(new NativeAdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                EvtevelLog.e(TAG, "load " + param.getType() + " failed, errorCode is:" + errorCode);
                ADManager.getInstance().onADTJ(param, ADDef.TJ_REPORT, ADDef.TJ_REPORT_FAIL);
                param.setStatusLoadFail();
            }

            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ads) {
                List<INativeAd> adList = ads.get(param.getCode());
                if (adList == null || adList.isEmpty()) {
                    onAdFailed(-1);
                    return;
                }
                mAds.put(param.getId(), adList.get(0));
                ADManager.getInstance().onADTJ(param, ADDef.TJ_REPORT, ADDef.TJ_REPORT_SUCC);
                param.setStatusLoadSuccess();
            }
        });
        loader.loadAds(DEVICE_TYPE, false);
    }

    public void show(final ADParam param, int layout, final String key, int gravity) {
        INativeAd ad = mAds.remove(param.getId());
        if (ad == null) {
            param.openFail();
            return;
        }
        View view = createAdView(mActivity, layout, ad, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ADManager.getInstance().onADTJ(param, ADDef.TJ_CLICKED, ADDef.TJ_REPORT_SUCC);
                param.onClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(param, key);
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        if ("plaque".equals(key)) {
            // addPlaque reports the failure itself when a plaque is already open; the ad stays for
            // a later open.
            ADManager.getInstance().addPlaque(view, param, lp);
            if (view.getParent() == null) {
                mAds.put(param.getId(), ad);
                return;
            }
        } else {
            ADManager.getInstance().addView(key, view, lp);
        }
        ADManager.getInstance().onADTJ(param, ADDef.TJ_SHOW, ADDef.TJ_REPORT_SUCC);
        param.openSuccess();
    }

    public void close(ADParam param, String key) {
        ADManager.getInstance().closeAd(key);
        param.setStatusClosed();
    }

    /**
     * Fills a native ad layout: icon, title and action text; taps on the ad or its action go to
     * onClick, the close button to onClose.
     */
    public static View createAdView(Activity activity, int layout, INativeAd ad,
                                    View.OnClickListener onClick, View.OnClickListener onClose) {
        View view = LayoutInflater.from(activity).inflate(layout, null);
        final ImageView icon = (ImageView) view.findViewById(R.id.img_icon);
        new NormalLoadPictrue().getPicture(ad.getIcon().getUrl(), new NormalLoadPictrue.PicLoadListener() {
            @Override
            public void onLoaded(Bitmap pic) {
                icon.setImageBitmap(pic);
            }

            @Override
            public void onFail() {
            }
        });
        ((TextView) view.findViewById(R.id.tv_tittle)).setText(ad.getTitle());
        TextView action = (TextView) view.findViewById(R.id.tv_btn);
        action.setText(ad.getCta());
        PPSNativeView container = (PPSNativeView) view.findViewById(R.id.native_ad_container);
        container.setOnClickListener(onClick);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(action);
        container.register(ad, clickViews, null);
        view.findViewById(R.id.close).setOnClickListener(onClose);
        return view;
    }
}
