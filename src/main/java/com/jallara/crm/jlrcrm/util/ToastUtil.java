/*
 * Creates and shows a new Toast on each call, with optional gravity and offsets.
 */
package com.jallara.crm.jlrcrm.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(
            Context mContext,
            CharSequence text,
            int duration
    ) {
    // The text is passed to makeText and then set again on the same Toast before it is shown.
    Toast mToast = Toast.makeText(mContext,text,duration);
    mToast.setText(text);
    mToast.show();
}
    public static void showToastWithGravity(
            Context mContext,
            CharSequence text,
            int duration,
            int gravity,
            int xOffset,
            int yOffset
    ){
        Toast mToast = Toast.makeText(mContext,text,duration);
        // Offsets are in pixels and are measured from the edge chosen by gravity.
        mToast.setGravity(gravity,xOffset,yOffset);
        mToast.show();
    }

    public static void showShortToast(Context context,String message){
        // Shows the message for Toast.LENGTH_LONG, as does showShortToastText.
        Toast mToast = Toast.makeText(context,message,Toast.LENGTH_LONG);
        mToast.setText(message);
        mToast.show();
    }


    public static void showShortToastText(Context context,String message){
        Toast mToast = Toast.makeText(context,message,Toast.LENGTH_LONG);
        mToast.setText(message);
        mToast.show();
    }


}
