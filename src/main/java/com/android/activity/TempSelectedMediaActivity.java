/*
 * Opens a video picker as soon as it is created and returns the chosen video to whoever started
 * it. On a pick it puts the first result's path into the result intent's data as a Uri, adds its
 * real path and thumbnail path as extras, sets RESULT_OK and finishes. On cancel it sets
 * RESULT_CANCELED and finishes.
 */
package com.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.android.control.Path;
import com.android.view.picture.engine.GlideEngine;
import com.android.view.picture.style.MeOnVideoThumbnailEventListener;
import com.android.view.picture.style.MyPictureSelectorStyle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class TempSelectedMediaActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// No layout is set; the picker is opened straight away with the camera entry hidden and
		// thumbnails written under the app's cache path.
		PictureSelector.create(this)
				.openGallery(SelectMimeType.ofVideo())
				.setImageEngine(GlideEngine.createGlideEngine())
				.setSelectionMode(1)
				.isDisplayCamera(false)
				.isFilterSizeDuration(true)
				.setVideoThumbnailListener(new MeOnVideoThumbnailEventListener(Path.getCachePath(this)))
				.setSelectorUIStyle(new MyPictureSelectorStyle(this))
				.forResult(new OnResultCallbackListener<LocalMedia>() {
					@Override
					public void onResult(ArrayList<LocalMedia> result) {
						if (result != null && result.size() > 0) {
							// Only the first picked item is used, even if the result holds more.
							LocalMedia localMedia = result.get(0);
							if (localMedia != null) {
								String path = localMedia.getPath();
								String realPath = localMedia.getRealPath();
								String videoThumbnailPath = localMedia.getVideoThumbnailPath();

								Intent data = new Intent();
								// Callers read the picked item's path from getData() and the other
								// two values from the "real_path" and "thumbnail_path" extras.
								data.setData(Uri.parse(path));
								data.putExtra("real_path", realPath);
								data.putExtra("thumbnail_path", videoThumbnailPath);
								setResult(RESULT_OK, data);
								finish();
							}
						}
					}

					@Override
					public void onCancel() {
						// A cancelled pick returns no data intent.
						setResult(RESULT_CANCELED);
						finish();
					}
				});
	}

	@Override
	protected void myOnClick(View v) {
	}

	@Override
	protected String currentActivityName() {
		return null;
	}
}
