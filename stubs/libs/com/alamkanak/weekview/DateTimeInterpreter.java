// Stand-in for the String-id fork of Android-Week-View (com.alamkanak.weekview): the fork is not
// served, and the served android-week-view 1.2.6 has long event ids; written from the app's calls.
package com.alamkanak.weekview;

import java.util.Calendar;

public interface DateTimeInterpreter {

    String interpretDate(Calendar date);

    String interpretTime(int hour);
}
