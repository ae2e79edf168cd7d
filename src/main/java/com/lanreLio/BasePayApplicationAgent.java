/*
 * Base for application-level payment hooks: subclasses receive the Application's create and attach
 * calls, and mIsInited becomes true only when they call the final onInitFinish.
 */
package com.lanreLio;

import android.app.Application;
import android.content.Context;

public abstract class BasePayApplicationAgent {

    public boolean mIsInited = false;

    public abstract void onCreate(Application application);

    public abstract void attachBaseContext(Application application, Context baseContext);

    public abstract int getPayType();

    public final boolean isInited(){
        return mIsInited;
    }

    public final void onInitFinish()
    {
        mIsInited = true;
    }

}
