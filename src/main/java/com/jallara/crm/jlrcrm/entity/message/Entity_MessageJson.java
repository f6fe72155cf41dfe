package com.jallara.crm.jlrcrm.entity.message;

/**
 * The appSkipUrl text of a notice, {"param":"<id>"}: the id the notice opens.
 */
public class Entity_MessageJson {
    private String param;

    public String getParam() {
        return param;
    }
}
