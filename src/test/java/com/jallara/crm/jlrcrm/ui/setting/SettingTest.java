/*
 * Robolectric tests cover the settings screen, reached from the home avatar after a password login
 * and after an e-mail login. They check its collect and version entries and logout, which clears
 * SalesToolkitConfig.userInfo. One test collects an activity and finds it again under the
 * favorites list; another checks the version history. The clicked helper returns the intent a
 * click launched, and lists loaded from the server are awaited through their adapter counts.
 */
package com.jallara.crm.jlrcrm.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.jallara.crm.jlrcrm.*;
import com.jallara.crm.jlrcrm.ui.activity.ActivitylistActivity;
import com.jallara.crm.jlrcrm.ui.knowledge.KnowledgeTabActivity;
import com.jallara.crm.jlrcrm.ui.login.*;
import com.jallara.crm.jlrcrm.ui.main.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.List;

import app.endpoint.SalesToolkitConfig;
import stubserver.StubServer;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static com.jallara.crm.jlrcrm.ui.login.LoginTest.assertOpens;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Used to send the favorites request before and after logout and read its HTTP status.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.restart();
    }

    @Test
    public void theAvatarOpensTheSettingsWithItsEntriesAndLogout() throws Exception {
        // LoginTest helpers open the login screen, submit it with the rb2 option and the gm01
        // account, and build the landing intent that starts MainActivity.
        MainActivity main = App.start(LoginTest.landing(LoginTest.submit(LoginTest.open(), R.id.rb2, "gm01", App.PASSWORD)));
        assertOpens(Activity_Setting.class, clicked(main, R.id.head_img));

        // The settings screen is started separately, because the avatar check above only inspects
        // the launched intent.
        Activity_Setting setting = App.start(new Intent(main, Activity_Setting.class));
        List<String> texts = App.texts(setting);
        assertTrue(texts.toString(), texts.contains("周强") && texts.contains("GM"));
        assertOpens(MyCollectActivity.class, clicked(setting, R.id.setting_collect));
        assertOpens(VersionlistActivity.class, clicked(setting, R.id.setting_version));

        // Before logout, the favorites request for this uid returns 200. After logout the same
        // request returns 401, so logout also ends the session on the server.
        assertEquals(200, Server.status(server, "/prod_v10/favorites?category=2", "uid", "2001"));
        setting.findViewById(R.id.setting_logout).performClick();
        // The login screen is launched only after logout finishes, so the test waits until an
        // activity has been started.
        await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertOpens(Activity_Login.class, App.next(setting));
        assertNull(SalesToolkitConfig.userInfo);
        assertEquals(401, Server.status(server, "/prod_v10/favorites?category=2", "uid", "2001"));
    }

    @Test
    public void myFavoritesListWhatTheUserCollected() {
        Activity_Main home = App.start(App.login("consultant@dealer.example"));
        // an e-mail user's settings (the avatar of the new home) show the chosen post and the dealer
        Activity_Setting setting = App.start(clicked(home, R.id.head_img));
        List<String> info = App.texts(setting);
        assertTrue(info.toString(), info.contains("张伟") && info.contains("销售顾问") && info.contains("上海浦东示例经销商"));

        ActivitylistActivity all = App.start(new Intent(RuntimeEnvironment.getApplication(), ActivitylistActivity.class));
        ListView list = all.findViewById(R.id.listview);
        // Waiting for more than two rows makes sure row 1 exists before it is collected.
        await(() -> list.getAdapter().getCount() > 2);
        // getView builds row 1 straight from the adapter, with no layout pass, so its name and
        // collect views can be used at once.
        View row = list.getAdapter().getView(1, null, list);
        String title = ((TextView) row.findViewById(R.id.name)).getText().toString();
        row.findViewById(R.id.collect).performClick();
        App.settle();

        MyCollectActivity collect = App.start(new Intent(all, MyCollectActivity.class));
        ActivitylistActivity favorites = App.start(clicked(collect, R.id.mycollect2));
        ListView favList = favorites.findViewById(R.id.listview);
        // The favorites list settles at two rows, and its row 1 carries the title collected above.
        await(() -> favList.getAdapter().getCount() == 2);
        assertEquals(title, ((TextView) favList.getAdapter().getView(1, null, favList).findViewById(R.id.name)).getText().toString());

        // mycollect9 launches KnowledgeTabActivity with type knowledge_process and fromCollect set
        // to true.
        Intent process = clicked(collect, R.id.mycollect9);
        assertOpens(KnowledgeTabActivity.class, process);
        assertEquals("knowledge_process", process.getStringExtra("type"));
        assertTrue(process.getBooleanExtra("fromCollect", false));
    }

    /**
     * Clicks the view and returns App.next for that activity; callers either start the intent or
     * only check its target.
     */
    private static Intent clicked(android.app.Activity from, int id) {
        from.findViewById(id).performClick();
        return App.next(from);
    }

    @Test
    public void theVersionHistoryListsEveryRelease() {
        App.login("consultant@dealer.example");
        VersionlistActivity versions = App.start(new Intent(RuntimeEnvironment.getApplication(), VersionlistActivity.class));
        ListView list = versions.findViewById(R.id.listview);
        // Four adapter rows are awaited, and rows 1 to 3 are read below.
        await(() -> list.getAdapter().getCount() == 4);
        // drawnRows above 0 shows that the list actually drew rows, not only that its adapter
        // filled.
        assertTrue(App.drawnRows(versions, list) > 0);
        StringBuilder shown = new StringBuilder();
        // Starts at row 1 and appends a space after each name, so three names give the expected
        // string with a trailing space.
        for (int i = 1; i < 4; i++) {
            shown.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText()).append(' ');
        }
        assertEquals("3.2.0 3.1.0 3.0.0 ", shown.toString());
    }
}
