// Stand-in for the String-id fork of Android-Week-View (com.alamkanak.weekview): the fork is not
// served, and the served android-week-view 1.2.6 has long event ids; written from the app's calls.
package com.alamkanak.weekview;

import java.util.List;

public class MonthLoader {

    public interface MonthChangeListener {
        /** newMonth is 1 to 12. */
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }
}
