/*
 * Holds one notification message as plain properties. These cover its title, content, template
 * code and parameters, app and PC jump targets, dealer and recipient, send and read state, and the
 * audit fields for who created and updated it and when. Each getter only returns its field and
 * each setter only assigns it, so the object is a pure data holder for a caller or deserializer to
 * fill. It extends BaseBean and is the element type of Entity_MessageList's list.
 */
package com.jallara.crm.jlrcrm.entity.message;

import com.jallara.crm.jlrcrm.bean.BaseBean;

/**
 * @Description 消息通知详细数据实体
 */
public class Entity_MessageData extends BaseBean {
    /**
     * The app jump type and URL and the PC URL are kept as separate strings, and this class does
     * not check or combine them.
     */
    private String appSkipType;  //app跳转方式
    private String appSkipUrl; //app跳转url
    private String content; //消息内容
    private String createdBy; //创建人
    /**
     * All timestamps here are strings, left unparsed, and stay null when unset.
     */
    private String createdTime; //创建时间
    private String dealerCode; //经销商
    /**
     * errNum counts failed pushes; as an int it starts at 0 and is only changed through setErrNum.
     */
    private int errNum; //推送失败次数
    /**
     * hasRead is an int flag rather than a boolean, so its meaning depends on the value the source
     * sends; unset, it reads 0.
     */
    private int hasRead; //是否已读
    /**
     * The message id is a primitive long, so an object built without setId reports id 0.
     */
    private long id;  //消息主键
    private String noticeChannel;
    /**
     * noticeType and sendStatus are int codes whose values are not defined in this class; both
     * default to 0.
     */
    private int noticeType;
    private String pcSkipUrl;
    private String readTime;
    private int sendStatus;
    private String sendTime;
    private String sendToUser;
    private String templateCode; //模板code
    /**
     * templateParams is one string, and this class does not parse whatever structure it carries.
     */
    private String templateParams; //模板参数
    private String title; //消息标题
    private String updatedBy;
    private String updatedTime;

    public String getAppSkipType() {
        return appSkipType;
    }

    public String getAppSkipUrl() {
        return appSkipUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public int getErrNum() {
        return errNum;
    }

    public int getHasRead() {
        return hasRead;
    }

    public long getId() {
        return id;
    }

    public String getNoticeChannel() {
        return noticeChannel;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getPcSkipUrl() {
        return pcSkipUrl;
    }

    public String getReadTime() {
        return readTime;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSendToUser() {
        return sendToUser;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getTemplateParams() {
        return templateParams;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setAppSkipType(String appSkipType) {
        this.appSkipType = appSkipType;
    }

    public void setAppSkipUrl(String appSkipUrl) {
        this.appSkipUrl = appSkipUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setErrNum(int errNum) {
        this.errNum = errNum;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNoticeChannel(String noticeChannel) {
        this.noticeChannel = noticeChannel;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setPcSkipUrl(String pcSkipUrl) {
        this.pcSkipUrl = pcSkipUrl;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendToUser(String sendToUser) {
        this.sendToUser = sendToUser;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setTemplateParams(String templateParams) {
        this.templateParams = templateParams;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
