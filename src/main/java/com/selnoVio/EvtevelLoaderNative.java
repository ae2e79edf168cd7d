/*
 * Native-facing hooks: onExit runs the loader's destroy for its current activity, and umengTjEvent
 * only logs the key.
 */
package com.selnoVio;

public class EvtevelLoaderNative {
    public static void onExit() {
        EvtevelLoader.activityOnDestroy(EvtevelLoader.getActivity());
    }

    public static void umengTjEvent(String eventKey){
        EvtevelLog.i("EvtevelLoaderNative", " event  key = " + eventKey);
    }


}
