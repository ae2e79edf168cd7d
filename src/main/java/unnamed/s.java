package unnamed;

/**
 * The PHManager that EvtevelLoader holds (found by Class.forName("unnamed.s")): the one shared
 * instance of PHManager.
 */
public class s extends PHManager {
	private static s instance = null;

	public static s getInstance() {
		if (instance == null) {
			instance = new s();
		}
		return instance;
	}
}
