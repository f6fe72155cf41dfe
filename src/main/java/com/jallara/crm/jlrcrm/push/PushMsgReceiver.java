/*
 * Receives callbacks from the push SDK. It saves the channel id after a successful bind, turns
 * each pass-through message into one system notification, and sends a notification tap to an app
 * screen. Both onMessage and onNotificationClicked first call isTopActivityInPackage with
 * getAppPackageName to learn whether the app already has a task of its own. If it does, they
 * target a specific screen; if not, they go through ActivityLoading. A tap reads its destination
 * from a JSON payload parsed into Entity_PushJson, whose code picks the screen and whose id, where
 * needed, picks the record.
 */
package com.jallara.crm.jlrcrm.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.push.entity.Entity_PushJson;
import com.jallara.crm.jlrcrm.ui.follow_traffic.Activity_ToBeFollowedPassengerFlowList;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsList;
import com.jallara.crm.jlrcrm.ui.loading.ActivityLoading;
import com.jallara.crm.jlrcrm.ui.message.Activity_MessageList;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderDetail;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderList;
import com.jallara.crm.jlrcrm.ui.review.Activity_ReviewLeadList;
import com.jallara.crm.jlrcrm.ui.task.Activity_TaskDetail;
import com.jallara.crm.jlrcrm.ui.task.Activity_TaskList;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.TagLogger;

import java.util.List;

import app.endpoint.SalesToolkitConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver
 */
public class PushMsgReceiver extends PushMessageReceiver {
    /**
     * TAG
     */
    public final static String TAG = PushMsgReceiver.class
            .getSimpleName();
    /**
     * Used only by onBind; the other callbacks print to standard output instead.
     */
    private final TagLogger logger = new TagLogger(TAG);

