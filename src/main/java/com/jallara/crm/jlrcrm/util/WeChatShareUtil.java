/*
 * Shares a webpage link, with an optional compressed thumbnail, through the WeChat OpenSDK. One
 * static IWXAPI is created and registered on first use by getApi, and every later call reuses it.
 * shareWebpage builds a WXWebpageObject message, attaches title, description and thumbnail bytes,
 * and sends it to the chat or timeline scene.
 */
package com.jallara.crm.jlrcrm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**微信分享工具类
 */

public final class WeChatShareUtil {

    /**
     * Caller-side scene codes; shareWebpage maps SCENE_SESSION to WXSceneSession and any other
     * value to WXSceneTimeline.
     */
    public static final int SCENE_SESSION = 0;

    public static final int SCENE_TIMELINE = 1;

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Lazily created, then reused for the life of the process; it keeps the Context passed on that
     * first call.
     */
    private static IWXAPI api;



//---------------------------------------------------------------------------------------------------------------------



    /**
     * 压缩图片，在微信上分享设置thumbimage时，需要设置为小图
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxDepth) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first attempt is a full-quality PNG; JPEG recompression starts only if that exceeds
        // maxDepth bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG,  100, baos);
        int options = 100;
        // Each pass recompresses from the original bitmap at qualities 100, 90 and so on down to
        // 20, at most nine JPEG attempts. The loop stops once the output fits or quality reaches
        // 10, which is never used.
        while (baos.toByteArray().length > maxDepth && options != 10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options , baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

//---------------------------------------------------------------------------------------------------------------------

    public static IWXAPI getApi(Context context){
        // Creation and registerApp run once; calls after that only return the cached instance.
        if(api == null){
            api = WXAPIFactory.createWXAPI(context,WX_APP_ID,true);
            // 将应用的appi注册到微信
            api.registerApp(WX_APP_ID);
        }
        return api;
    }


    /**
     * 判断微信客户端是否存在
     * @param context
     * @return
     */
    public static boolean isWxInstalled(Context context){
        return getApi(context).isWXAppInstalled();
    }

    /**
     * A null bitmap sends the message without thumbnail data.
     */
    public static void shareWebpage(Context context, int scene,
                                             String title, String textContent,
                                             String url, Bitmap bitmap) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        wxMediaMessage.title = title;
        wxMediaMessage.description = textContent;
        if (bitmap != null) {
            // Compressed to 32 bytes, or to the quality-20 JPEG if it never fits, then used
            // directly as the thumbnail data.
            byte[] bytes = compressBitmap(bitmap, 32);
            // 对图片进行压缩
            wxMediaMessage.thumbData = bytes;
        }
        // 构造一个req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用与唯一标示一个请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        // The transaction is the current time in milliseconds, so two sends in the same
        // millisecond share it.
        req.message = wxMediaMessage;
        // 表示发送给朋友圈  WXSceneTimeline 表示发送给朋友  WXSceneSession
        req.scene = scene == SCENE_SESSION ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口发送数据到微信
        getApi(context).sendReq(req);
    }

}
