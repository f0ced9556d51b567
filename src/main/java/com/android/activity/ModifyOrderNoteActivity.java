/*
 * Lets the user edit an order's note and attach pictures, then sends both to the server in one PUT
 * request. onCreate loads the preset tag options, the note and a comma-joined picture string from
 * saved state or the launching intent, and splits the note back into selected tags and free text.
 * Three image slots show the pictures in order, followed by an add-picture slot; gallery and
 * camera results are shrunk, saved and appended as local paths. On submit, local paths are
 * uploaded one at a time and swapped for server paths, and the note is sent only when none remain.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.ShareData;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.DialogFactory;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import lf.view.tools.ImageGetter;

import org.json.JSONObject;

/**
 * 修改订单Note
 */

public class ModifyOrderNoteActivity extends MyBaseActivity implements View.OnLongClickListener {

    /**
     * Multi-select group of preset tags; it is shown only when optionalNote is non-empty.
     */
    private MultipleTextViewGroup mRemarkMTVG;
    private EditText etInput;

    /**
     * Preset note tags passed in. A note is built as the selected tags followed by the free text,
     * all joined with the full-width comma "，".
     */
    private ArrayList<String> optionalNote;
    /**
     * Full note as received; requestModifyNote overwrites it with the text actually sent.
     */
    private String note;
    /**
     * Pictures as one comma-separated string, as received or restored; onCreate parses it into
     * noteImgList.
     */
    private String noteImg;
    private String mOrderId;
    // 是否展示图片
    private boolean isShowNoteImg;

    /**
     * Picture slots, bound only when isShowNoteImg is true; every method that touches them relies
     * on that.
     */
    private ImageView image_1;
    private ImageView image_2;
    private ImageView image_3;
    /**
     * Pictures in slot order. An entry holds a local file path until isNeedUploadPic uploads it
     * and swaps in the server path; null until pictures are loaded or added.
     */
    private ArrayList<ShareData> noteImgList;

