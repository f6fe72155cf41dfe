package com.jallara.crm.jlrcrm.util.xRefreshViewUtil;

/**
 * Which pull gestures are enabled; also tells listeners which gesture fired.
 */
public enum GcXRefreshMode {
	All,				// 顶部/底部都生效
	TopRefresh,			// 顶部刷新可以生效
	BottomLoad,			// 底部加载可以生效
	None				// 都不生效
}
