/*
 * Resolves a color resource id to its color int through ContextCompat, using
 * BaseApplication.appContext so that callers need no Context.
 */
package colorLib;

import androidx.core.content.ContextCompat;

import com.jallara.crm.jlrcrm.base.BaseApplication;

/**
 * 颜色资源取值，使用应用的 Context
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.appContext, colorRes);
    }
}
