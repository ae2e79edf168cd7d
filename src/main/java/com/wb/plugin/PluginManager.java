package com.wb.plugin;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/**
 * Installs plugin packages handed over as bytes: each is written to the files directory and given
 * to the VirtualAPK plugin loader when that library is present. Failures are only logged.
 */
public class PluginManager {
    public static final String TAG = "PluginManager";
    public static PluginManager instance;
    public Application application;

    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void copyAndInstall(String name, byte[] data) {
        try {
            File file = new File(application.getFilesDir(), name);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data);
            fos.close();
            Class<?> cls = Class.forName("com.didi.virtualapk.PluginManager");
            Method getInst = cls.getDeclaredMethod("getInstance", Context.class);
            Object obj = getInst.invoke(null, application);
            Method loadPlugin = cls.getDeclaredMethod("loadPlugin", File.class);
            loadPlugin.invoke(obj, file);
            Log.i(TAG, "Loaded plugin: " + file);
        } catch (Exception e) {
            Log.w(TAG, "copyAndInstall " + name + ": " + e);
        }
    }
}
