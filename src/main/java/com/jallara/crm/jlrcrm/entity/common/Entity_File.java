/*
 * Describes one stored file: its URLs and path, name and suffix, owner, service, creator and
 * last-modifier fields, a sort position and a delete flag, each behind a getter and setter. It
 * implements Serializable directly rather than extending BaseBean. Instances come from the
 * two-argument constructor, which sets only url and path, or from the no-argument one, which
 * leaves every field at its default.
 */
package com.jallara.crm.jlrcrm.entity.common;

import java.io.Serializable;

public class Entity_File implements Serializable {

    /**
     * absoluteUrl, attachmentUrl and url are three separate Strings, and no code derives one from
     * another, so each must be set on its own.
     */
    private String absoluteUrl;
    private String attType;

    private String attachmentUrl;
    private String createdById;
    /**
     * createdByName and lastModifiedByName are typed Object and accept any value. For Java
     * serialization to succeed, the value held must itself be Serializable, or writing the object
     * throws NotSerializableException.
     */
    private Object createdByName;
    private String createdDate;
    private String delFlag;
    private String domain;
    private String fileName;
    /**
     * id is a primitive long and sort a primitive int, so both read 0 until set.
     */
    private long id;
    private String lastModifiedById;
    private Object lastModifiedByName;
    private String lastModifiedDate;
    private String ownerId;
    private String path;
    private String serviceId;
    private int sort;
    private String suffix;
    private String url;

    /**
     * Sets only url and path, leaving every other reference field null and id and sort at 0. Both
     * parameters are Strings, so swapping them at a call site compiles without error.
     */
    public Entity_File(String url, String path) {
        this.url = url;
        this.path = path;
    }
    /**
     * Leaves every field at its default: null for references, 0 for id and sort.
     */
    public Entity_File(){

    }


    public String getAbsoluteUrl() {
        return absoluteUrl;
    }

    public String getAttType() {
        return attType;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getCreatedById() {
        return createdById;
    }

    public Object getCreatedByName() {
        return createdByName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getDomain() {
        return domain;
    }

    public String getFileName() {
        return fileName;
    }

    public long getId() {
        return id;
    }

    public String getLastModifiedById() {
        return lastModifiedById;
    }

    public Object getLastModifiedByName() {
        return lastModifiedByName;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getPath() {
        return path;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getSort() {
        return sort;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getUrl() {
        return url;
    }

    public void setAbsoluteUrl(String absoluteUrl) {
        this.absoluteUrl = absoluteUrl;
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public void setCreatedByName(Object createdByName) {
        this.createdByName = createdByName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastModifiedById(String lastModifiedById) {
        this.lastModifiedById = lastModifiedById;
    }

    public void setLastModifiedByName(Object lastModifiedByName) {
        this.lastModifiedByName = lastModifiedByName;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints only path, url and fileName, so two files differing in id or owner can give the same
     * text. Null fields print as the word null: new Entity_File("x", null) yields
     * Entity_File{path='null', url='x', fileName='null'}.
     */
    @Override
    public String toString() {
        return "Entity_File{" +
                "path='" + path + '\'' +
                ", url='" + url + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
