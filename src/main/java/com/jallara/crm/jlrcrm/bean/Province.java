/*
 * Meta entry with an active flag and nested detail entries, each flagged active.
 */
package com.jallara.crm.jlrcrm.bean;

import java.util.List;

public class Province extends Meta{

    public boolean active;
    public List<DetailBean> detail;

    public static class DetailBean extends Meta{
        public boolean active;
    }
}
