/*
 * Holds two lists of CarBean under the keys JA and LR; each car has an id, name, brand, cover URL
 * and nameplate.
 */
package com.jallara.crm.jlrcrm.bean;

import java.util.List;

public class Car extends BaseBean {
    public List<CarBean> JA;
    public List<CarBean> LR;
    public static class CarBean extends BaseBean {
        public String Id;
        public String Name;
        public String Brand;
        public String CoverUrl;
        public String Nameplate;

    }

}