    /**
     * 获取应用的包名
     * @param context activity/context
     * @return 应用的包名,获取失败时为空字符串
     */
    public static String getAppPackageName(Context context){
        // Initialised here so the catch path still returns a non-null value, which
        // isTopActivityInPackage can pass to equals without a null check.
        String pkName = "";
        try {
            // Queries the package named by context.getPackageName(), so on success the returned
            // name is that same package.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_INSTRUMENTATION);
            pkName = packageInfo.packageName;//检测到底包名
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkName;

    }

    /**
     * 获取顶层activity的类名
     * @param context 上下文
     * @return 顶层的activity类名
     */
    private String getTopActivityClassName(Context context){
        ActivityManager am=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task and reads the first; an empty list makes get(0) throw
        // IndexOutOfBoundsException, which this method does not catch.
        ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
        ComponentName componentName=info.topActivity;
        String currentActivityName=componentName.getClassName();
        return currentActivityName;
    }

    //检查正在运行的任务中是否有顶层和底层activity都属于该包的任务
    public static boolean isTopActivityInPackage(Context context, String packageName){
        ActivityManager am=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 tasks. A task whose root belongs to another app but which shows one of
        // our activities on top does not count, because both ends must match.
        List<ActivityManager.RunningTaskInfo> runningTasks=am.getRunningTasks(100);
        for(ActivityManager.RunningTaskInfo info:runningTasks) {
            if (info.topActivity.getPackageName().equals(packageName) && info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        // Returning false sends onMessage and onNotificationClicked down their ActivityLoading
        // branch.
        return false;
    }


    /**
     * 调用PushManager.startWork后，sdk将对push
     * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。 用户可以根据自己的情况更新自己的UI和相关的变量。
     * 具体接口返回的信息请参考API文档。
     *
     * @param context 上下文
     * @param errorCode 错误码。0表示某些步骤成功
     * @param appid 应用id。errorCode非0时为null
     * @param userId 应用user id。errorCode非0时为null
     * @param channelId 应用channel id。errorCode非0时为null
     * @param requestId 向服务端发起的请求id。在追查问题时有用；
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        // One summary line is built and written twice, to standard output and through logger.
        String responseString = "onBind errorCode=" + errorCode
                + " appid=" + appid + " userId=" + userId + " channelId="
                + channelId + " requestId=" + requestId;
        System.out.println(TAG + ":" + responseString);
        logger.debug("responseString:" + responseString);
        SharedPreferencesHelper sph=new SharedPreferencesHelper(context);
        // Written only when errorCode is 0, so a failed bind keeps the stored value.
        if (errorCode == 0) {
            // Only the channel id is saved; appid, userId and requestId are logged but not kept.
            sph.putString2("channelId",channelId);
        }

    }

    /*
     * delTags(Context, List<String>, String)方法的返回值，通过onDelTags返回绑定信息
     *
     * @param context 上下文
     * @param errorCode 错误码。0表示某些步骤成功
     * @param sucessTags 删除成功的标签
     * @param failTags 删除失败的标签
     * @param requestId 请求Id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {

        // Only logs the outcome; neither tag list is stored or acted on.
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        System.out.println(TAG + responseString);

    }

    /**
     * listTags(Context, String)方法的返回值，通过onListTags返回绑定信息
     *
     * @param context 上下文
     * @param errorCode 错误码。0表示某些步骤成功
     * @param tags 当前应用设置的Tag
     * @param requestId 请求Id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {

        // Only logs; requestId is accepted but left out of the log line.
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        System.out.println(TAG + responseString);

    }

    /**
     * 接收透传消息的函数。
     *
     * @param context 上下文
     * @param message 推送的消息
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message,String customContentString,int notifyId,int messageType) {
        // The raw message and custom content are printed before parsing, so they appear in the
        // output even when parsing later fails.
        String messageString = "透传消息 onMessage=\"" + message
                + "\" customContentString=" + customContentString;
        System.out.println(TAG + ":" + messageString);


        try {
            // A null or empty message skips everything, so no notification is posted.
            if (!TextUtils.isEmpty(message))
            {
                Intent intent;

                // The message body must itself be a JSON object; any other text makes this
                // constructor throw JSONException, caught at the end of the method.
                JSONObject original = new JSONObject(message);
                // optJSONObject returns null when custom_content is absent or not an object; the
                // optString call on the next line then throws NullPointerException, which the
                // outer catch also absorbs.
                JSONObject customContent = original.optJSONObject("custom_content");
                // optString never returns null, so a missing description gives blank notification
                // text.
                String desc = original.optString("description");
                //id
                String id = customContent.optString("key");
                // key and type go unchanged into the intent extras message_id and type on both
                // branches below.
                String type = customContent.optString("type");
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//通知管理
                // With an app task present, the notification targets Activity_MessageList
                // directly; otherwise it goes through ActivityLoading with the same extras.
                if (isTopActivityInPackage(context,getAppPackageName(context))){//如果程序在栈顶

                    //程序在前台但未登录时不显示通知
                    if(SalesToolkitConfig.userInfo==null){
                        return;
                    }
                    intent = new Intent(context, Activity_MessageList.class);
                    intent.putExtra("message_id",id);
                    intent.putExtra("type",type);

                }else{
                    intent =new Intent(context, ActivityLoading.class);
                    intent.putExtra("message_id",id);
                    intent.putExtra("type",type);
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.icon)//设置图标
                        .setContentTitle(context.getString(R.string.app_name))//设置标题
                        .setContentText(desc);//设置文本
                // Auto-cancel removes the notification from the shade once it is tapped.
                builder.setAutoCancel(true);

                // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from outside an
                // activity; CLEAR_TOP drops any activities above an existing instance of the
                // target.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //自定义处理的意图以及新建的任务
                PendingIntent pendingIntent = PendingIntent.getActivity(context, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT); //.FLAG_UPDATE_CURRENT如果有相同的待处理的Intent,比较Intent中的额外的内容如果改变将Intent包含的信息传递给它,一般都是以这种方式使用;


                // The request code R.string.app_name is the same for every message, so with
                // FLAG_UPDATE_CURRENT each message that targets the same activity updates the
                // extras of one shared PendingIntent. After messages with keys A then B, a tap
                // delivers message_id B.
                builder.setContentIntent(pendingIntent);

                // The notification id R.string.app_name is fixed, so each new message replaces the
                // notification already shown instead of adding another.
                Notification n = builder.build();
                // DEFAULT_SOUND is ORed in, keeping whatever defaults the builder already set.
                n.defaults |= Notification.DEFAULT_SOUND; //默认提示音
                // Plain assignment replaces every flag the builder put there, leaving
                // FLAG_AUTO_CANCEL as the only one.
                n.flags = Notification.FLAG_AUTO_CANCEL;
                //采用了自定义的id
                manager.notify((int)R.string.app_name, n);
            }

        }catch (Exception e){
            // Any failure, including malformed JSON or a missing custom_content, is printed and
            // the message is dropped without a notification.
            e.printStackTrace();
        }

    }

    /**
     * 接收通知到达的函数。
     *
     * @param context 上下文
     * @param title 推送的通知的标题
     * @param description 推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知到达 onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString;
        System.out.println(TAG + notifyString);

        // 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                // Custom content that is not a JSON object throws JSONException, which is printed
                // and otherwise ignored.
                customJson = new JSONObject(customContentString);
                String myvalue = null;
                if (!customJson.isNull("mykey")) {
                    myvalue = customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 接收通知点击的函数。只针对通知栏,通知点击后跳转的界面
     *
     * @param context 上下文
     * @param title 推送的通知的标题
     * @param description 推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知点击 onNotificationClicked title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString;
        System.out.println(TAG + notifyString);

        // With an app task present, the tap opens a screen chosen from the payload; otherwise
        // ActivityLoading starts in a new task, and the payload is not passed on.
        if (isTopActivityInPackage(context,getAppPackageName(context))){//如果程序在栈顶
            ActivityStack activityStack = ActivityStack.getInstance();
            // context is swapped for the top activity from ActivityStack, so the start calls below
            // launch from an activity rather than from the receiver's context.
            context = activityStack.getTopActivity();
            if (!TextUtils.isEmpty(customContentString)) {

                // A malformed customContentString is caught and printed, and the click opens nothing.
                Gson gson = new Gson();
                Entity_PushJson entity_pushJson;
                try {
                    // Gson maps the JSON keys id and code onto the Entity_PushJson fields of the
                    // same names.
                    entity_pushJson = gson.fromJson(customContentString, Entity_PushJson.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    return;
                }
                // fromJson can return null, for instance when the text is the JSON literal null.
                if (entity_pushJson == null) return;
                // Switching on a null String throws NullPointerException, so a payload without
                // code exits here.
                if (entity_pushJson.getCode() == null) return;
                // Codes not listed fall out of the switch and open nothing.
                switch (entity_pushJson.getCode()) {
                    case "L_001"://待办事项
                        int roleLevel = SalesToolkitConfig.getRoleLevel();
                        // Role level 2 passes 0L; any other level passes the current user's id.
                        // For example, level 1 passes SalesToolkitConfig.currentUser.getUserId()
                        // and level 2 passes 0L.
                        Activity_TaskList.startWithStatus(context, 0, roleLevel != 2 ? SalesToolkitConfig.currentUser.getUserId() : 0L);
                        break;
                    case "L_002"://任务详情
                        // Detail screens need an id, so a payload that has a code but no id opens
                        // nothing.
                        if (entity_pushJson.getId() == null) return;
                        Activity_TaskDetail.start(context, entity_pushJson.getId());
                        break;
                    case "L_003"://线索列表
                        Activity_LeadsList.start(context,0);
                        break;
                    case "L_004"://待审核线索列表
                        Activity_ReviewLeadList.start(context, 0);
                        break;
                    case "L_005"://线索详情
                        if (entity_pushJson.getId() == null) return;
                        Activity_LeadsDetail.launch(context, entity_pushJson.getId());
                        break;
                    case "L_006"://待跟进客流列表
                        Activity_ToBeFollowedPassengerFlowList.start(context);
                        break;
                    case "O_001"://订单详情
                        if (entity_pushJson.getId() == null) return;
                        Activity_OrderDetail.start(context, entity_pushJson.getId());
                        break;
                    case "O_002"://订单列表
                        Activity_OrderList.launch(context);
                        break;
                    // O_003 takes the same path as O_001 and opens Activity_OrderDetail with the
                    // id.
                    case "O_003"://订单详情
                        if (entity_pushJson.getId() == null) return;
                        Activity_OrderDetail.start(context, entity_pushJson.getId());
                        break;
                }
            } else {
                //没有自定义内容时打开消息列表
                Activity_MessageList.start(context);
            }
        }else{

            // The receiver's own context is used here, which is why FLAG_ACTIVITY_NEW_TASK is
            // added.
            Intent intent=new Intent(context, ActivityLoading.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * setTags(Context, List<String>, String)方法的返回值，通过onSetTags返回绑定信息
     *
     * @param context 上下文
     * @param errorCode 错误码。0表示某些步骤成功
     * @param sucessTags 设置成功的标签
     * @param failTags 设置失败的标签
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        // Only logs, like onDelTags; neither tag list is kept.
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        System.out.println(TAG + responseString);

    }

    /**
     * unbind(Context, String)方法的返回值，通过onUnbind返回绑定信息
     *
     * @param context 上下文
     * @param errorCode 错误码。0表示某些步骤成功
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        System.out.println(TAG + responseString);
        // Success only prints an extra line; the channelId saved by onBind is left in place.
        if (errorCode == 0) {
            // 解绑定成功
            System.out.println(TAG + "解绑成功");
        }

    }


}
