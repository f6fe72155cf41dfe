/*
 * Builds implicit Intents that hand a phone number to the SMS or dialer app and starts them from
 * the given Context.
 */
package com.jallara.crm.jlrcrm.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**Intent帮助类
 */
public class IntentUtil {

    /**
     * 用短信应用程序发短息给联系人
     *
     * @param number 收信人的电话号码
     * @param body   短信的内容
     */
    public static void sendSms(Context context, String number, String body) {
        Uri uri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // sms_body is the extra that messaging apps read as the prefilled message text.
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /**
     * 用拨号程序拨打电话
     *
     * @param number 电话号码
     */
    public static void dialPhone(Context context, String number) {
        Uri uri = Uri.parse("tel:" + number);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(intent);
    }

}
