package unnamed;

import android.net.Uri;

import com.google.dmservice.Util;
import com.selnoVio.EvtevelLoader;

import org.json.JSONObject;

/**
 * CD key redemption. Supported when the channel switch "cdkey" is "1". The SDK server (the
 * getMmparam host) redeems the key at /cdkey; its reply's "message" is the answer.
 */
public class CDKey {

    public interface Listener {
        void onFinish(Result result);
    }

    public static class Result {
        public String message;
    }

    public static boolean isSupport() {
        return SwitchConfig.getValueForKey("cdkey").equals("1");
    }

    public static void use(String key, final Listener listener) {
        final Result result = new Result();
        if (!isSupport()) {
            result.message = "暂不支持兑换码";
            listener.onFinish(result);
            return;
        }
        String pid = EvtevelLoader.getMateDate(Util.context, EvtevelLoader.PRJID);
        SdkHelper.net("http://api.example:6502/cdkey?pid=" + pid + "&cdkey=" + Uri.encode(key), new SdkHelper.NetCallback() {
            @Override
            public void onResult(String body) {
                try {
                    result.message = new JSONObject(body).getString("message");
                } catch (Exception e) {
                    result.message = "兑换失败";
                }
                listener.onFinish(result);
            }
        });
    }
}
