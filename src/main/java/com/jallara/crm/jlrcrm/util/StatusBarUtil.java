/*
 * Makes the window draw under the status bar, then covers that strip with views added to the decor
 * view and sized to the status bar height: R.id.statusbar_view carries a solid color and
 * R.id.translucent_view a black tint with an alpha. Both views are found by id before one is
 * created, so repeated calls only recolor them. Dark status bar icons are set through
 * vendor-specific reflection when isFlymeOs4 or isMiuiV6 match, otherwise through
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. The reset helpers clear fitsSystemWindows on leaf views under
 * the content frame.
 */
package com.jallara.crm.jlrcrm.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jallara.crm.jlrcrm.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**状态栏工具类
 */

public class StatusBarUtil {

    public static void resetActivityWindow(Activity activity){
        Window window = activity.getWindow();
        resetWindowFitting(window);
    }
    /**
     * Walks the tree depth first; only leaf views are tested with getFitsSystemWindows and passed
     * to setFitsSystemWindows, never the ViewGroups themselves.
     */
    public static void resetChildrenFitting(ViewGroup viewGroup){
        for (int i=0;i<viewGroup.getChildCount();i++){
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup){
                resetChildrenFitting((ViewGroup) child);
            }else {
                if (ViewCompat.getFitsSystemWindows(child)){
                    ViewCompat.setFitsSystemWindows(child,false);
                }
            }
        }
    }
    public static void resetWindowFitting(Window window){
        // Starts from android.R.id.content, the frame that holds the layout set by the activity.
        resetChildrenFitting((ViewGroup) window.getDecorView().findViewById(android.R.id.content));
    }


    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimension by name; if the resource is not found, the height is 0
        // and no offset is applied.
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // 获取sbar的高度
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
 /**需要android:fitsSystemWindows="true" ,或使用resetActivityWindow 重置*/
 public static void setTranslucentStatusBar(Activity activity){
     setTranslucentStatusBar(activity,defaultAlpha);
 }
    /**需要android:fitsSystemWindows="true" ,或使用resetActivityWindow 重置*/
    public static void setTranslucentStatusBar(Activity activity, @FloatRange(from = 0.0, to = 1.0) float colorA){
      Window window =  activity.getWindow();
        setTranslucentWindow(window,colorA,0);
    }
    /**
     * Default black tint strength used by every overload that takes no alpha; 0.2 gives an argb
     * alpha of 51.
     */
    private static float defaultAlpha =0.2f;

    public static void setTranslucentWindow(Window window,@FloatRange(from = 0.0, to = 1.0) float colorA,int gravity){
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The existing system UI flags are read first so the layout flags below are added to them
        // instead of replacing them.
        int option = window.getDecorView()
                .getSystemUiVisibility();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        option = option | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        window.getDecorView()
                .setSystemUiVisibility(option);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Only the first child of the content frame is adjusted; a layout with no child skips the
        // margin step.
        View contentView = ((ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        //需要android:fitsSystemWindows="true" ,或使用resetActivityWindow 重置
        int statusBarHeight = getStatusBarHeight(window.getContext());
        if (contentView != null){
            // The cast needs the child to carry FrameLayout.LayoutParams. The negative top margin
            // pulls the content up by the status bar height, and fitsSystemWindows on the same
            // view pads it back down.
            FrameLayout.LayoutParams contentParms =(FrameLayout.LayoutParams) contentView.getLayoutParams();
            ViewCompat.setFitsSystemWindows(contentView,true);
            contentParms.topMargin = - statusBarHeight;
            contentView.setLayoutParams(contentParms);
        }
        // Gravity.BOTTOM skips the dark overlay; any other value adds or recolors it.
        if (gravity != Gravity.BOTTOM){
            addTranslucentView(decorView,colorA);
        }
    }
    public static void setTranslucentWindow(Window window,int gravity){
        setTranslucentWindow(window,defaultAlpha,gravity);
    }
    public static boolean isFlymeOs4() {
        // Checks three build strings; any match selects the field-flag method in
        // setDarkStatusBarIcon.
        return  Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
    }
    /**判断是否为小米MIUI V6*/
    public static boolean isMiuiV6(){
        try{
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method getSystemProperty = c.getMethod("get", String.class);
            // Reads a system property through the hidden SystemProperties class, strips v and V,
            // and parses the rest, so "V12" gives 12. A missing class, a null property or a
            // non-numeric value all end in the catch and return false.
            int v = Integer.parseInt(((String) getSystemProperty.invoke(null, "ro.miui.ui.version.name")).replaceAll("[vV]", ""));
            if (v>=6){
                return true;
            }
            return false;
        }catch (Exception e){
            return false;
        }


    }
    public static void applyStatusBarHeight(Context context,View view){
        // Grows the fixed height and the top padding by the same amount so the content stays below
        // the bar; each call adds another status bar height.
        view.getLayoutParams().height += getStatusBarHeight(context);
        view.setPadding(view.getPaddingLeft(),view.getPaddingTop()+getStatusBarHeight(context),view.getPaddingRight(),view.getPaddingBottom());
    }
    public static void applyStatusBarPadding(Context context,View view){
        view.setPadding(view.getPaddingLeft(),view.getPaddingTop()+getStatusBarHeight(context),view.getPaddingRight(),view.getPaddingBottom());
    }
    private static void addStatusBarColorView(ViewGroup contentView,@ColorInt int cololres,boolean ontop){

        insertStatusBarView(contentView,cololres,ontop,false);
    }
    /**
     * If a view with R.id.statusbar_view already exists, it is reused and only its color and
     * visibility change. insertfirst puts a new view at index 0, drawn beneath the other decor
     * children; otherwise it is appended and drawn on top.
     */
    private static void insertStatusBarView(ViewGroup contentView,@ColorInt int color,boolean ontop,boolean insertfirst){
        View statusView = contentView.findViewById(R.id.statusbar_view);
        if (statusView == null){
            statusView = new View(contentView.getContext());
            statusView.setId(R.id.statusbar_view);
            ViewGroup.LayoutParams parmas = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getStatusBarHeight(contentView.getContext()));
            if (insertfirst){

                contentView.addView(statusView,0,parmas);

            }else {
                contentView.addView(statusView,parmas);
            }
        }
        statusView.setBackgroundColor(color);
        statusView.setVisibility( ontop ? View.VISIBLE : View.GONE);
    }
    public static void setDarkStatusBarIcon(Activity activity){
        Window window = activity.getWindow();
        setDarkStatusBarIcon(window);
    }


    public static void setDarkStatusBarIcon(Window window) {
        // The first matching check wins and the others are not tried; the platform light-icon flag
        // is the fallback.
        if (isFlymeOs4()){
           setMeizuDarkIcon(window,true);
           return;
       }
        if (isMiuiV6()){
            setMiuiDarkIcon(window,true);
            return;
        }
        setMarshmallowDarkIcon(window);

    }
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The static bit is read from the class and the per-window flags from this
                // LayoutParams. The bit is set or cleared, then written back through
                // setAttributes. The method returns true only if every reflective step succeeded.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Log.e("StatusBar", "setStatusBarDarkIcon: failed");
            }
        }
        return result;
    }
    @TargetApi(23)
    public static void setMarshmallowDarkIcon(Window window){
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int option = window.getDecorView().getSystemUiVisibility();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Adds the light-status-bar flag to the existing visibility flags; it is only honoured
        // from API 23.
        option = option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(option);
    }
    @SuppressWarnings("rawtypes")
    public static void setMiuiDarkIcon(Window window, boolean darkmode) {
        final Class clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            final Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            final Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask; the mask is always darkModeFlag, so only
            // that bit is turned on or off.
            extraFlagField.invoke(window,darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * add translucent  View to decorview's top
     *
     * @param contentView view to add the translucent view to
     * @param alpha       alpha of the black background
     */
    private static void addTranslucentView(ViewGroup contentView, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        View fakeTranslucentView = contentView.findViewById(R.id.translucent_view);
        if (fakeTranslucentView == null) {
            fakeTranslucentView = new View(contentView.getContext());
            fakeTranslucentView.setId(R.id.translucent_view);
            contentView.addView(fakeTranslucentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(contentView.getContext())));

        }
        // The alpha scales to a 0 to 255 value, so 0.2 gives argb(51, 0, 0, 0).
        fakeTranslucentView.setBackgroundColor(Color.argb((int) (255 * alpha), 0, 0, 0));
    }




    /**
     * set status bar color,you can set the alpha of background
     *
     * @param activity activity
     * @param color    color to set
     * @param alpha    alpha of status bar use background
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        setWindowStatusBarColor(activity.getWindow(), color, alpha);
    }

    /**
     * set status bar color,you can set the alpha of background
     *
     * @param activity activity
     * @param color    color to set
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        setStatusBarColor(activity, color, defaultAlpha);
    }

    public static void setWindowStatusBarColor(Window window, @ColorInt int color) {
        setWindowStatusBarColor(window, color, defaultAlpha);
    }

    public static void setWindowStatusBarColor(Window window, @ColorInt int color, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Unlike setTranslucentWindow, no layout-fullscreen flag is set here, so the content keeps
        // fitting below the status bar.
        View contentView = ((ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (contentView != null){
            ViewCompat.setFitsSystemWindows(contentView,true);
        }
        // The color view is appended before the tint, so the tint is drawn above it.
        addStatusBarColorView(decorView, color, true);
        addTranslucentView(decorView, alpha);

    }

    public static void setDrawerStatusBarColor(Activity activity,DrawerLayout drawerLayout,@ColorInt int color){
        setDrawerStatusBarColor(activity,drawerLayout,color,defaultAlpha);
    }

    public static void setDrawerStatusBarColor(Activity activity, DrawerLayout drawerLayout, @ColorInt int color, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Child 0 is taken as the main content and child 1 as the drawer; the casts need both to
        // be ViewGroups.
        ViewGroup realContent = (ViewGroup)drawerLayout.getChildAt(0);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        drawerLayout.setStatusBarBackgroundColor(color);
        int option =  window.getDecorView().getSystemUiVisibility();
        option = option | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(option);
        // The color view goes in at index 0 of the decor view, beneath its other children, while
        // the tint is appended on top.
        insertStatusBarView(decorView,color,true,true);
        addTranslucentView(decorView,alpha);
        // Only the main content pads for the status bar; the DrawerLayout and the drawer itself
        // are set not to.
        drawerLayout.setFitsSystemWindows(false);
        realContent.setFitsSystemWindows(true);
        ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);
        drawer.setFitsSystemWindows(false);

    }

}
