/*
 * Application-level agent whose init does no work and always returns true.
 */
package com.melleTo.Agents;

import android.app.Application;

import com.melleTo.BaseTJApplicationAgent;

public class UMengApplicationAgent extends BaseTJApplicationAgent {

    @Override
    public boolean init(Application app) {

        return true;
    }
}
