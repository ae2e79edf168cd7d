package com.drameVio;

/**
 * The user's answer on the agreement screen.
 */
public interface ProtocolCallBack {
    void onUserAgree();

    void onUserDecline();
}
