package com.jallara.crm.jlrcrm.model;

/**
 * Body of the upload operation of LmsraappClient; no caller builds one.
 */
public class UploadReq {
}
