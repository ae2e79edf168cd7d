package unnamed;

import com.melleTo.DataTJManager;
import com.selnoVio.EvtevelLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Launch steps, agreement and ad events go to the analytics agents; net fetches a URL off the UI
 * thread.
 */
public class SdkHelper {
    private static final String TAG = "SdkHelper";

    public interface NetCallback {
        /** The response body, or null when the request failed. */
        void onResult(String body);
    }

    public interface AgreementCallback extends NetCallback {
    }

    /** Step -1 loader init, 0 application created, 1 start screen, 2 game activity started, 3 game activity created. */
    public static void notifyStartStep(int step) {
        EvtevelLog.i(TAG, "notifyStartStep " + step);
        DataTJManager.getInstance().event(null, "launch_step", String.valueOf(step));
    }

    public static void reportEvent(String eventId, String value) {
        EvtevelLog.i(TAG, "reportEvent " + eventId + " " + value);
        DataTJManager.getInstance().event(null, eventId, value);
    }

    /** type -1 request, 0 load, 1 show, 2 click; code 1 success, 0 failure. */
    public static void reportADEvent(String sid, String adType, String openType, String positionName, int type, int code, String extra) {
        EvtevelLog.i(TAG, "reportADEvent " + sid + " " + adType + " " + openType + " " + positionName + " " + type + " " + code + " " + extra);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sid", sid);
        map.put("adType", adType);
        map.put("openType", openType);
        map.put("positionName", positionName);
        map.put("type", String.valueOf(type));
        map.put("code", String.valueOf(code));
        map.put("extra", extra);
        DataTJManager.getInstance().event(null, "ad_event", map);
    }

    /** GETs url on a worker thread and hands the body, or null on any failure, to callback. */
    public static void net(final String url, final NetCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                        in.close();
                        body = out.toString("UTF-8");
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    EvtevelLog.e(TAG, "net " + url + " failed: " + e);
                }
                if (callback != null) {
                    callback.onResult(body);
                }
            }
        }).start();
    }
}
