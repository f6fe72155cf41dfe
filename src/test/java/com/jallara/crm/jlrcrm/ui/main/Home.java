package com.jallara.crm.jlrcrm.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jallara.crm.jlrcrm.App;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.TestServer;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the home area: the main screens after login, list rows, the server's tables. */
final class Home {
    static StubServer server;

    private Home() {
    }

    static void restart() {
        server = TestServer.restart();
    }

    /** Logs in a one-role user and opens the screen the login opens, with its home loaded. */
    static Activity_Main main(String email) {
        Activity_Main main = App.start(App.login(email));
        App.awaitText(main, "全部");
        return main;
    }

    /** Logs in a user with several roles and picks one on Activity_ChooseRole. */
    static Activity_Main main(String email, String roleName) {
        Activity_ChooseRole choose = App.start(App.login(email));
        RecyclerView roles = choose.findViewById(R.id.rv_Roles);
        clickRow(roles, indexOf(roles, roleName));
        Activity_Main main = App.start(App.next(choose));
        App.awaitText(main, "全部");
        return main;
    }

    /** Logs in through the GM/Sales radio, which opens the legacy MainActivity. */
    static MainActivity legacy(String user) {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        login.findViewById(R.id.rb2).performClick();
        ((EditText) login.findViewById(R.id.phone_et)).setText(user);
        ((EditText) login.findViewById(R.id.pwd_et)).setText(App.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return App.start(shadowOf(login).getNextStartedActivity());
    }

    /** Clicks a view and returns the screen it started. */
    static Intent click(Activity activity, View view) {
        view.performClick();
        App.settle();
        return App.next(activity);
    }

    static Intent click(Activity activity, int id) {
        return click(activity, activity.findViewById(id));
    }

    /** The first visible RecyclerView of a screen, laid out. */
    static RecyclerView list(Activity activity) {
        RecyclerView rv = find(activity.getWindow().getDecorView(), RecyclerView.class);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The rows of the screen's main list: the longest list of its visible RecyclerViews. */
    static List<?> rows(Activity activity) {
        List<RecyclerView> all = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        List<?> rows = java.util.Collections.emptyList();
        for (RecyclerView rv : all) {
            if (rv.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > rows.size()) {
                rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
            }
        }
        return rows;
    }

    private static void collect(View view, List<RecyclerView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void clickRow(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static int indexOf(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (texts(rv.findViewHolderForAdapterPosition(i).itemView).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            sb.append(((android.widget.TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** A table of the running stand-in server, to set up what no screen of the app creates. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> table(String name) {
        try {
            Field f = StubServer.class.getDeclaredField("store");
            f.setAccessible(true);
            Object store = f.get(server);
            Method t = store.getClass().getDeclaredMethod("t", String.class);
            t.setAccessible(true);
            return (List<JsonObject>) t.invoke(store, name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject row(String table, String key, String value) {
        for (JsonObject o : table(table)) {
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        throw new AssertionError("no " + table + " " + value);
    }
}
