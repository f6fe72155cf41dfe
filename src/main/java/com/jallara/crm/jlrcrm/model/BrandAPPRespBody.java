package com.jallara.crm.jlrcrm.model;

/**
 * Answer of notificationsBrandAppPost; no caller reads it.
 */
public class BrandAPPRespBody {
}
