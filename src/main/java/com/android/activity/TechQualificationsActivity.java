/*
 * Shows a technician's qualification documents: it takes the technician's id, name and gender from
 * the saved state or the launching intent, requests the qualification record from the server, and
 * stores the image URLs and texts from the response in fields. refreshView then reveals a section
 * for each non-empty field and loads each thumbnail with Glide, sizing its height to the image's
 * aspect ratio at a fixed display width. Tapping a thumbnail opens a full-screen viewer over a
 * list of the watermarked images. The index computed in myOnClick must follow the same order and
 * emptiness checks that showBigImage uses to build that list.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.application.DaowayApplication;
import com.android.bean.ShareData;
import com.android.control.gson.GsonUtil;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class TechQualificationsActivity extends MyBaseActivity {
    /**
     * Identity comes in under the "dwid", "name" and "gender" keys, and the same keys are written
     * back in onSaveInstanceState so a recreated activity can reload without the intent.
     */
    private String techId;
    private String techName;
    private String gender;
    private TextView tvIdcard;
    private View idcardLayout;
    private View licenseLayout;
    private TextView tvShopName;


    /**
     * The unsuffixed image fields drive the on-screen thumbnails and section visibility, while the
     * Watermark fields feed the full-screen viewer list. Each pair is filled only under the same
     * response condition and stays null otherwise.
     */
    private String examCertLicense;//从业资格证照片
    private String examCertWatermark;
    private String shopLicense;//营业执照
    private String shopLicenseWatermark;
    private String companyName;
    private String healthPhoto;//健康证图片
    private String healthPhotoWatermark;
    private String serviceInsurance;//保险
    private String qualifyPhoto;//合格证图片
    private String qualifyPhotoWatermark;
    private View healthLayout;
    private View qualifyLayout;
    private TextView tvInsure;
    private View serviceCommitmentLayout;
    private TextView tvServiceCommitment;
    private View examCertLayout;
    /**
     * Display width in pixels for every thumbnail: the screen width less 30dp. Each image's height
     * is derived from it.
     */
    private int imgWidth;
    private String commitmentLetterInfo;//服务承诺书说明
    private String commitmentLetterInfoUrl;//服务承诺书url

    private ImageView ivExamCert;
    private ImageView ivShopLicense;
    private ImageView ivHealthPhoto;
    private ImageView ivQualifyPhoto;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the three identity values are kept. The downloaded qualification data is not saved,
        // so a recreated activity requests it again in onCreate.
        outState.putString("dwid", techId);
        outState.putString("name", techName);
        outState.putString("gender", gender);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_qualifications);
        // A saved bundle takes precedence over the launching intent.
        if (savedInstanceState != null) {
            techId = savedInstanceState.getString("dwid");
            techName = savedInstanceState.getString("name");
            gender = savedInstanceState.getString("gender");
        } else {
            techId = getIntent().getStringExtra("dwid");
            techName = getIntent().getStringExtra("name");
            gender = getIntent().getStringExtra("gender");
        }

        findViewById(R.id.qualify_btn_back).setOnClickListener(this);
        tvIdcard = (TextView) findViewById(R.id.qualify_tv_idcard);
        idcardLayout = findViewById(R.id.qualify_idcard_layout);
        licenseLayout = findViewById(R.id.qualify_shop_license_layout);
        tvShopName = (TextView) findViewById(R.id.qualify_shop_tv_name);
        healthLayout = findViewById(R.id.health_photo_layout);
        qualifyLayout = findViewById(R.id.qualify_photo_layout);
        tvInsure = (TextView) findViewById(R.id.qualify_tv_insure);
        serviceCommitmentLayout = findViewById(R.id.qualify_service_commitment_layout);
        tvServiceCommitment = (TextView) findViewById(R.id.qualify_service_commitment_tv_desc);
        findViewById(R.id.qualify_service_commitment_btn_info).setOnClickListener(this);
        examCertLayout = findViewById(R.id.qualify_exam_cert_layout);
        ivExamCert = (ImageView) findViewById(R.id.qualify_iv_exam_cert);
        ivShopLicense = (ImageView) findViewById(R.id.qualify_iv_shop_license);
        ivHealthPhoto = (ImageView) findViewById(R.id.qualify_iv_health_photo);
        ivQualifyPhoto = (ImageView) findViewById(R.id.qualify_iv_qualify_photo);
        // All four thumbnails route through myOnClick, which picks the viewer index from the
        // tapped view's id.
        ivExamCert.setOnClickListener(this);
        ivShopLicense.setOnClickListener(this);
        ivHealthPhoto.setOnClickListener(this);
        ivQualifyPhoto.setOnClickListener(this);
        // Example: on a 1080px-wide screen at density 3, 30dp is about 90px, so imgWidth is about
        // 990.
        imgWidth = Util.getScreenWidth(TechQualificationsActivity.this) - DisplayUtil.dip2px(TechQualificationsActivity.this, 30);
        // Called last so that imgWidth and all view references are set before the response arrives
        // and refreshView uses them.
        loadTechnicianQualify(techId);
    }

    /**
     * 获取技师资质
     */
    private void loadTechnicianQualify(String dwid) {
        final DownloadTask mDownloadTask = new DownloadTask();
        mDownloadTask.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/technician/" + dwid + "/qualify";
        mDownloadTask.mTag = "loadTechnicianQualify";
        mDownloadTask.mId = "loadTechnicianQualify";
        mDownloadTask.cookieStatus = 2;

        DownloadCenter.getInstance(this).start(mDownloadTask, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject object) {
                // optString yields an empty string for absent keys, so missing documents arrive as
                // "" rather than null and refreshView's empty checks skip them.
                examCertLicense = object.optString("certificate");//从业资格证照原图
                examCertWatermark = object.optString("certificate");//从业资格证照

                // Business-license data is stored only when verifyStatus equals "PASS". Otherwise
                // the three fields keep their earlier values, which are null on first load, and
                // the license section is not revealed.
                if (TextUtils.equals("PASS", object.optString("verifyStatus"))) {//审核通过
                    shopLicense = object.optString("businessLicensePic");//营业执照原图
                    shopLicenseWatermark = object.optString("businessLicensePicWatermark");//营业执照
                    companyName = object.optString("companyName");//店铺名称
                }

                // The health and qualification photos are taken only when their verify flag reads
                // as true according to GsonUtil.isBooleanTrue.
                if (GsonUtil.isBooleanTrue(object.optString("healthVerify"))) {//健康证认证
                    healthPhoto = object.optString("healthPhoto");//健康证照原图
                    healthPhotoWatermark = object.optString("healthPhotoWatermark");//健康证照
                }

                if (GsonUtil.isBooleanTrue(object.optString("qualifyVerify"))) {//合格证认证
                    qualifyPhoto = object.optString("qualifyPhoto");//合格证照原图
                    qualifyPhotoWatermark = object.optString("qualifyPhotoWatermark");//合格证照
                }

                // These are read unconditionally, and refreshView shows or hides their views every
                // time. The image sections, by contrast, are only ever made visible.
                serviceInsurance = object.optString("isServiceInsuranceView");
                String idcard = object.optString("idCard");//身份证号
                commitmentLetterInfo = object.optString("commitmentLetterInfo");//服务承诺书说明
                commitmentLetterInfoUrl = object.optString("commitmentLetterInfoUrl");//服务承诺书url

                // The ID number is passed straight to refreshView rather than stored, since
                // nothing else reads it.
                refreshView(idcard);
                hideProgressDialog();
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
                // On failure no field changes and no section is revealed; only the server's
                // message is shown.
                hideProgressDialog();
                MyToast.showToast(TechQualificationsActivity.this, msg);
            }

        });

    }

    private void refreshView(String idcard) {
        // The identity line is always shown, even when every part is empty. It joins name, gender
        // and ID number with single spaces.
        idcardLayout.setVisibility(View.VISIBLE);
        tvIdcard.setText(String.format("%s %s %s", MyTextUtil.getStringDefaultEmpty(techName),
                MyTextUtil.getStringDefaultEmpty(gender),
                MyTextUtil.getStringDefaultEmpty(idcard)));

        // Image sections are switched to VISIBLE when their URL is present but are never hidden
        // here, so any other state is left as the layout sets it.
        if (!MyTextUtil.isEmptyString(examCertLicense)) {
            examCertLayout.setVisibility(View.VISIBLE);
            setImage(examCertLicense, ivExamCert);
        }
        if (!MyTextUtil.isEmptyString(shopLicense)) {
            licenseLayout.setVisibility(View.VISIBLE);
            setImage(shopLicense, ivShopLicense);
            // The shop name appears only inside a visible license section. An empty name hides
            // just the name text, not the license image.
            if (!MyTextUtil.isEmptyString(companyName)) {
                tvShopName.setVisibility(View.VISIBLE);
                tvShopName.setText(companyName);
            } else {
                tvShopName.setVisibility(View.GONE);
            }
        }
        if (!MyTextUtil.isEmptyString(healthPhoto)) {
            healthLayout.setVisibility(View.VISIBLE);
            setImage(healthPhoto, ivHealthPhoto);
        }
        if (!MyTextUtil.isEmptyString(qualifyPhoto)) {
            qualifyLayout.setVisibility(View.VISIBLE);
            setImage(qualifyPhoto, ivQualifyPhoto);
        }

        if (!MyTextUtil.isEmptyString(serviceInsurance)) {
            tvInsure.setText(serviceInsurance);
            tvInsure.setVisibility(View.VISIBLE);
        } else {
            tvInsure.setVisibility(View.GONE);
        }
        if (!MyTextUtil.isEmptyString(commitmentLetterInfo)) {
            serviceCommitmentLayout.setVisibility(View.VISIBLE);
            tvServiceCommitment.setText(commitmentLetterInfo);
        } else {
            serviceCommitmentLayout.setVisibility(View.GONE);
        }
    }

    private void setImage(String path, ImageView image) {
        // Glide.with rejects a destroyed activity, so a response that arrives after the screen has
        // closed stops here.
        if (isDestroyed()) {
            return;
        }
        Glide.with(TechQualificationsActivity.this)
                .asBitmap()
                .load(path)
                .error(R.mipmap.img_pic_default)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // On failure the view is made square, imgWidth tall, to frame the error
                        // placeholder. Returning false lets Glide still apply that placeholder.
                        if (image != null) {
                            image.getLayoutParams().height = imgWidth;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource != null) {
                            if (image != null) {
                                int w = resource.getWidth();
                                int h = resource.getHeight();
                                // Height scales with the bitmap's aspect ratio at imgWidth. For
                                // example, an 800x600 bitmap with imgWidth 990 gives 990 / 800 *
                                // 600 = 742.5, which the cast truncates to 742. Returning false
                                // lets Glide put the bitmap into the view as usual.
                                image.getLayoutParams().height = (int) ((float) imgWidth / w * h);
                            }
                        }
                        return false;
                    }
                })
                .into(image);
    }

    @Override
    protected void myOnClick(View view) {
        int id = view.getId();
        if (id == R.id.qualify_btn_back) {
            finish();
        } else if (id == R.id.qualify_iv_exam_cert) {
            // Indices follow the order in which showBigImage adds images: exam certificate,
            // business license, health photo, then qualification photo. Each image counts only if
            // its watermark URL is non-empty.
            int position = 0;
            showBigImage(position);
        } else if (id == R.id.qualify_iv_shop_license) {
            int position = 0;
            if (!MyTextUtil.isEmptyString(examCertWatermark)) {
                position = 1;
            }
            showBigImage(position);
        } else if (id == R.id.qualify_iv_health_photo) {
            // Example: with no exam certificate but a license watermark present, the health photo
            // is at index 1.
            int position = 0;
            if (!MyTextUtil.isEmptyString(examCertWatermark)) {
                position += 1;
            }
            if (!MyTextUtil.isEmptyString(shopLicenseWatermark)) {
                position += 1;
            }
            showBigImage(position);
        } else if (id == R.id.qualify_iv_qualify_photo) {
            int position = 0;
            if (!MyTextUtil.isEmptyString(examCertWatermark)) {
                position += 1;
            }
            if (!MyTextUtil.isEmptyString(shopLicenseWatermark)) {
                position += 1;
            }
            if (!MyTextUtil.isEmptyString(healthPhotoWatermark)) {
                position += 1;
            }
            showBigImage(position);
        } else if (id == R.id.qualify_service_commitment_btn_info) {
            // With no URL the info button does nothing.
            if (!MyTextUtil.isEmptyString(commitmentLetterInfoUrl)) {
                Intent intent = new Intent(TechQualificationsActivity.this, BannerWebviewActivity.class);
                intent.putExtra("url", commitmentLetterInfoUrl);
                startActivity(intent);
            }
        }
    }

    private void showBigImage(int position) {
        // Builds the viewer list in a fixed order, skipping empty watermark URLs. If none are
        // present no viewer is opened, whatever position was requested.
        ArrayList<ShareData> dataList = new ArrayList<>();
        ShareData shareData;
        if (!MyTextUtil.isEmptyString(examCertWatermark)) {
            shareData = new ShareData();
            shareData.setImgUrl(examCertWatermark);
            dataList.add(shareData);
        }
        if (!MyTextUtil.isEmptyString(shopLicenseWatermark)) {
            shareData = new ShareData();
            shareData.setImgUrl(shopLicenseWatermark);
            dataList.add(shareData);
        }
        if (!MyTextUtil.isEmptyString(healthPhotoWatermark)) {
            shareData = new ShareData();
            shareData.setImgUrl(healthPhotoWatermark);
            dataList.add(shareData);
        }
        if (!MyTextUtil.isEmptyString(qualifyPhotoWatermark)) {
            shareData = new ShareData();
            shareData.setImgUrl(qualifyPhotoWatermark);
            dataList.add(shareData);
        }
        if (dataList.size() > 0) {
            Intent intent = new Intent(TechQualificationsActivity.this, TouchImageActivity.class);
            intent.putExtra("imageData", dataList);
            intent.putExtra("isAllowLongClick", false);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    @Override
    protected String currentActivityName() {
        return "TechQualificationsActivity";
    }
}
