/*
 * A Handler that reaches its target only through a WeakReference and passes each message to
 * IHandler.handleMsg. Messages that arrive after the target has been collected are dropped.
 */
package com.norneVio.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler{

    public WeakReference<IHandler> handlerRef;

    public WeakHandler(IHandler handler) {
        // The no-argument Handler constructor binds to the calling thread's Looper and throws if
        // that thread has none.
        super();
        handlerRef = new WeakReference<IHandler>(handler);
    }

    public WeakHandler(Looper looper, IHandler handler) {
        super(looper);
        handlerRef = new WeakReference<IHandler>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = handlerRef.get();
        if (handler != null && msg != null) {
            handler.handleMsg(msg);
        }
    }

    public static interface IHandler{
        public void handleMsg(Message msg);
    }

}
