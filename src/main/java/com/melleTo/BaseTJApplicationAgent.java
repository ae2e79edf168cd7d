package com.melleTo;

import android.app.Application;

/**
 * Agent that is initialized with the Application instead of an Activity.
 */
public abstract class BaseTJApplicationAgent {
	public BaseTJApplicationAgent() {
	}

	/**
	 * The result is ignored and the instance is not kept, so such agents get no later callbacks.
	 */
	public abstract boolean init(Application application);
	
}
