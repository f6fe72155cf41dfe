package com.jallara.crm.jlrcrm.ui.web;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.bean.ShareBean;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.main.Activity_FunctionList;
import com.jallara.crm.jlrcrm.view.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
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
        assertNotEquals(View.VISIBLE, web.findViewById(R.id.titlelayout_func_btn).getVisibility());

        // the page's script calls "APPClient"
        AppJsBridge bridge = (AppJsBridge) shadowOf(view).getJavascriptInterface(AppJsBridge.INTERFACE_NAME);
        bridge.ShowPop("https://example.org/pop.html", "弹窗");
        Intent pop = App.next(web);
        assertEquals(WebActivity.class.getName(), pop.getComponent().getClassName());
        assertEquals("https://example.org/pop.html", pop.getStringExtra("url"));
        bridge.close();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aSharedPageOffersSharing() {
        ShareBean share = new ShareBean();
        share.title = "新车上市";
        share.share_url = "https://example.org/share";
        WebActivity web = App.start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://example.org/detail").putExtra("title", "详情").putExtra("share", share));
        View func = web.findViewById(R.id.titlelayout_func_btn);
        assertEquals(View.VISIBLE, func.getVisibility());
        func.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        web.findViewById(R.id.titlelayout_left_btn).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void theMiniProgramOrderEntryOpensTheH5Container() {
        App.login("consultant@dealer.example");
        Activity_FunctionList functions = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_FunctionList.class));
        GridView grid = functions.findViewById(R.id.gridview);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, grid);
            if ("小程序订单".equals(item.getTag())) {
                item.performClick();
            }
        }
        Intent next = App.next(functions);
        assertEquals(ACCWebActivity.class.getName(), next.getComponent().getClassName());
        ACCWebActivity acc = App.start(next);
        String url = shadowOf((WebView) acc.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("/#/place-order?uid=E1001&name=张伟") && url.contains("&sign="));
        assertTrue(App.texts(acc).contains("小程序订单"));
    }
}
