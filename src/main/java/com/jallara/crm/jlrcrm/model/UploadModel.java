package com.jallara.crm.jlrcrm.model;

/**
 * Body of the /upload operation of InstkappClient; no caller builds one.
 */
public class UploadModel {
}
