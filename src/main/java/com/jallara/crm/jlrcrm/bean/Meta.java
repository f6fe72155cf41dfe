package com.jallara.crm.jlrcrm.bean;

/**
 * Metadata entry of the gateway /meta answer: id, name and label, the fields of SimpleBean.
 */
public class Meta extends SimpleBean {

    public Meta() {
    }

    public Meta(String id, String name, String label) {
        super(id, name, label);
    }
}
