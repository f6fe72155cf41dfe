/*
 * Models a brand with an active flag and its nameplates. Each nameplate carries display fields, a
 * price and its own list of derivates with the same display fields.
 */
package com.jallara.crm.jlrcrm.bean;

import java.util.List;

public class Brand extends Meta {

    public boolean active;

    public List<NameplateBean> nameplate;

    public static class NameplateBean extends Meta {

        public boolean active;

        public String cover_url;
        public String original_url;
        public String price;
        public String description;
        public String detail_url;
        public String title;

        public List<DerivatesBean> derivates;

        public static class DerivatesBean extends Meta{

            public String cover_url;
            public String original_url;
            public String price;
            public String description;
            public String detail_url;
            public String title;
            public boolean active;
        }
    }

    /**
     * Declaring the three-argument constructor removes Java's implicit default one, so this empty
     * constructor keeps new Brand() available.
     */
    public Brand() {
    }

    /**
     * Fills the id, name and label fields inherited from Meta.
     */
    public Brand(String id, String name, String label) {
        this.id = id;
        this.name = name;
        this.label = label;
    }
}
