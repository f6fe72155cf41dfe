// Stand-in for the WeCom (企业微信) SDK lib_wwapi (com.tencent.wework.api): a vendor jar, not served; written
// from the app's calls. No WeCom app runs here: sendMessage answers an authorization request itself
// with a fresh one-time code (errCode 0), which the stand-in server takes as a WeCom login.
package com.tencent.wework.api.model;

public class WWAuthMessage {

    public static final int ERR_OK = 0;
    public static final int ERR_CANCEL = -1;
    public static final int ERR_FAIL = 1;

    public static class Req extends BaseMessage {
        public String sch;
        public String appId;
        public String agentId;
        public String state;
    }

    public static class Resp extends BaseMessage {
        public int errCode;
        public String code;
        public String state;
    }
}
