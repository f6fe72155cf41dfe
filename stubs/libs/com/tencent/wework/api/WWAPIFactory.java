// Stand-in for the WeCom (企业微信) SDK lib_wwapi (com.tencent.wework.api): a vendor jar, not served; written
// from the app's calls. No WeCom app runs here: sendMessage answers an authorization request itself
// with a fresh one-time code (errCode 0), which the stand-in server takes as a WeCom login.
package com.tencent.wework.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import java.util.UUID;

public class WWAPIFactory {

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            private String schema;

            @Override
            public boolean registerApp(String schema) {
                this.schema = schema;
                return true;
            }

            @Override
            public void unregisterApp() {
                schema = null;
            }

            @Override
            public boolean sendMessage(BaseMessage message, final IWWAPIEventHandler handler) {
                if (schema == null || !(message instanceof WWAuthMessage.Req)) {
                    return false;
                }
                WWAuthMessage.Req req = (WWAuthMessage.Req) message;
                final WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
                resp.errCode = WWAuthMessage.ERR_OK;
                resp.code = UUID.randomUUID().toString().replace("-", "");
                resp.state = req.state;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.handleResp(resp);
                    }
                });
                return true;
            }
        };
    }
}
