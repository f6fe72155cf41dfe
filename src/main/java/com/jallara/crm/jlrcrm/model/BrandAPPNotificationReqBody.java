package com.jallara.crm.jlrcrm.model;

/**
 * Body of notificationsBrandAppPost; no caller builds one.
 */
public class BrandAPPNotificationReqBody {
}
