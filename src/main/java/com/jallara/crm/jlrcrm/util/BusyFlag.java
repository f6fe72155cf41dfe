/*
 * Marks a state as busy for about two seconds: startBusy raises the flag, and a timer on a new
 * HandlerThread lowers it and then quits that thread, while isBusy and setBusy read and override
 * the flag.
 */
package com.jallara.crm.jlrcrm.util;

import android.os.Handler;
import android.os.HandlerThread;

public class BusyFlag {

    private boolean busy;
    private Runnable resetTask;

    public BusyFlag() {
        busy=false;
        resetTask=new Runnable() {
            @Override
            public void run() {
                busy=false;
            }
        };
    }

    /**
     * Each call starts its own timer, so after a second call within two seconds, the first call's
     * timer clears the flag before the second call's two seconds pass.
     */
    public void startBusy() {
        busy=true;
        final HandlerThread handlerThread=new HandlerThread("doTask");
        handlerThread.start();
        Handler handler=new Handler(handlerThread.getLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetTask.run();
                handlerThread.quit();
            }
        },2000);
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy=busy;
    }
}
