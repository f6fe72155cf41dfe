/*
 * Extends Meta with a list of Meta entries under InformationSource2ndCategory.
 */
package com.jallara.crm.jlrcrm.bean;

import java.util.List;

public class Meta11 extends Meta {

    public List<Meta> InformationSource2ndCategory;
}