    private MyProgressBarDialog mProgressDialog;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current pictures rather than the original noteImg whenever noteImgList exists,
        // joined with "," so onCreate can split them again; local paths not yet uploaded are kept
        // as they are.
        outState.putStringArrayList("optional_note", optionalNote);
        outState.putString("note", note);
        String imgs = noteImg;
        if (noteImgList != null) {
            StringBuilder sb = new StringBuilder();
            for (ShareData shareData : noteImgList) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(shareData.getImgUrl());
            }
            imgs = sb.toString();
        }
        outState.putString("note_img", imgs);
        outState.putString("order_id", mOrderId);
        outState.putBoolean("isShowNoteImg", isShowNoteImg);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_order_note);

        // Saved state wins over the intent, so a recreated screen keeps the pictures added or
        // removed before recreation.
        if (savedInstanceState != null) {
            optionalNote = savedInstanceState.getStringArrayList("optional_note");
            note = savedInstanceState.getString("note");
            noteImg = savedInstanceState.getString("note_img");
            mOrderId = savedInstanceState.getString("order_id");
            isShowNoteImg = savedInstanceState.getBoolean("isShowNoteImg", false);
        } else {
            Intent intent = getIntent();
            optionalNote = intent.getStringArrayListExtra("optional_note");
            note = intent.getStringExtra("note");
            noteImg = intent.getStringExtra("note_img");
            mOrderId = intent.getStringExtra("order_id");
            isShowNoteImg = intent.getBooleanExtra("isShowNoteImg", false);
        }
        findViewById(R.id.modify_note_btn_back).setOnClickListener(this);
        findViewById(R.id.modify_note_btn_submit).setOnClickListener(this);

        mRemarkMTVG = (MultipleTextViewGroup) findViewById(R.id.modify_note_remark_mtvg);
        etInput = (EditText) findViewById(R.id.modify_note_et_input);

        // Slots are bound and filled only when pictures are enabled; otherwise noteImgList stays
        // null and submit sends an empty noteImg.
        if (isShowNoteImg) {
            findViewById(R.id.modify_note_image_layout).setVisibility(View.VISIBLE);
            image_1 = (ImageView) findViewById(R.id.modify_note_image_1);
            image_2 = (ImageView) findViewById(R.id.modify_note_image_2);
            image_3 = (ImageView) findViewById(R.id.modify_note_image_3);
            image_1.setOnClickListener(this);
            image_2.setOnClickListener(this);
            image_3.setOnClickListener(this);
            image_1.setOnLongClickListener(this);
            image_2.setOnLongClickListener(this);
            image_3.setOnLongClickListener(this);
            if (!TextUtils.isEmpty(noteImg)) {
                if (noteImgList == null) {
                    noteImgList = new ArrayList<>();
                } else {
                    noteImgList.clear();
                }
                // A string made only of commas, such as ",,", splits to an empty array, so the
                // else branch keeps the whole string as one entry; otherwise each part becomes one
                // entry, e.g. "a.jpg,b.jpg" gives two.
                String[] split = noteImg.split(",");
                if (split.length > 0) {
                    for (String s : split) {
                        ShareData shareData = new ShareData();
                        shareData.setImgUrl(s);
                        noteImgList.add(shareData);
                    }
                } else {
                    ShareData shareData = new ShareData();
                    shareData.setImgUrl(noteImg);
                    noteImgList.add(shareData);
                }
                refreshPicStatus();
            }
        }
        mProgressDialog = new MyProgressBarDialog(this);
        if (null != optionalNote && optionalNote.size() > 0) {
            mRemarkMTVG.setVisibility(View.VISIBLE);
            mRemarkMTVG.setMultipleSelection(true);
            // Recovers the selected tags from the note's leading "，"-separated parts: each part
            // that is a known option and not seen before counts as a tag, and position moves past
            // it and its separator. The first unknown or repeated part stops the scan.
            if (!TextUtils.isEmpty(note)) {
                int position = 0;
                ArrayList<String> selectedList = new ArrayList<>();
                String[] split = note.split("，");
                for (String s : split) {
                    if (optionalNote.contains(s)) {
                        if (!selectedList.contains(s)) {
                            selectedList.add(s);
                            position += s.length() + 1;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Example: options A and B, note "A，B，hi": position reaches 4 and the note is 7
                // long, so the box gets "hi" and A and B are selected. For "A，B" position is 4 but
                // the length is 3, since the last tag has no separator after it, so neither branch
                // runs and the box keeps whatever text it already had.
                if (note.length() > position) {
                    etInput.setText(note.substring(position));

                } else if (note.length() == position) {
                    etInput.setText("");
                }
                mRemarkMTVG.setSelectedList(selectedList);
            }
            mRemarkMTVG.setTextViews(optionalNote, true);
        } else {
            mRemarkMTVG.setVisibility(View.GONE);
            // Without options the whole note goes into the text box.
            if (!TextUtils.isEmpty(note)) {
                etInput.setText(note);
            }
        }
    }

    /**
     * Resets the slots so only the first is visible; refreshPicStatus then reveals the ones the
     * picture count needs.
     */
    private void setImageViewGone() {
        image_1.setVisibility(View.VISIBLE);
        image_2.setVisibility(View.INVISIBLE);
        image_3.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows one slot per picture plus an add-picture slot after them while fewer than three
     * pictures exist; with three, all slots hold pictures. Example: two pictures fill slots 1 and
     * 2 and slot 3 shows the add icon. Needs the slots bound, so call it only when isShowNoteImg
     * is true.
     */
    private void refreshPicStatus() {
        setImageViewGone();
        switch (noteImgList.size()) {
            case 1:
                image_1.setVisibility(View.VISIBLE);
                image_2.setVisibility(View.VISIBLE);
                image_2.setImageDrawable(ContextCompat.getDrawable(ModifyOrderNoteActivity.this, R.mipmap.img_add_pic));
                setImageViewPic(noteImgList.get(0).getImgUrl(), image_1);
                break;
            case 2:
                image_2.setVisibility(View.VISIBLE);
                image_1.setVisibility(View.VISIBLE);
                image_3.setVisibility(View.VISIBLE);
                image_3.setImageDrawable(ContextCompat.getDrawable(ModifyOrderNoteActivity.this,
                        R.mipmap.img_add_pic));
                setImageViewPic(noteImgList.get(0).getImgUrl(), image_1);
                setImageViewPic(noteImgList.get(1).getImgUrl(), image_2);
                break;
            case 3:
                image_1.setVisibility(View.VISIBLE);
                image_2.setVisibility(View.VISIBLE);
                image_3.setVisibility(View.VISIBLE);
                setImageViewPic(noteImgList.get(0).getImgUrl(), image_1);
                setImageViewPic(noteImgList.get(1).getImgUrl(), image_2);
                setImageViewPic(noteImgList.get(2).getImgUrl(), image_3);
                break;
            case 0:
                image_1.setVisibility(View.VISIBLE);
                image_1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.img_add_pic));
                break;
        }
    }

    /**
     * Passes url, local path or server path alike, to the shared image loader, with a default
     * placeholder image.
     */
    private void setImageViewPic(String url, ImageView iv) {
        MyImageLoader.getInstance().loadRoundCenterImagePH(this, url, R.mipmap.img_pic_default, 3, iv);
    }

    @Override
    protected void myOnClick(View view) {
        int i = view.getId();
        if (i == R.id.modify_note_btn_back) {
            finish();
        } else if (i == R.id.modify_note_image_1) {
            showPicBig(1);
        } else if (i == R.id.modify_note_image_2) {
            showPicBig(2);
        } else if (i == R.id.modify_note_image_3) {
            showPicBig(3);
        } else if (i == R.id.modify_note_btn_submit) {
            // The dialog is shown before the upload check so that it covers both the uploads and
            // the final request.
            mProgressDialog.show();
            // When an upload starts, isNeedUploadPic returns true and its callback calls
            // requestModifyNote later, so it must not also be called here.
            if (!isNeedUploadPic()) {
                requestModifyNote();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // delPic is reached only for slots that hold a picture, so the add slot ignores long
        // presses; the number passed is the 1-based slot. Returning false leaves the event
        // unconsumed.
        if (noteImgList == null) {
            return false;
        }
        int id = v.getId();
        if (id == R.id.modify_note_image_1) {
            if (noteImgList.size() >= 1) {
                delPic(1);
            }
        } else if (id == R.id.modify_note_image_2) {
            if (noteImgList.size() >= 2) {
                delPic(2);
            }
        } else if (id == R.id.modify_note_image_3) {
            if (noteImgList.size() >= 3) {
                delPic(3);
            }
        }
        return false;
    }

    /**
     * pos is 1-based; the viewer gets the whole list and the 0-based index. A slot number above
     * the list size is the add slot, so the picker dialog opens instead. Request code 101 is read
     * back in onActivityResult.
     */
    private void showPicBig(int pos) {
        if (noteImgList != null && noteImgList.size() >= pos) {
            Intent intent = new Intent(this, TouchImageActivity.class);
            intent.putExtra("imageData", noteImgList);
            intent.putExtra("position", pos - 1);
            intent.putExtra("isEdited", true);
            startActivityForResult(intent, 101);
        } else {
            DialogFactory.showPicSelectDialog(this);
        }
    }

    private void delPic(int pos) {
        final MyConfirmDialog mPopDlg = new MyConfirmDialog(this);
        mPopDlg.setTitle("是否要删除此图片？");
        mPopDlg.setNegativeButton("取消", null);
        // The confirm action removes entry pos - 1 and redraws the slots, which moves later
        // pictures one slot forward.
        mPopDlg.setPositiveButton("确定", v -> {
            noteImgList.remove(pos - 1);
            refreshPicStatus();
            mPopDlg.dismiss();
        });
    }

    /**
     * Finds the first picture whose path Util.checkIsHttpPath rejects, starts its upload and
     * returns true at once; false means every picture already has a server path, or there are
     * none. On success the entry takes the server's "data" value and the method runs again, so
     * uploads follow one another and the note is sent once none remain. Example: with two local
     * pictures it runs three times, and the third run returns false and calls requestModifyNote.
     */
    private boolean isNeedUploadPic() {
        if (null == noteImgList) return false;
        for (int i = 0; i < noteImgList.size(); i++) {
            final ShareData shareData = noteImgList.get(i);
            String imgUrl = shareData.getImgUrl();
            if (!Util.checkIsHttpPath(imgUrl)) {
                mProgressDialog.show();
                ServiceManager.getInstance(this).loadOrderNoteImgUpload(imgUrl, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        String filePath = result.optString("data");
                        shareData.setImgUrl(filePath);
                        if (!isNeedUploadPic()) {
                            requestModifyNote();
                        }
                    }

                    @Override
                    public void onFail(String msg, int status, boolean isError) {
                        MyToast.showDialog(ModifyOrderNoteActivity.this, msg);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    private void requestModifyNote() {
        final User local_user = UserManager.getInstance(this).getUser();
        if (local_user == null) {
            return;
        }
        // Builds the note from the selected tags joined with "，", then a further "，" and the
        // trimmed free text if there is any. Example: tags A and B with text "hi" give "A，B，hi";
        // no tags give just "hi". This is the form onCreate parses back.
        note = etInput.getText().toString().trim();
        ArrayList<String> selectedList = mRemarkMTVG.getSelectedList();
        if (selectedList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String selectedStr : selectedList) {
                if (sb.length() > 0) {
                    sb.append("，");
                }
                sb.append(selectedStr);
            }
            if (TextUtils.isEmpty(note)) {
                note = sb.toString();
            } else {
                if (sb.length() > 0) {
                    sb.append("，");
                }
                sb.append(note);
                note = sb.toString();
            }
        }
        // Pictures are sent comma-joined in slot order, the same form noteImg is read in; both
        // callers reach here only after isNeedUploadPic has returned false, so no local paths
        // remain.
        StringBuilder pic = new StringBuilder();
        if (noteImgList != null) {
            for (ShareData shareData : noteImgList) {
                if (pic.length() > 0) {
                    pic.append(",");
                }
                pic.append(shareData.getImgUrl());

            }
        }

        mProgressDialog.show();
        RequestParams requestParams = new RequestParams();
        // PUT to the order's own path, with the order id also in the body.
        requestParams.setRequestMethod("PUT");
        requestParams.addBodyParameter("orderId", mOrderId);
        requestParams.addBodyParameter("userId", local_user.getUserId());
        requestParams.addBodyParameter("note", note);
        requestParams.addBodyParameter("noteImg", pic.toString());

        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + mOrderId;
        DownloadTask mTask = new DownloadTask();
        mTask.mUrl = url;
        mTask.requestParams = requestParams;
        mTask.mTag = "requestModifyNote";
        mTask.mId = "requestModifyNote";
        mTask.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(mTask, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                // Reports RESULT_OK to the caller and finishes one second later.
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(ModifyOrderNoteActivity.this, "修改成功");
                setResult(RESULT_OK);
                new Handler().postDelayed(ModifyOrderNoteActivity.this::finish, 1000);
            }

            @Override
            public void onFail(String msg, int status, boolean isError) {
                // On failure only the dialog closes; the screen stays open with its input for
                // another try.
                MyToast.showToast(ModifyOrderNoteActivity.this, msg, isError);

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    @Override
    protected String currentActivityName() {
        return "ModifyOrderNoteActivity";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        closePermissionFloatWindow();
        // Code 107 is the camera request: taking a picture needs every requested permission,
        // otherwise a dialog points the user to the settings. Code 106 goes to the base class's
        // image-permission handler.
        if (requestCode == 107) {
            if (hasAllPermissionsGranted(grantResult)) {
                ImageGetter.takeImage(this);
            } else {
                showMissingPermissionDialog("您未开启相机或存储权限", "点击“去开启” -> 权限 -> 允许使用相机和存储即可拍照");
            }
        } else if (requestCode == 106) {
            onResultImagePermissions(this, grantResult);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three sources change the pictures: a gallery pick (REQUEST_IMAGE) returns a Uri resolved
        // to a file path, a camera capture (TYPE_IMAGE) is read from the file ImageGetter saves
        // to, and the viewer (101) returns the edited list.
        if (requestCode == ImageGetter.REQUEST_IMAGE) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            String pic = BitmapUtil.getRealPathFromURI(this, uri);
            if (MyTextUtil.isEmptyString(pic)) {
                return;
            }
            showImageAndSave(pic);
        } else if (requestCode == ImageGetter.TYPE_IMAGE) {
            // The capture file is checked after a short delay; a missing or empty file is treated
            // as a cancelled capture.
            new Handler().postDelayed(() -> {
                String imageSavePath = ImageGetter.getCurCutImagePath(ModifyOrderNoteActivity.this);
                File file = new File(imageSavePath);
                if (file.exists() && file.length() > 0) {
                    String pickImgPath = BitmapUtil.getRealPathFromURI(this, Uri.fromFile(file));
                    showImageAndSave(pickImgPath);
                } else {
                    MyToast.showToast(this, "取消拍照");
                }
            }, 50);

        } else if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            // The viewer's list replaces noteImgList wholesale, so changes made there take effect
            // here.
            noteImgList = (ArrayList<ShareData>) data.getSerializableExtra("images");
            refreshPicStatus();
        }
    }

    /**
     * Shrinks the image, writes it back over the same file as JPEG and appends that local path;
     * the upload happens later, on submit. An empty file is deleted and ignored.
     */
    private void showImageAndSave(String pic_url) {
        if (TextUtils.isEmpty(pic_url)) {
            return;
        }
        File cameraFile = new File(pic_url);
        if (cameraFile.length() == 0) {
            cameraFile.delete();
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size, so that the sample size for a 750 by 1280 target
        // can be chosen before any pixels are decoded.
        options.inJustDecodeBounds = true;// 不读取像素，只读取图片尺寸
        BitmapFactory.decodeFile(pic_url, options);
        int baseWidth = 750;
        int baseHeight = 1280;

        options.inSampleSize = ImageGetter.calculateInSampleSize(options, baseWidth, baseHeight);
        options.inJustDecodeBounds = false;// 读取像素

        Bitmap bitmap = BitmapFactory.decodeFile(pic_url, options);
        bitmap = BitmapUtil.compressImage(bitmap, 500);
        // Write failures are only logged; the path is still appended and points at whatever the
        // file then holds.
        try (FileOutputStream fos = new FileOutputStream(cameraFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A picture can arrive before any list exists, for example when the order had no pictures.
        if (noteImgList == null) {
            noteImgList = new ArrayList<>();
        }
        ShareData shareData = new ShareData();
        shareData.setImgUrl(pic_url);
        noteImgList.add(shareData);
        refreshPicStatus();
    }
}
