/*
 * Keeps one lazily created, process-wide list of BaseActivity instances in the order they were
 * registered, and treats the last entry as the top. Callers register each activity with
 * addActivity. The finish methods call finish() on the matching entries and then drop them from
 * the list. exitApp also ends the process. Entries leave the list only through those methods or
 * through changes made to the list returned by getActivities.
 */
package com.jallara.crm.jlrcrm.util;

import android.app.Activity;

import com.jallara.crm.jlrcrm.base.BaseActivity;

import java.util.ArrayList;

public class ActivityStack {

    // 单例
    private ActivityStack() {
    }

    private static ActivityStack instance;
    /**
     * Insertion order matters here: getTopActivity takes the last element as the most recently
     * added activity.
     */
    private ArrayList<BaseActivity> activities;

    {
        activities = new ArrayList<BaseActivity>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            // The single instance is created on the first call, and later calls return that same
            // object.
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(BaseActivity cls) {
        activities.add(cls);
    }

    // 退出整个应用
    public void exitApp() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
        // The list is cleared before the process exits, so nothing here runs after the finish
        // calls.
        System.exit(0);
    }

    /*
     * ----------操作栈Activity的方法--------------
     */

    // 结束掉所有Activity
    public void finishAll() {
        for (BaseActivity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    // 结束掉所有，除了cls类型的Activity
    public void finishAllExcept(Class<? extends BaseActivity> cls) {
        ArrayList<BaseActivity> temp = new ArrayList<BaseActivity>();
        for (int i = 0; i < activities.size(); i++) {
            BaseActivity baseActivity = activities.get(i);
            // The match uses exact class identity, so an instance of a subclass of cls does not
            // count as cls and is finished too.
            if (baseActivity.getClass() != cls) {
                baseActivity.finish();
                temp.add(baseActivity);
            }
        }
        // 移除temp中需要销毁的Activity
        activities.removeAll(temp);
    }

    // 获取整个的Activity集合
    public ArrayList<BaseActivity> getActivities() {
        // Returns the live list rather than a copy, so a caller that changes it changes the stack
        // itself.
        return activities;
    }

    // 获取当前显示的Activity
    public BaseActivity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        } else {
            // For example, after adding A then B, this returns B.
            return activities.get(activities.size() - 1);
        }
    }

    // 是否含有某个Activity
    public boolean hasActivity(Class<? extends BaseActivity> cls) {
        for (BaseActivity activity : activities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    // 通过Class结束Activity
    public void finishActivitiesOf(Class<? extends BaseActivity> cls) {
        ArrayList<BaseActivity> activitiesToRemove = new ArrayList<BaseActivity>();
        for (int i = 0; i < activities.size(); i++) {
            BaseActivity activity = activities.get(i);
            // Exact class identity again: subclasses of cls are left running and stay in the list.
            if (activity.getClass() == cls) {
                activity.finish();
                activitiesToRemove.add(activity);
            }
        }
        // 移除需要销毁的Activity
        activities.removeAll(activitiesToRemove);
    }
}
