package unnamed;

/**
 * CD key redemption. Supported when the channel switch "cdkey" is "1". No redemption service is
 * part of this build, so a supported key is answered as not valid.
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

    public static void use(String key, Listener listener) {
        Result result = new Result();
        result.message = isSupport() ? "兑换码无效" : "暂不支持兑换码";
        listener.onFinish(result);
    }
}
