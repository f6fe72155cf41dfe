/*
 * Body for InstkappClient.assignPost: eid, roleid, userid and comments, all strings that Gson
 * serializes under the same names. Each stays null until set, so by default it is omitted.
 */
package com.jallara.crm.jlrcrm.model;

import com.google.gson.annotations.SerializedName;

public class AssignModel {
    
    /**
     * Unlike answerPost and enquireEidPut, assignPost has no eid query or path argument, so this
     * body field is the only place eid travels in that call.
     */
    @SerializedName(value = "eid")
    private String eid = null;
    
    @SerializedName(value = "roleid")
    private String roleid = null;
    
    @SerializedName(value = "userid")
    private String userid = null;
    
    @SerializedName(value = "comments")
    private String comments = null;

    
    /**
     * Get eid
     *
     * @return eid
     */
    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    
    /**
     * Get roleid
     *
     * @return roleid
     */
    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    
    /**
     * Get userid
     *
     * @return userid
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    
    /**
     * Get comments
     *
     * @return comments
     */
    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
