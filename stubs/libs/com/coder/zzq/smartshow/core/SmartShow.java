// Stand-in for SmartShow 3.x (com.coder.zzq.smartshow): not served (JitPack only); written from the app's calls.
package com.coder.zzq.smartshow.core;

import android.app.Application;

public final class SmartShow {

    private static Application sApplication;

    private SmartShow() {
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
