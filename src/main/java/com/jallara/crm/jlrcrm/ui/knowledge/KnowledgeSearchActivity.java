/*
 * Shows knowledge search results in up to five titled sections: sales scripts, product training,
 * process guides, brand stories and videos. Each section is a ListView whose items open as a PDF,
 * a video player or a web page. A submitted keyword or a tap on a section's more link calls
 * fetchPage, which starts a SearchThread; its ResultTask writes the lists and page back here and
 * calls buildSections to redraw, and ErrorTask handles failures. category is null for the
 * all-sections overview and holds one section key after a more tap, which narrows both the request
 * and the layout.
 */
package com.jallara.crm.jlrcrm.ui.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.KnowledgeBean;
import com.jallara.crm.jlrcrm.ui.pdf.PdfViewerActivity;
import com.jallara.crm.jlrcrm.ui.web.WebActivity;
import com.jallara.crm.jlrcrm.util.KeyboardUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;

import java.util.List;

public class KnowledgeSearchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Sent with every request; it starts empty and is replaced only by a non-empty submitted
	 * search.
	 */
	String keyword = "";
	/**
	 * null means overview mode, where the response is split into all five sections; otherwise one
	 * of the five section keys, which SearchThread sends and uses to fill a single list.
	 */
	String category;
	/**
	 * The last page applied to the lists. ResultTask sets it to 1 on a reset and adds 1 after an
	 * appended page, so it moves only once a fetch succeeds.
	 */
	int page = 1;
	/**
	 * Sent as the request's page size and compared with a returned count to decide whether load
	 * more stays on.
	 */
	int pageSize = 20;
	/**
	 * ResultTask replaces these on each reset. In single-category mode every list but the chosen
	 * one becomes null, which is what hides the other sections.
	 */
	List<KnowledgeBean> salesList;
	List<KnowledgeBean> productList;
	List<KnowledgeBean> processList;
	List<KnowledgeBean> brandList;
	List<KnowledgeBean> videoList;
	/** The search started last. Only its result is applied; an earlier one's is dropped. */
	SearchThread latestSearch;

	@Override
	protected void onLoadMore() {
		fetchPage(false);
	}

	@Override
	protected void onRefresh() {
		fetchPage(true);
	}

	// reset: start again from the first page and replace the shown results
	private void fetchPage(boolean reset) {
		// newPage is only what is requested; the page field itself changes later in ResultTask.
		int newPage;
		if (!reset) {
			newPage = page + 1;
		} else {
			newPage = 1;
		}

		// Every call starts its own thread. A result that arrives after a newer call was made is
		// dropped, so an older keyword, section or page never lands on the newer results.
		latestSearch = new SearchThread(this, newPage, reset);
		latestSearch.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.close) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge_search);
		setRefreshViewById(R.id.scrollview);

		findViewById(R.id.close).setOnClickListener(this);

		final EditText et = findViewById(R.id.keywords);
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action starts a query. Returning false for other
				// actions leaves them to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String keywords = et.getText().toString();
					// An empty box shows a prompt and consumes the action, keeping the previous
					// keyword and results.
					if (TextUtils.isEmpty(keywords)) {
						ToastUtil.showShortToast(activity, "输入关键词进行搜索");
						return true;
					}
					keyword = keywords;
					KeyboardUtil.hideKeyboard(KnowledgeSearchActivity.this.activity, et.getWindowToken());
					// A new keyword always returns to overview mode, dropping any section chosen
					// through more.
					category = null;
					// This progress indicator is dismissed by the ResultTask or ErrorTask of
					// whichever search is latest when it finishes.
					KnowledgeSearchActivity.this.showProgress();

					fetchPage(true);
					return true;
				}
				return false;
			}
		});

		// The keyboard is requested 500 ms later through the handler instead of directly during
		// onCreate.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				KeyboardUtil.showKeyboard(activity, et);
			}
		}, 500);

	}

	/**
	 * Rebuilds the whole result area from the five lists in a fixed order, and a null or empty
	 * list adds no section. A section gets a more link only when it has at least 3 items and no
	 * category is chosen. For example, 2 brand items, or any count in single-category mode, keep
	 * the link hidden.
	 */
	void buildSections() {
		final LinearLayout layout = findViewById(R.id.main_layout);
		// Clearing first stops repeated calls from stacking duplicate sections.
		layout.removeAllViews();

		if (salesList != null && (!salesList.isEmpty())) {
			final View sectionView = LayoutInflater.from(activity).inflate(R.layout.search_item, null);
			layout.addView(sectionView);

			((TextView) sectionView.findViewById(R.id.title)).setText("销售话术");
			((TextView) sectionView.findViewById(R.id.more_tv)).setText("更多");
			((ListView) sectionView.findViewById(R.id.listview)).setAdapter(new LeadsAdapter(salesList));
			if (salesList.size() >= 3 && category == null) {
				sectionView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
				sectionView.findViewById(R.id.more_line).setVisibility(View.VISIBLE);
			} else {
				sectionView.findViewById(R.id.more_layout).setVisibility(View.GONE);
				sectionView.findViewById(R.id.more_line).setVisibility(View.GONE);
			}
			// Tapping more keeps only this section on screen at once, switches category to its key
			// and reloads from page 1. When the result arrives, buildSections redraws with just
			// this list and no more link.
			sectionView.findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sectionView.findViewById(R.id.more_layout).setVisibility(View.GONE);
					sectionView.findViewById(R.id.more_line).setVisibility(View.GONE);
					layout.removeAllViews();
					layout.addView(sectionView);
					category = "knowledge_sales";
					KnowledgeSearchActivity.this.showProgress();
					fetchPage(true);
				}
			});
		}
		// The remaining sections repeat the sales block, each with its own list, title and
		// category key.
		if (productList != null && (!productList.isEmpty())) {
			final View sectionView = LayoutInflater.from(activity).inflate(R.layout.search_item, null);
			layout.addView(sectionView);

			((TextView) sectionView.findViewById(R.id.title)).setText("产品培训");
			((TextView) sectionView.findViewById(R.id.more_tv)).setText("更多");
			((ListView) sectionView.findViewById(R.id.listview)).setAdapter(new LeadsAdapter(productList));

			if (productList.size() >= 3 && category == null) {
				sectionView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
				sectionView.findViewById(R.id.more_line).setVisibility(View.VISIBLE);
			} else {
				sectionView.findViewById(R.id.more_layout).setVisibility(View.GONE);
				sectionView.findViewById(R.id.more_line).setVisibility(View.GONE);
			}
			sectionView.findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sectionView.findViewById(R.id.more_layout).setVisibility(View.GONE);
					sectionView.findViewById(R.id.more_line).setVisibility(View.GONE);
					layout.removeAllViews();
					layout.addView(sectionView);
					category = "knowledge_product";
					KnowledgeSearchActivity.this.showProgress();
					fetchPage(true);
				}
			});
		}

		if (processList != null && (!processList.isEmpty())) {
			final View sectionView = LayoutInflater.from(activity).inflate(R.layout.search_item, null);
			layout.addView(sectionView);

			((TextView) sectionView.findViewById(R.id.title)).setText("流程指引");
			((TextView) sectionView.findViewById(R.id.more_tv)).setText("更多");
			((ListView) sectionView.findViewById(R.id.listview)).setAdapter(new LeadsAdapter(processList));

			if (processList.size() >= 3 && category == null) {
				sectionView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
				sectionView.findViewById(R.id.more_line).setVisibility(View.VISIBLE);
			} else {
				sectionView.findViewById(R.id.more_layout).setVisibility(View.GONE);
				sectionView.findViewById(R.id.more_line).setVisibility(View.GONE);
			}
			sectionView.findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sectionView.findViewById(R.id.more_layout).setVisibility(View.GONE);
					sectionView.findViewById(R.id.more_line).setVisibility(View.GONE);
					layout.removeAllViews();
					layout.addView(sectionView);
					category = "knowledge_process";
					KnowledgeSearchActivity.this.showProgress();
					fetchPage(true);
				}
			});
		}

		if (brandList != null && (!brandList.isEmpty())) {
			final View sectionView = LayoutInflater.from(activity).inflate(R.layout.search_item, null);
			layout.addView(sectionView);

			((TextView) sectionView.findViewById(R.id.title)).setText("品牌故事");
			((TextView) sectionView.findViewById(R.id.more_tv)).setText("更多");
			((ListView) sectionView.findViewById(R.id.listview)).setAdapter(new LeadsAdapter(brandList));

			if (brandList.size() >= 3 && category == null) {
				sectionView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
				sectionView.findViewById(R.id.more_line).setVisibility(View.VISIBLE);
			} else {
				sectionView.findViewById(R.id.more_layout).setVisibility(View.GONE);
				sectionView.findViewById(R.id.more_line).setVisibility(View.GONE);
			}
			sectionView.findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sectionView.findViewById(R.id.more_layout).setVisibility(View.GONE);
					sectionView.findViewById(R.id.more_line).setVisibility(View.GONE);
					layout.removeAllViews();
					layout.addView(sectionView);
					category = "knowledge_brand";
					KnowledgeSearchActivity.this.showProgress();
					fetchPage(true);
				}
			});
		}

		// The video section alone uses DerivativeAdapter, whose rows show no publish date.
		if (videoList != null && (!videoList.isEmpty())) {
			final View sectionView = LayoutInflater.from(activity).inflate(R.layout.search_item, null);
			layout.addView(sectionView);

			((TextView) sectionView.findViewById(R.id.title)).setText("精彩视频");
			((TextView) sectionView.findViewById(R.id.more_tv)).setText("更多");
			((ListView) sectionView.findViewById(R.id.listview)).setAdapter(new DerivativeAdapter(videoList));

			if (videoList.size() >= 3 && category == null) {
				sectionView.findViewById(R.id.more_layout).setVisibility(View.VISIBLE);
				sectionView.findViewById(R.id.more_line).setVisibility(View.VISIBLE);
			} else {
				sectionView.findViewById(R.id.more_layout).setVisibility(View.GONE);
				sectionView.findViewById(R.id.more_line).setVisibility(View.GONE);
			}
			sectionView.findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sectionView.findViewById(R.id.more_layout).setVisibility(View.GONE);
					sectionView.findViewById(R.id.more_line).setVisibility(View.GONE);
					layout.removeAllViews();
					layout.addView(sectionView);
					category = "knowledge_vedio";
					KnowledgeSearchActivity.this.showProgress();
					fetchPage(true);
				}
			});
		}

	}

	/**
	 * Row adapter for the video section. Like LeadsAdapter it opens an item according to its type,
	 * but it uses a different row layout and shows only title and cover.
	 */
	public class DerivativeAdapter extends BaseAdapter {

		List<KnowledgeBean> list;

		public DerivativeAdapter(List<KnowledgeBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list reads as zero rows.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled rows are reused as they are. Text, image and click listener are all set
			// again below, so a reused row never keeps the previous item's data.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.knowledge_search_list_item5, null);
			}
			final KnowledgeBean item = list.get(position);
			TextView name = convertView.findViewById(R.id.name);
			name.setText(item.title);
			ImageLoader.loadBanner(activity, (ImageView) convertView.findViewById(R.id.image), item.cover_url);

			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Dispatch on item.type: file opens the PDF viewer and video opens the player,
					// each only when detail_url is non-empty; h5 opens a web page; any other type
					// does nothing.
					if ("file".equals(item.type)) {
						if (!TextUtils.isEmpty(item.detail_url)) {
							PdfViewerActivity.showPdfFromUrl(activity, item.detail_url);
						}
					} else if ("video".equals(item.type)) {
						if (!TextUtils.isEmpty(item.detail_url)) {
							startActivity(new Intent(activity, TinyWindowPlayActivity.class)
									.putExtra("url", item.detail_url).putExtra("title", item.title)
									.putExtra("cover_url",item.cover_url));
						}
					} else if ("h5".equals(item.type)) {
						startActivity(new Intent(activity, WebActivity.class).putExtra("title", "品牌故事").putExtra("url", item.detail_url));
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Row adapter for the four non-video sections, showing cover, title and publish date.
	 */
	public class LeadsAdapter extends BaseAdapter {

		List<KnowledgeBean> list;

		public LeadsAdapter(List<KnowledgeBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.knowledge_search_list_item1, null);
			}
			final KnowledgeBean item = list.get(position);

			ImageLoader.loadBanner(activity, (ImageView) convertView.findViewById(R.id.image), item.cover_url);
			((TextView) convertView.findViewById(R.id.name)).setText(item.title);
			TextView txtdate=(convertView.findViewById(R.id.time));
			// The date is shown as given, after a fixed publish-time label.
			txtdate.setText("发布时间："+item.date);

			// Same type-based dispatch as DerivativeAdapter. The listener is replaced on every
			// bind so it always targets this position's item.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if ("file".equals(item.type)) {
						if (!TextUtils.isEmpty(item.detail_url)) {
							PdfViewerActivity.showPdfFromUrl(activity, item.detail_url);
						}
					} else if ("video".equals(item.type)) {
						if (!TextUtils.isEmpty(item.detail_url)) {
							startActivity(new Intent(activity, TinyWindowPlayActivity.class)
									.putExtra("url", item.detail_url).putExtra("title", item.title)
									.putExtra("cover_url",item.cover_url));
						}
					} else if ("h5".equals(item.type)) {
						startActivity(new Intent(activity, WebActivity.class).putExtra("title", "品牌故事").putExtra("url", item.detail_url));
					}
				}
			});

			return convertView;
		}
	}

}
