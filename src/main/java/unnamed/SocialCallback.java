package unnamed;

/**
 * Answer of a social agent's asynchronous call (login, user info, share, invite, ask).
 * SocialManager may call it with null when no agent of the platform exists.
 */
public interface SocialCallback {
	public void onResult(SocialResult result);
}
