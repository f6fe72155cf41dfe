// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr): the fork is not
// served, and the served in.srain.cube:ultra-ptr 1.0.11 lacks Mode, the load-more handler and
// loadMoreComplete; written from the app's calls. It replaces ultra-ptr entirely.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The classic header also tells when the list was last refreshed, kept per related object.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private static final String SHARED_PREFERENCE_NAME = "cube_ptr_classic_last_update";
    private String mLastUpdateTimeKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        mLastUpdateTimeKey = object.getClass().getName();
    }

    private SharedPreferences preferences() {
        return getContext().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    protected void onRefreshComplete() {
        if (mLastUpdateTimeKey != null) {
            preferences().edit().putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    @Override
    protected String headerText(boolean overThreshold) {
        String text = super.headerText(overThreshold);
        long last = mLastUpdateTimeKey == null ? -1 : preferences().getLong(mLastUpdateTimeKey, -1);
        if (last > 0) {
            text += "\n上次更新: " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(last));
        }
        return text;
    }
}
