/*
 * Holds a comparison table of models. title gives the column headers, detail groups the rows into
 * titled sections, and comment lists conclusions with detail links.
 */
package com.jallara.crm.jlrcrm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车型对比
 */

public class Compare extends BaseBean {

    public List<CommentBean> comment;
    /**
     * title : ["标题","车A","车B"]
     * data : [{"title":"车身","data":["宽","长","高"]},{"title":"车身","data":["宽","长","高"]}]
     */
    public List<DetailBean> detail;
    public List<String> title;

    /**
     * The nested classes implement Serializable because Java serialization of Compare, itself
     * Serializable through BaseBean, needs every list element to be serializable too.
     */
    public static class CommentBean implements Serializable {
        /**
         * vs : A vs B
         * conclusion : 结论
         * detail_url : http://www.baidu.com
         * id : 444
         */

        public String vs;
        public String conclusion;
        public String detail_url;
        public int id;
    }

    public static class DetailBean implements Serializable {
        /**
         * title : 车身
         * data : [{"title":"宽","data":["车A","车B"]},{"title":"长","data":["车A","车B"]},{"title":"高","data":["车A","车B"]}]
         */
        public List<DataBean> data;
        public String title;

        public static class DataBean implements Serializable {

            /**
             * title : 宽
             * data : ["车A","车B"]
             */
            public String title;
            /**
             * Holds one value per car, in the same order as the car columns in title that follow
             * its first header cell.
             */
            public List<String> data;
        }
    }
}
