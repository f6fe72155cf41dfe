/*
 * Wraps android.util.Log with one fixed tag per instance.
 */
package com.jallara.crm.jlrcrm.util;

import android.util.Log;

public class TagLogger {
    /**
     * This is fixed at false, so every method here logs nothing; it must be set to true for output
     * to reach Logcat.
     */
    private final boolean enabled=false;
    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String content){
        if(enabled) Log.d(tag, content);
    }
    public void error(String content){
        if(enabled) Log.e(tag, content);
    }

    public void errorWithCause(String msg,Throwable t){
        if(enabled) Log.e(tag, msg,t);
    }

    public void info(String content){
        if(enabled) Log.i(tag, content);
    }

    public void verbose(String content){
        if(enabled) Log.v(tag, content);
    }

    public void warn(String content){
        if(enabled) Log.w(tag, content);
    }
}
