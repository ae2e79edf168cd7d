package unnamed;

/**
 * The name EvtevelLoader loads the core manager by; the one CoreManager instance is a k0.
 */
public class k0 extends CoreManager {
	private static k0 instance;

	public static synchronized k0 getInstance() {
		if (instance == null) {
			instance = new k0();
		}
		return instance;
	}
}
