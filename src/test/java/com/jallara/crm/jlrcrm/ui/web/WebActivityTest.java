/*
 * Checks the screens that host web pages. A link on the login screen opens WebActivity with a
 * fixed page and a JavaScript bridge that can open another web screen and finish the current one.
 * A page given share data turns its title button into a share dialog, and the function list's
 * mini-program order tile opens ACCWebActivity with a URL built from the logged-in user.
 * Robolectric's WebView shadow only records the last loaded URL and the interfaces added to the
 * view, so the tests check those and never render a page.
 */
package com.jallara.crm.jlrcrm.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.jallara.crm.jlrcrm.*;
import com.jallara.crm.jlrcrm.bean.ShareBean;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.main.Activity_FunctionList;
import com.jallara.crm.jlrcrm.view.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import static com.jallara.crm.jlrcrm.ui.login.LoginTest.assertOpens;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void setUp() {
        TestServer.restart();
    }

    @Test
    public void theIcpLinkOpensItsPageAndTheBridgeDrivesTheScreen() {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        login.findViewById(R.id.icp_tv).performClick();
        WebActivity web = App.start(App.next(login));
        assertTrue(App.texts(web).contains("RDSS备案"));
        WebView view = web.findViewById(R.id.webview);
        assertEquals("https://beian.miit.gov.cn/#/home", shadowOf(view).getLastLoadedUrl());
        // With no share data the title's function button stays hidden.
        assertNotEquals(View.VISIBLE, web.findViewById(R.id.titlelayout_func_btn).getVisibility());

        // the page's script calls "APPClient"
        AppJsBridge bridge = (AppJsBridge) shadowOf(view).getJavascriptInterface(AppJsBridge.INTERFACE_NAME);
        // The bridge method is called directly, just as the page's script would call it, and it
        // starts another WebActivity with the address in its "url" extra.
        bridge.ShowPop("https://example.org/pop.html", "弹窗");
        Intent pop = App.next(web);
        assertOpens(WebActivity.class, pop);
        assertEquals("https://example.org/pop.html", pop.getStringExtra("url"));
        // close() finishes the activity that hosts the page.
        bridge.close();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aSharedPageOffersSharing() {
        ShareBean share = new ShareBean();
        share.share_url = "https://example.org/share";
        // Passing a ShareBean in the "share" extra is what makes the title button open sharing.
        WebActivity web = App.start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "https://example.org/d").putExtra("share", share));
        web.findViewById(R.id.titlelayout_func_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void theMiniProgramOrderEntryOpensTheH5Container() {
        // A login is needed because the order URL carries the user's id and name.
        App.login("consultant@dealer.example");
        Activity_FunctionList functions = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_FunctionList.class));
        GridView grid = functions.findViewById(R.id.gridview);
        ListAdapter adapter = grid.getAdapter();
        // Tiles are found by their tag and not by position, and getView builds each tile so that
        // its click listener is attached.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, grid);
            if ("小程序订单".equals(item.getTag())) {
                item.performClick();
            }
        }
        Intent next = App.next(functions);
        assertOpens(ACCWebActivity.class, next);
        ACCWebActivity acc = App.start(next);
        String url = shadowOf((WebView) acc.findViewById(R.id.webview)).getLastLoadedUrl();
        // The name is URI-encoded in the query, and the test checks only that a sign parameter is
        // present, not its value.
        assertTrue(url, url.contains("/#/place-order?uid=E1001&name=" + Uri.encode("张伟")) && url.contains("&sign="));
        assertTrue(App.texts(acc).contains("小程序订单"));
    }
}
