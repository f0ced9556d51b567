/*
 * Shows a service's company certification images as a vertical stack of full-width pictures. The
 * service id comes from saved state or the intent; without one, the screen opens the splash screen
 * and stops. Each onResume fetches the image list from the REST endpoint for that id, parses the
 * "data" array into Img objects with Gson, and refreshData rebuilds the layout from them. An empty
 * or missing array hides the layout, and a failure shows a toast and closes the progress dialog.
 */
package com.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.application.DaowayApplication;
import com.android.bean.Img;
import com.android.control.MyImageLoader;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessRZActivity extends MyBaseActivity {

    private String serviceId;
    /**
     * Kept between loads and cleared on each success, so a reload replaces the images instead of
     * appending to them.
     */
    private ArrayList<Img> imgList;
    private MyProgressBarDialog mProgressBarDialog;
    private LinearLayout rzLayout;
    private int screenWidth;

    @Override
    protected String currentActivityName() {
        return "BusinessRZActivity";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("serviceId", serviceId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_rz);
        if (savedInstanceState != null) {
            serviceId = savedInstanceState.getString("serviceId");
        } else {
            serviceId = getIntent().getStringExtra("serviceId");
        }
        // In this case the views and progress dialog are never set up, which is why onResume
        // checks serviceId before loading.
        if (serviceId == null) {
            openSplash();
            return;
        }
        findViewById(R.id.business_rz_back).setOnClickListener(this);
        rzLayout = (LinearLayout) findViewById(R.id.business_rz_layout);

        screenWidth = Util.getScreenWidth(this);

        mProgressBarDialog = new MyProgressBarDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the foreground, not only on first creation
        // (with no service id the views were never set up, so there is nothing to load).
        if (serviceId != null) loadData();
    }

    private void loadData() {
        mProgressBarDialog.show();
        // The service id is the last path segment of the request URL.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/service/company_imgs/" + serviceId;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadBusinessRz";
        // The task id includes the service id, so tasks for different services get different ids.
        task.mId = "loadBusinessRz" + serviceId;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray dataArray = data.optJSONArray("data");
                if (imgList == null) {
                    imgList = new ArrayList<>();
                } else {
                    imgList.clear();
                }
                if (dataArray != null && dataArray.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Each array element is serialized back to JSON text and converted to an
                        // Img with the shared Gson instance.
                        Img img = gson.fromJson(dataArray.opt(i).toString(), Img.class);
                        imgList.add(img);
                    }
                }
                refreshData();
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(BusinessRZActivity.this, msg);
                if (mProgressBarDialog != null)
                    mProgressBarDialog.cancel();
            }
        });

    }

    /**
     * Called on a successful load. It closes the progress dialog, then shows the images or, with
     * an empty list, clears and hides the layout.
     */
    public void refreshData() {
        if (mProgressBarDialog != null)
            mProgressBarDialog.cancel();
        if (imgList != null && imgList.size() > 0) {
            rzLayout.setVisibility(View.VISIBLE);
            // Old image views are removed first so a repeated onResume does not show them twice.
            rzLayout.removeAllViews();
            setImgsView();
        } else {
            rzLayout.removeAllViews();
            rzLayout.setVisibility(View.GONE);
        }
    }


    private void setImgsView() {
        ImageView img;
        int px = DisplayUtil.dip2px(this, 10.0f);
        for (Img img2 : imgList) {
            // The height keeps the image's aspect ratio at full screen width. The 1.0f forces
            // float math: for width 1080 and an 800×600 image, 1080 / 800 × 600 = 810, whereas
            // integer division would give 1 × 600 = 600.
            int height = (int) (1.0f * screenWidth / img2.getWidth() * img2.getHeight());
            img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            // A 10 dp top padding separates each image from the one above it.
            img.setPadding(0, px, 0, 0);
            img.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, height));
            MyImageLoader.getInstance().loadImageE(this, img2.getImg(), R.mipmap.img_pic_default, img);
            rzLayout.addView(img);
        }
    }

    @Override
    protected void myOnClick(View v) {
        if (v.getId() == R.id.business_rz_back) {
            finish();
        }
    }

}
