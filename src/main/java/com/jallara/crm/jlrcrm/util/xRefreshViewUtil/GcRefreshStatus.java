/*
 * Which action the refresh helper is running, if any.
 */
package com.jallara.crm.jlrcrm.util.xRefreshViewUtil;

public enum GcRefreshStatus {
	/** 处于顶部刷新 */
	TopRefresh,  

	/** 处于底部加载 */
	BottomLoad,  

	/** 未处于刷新状态 */
	Complete		
}
