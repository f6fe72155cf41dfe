/*
 * Holds two lists of activity details, each a Meta subclass that adds an isDEM flag.
 */
package com.jallara.crm.jlrcrm.bean;

import java.util.List;

public class ActivityListBean extends Meta {

    public List<DetailBean> orderActivity;

    public List<DetailBean> oppActivity;

    public static class DetailBean extends Meta {

        public boolean isDEM;
    }
}
