/*
 * Fetches one page of knowledge search results off the main thread and hands them back through the
 * activity's handler. It reads keyword, pageSize and category from the activity and sends its own
 * page number. With no category, the response is split into five named arrays, one per section.
 * With a category, only that section's list is filled from the plain item list. The result goes to
 * a ResultTask and any exception to an ErrorTask, and each applies its outcome only while this
 * thread is still the activity's latestSearch.
 */
package com.jallara.crm.jlrcrm.ui.knowledge;

import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.KnowledgeBean;
import com.jallara.crm.jlrcrm.model.CommonRespBody;

import java.util.List;

import app.endpoint.SalesToolkitConfig;

class SearchThread extends Thread {

	/**
	 * page is the page number to request; reset tells ResultTask whether to replace the shown
	 * lists or append to them.
	 */
	final KnowledgeSearchActivity activity;
	final int page;
	final boolean reset;

	SearchThread(KnowledgeSearchActivity activity, int page, boolean reset) {
		this.activity = activity;
		this.page = page;
		this.reset = reset;
	}

	@Override
	public void run() {
		try {
			CommonRespBody result = ApiClient.getLmsraappClient().knowledgeGet(SalesToolkitConfig.userInfo.id
					, activity.keyword, activity.pageSize + "", null, activity.category, null,page+"",null);

			List salesItems = null;
			List productItems = null;
			List processItems = null;
			List brandItems = null;
			List videoItems = null;
			List items = null;
			if (activity.category == null) {
				salesItems = ApiClient.parseNamedArray(result, "knowledge_sales", KnowledgeBean.class);
				productItems = ApiClient.parseNamedArray(result, "knowledge_product", KnowledgeBean.class);
				processItems = ApiClient.parseNamedArray(result, "knowledge_process", KnowledgeBean.class);
				brandItems = ApiClient.parseNamedArray(result, "knowledge_brand", KnowledgeBean.class);
				videoItems = ApiClient.parseNamedArray(result, "knowledge_vedio", KnowledgeBean.class);
				items = null;
			} else {
				if ("knowledge_sales".equals(activity.category)) {
					salesItems = ApiClient.parseItems(result, KnowledgeBean.class);
					items = salesItems;
				} else if ("knowledge_product".equals(activity.category)) {
					productItems = ApiClient.parseItems(result, KnowledgeBean.class);
					items = productItems;
				} else if ("knowledge_process".equals(activity.category)) {
					processItems = ApiClient.parseItems(result, KnowledgeBean.class);
					items = processItems;
				} else if ("knowledge_brand".equals(activity.category)) {
					brandItems = ApiClient.parseItems(result, KnowledgeBean.class);
					items = brandItems;
				} else if ("knowledge_vedio".equals(activity.category)) {
					videoItems = ApiClient.parseItems(result, KnowledgeBean.class);
					items = videoItems;
				}
			}

			// Only a single-category result gives a nonzero count, for example 20 sales items. A
			// category matching none of the five keys leaves items null and count 0.
			final int count = items == null? 0: items.size();
			activity.activity.handler.post(new ResultTask(this, salesItems, productItems, processItems, brandItems, videoItems, count));
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions from both the request and the parsing end up here and are posted as one
			// ErrorTask.
			activity.activity.handler.post(new ErrorTask(this, e));
		}
	}

}
