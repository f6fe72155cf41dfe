/*
 * Holds one process-wide Observable, created eagerly, whose setChanged is public so any caller can
 * mark it changed before calling notifyObservers.
 */
package com.jallara.crm.jlrcrm.util;

import java.util.Observable;

/**自定义变化通知类
 */

public class ChangeNotifier extends Observable {

    private static ChangeNotifier instance = new ChangeNotifier();

    private ChangeNotifier() {}

    public static ChangeNotifier getInstance() {

        return instance;
    }

    @Override
    public void setChanged() {
        super.setChanged();
    }


}
