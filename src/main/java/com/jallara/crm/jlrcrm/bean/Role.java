/*
 * Holds three lists of user entries, DBC, DSC and DTC, each with Uid, Name and OppCount.
 */
package com.jallara.crm.jlrcrm.bean;

import java.util.List;

public class Role extends BaseBean{

    public List<UserBean> DBC;
    public List<UserBean> DSC;
    public List<UserBean> DTC;

    public static class UserBean{
        public String Uid;
        public String Name;
        public int OppCount;
    }
}
