/*
 * Full-screen photo viewer that pages through the image paths passed as the "pathList" extra,
 * starting at the "position" extra. The inner PhotoPagerAdapter inflates one page per path, loads
 * the image into it through ImageLoader, and attaches a long-press handler that opens a
 * confirmation dialog. Confirming converts the displayed drawable to a bitmap, saves it to the
 * album and reports the result in a toast. The title bar is made transparent and shows only a back
 * icon that closes the screen.
 */
package com.jallara.crm.jlrcrm.ui.carshow;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.util.FileUtils2;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;
import com.jallara.crm.jlrcrm.view.dialog.InfoDialog;

import java.util.List;

public class PreviewPhotoActivity extends FragmentActivity {

	private ViewPager pager;
	private List<String> paths;
	private int position;
	private boolean locked;
	private OnClickListener listener;

	/**
	 * Does nothing when photoView is null. The confirm button reads the drawable the view holds at
	 * the moment it is pressed, not when the dialog opened.
	 */
	private void showSaveDialog(final ImageView photoView) {
		if(photoView != null){
			new InfoDialog(this, null, "保存至相册", "取消", "确认", null, new OnClickListener() {
				@Override
				public void onClick(View v) {
					// saveImageToAlbum's boolean result picks the success toast or the failure
					// toast.
					boolean flag = FileUtils2.saveImageToAlbum(getBaseContext(),FileUtils2.drawableToBitmap(photoView.getDrawable()));
					if (flag) Toast.makeText(PreviewPhotoActivity.this.getBaseContext(), "保存成功", Toast.LENGTH_SHORT).show();
					else Toast.makeText(PreviewPhotoActivity.this.getBaseContext(), "保存失败", Toast.LENGTH_SHORT).show();
				}
			}).show();
		}
	}

	public void setLocked(boolean b) {
		locked = b;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.previewphoto_activity);
		StatusBarUtil.setTranslucentStatusBar(this);

		// Unchecked cast; a missing extra leaves paths null, which getCount turns into zero pages.
		paths = (List<String>)getIntent().getSerializableExtra("pathList");
        // Defaults to the first photo.
        position = getIntent().getIntExtra("position", 0);
		

		findViewById(R.id.titlelayout_left_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.titlelayout_title_tv)).setText("");
		((TextView) findViewById(R.id.titlelayout_left_btn)).setText("");
		((TextView) findViewById(R.id.titlelayout_left_btn)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.back2, 0, 0, 0);
		((View) findViewById(R.id.titlelayout)).setBackgroundColor(Color.TRANSPARENT);

		pager = (ViewPager) findViewById(R.id.previewphoto_photo);
		PagerAdapter adapter = new PhotoPagerAdapter();
		pager.setAdapter(adapter);
        // Called after setAdapter so the requested page exists; ViewPager clamps an out-of-range
        // position into the valid page range.
        pager.setCurrentItem(position);
		pager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Each page is a plain View that also serves as its own key object, so isViewFromObject
	 * compares by identity.
	 */
	public class PhotoPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// A null path list yields zero pages instead of an exception.
			if (paths != null) {
				return paths.size();
			}
			return 0;
		}

		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v == o;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the ViewPager rebuild every page whenever notifyDataSetChanged
			// is called, rather than keeping existing ones.
			return POSITION_NONE;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Inflated with a null parent; the page takes its layout params from the addView call
			// below.
			View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.previewphoto_item, null);
			final ImageView photoView = (ImageView) view.findViewById(R.id.photoview);

			String path = paths.get(position);

			photoView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
				}
			});

			// Long press offers to save the photo to the album
			photoView.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showSaveDialog(photoView);
					// Returning true consumes the long press, so no click follows it.
					return true;
				}
			});

			ImageLoader.loadBanner(PreviewPhotoActivity.this.getBaseContext(), photoView, path);
			// instantiateItem must add the page to the container itself, and destroyItem removes
			// it again.
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem returned for this position.
			container.removeView((View) object);
		}
	}

	public void setListener(OnClickListener listener) {
		this.listener = listener;
	}
	
}
