package com.jallara.crm.jlrcrm.push;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.loading.ActivityLoading;
import com.jallara.crm.jlrcrm.ui.login.Server;
import com.jallara.crm.jlrcrm.ui.message.Activity_MessageList;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderDetail;
import com.jallara.crm.jlrcrm.ui.task.Activity_TaskDetail;
import com.jallara.crm.jlrcrm.ui.task.Activity_TaskList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.endpoint.SalesToolkitConfig;
import stubserver.StubServer;

import static com.jallara.crm.jlrcrm.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMsgReceiverTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.restart();
        app = RuntimeEnvironment.getApplication();
    }

    /** Makes the app's own task the running one (foreground) or none (background). */
    private void foreground(boolean on) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, Activity_TaskList.class);
        task.baseActivity = new ComponentName(app, ActivityLoading.class);
        List<ActivityManager.RunningTaskInfo> tasks = on ? Collections.singletonList(task) : Collections.emptyList();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /** Delivers a push broadcast the way the push service does, to the receiver the manifest declares. */
    private void push(String action, String message, String customContent) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message)
                .putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent));
        await(() -> true);
    }

    private Intent tapped() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        if (all.isEmpty()) return null;
        return shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
    }

    @Test
    public void aMessagePostsANotificationThatOpensTheListOrTheLauncher() {
        String msg = "{\"description\":\"您有新的任务\",\"custom_content\":{\"key\":\"90002\",\"type\":\"100\"}}";
        // in the foreground but not logged in: nothing is shown
        SalesToolkitConfig.userInfo = null;
        foreground(true);
        push(PushMessageReceiver.ACTION_MESSAGE, msg, null);
        assertNull(tapped());

        App.login("consultant@dealer.example");
        push(PushMessageReceiver.ACTION_MESSAGE, msg, null);
        Intent open = tapped();
        assertEquals(Activity_MessageList.class.getName(), open.getComponent().getClassName());
        assertEquals("90002", open.getStringExtra("message_id"));

        foreground(false);
        push(PushMessageReceiver.ACTION_MESSAGE, msg, null);
        open = tapped();
        assertEquals(ActivityLoading.class.getName(), open.getComponent().getClassName());
        assertEquals("100", open.getStringExtra("type"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("您有新的任务", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
    }

    private String clicked(String customContent) {
        shadowOf(app).clearNextStartedActivities();
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICK, null, customContent);
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName() + (next.getExtras() == null ? "" : next.getExtras().toString());
    }

    @Test
    public void aTappedNotificationOpensItsTarget() {
        App.login("consultant@dealer.example");
        App.start(new Intent(app, Activity_MessageList.class));
        foreground(true);
        String task = clicked("{\"code\":\"L_002\",\"id\":\"30002\"}");
        assertTrue(task, task.startsWith(Activity_TaskDetail.class.getName()) && task.contains("30002"));
        String order = clicked("{\"code\":\"O_003\",\"id\":\"RO202500002\"}");
        assertTrue(order, order.startsWith(Activity_OrderDetail.class.getName()) && order.contains("RO202500002"));
        // level 1 sees its own tasks
        String tasks = clicked("{\"code\":\"L_001\"}");
        assertTrue(tasks, tasks.startsWith(Activity_TaskList.class.getName()) && tasks.contains("1001"));
        // a detail code without an id and an unknown code open nothing
        assertNull(clicked("{\"code\":\"L_005\"}"));
        assertNull(clicked("{\"code\":\"X_999\",\"id\":\"1\"}"));
        assertTrue(clicked("").startsWith(Activity_MessageList.class.getName()));
        foreground(false);
        assertTrue(clicked("{\"code\":\"L_002\",\"id\":\"30002\"}").startsWith(ActivityLoading.class.getName()));
    }

    @Test
    public void theBoundChannelIsSentAsTheDeviceIdOfEachLogin() {
        new PushMsgReceiver().onBind(app, 0, "app-1", "user-1", "channel-42", "req-1");
        App.login("consultant@dealer.example");
        assertEquals("channel-42", Server.row(server, "users", "userId", 1001).get("deviceId").getAsString());
    }
}
