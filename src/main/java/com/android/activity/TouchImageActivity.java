/*
 * Shows a full-screen, swipeable pager of images passed in as a list of ShareData, taken from the
 * launching intent or from state saved before recreation, with an "n/total" counter kept in step
 * with the visible page. The current page index is shared state that the delete, share and save
 * actions all read. In edit mode, deleting removes the image from the list, sets the shrunk list
 * as the activity result and refreshes the pager, whose getItemPosition rebuilds pages that moved.
 * Long-pressing a URL-backed image offers sharing or saving to the gallery, and tapping any image
 * closes the screen.
 */
package com.android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.bean.ShareData;
import com.android.control.MyImageLoader;
import com.android.control.ShareManager;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.ActionSheetDialog;
import com.android.view.MyViewPager;
import com.android.view.simpletouchimageview.MyPhotoView;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;

import lf.view.tools.ImageGetter;

/**
 * 查看大图
 */
public class TouchImageActivity extends MyBaseActivity{

	private MyViewPager viewPager;
	private TextView pageText;
	private Button btnDelete;
	private ImageAdapter imageAdapter;
	private ArrayList<ShareData> images;
	private int imageIndex;// 位置index
	private boolean isEdited;//true:可以删除
	private boolean isAllowLongClick;//true：长按可以保存图片

	/**
	 * Writes the flags, list and current index under the same keys onCreate reads back, so a
	 * recreated screen reopens on the same page with the same list.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("isEdited", isEdited);
		outState.putBoolean("isAllowLongClick", isAllowLongClick);
		outState.putSerializable("imageData", images);
		outState.putInt("position", imageIndex);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned ahead of super.onCreate so the value is already in place while the base class's
		// onCreate runs.
		isModifyStutusbar=false;
		super.onCreate(savedInstanceState);

		boolean mode = DarkModeUtils.isDarkMode(this);
		//浅色模式设置浅色状态栏，深色系统默认白色状态栏
		setStatusbarStatus(mode,R.color.view_photo_big_bg,mode,R.color.view_photo_big_bg);

		// Saved state wins over intent extras; both branches use the same defaults: no delete
		// button, long-press allowed, first page.
		if (savedInstanceState != null) {
			isEdited = savedInstanceState.getBoolean("isEdited", false);
			isAllowLongClick = savedInstanceState.getBoolean("isAllowLongClick", true);
			images = (ArrayList<ShareData>) savedInstanceState.getSerializable("imageData");
			imageIndex = savedInstanceState.getInt("position", 0);
		} else {
			isEdited = getIntent().getBooleanExtra("isEdited", false);
			isAllowLongClick = getIntent().getBooleanExtra("isAllowLongClick", true);
			images = (ArrayList<ShareData>) getIntent().getSerializableExtra("imageData");
			imageIndex = getIntent().getIntExtra("position", 0);
		}

		setContentView(R.layout.activity_see_big_pic);
		viewPager = (MyViewPager) findViewById(R.id.see_big_pic_viewpager);
		pageText = (TextView) findViewById(R.id.see_big_pic_text);
		btnDelete = (Button) findViewById(R.id.see_big_pic_delete);

		btnDelete.setVisibility(isEdited ? View.VISIBLE : View.GONE);

		imageAdapter = new ImageAdapter();
		viewPager.setAdapter(imageAdapter);
		viewPager.setCurrentItem(imageIndex);
		// The list must be non-null here; the counter is 1-based, e.g. index 2 of 5 images shows
		// "3/5".
		pageText.setText((imageIndex + 1) + "/" + images.size());

		viewPager.addOnPageChangeListener(new MyPageChangeListener());
	}

	/**
	 * 删除图片对话框
	 */
	private void showDeletePicDialog() {
		ActionSheetDialog.createBuilder(this).setCancelButtonTitle("取消").setOtherButtonTitles("删除图片").
				setListener(index -> {
					// Removes the image on the current page; the updated list is set as the result
					// on every delete, so the caller receives it however the screen is later
					// closed.
					images.remove(imageIndex);
					Intent intent = new Intent();
					intent.putExtra("images", images);
					setResult(RESULT_OK, intent);
					// Deleting the last remaining image closes the screen instead of leaving an
					// empty pager.
					if (images.isEmpty()) {
						finish();
					} else {
						imageAdapter.notifyDataSetChanged();
						// Moves back one page after removal, e.g. deleting index 3 of 5 shows
						// index 2 of the remaining 4 as "3/4"; deleting index 0 stays on index 0.
						int newIndex = imageIndex > 0 ? imageIndex - 1 : 0;
						viewPager.setCurrentItem(newIndex);
						pageText.setText((newIndex + 1) + "/" + images.size());
					}
				}).show();
	}

