/*
 * User profile with role and permission data. prise fills a few fields from a JSON object, the
 * label getters map role and profile codes to Chinese text, and contains searches the permission
 * set for a named entry. The permission set is a tree of PsetBean entries held under modules and
 * center_plus.
 */
package com.jallara.crm.jlrcrm.bean;

import java.util.List;

import org.json.JSONObject;

public class User extends BaseBean {
    public String id;
    public String name;
    public String header_url;
    public String profile;
    public String role;
    /**
     * Starts as an empty string, so the subRole check in actionTracking sees null only if
     * something reassigns it.
     */
    public String subRole="";
    public String allowGrant;
    public String grant;
    public String brand_app_token;
    public String brand_app_workshop_url;
    public Pset pset;
    public boolean showActionPlan;
    public String auth;
    public boolean demand_dealer;
    public String dealer_name;
    public String type;

    /**
     * GM and RBM get the first label. Every other role, including null, gets the second.
     */
    public String getActionTrackingStr(){
        if ("GM".equals(role)||"RBM".equals(role)){
            return "我的行动计划";
        }
        return "行动计划";
    }

    /**
     * Five profile codes map to Chinese titles. Unknown codes and null are returned unchanged.
     */
    public String getProfileStr(){
        if ("SC".equals(profile)){
            return "销售顾问";
        }else if ("SM".equals(profile)){
            return "销售经理";
        }else if ("BDCC".equals(profile)){
            return "BDC销售顾问";
        }else if ("BDCSM".equals(profile)){
            return "BDC经理";
        }else if ("FM".equals(profile)){
            return "大客户经理";
        }
        return profile;
    }

    /**
     * Sets only five fields. optString turns a missing key into an empty string, so an absent key
     * overwrites any old value with "". A null object changes nothing.
     */
    public void prise(JSONObject object) {
        if (object != null) {
            id = object.optString("id");
            name = object.optString("name");
            profile = object.optString("profile");
            dealer_name = object.optString("dealer_name");
            header_url = object.optString("header_url");
        }
    }

    public static class Pset extends BaseBean {
        public List<PsetBean> modules;
        public List<PsetBean> center_plus;
    }

    public static class PsetBean extends BaseBean {
        public String Name;
        public String Label;
        public String Type;
        public List<PsetBean> items;
    }

    /**
     * Checks center_plus names first, then each module's own name and the names of its direct
     * items. Items nested below those are not searched. type must not be null once any searched
     * list has entries.
     */
    public boolean contains(String type) {
        if (pset != null) {
            if (pset.center_plus != null) {
                for (int i = 0; i < pset.center_plus.size(); i++) {
                    if (type.equals(pset.center_plus.get(i).Name)) {
                        return true;
                    }

                }
            }

            if (pset.modules != null) {
                for (int i = 0; i < pset.modules.size(); i++) {
                    PsetBean bean = pset.modules.get(i);

                    if (type.equals(bean.Name)) {
                        return true;
                    }

                    if (bean.items == null) {
                        continue;
                    }

                    for (int j = 0; j < bean.items.size(); j++) {
                        if (type.equals(bean.items.get(j).Name)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns true for role GM, RD-SLS, EOC or RBM, or for subRole Sales EVP. Any other
     * combination returns false.
     */
    public boolean actionTracking(){
        if ("GM".equals(role)){
            return true;
        }else if ("RD-SLS".equals(role)||"EOC".equals(role)){
            return true;
        }else if ("RBM".equals(role)){
            return true;
        }else if ("Sales EVP".equals(subRole)){
            return true;
        }
        return false;
    }
}
