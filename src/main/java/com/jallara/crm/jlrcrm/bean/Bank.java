/*
 * Describes a nested tree of Meta-based nodes: a bank holds products, each product holds series,
 * each series holds periods, and each period holds a list of SupportBean entries with three string
 * fields.
 */
package com.jallara.crm.jlrcrm.bean;

import java.util.List;

public class Bank extends Meta {

    public List<ProductsBean> products;

    public static class ProductsBean extends Meta {

        public List<SeriesBean> series;
    }

    public static class SeriesBean extends Meta {

        public List<PeriodsBean> periods;
    }

    public static class PeriodsBean extends Meta {

        public List<SupportBean> support;
    }

    public static class SupportBean extends Meta {

        public String b;
        public String n;
        public String d;
    }
}
