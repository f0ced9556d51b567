/*
 * Shows a name and an image loaded from a URL, with the image drawn in a square sized from the
 * screen width and a back button that closes the screen. On first creation the name and URL come
 * from the launching intent's extras. After the activity is recreated they come from the bundle
 * that onSaveInstanceState filled under the same "name" and "url" keys. The image goes through the
 * shared ImageLoader, which shows one placeholder while loading, for an empty URL and on failure.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.application.ClickLogger;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TwoDimensionCodeActivity extends MyBaseActivity {

    private String name;
    private String imageUrl;
    private DisplayImageOptions displayOptions;

    @Override
    protected String currentActivityName() {
        return TwoDimensionCodeActivity.class.getSimpleName();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate, or the values are lost after
        // recreation.
        outState.putString("name", name);
        outState.putString("url", imageUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_dimension_code);

        Intent intent = getIntent();
        // A null bundle means a fresh launch, so values come from the intent; otherwise the saved
        // copies win even if the intent still holds extras.
        if (savedInstanceState == null) {
            name = intent.getStringExtra("name");
            imageUrl = intent.getStringExtra("url");
        }else{
            name = savedInstanceState.getString("name");
            imageUrl = savedInstanceState.getString("url");
        }

        ImageView BackBtn = (ImageView) this.findViewById(R.id.two_back);
        ImageView image = (ImageView) this.findViewById(R.id.two_image);
        TextView tvName = (TextView) this.findViewById(R.id.two_name);

        BackBtn.setOnClickListener(this);


        int mScreenWidth = Util.getScreenWidth(this);

        // Integer division floors before multiplying: a 1080-pixel-wide screen gives 108, so the
        // image is 648 by 648 pixels, never more than 60% of the width.
        int widthOrHeight = mScreenWidth/10;
        int width = widthOrHeight*6; // 宽度
        int height = widthOrHeight*6; // 高度

        ViewGroup.LayoutParams imgLp = image.getLayoutParams();
        imgLp.width = width;
        imgLp.height = height;
        image.setLayoutParams(imgLp);

        // Cached in memory and on disk, so showing the same URL again can skip the download.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_pic_default).showImageForEmptyUri(R.drawable.img_pic_default)
                .showImageOnFail(R.drawable.img_pic_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .build();

        tvName.setText(name);
        ImageLoader.getInstance().displayImage(imageUrl, image, displayOptions);
    }

    @Override
    protected void myOnClick(View view) {
        switch(view.getId()){
            case R.id.two_back:
                ClickLogger.log("TwoDimensionCodeActivity : two_back");
                finish();
                break;
            default:break;
        }
    }
}
