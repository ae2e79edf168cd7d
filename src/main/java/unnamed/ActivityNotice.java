package unnamed;

import com.selnoVio.MmChnlManager;

/**
 * The notice page: the channel value "notice" (its URL) in a web dialog.
 */
public class ActivityNotice {
	public static boolean open() {
		return CoreManager.getInstance().openWebDialog(MmChnlManager.nativeGetValue("notice"), "最新公告");
	}
}
