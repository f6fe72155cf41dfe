/*
 * Models a question tied to an activity, with its priority, status, author, dealer and the answers
 * given to it.
 */
package com.jallara.crm.jlrcrm.bean;

import com.google.gson.Gson;

import java.util.List;

public class Consult extends BaseBean {
    public String Id;
    public String ActivityId;  // ID
    public String ActivityTitle;  // 标题
    public String Priority;  // 优先级
    public String Detail;  // 问题描述
    public String CreatedTime;  // 创建时间
    public String LastModifiedTime;  // 最后修改时间
    public String Status;  // 状态
    public String Title;  // 标题
    public String HeaderUrl;  // 问题提交人头像
    public String cover_url;
    public String DealerName;  // 经销商
    public String CreatedByName;  // 创建人
    public List<Answer> Answers;

    /**
     * Gson serialises every non-null field, including the nested Answers list, and leaves null
     * fields out of the output.
     */
    public String getJson() {
        Gson gson = new Gson();
        String jonsString = gson.toJson(this);
        return jonsString;
    }

    public static class Answer extends BaseBean {
        public String Content;  // 问题内容
        public String Id;  // AnswerId
        public String CreatedTime;  // 创建时间
    }
}
