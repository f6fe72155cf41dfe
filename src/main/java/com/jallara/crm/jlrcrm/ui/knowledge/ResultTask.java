package com.jallara.crm.jlrcrm.ui.knowledge;

import java.util.List;

/**
 * Applies a SearchThread result on the main thread, where the activity's lists and views may be
 * touched.
 */
class ResultTask implements Runnable {

	final SearchThread thread;
	final List salesItems;
	final List productItems;
	final List processItems;
	final List brandItems;
	final List videoItems;
	final int count;

	ResultTask(SearchThread thread, List salesItems, List productItems, List processItems, List brandItems, List videoItems, int count) {
		this.thread = thread;
		this.salesItems = salesItems;
		this.productItems = productItems;
		this.processItems = processItems;
		this.brandItems = brandItems;
		this.videoItems = videoItems;
		this.count = count;
	}

	@Override
	public void run() {
		if (thread != thread.activity.latestSearch) {
			return;
		}
		// The loading indicators are ended first, so they stop even when nothing else changes.
		thread.activity.setLoadMoreDone(false);
		thread.activity.dismissProgress();
		if (thread.reset) {
			thread.activity.page = 1;
			// we are going to show new items, so replace old items
			thread.activity.salesList = salesItems;
			thread.activity.productList = productItems;
			thread.activity.processList = processItems;
			thread.activity.brandList = brandItems;
			thread.activity.videoList = videoItems;
		} else {
			// 有分页
			thread.activity.page = thread.activity.page + 1;
			// The null checks skip sections that are not shown. After a category reset only that
			// section's list is non-null, so only it grows.
			if (thread.activity.salesList != null)
				thread.activity.salesList.addAll(salesItems);
			if (thread.activity.productList != null)
				thread.activity.productList.addAll(productItems);
			if (thread.activity.processList != null)
				thread.activity.processList.addAll(processItems);
			if (thread.activity.brandList != null)
				thread.activity.brandList.addAll(brandItems);
			if (thread.activity.videoList != null)
				thread.activity.videoList.addAll(videoItems);
		}
		// Load more stays on only when count equals pageSize, e.g. 20 items on a page with
		// pageSize 20. Overview results pass count 0, so it is always off there.
		if (count == thread.activity.pageSize) {
			thread.activity.setLoadMoreEnabled(true);
		} else {
			thread.activity.setLoadMoreEnabled(false);
		}
		thread.activity.buildSections();
	}

}