	private void showSavePicDialog() {
		ActionSheetDialog.createBuilder(this).setCancelButtonTitle("取消").setOtherButtonTitles("分享给好友", "保存图片到相册").
				setListener(index -> {
					// Index 0 is the first listed option, sharing; any other index saves to the
					// gallery.
					if (index == 0) {
						toShare();
					} else {
						// From Android Q on, saving skips the permission check; below it, a
						// missing WRITE_EXTERNAL_STORAGE shows an explanation window and requests
						// it with code 104, and onRequestPermissionsResult resumes the save.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
							save2StorageCard();
						}else {
							//检测权限
							String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
							if (PermissionsChecker.lacksPermissions(TouchImageActivity.this, permissions)){
								showPermissionFloatWindow("请允许到位使用“存储”权限","请选择“允许”以便APP能将图片存入您的相册");
								requestPermissions(permissions,104);
							}else{
								save2StorageCard();
							}
						}
					}
				}).show();
	}

	/**
	 * 分享
	 */
	public void toShare() {
		// Skips when the list is null or the index is past its end. Type "1" shares a link card
		// built from icon, title, content and URL, type "0" shares the image itself, and any other
		// type does nothing.
		if (images != null && images.size() > imageIndex) {
			ShareData s = images.get(imageIndex);
			if (TextUtils.equals("1", s.getType())) {
				UMImage umImage=new UMImage(this,s.getIconUrl());
				ShareManager.getInstance().openShareView(TouchImageActivity.this,s.getTitle(),s.getContent(),umImage,s.getUrl());
			} else if (TextUtils.equals("0", s.getType())) {
				final String imgUrl = s.getImgUrl();
				// Remote images are fetched to a file first and shared from the loader's callback;
				// local paths are wrapped in a File directly.
				if (Util.checkIsHttpPath(imgUrl)) {
					MyImageLoader.getInstance().loadFile(this, imgUrl, file -> continueShare(file, imgUrl));
				} else {
					File file = new File(imgUrl);
					continueShare(file, imgUrl);
				}
			}
		}
	}

	/**
	 * Decodes in two passes: the first reads only the dimensions, calculateInSampleSize picks a
	 * subsampling factor for a 240x380 target, and the second decodes the reduced bitmap. That
	 * bitmap, compressed at quality 60, becomes the thumbnail of an image built from the original
	 * URL or path.
	 */
	private void continueShare(File file, final String imgUrl) {
		String filePath = file.getAbsolutePath();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = ImageGetter.calculateInSampleSize(options, 240, 380);
		options.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(filePath, options);

		bm = BitmapUtil.compressImage(bm, 60);
		UMImage umImage=new UMImage(this,imgUrl);
		UMImage umImageThumb=new UMImage(this,bm);
		umImage.setThumb(umImageThumb);
		ShareManager.getInstance().openShareView(this, "到位", null, umImage, null);
	}

	/**
	 * Exceptions from saving are printed and swallowed, so a failed save leaves the screen
	 * unchanged.
	 */
	public void save2StorageCard() {
		if (images == null || images.size() <= imageIndex) {
			return;
		}
		try {
			ShareData data = images.get(imageIndex);
			String imgUrl = data.getImgUrl();
			saveImage2DCIM(imgUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void myOnClick(View v) {
		switch (v.getId()) {
			case R.id.see_big_pic_back:
				finish();
				break;
			case R.id.see_big_pic_delete:
				showDeletePicDialog();
				break;

			default:
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		closePermissionFloatWindow();
		// The float window closes for any request, but only code 104 is handled, and saving
		// resumes only when the first permission was granted.
		if (requestCode == 104) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				save2StorageCard();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is also passed to UMShareAPI, the SDK behind the share actions
		// above.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each page is a new MyPhotoView that also serves as the page's key object, which is why
	 * isViewFromObject compares by identity.
	 */
	public class ImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return images == null ? 0 : images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			String imgUrl = images.get(position).getImgUrl();
			MyPhotoView imageView = new MyPhotoView(container.getContext());
			imageView.setOnPhotoTapListener((view, x, y) -> finish());
			// URL-backed entries load through MyImageLoader with a default placeholder and get the
			// long-press menu; entries without a URL load their resource id with Glide and have no
			// long-press.
			if (imgUrl != null) {
				MyImageLoader.getInstance().loadImageE(TouchImageActivity.this, imgUrl, R.mipmap.default_image, imageView);
				imageView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (isAllowLongClick) {
							showSavePicDialog();
						}
						// The long press is consumed even when isAllowLongClick is false, so it
						// never falls through to other handlers.
						return true;
					}
				});
			} else {
				int resId = images.get(position).getImgResId();
				Glide.with(TouchImageActivity.this).load(resId).into(imageView);
			}
			// URL and creation position are stored on the view so getItemPosition can later tell
			// whether this page moved.
			imageView.setUrl(imgUrl);
			imageView.setPosition(position);
			container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * In edit mode, finds the view's URL in the current list (-1 if absent) and returns
		 * POSITION_NONE when that differs from the position it was built for, making the pager
		 * rebuild it. After deleting index 1 of 3, the view built at position 2 now matches index
		 * 1 and is rebuilt. Duplicate URLs match their first occurrence.
		 */
		@Override
		public int getItemPosition(Object object) {
			if (isEdited && object instanceof MyPhotoView && images != null) {
				try {
					MyPhotoView photoView = ((MyPhotoView) object);
					String url = photoView.getUrl();
					int oldPos = photoView.getPosition();
					int posItem;
					int itemListSize = images.size();
					for (posItem = 0; posItem < itemListSize; posItem++) {
						if (TextUtils.equals(url, images.get(posItem).getImgUrl())) {
							break;
						}
					}
					if (posItem == itemListSize) {
						posItem = -1;
					}
					if (posItem != oldPos) {
						return POSITION_NONE;
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			return super.getItemPosition(object);

		}
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		@Override
		public void onPageSelected(int position) {
			// Keeps imageIndex in step with swiping so delete, share and save act on the visible
			// image.
			imageIndex = position;
			pageText.setText((position + 1) + "/" + images.size());
		}
	}

	@Override
	protected String currentActivityName() {
		return "TouchImageActivity";
	}

}
