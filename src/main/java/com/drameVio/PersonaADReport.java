package com.drameVio;

import com.selnoVio.EvtevelLog;

/**
 * Logs each ad event that ADManager and ADParam report; status is one of ADParam's AD_EVENT_* values.
 */
public class PersonaADReport {
    public static final String TAG = "PersonaADReport";
    public static PersonaADReport instance;

    public static PersonaADReport getInstance() {
        if (instance == null) {
            instance = new PersonaADReport();
        }
        return instance;
    }

    public void reportADEvent(String sid, String adType, String openType, String positionName, int status, String extra) {
        EvtevelLog.i(TAG, "reportADEvent sid=" + sid + " adType=" + adType + " openType=" + openType
                + " position=" + positionName + " status=" + status + " extra=" + extra);
    }
}
