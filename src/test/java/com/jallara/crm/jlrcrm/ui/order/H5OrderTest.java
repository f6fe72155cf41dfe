/*
 * Robolectric test that clicks the function-list grid item tagged "小程序订单" and checks that the web
 * activity loads a place-order URL carrying the user's uid, URL-encoded name, role key and
 * signature.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.main.Activity_FunctionList;
import com.jallara.crm.jlrcrm.ui.web.ACCWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H5OrderTest {

    @Before
    public void server() {
        TestServer.restart();
    }

    /** The menu's mini-program order entry (the home menu's "more" screen) opens ACCWebActivity on the signed place-order page of this user. */
    @Test
    public void placeAnOrderInTheMiniProgram() {
        App.login("consultant@dealer.example");
        Activity main = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_FunctionList.class));
        GridView menu = main.findViewById(R.id.gridview);
        // Each grid cell is built with a null convertView and matched by its tag, and the matching
        // cell is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if ("小程序订单".equals(item.getTag())) {
                item.performClick();
            }
        }
        ACCWebActivity web = App.start(App.next(main));
        // Waits for the page title before reading the URL the WebView loaded.
        App.awaitText(web, "小程序订单");
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("/#/place-order?uid="));
        // The name sits in the URL encoded by Uri.encode, so it is compared in that form.
        assertTrue(url, url.contains("&name=" + Uri.encode("张伟") + "&roleKey="));
        assertTrue(url, url.contains("&sign="));
    }
}
