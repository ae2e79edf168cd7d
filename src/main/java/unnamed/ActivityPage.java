package unnamed;

import com.selnoVio.MmChnlManager;

/**
 * The events page: the channel value "activity" (its URL) in a web dialog.
 */
public class ActivityPage {
	public static boolean open() {
		return CoreManager.getInstance().openWebDialog(MmChnlManager.nativeGetValue("activity"), "最新活动");
	}
}
