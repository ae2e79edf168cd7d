package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Outcome of a social agent's call: a SocialDef.RetCode_* code and the agent's data (openid ...).
 */
public class SocialResult {
	public int retCode;
	public HashMap<String, String> data = new HashMap<String, String>();

	public SocialResult(int retCode) {
		this.retCode = retCode;
	}

	public SocialResult(int retCode, Map<String, String> data) {
		this.retCode = retCode;
		if (data != null) {
			this.data.putAll(data);
		}
	}

	/**
	 * Fills map with the agent's data and "retCode" as a decimal string.
	 */
	public void getHashMap(HashMap<String, String> map) {
		map.putAll(data);
		map.put("retCode", String.valueOf(retCode));
	}
}
