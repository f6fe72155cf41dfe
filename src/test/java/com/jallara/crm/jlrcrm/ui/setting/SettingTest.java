package com.jallara.crm.jlrcrm.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.activity.ActivitylistActivity;
import com.jallara.crm.jlrcrm.ui.knowledge.KnowledgeTabActivity;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.endpoint.SalesToolkitConfig;
import stubserver.StubServer;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.restart();
    }

    private static String opened(android.app.Activity from, int id) {
        from.findViewById(id).performClick();
        Intent next = App.next(from);
        return next.getComponent().getClassName();
    }

    private int favoritesStatus(String uid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/prod_v10/favorites?category=2").openConnection();
        c.setRequestProperty("uid", uid);
        return c.getResponseCode();
    }

    @Test
    public void theAvatarOpensTheSettingsWithItsEntriesAndLogout() throws Exception {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        login.findViewById(R.id.rb2).performClick();
        ((android.widget.EditText) login.findViewById(R.id.phone_et)).setText("gm01");
        ((android.widget.EditText) login.findViewById(R.id.pwd_et)).setText(App.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = App.start(App.next(login));
        assertEquals(Activity_Setting.class.getName(), opened(main, R.id.head_img));

        Activity_Setting setting = App.start(new Intent(main, Activity_Setting.class));
        List<String> texts = App.texts(setting);
        assertTrue(texts.toString(), texts.contains("周强") && texts.contains("GM"));
        assertEquals(MyCollectActivity.class.getName(), opened(setting, R.id.setting_collect));
        assertEquals(VersionlistActivity.class.getName(), opened(setting, R.id.setting_version));

        assertEquals(200, favoritesStatus("2001"));
        setting.findViewById(R.id.setting_logout).performClick();
        await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertEquals(Activity_Login.class.getName(), App.next(setting).getComponent().getClassName());
        assertNull(SalesToolkitConfig.userInfo);
        assertEquals(401, favoritesStatus("2001"));
    }

    @Test
    public void myFavoritesListWhatTheUserCollected() {
        App.login("consultant@dealer.example");
        // an e-mail user's settings show the chosen post and the dealer
        Activity_Setting setting = App.start(new Intent(RuntimeEnvironment.getApplication(), Activity_Setting.class));
        List<String> info = App.texts(setting);
        assertTrue(info.toString(), info.contains("张伟") && info.contains("销售顾问") && info.contains("上海浦东示例经销商"));

        ActivitylistActivity all = App.start(new Intent(RuntimeEnvironment.getApplication(), ActivitylistActivity.class));
        ListView list = all.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() > 2);
        View row = list.getAdapter().getView(1, null, list);
        String title = ((android.widget.TextView) row.findViewById(R.id.name)).getText().toString();
        row.findViewById(R.id.collect).performClick();
        App.settle();

        MyCollectActivity collect = App.start(new Intent(all, MyCollectActivity.class));
        ActivitylistActivity favorites = App.start(clicked(collect, R.id.mycollect2));
        ListView favList = favorites.findViewById(R.id.listview);
        await(() -> favList.getAdapter().getCount() == 2);
        assertEquals(title, ((android.widget.TextView) favList.getAdapter().getView(1, null, favList).findViewById(R.id.name)).getText().toString());

        Intent process = clicked(collect, R.id.mycollect9);
        assertEquals(KnowledgeTabActivity.class.getName(), process.getComponent().getClassName());
        assertEquals("knowledge_process", process.getStringExtra("type"));
        assertTrue(process.getBooleanExtra("fromCollect", false));
    }

    private static Intent clicked(android.app.Activity from, int id) {
        from.findViewById(id).performClick();
        return App.next(from);
    }

    @Test
    public void theVersionHistoryListsEveryRelease() {
        App.login("consultant@dealer.example");
        VersionlistActivity versions = App.start(new Intent(RuntimeEnvironment.getApplication(), VersionlistActivity.class));
        ListView list = versions.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 4);
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i < 4; i++) {
            shown.append(((android.widget.TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText()).append(' ');
        }
        assertEquals("3.2.0 3.1.0 3.0.0 ", shown.toString());
    }
}
