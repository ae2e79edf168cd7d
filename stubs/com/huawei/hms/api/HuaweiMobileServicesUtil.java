/*
 * Stand-in for Huawei Mobile Services (com.huawei.hms.api.HuaweiMobileServicesUtil), which can't
 * be had here. setApplication only keeps the application.
 */
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    public static Application application;

    public static void setApplication(Application app) {
        application = app;
    }
}
