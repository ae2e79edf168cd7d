package com.norneVio.HuaweiUtils;

import android.content.Context;

import com.drameVio.ProtocolUtil;
import com.selnoVio.MmChnlManager;

/**
 * Whether ads may load: the user agreed, or the channel asks no agreement (agreementFlag "0").
 */
public class SettingsUtil {
    public Context mContext;

    public static SettingsUtil getInstance(Context context) {
        SettingsUtil util = new SettingsUtil();
        util.mContext = context;
        return util;
    }

    public boolean isAgreeProtocol() {
        return ProtocolUtil.getInstance(mContext).isUserAgree() || "0".equals(MmChnlManager.nativeGetValue("agreementFlag"));
    }
}
