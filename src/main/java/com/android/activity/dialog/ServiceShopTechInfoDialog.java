/*
 * Shows a technician's profile in a bottom-sheet dialog. The list starts with a card holding the
 * photo, badges, certificates, comment summary and score breakdown, followed by a paged list of
 * visible comments. When the server reports hidden comments, a footer row follows, and tapping it
 * slides in a second panel that lists them. The constructor builds the views, attaches the main
 * adapter and starts four independent requests through DownloadCenter. Each callback stores its
 * result in a shared field (mTech, photo, techScore, commentList, hideCommentCount,
 * hideCommentList) and then rebinds either the whole list or only row 0 with a payload. The
 * adapters read those fields directly, so row counts and view types follow whatever the latest
 * callback stored.
 */
package com.android.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.TouchImageActivity;
import com.android.adapter.MyRankingsAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.CategoryTags;
import com.android.bean.Comment;
import com.android.bean.Community;
import com.android.bean.Photo;
import com.android.bean.ShareData;
import com.android.bean.TechScore;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.daoway.databinding.DialogServiceShopTechInfoBinding;
import com.android.view.AibilitysView;
import com.android.view.MyImageView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the close button, the back button of the hidden-comment panel
 * and the four picture slots of every visible comment row; onClick tells them apart by view id.
 */
public class ServiceShopTechInfoDialog implements View.OnClickListener {
    /**
     * Inflated once in initView; the null checks in the network callbacks cover the case where the
     * constructor returned early and never built it.
     */
    private DialogServiceShopTechInfoBinding mBinding;
    private MyBottomSheetDialog mDialog;
    private Activity activity;
    /**
     * Starts as the technician passed in and is replaced by the merged result of the details
     * request; every loader builds its URL from its dwid, and the card adapter shows no rows while
     * it is null.
     */
    private Technician mTech;

    private MyTechTopAdapter mTechTopAdapter;
    private MyCommentAdapter mCommentAdapter;

    private MyProgressBarDialog mProgressDialog;

    /**
     * First work-photo record from the photo request; once set, refreshPhotoView prefers its image
     * and score over the technician's own work photo and verify score.
     */
    private Photo photo;
    /**
     * Parsed score data; stays null until loaded, and is reset to null when a response has no data
     * object, which hides the score section.
     */
    private TechScore techScore;

    /**
     * Visible comments in server order, grown page by page; null until the first comment response,
     * which keeps the list at just the card.
     */
    private ArrayList<Comment> commentList;
    /**
     * Hidden comments for the sliding panel, filled only after the footer link is tapped and paged
     * separately from commentList.
     */
    private ArrayList<Comment> hideCommentList;
    /**
     * Length of the comments array from the one-item hidden-comment probe; any value above 0 adds
     * the footer row to the main list.
     */
    private int hideCommentCount;

    /**
     * Formats comment timestamps as year-month-day for both adapters, for example 2 digits of
     * month and day after a 4-digit year.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Order matters here: initView creates the dialog and binding, refreshAdapter then attaches
     * MyTechTopAdapter so the loaders' row-0 notifications have a target, and only then are the
     * requests started.
     */
    public ServiceShopTechInfoDialog(Activity mActivity, Technician mTech) {
        // A null or finishing activity leaves every field null; show and isShowing tolerate that
        // through their mDialog checks.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        this.mTech = mTech;
        this.activity = mActivity;
        initView();
        refreshAdapter();
        loadAllData();
    }

    /**
     * Does nothing when the dialog was never built or is already visible, so repeated calls are
     * harmless.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Behaves like the back key: while the hidden-comment panel is visible it only slides that
     * panel away, and a later call, once the panel is gone, dismisses the dialog.
     */
    public void dismiss() {
        if (mBinding.dsstiCommentLayout.getVisibility() == View.VISIBLE) {
            closeCommentView();
        } else {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Builds the bottom sheet, sizes its content, wires the buttons and both lists, and installs
     * the back-key handling; the constructor calls it before anything reads mBinding.
     */
    private void initView() {
        mDialog = new MyBottomSheetDialog(activity);
        mBinding = DialogServiceShopTechInfoBinding.inflate(activity.getLayoutInflater());
        mDialog.setContentView(mBinding.getRoot());

        //设置显示内容的布局高度
        double lr = 0.338;
        // The content is as tall as the screen minus 0.338 of the screen width; on a 1920 x 1080
        // px screen that is 1920 - 365.04 = 1554.96, cast down to 1554 px.
        mBinding.bsDialogContentLayout.getLayoutParams().height = (int) (Util.getScreenHeight(activity)
                - Util.getScreenWidth(activity) * lr);

        // Both buttons route to onClick, which closes the dialog or the hidden-comment panel by
        // view id.
        mBinding.dsstiBtnClose.setOnClickListener(this);
        mBinding.dsstiCommentBtnBack.setOnClickListener(this);

        // Both lists are XRecyclerViews with pull-to-refresh turned off, so only load-more at the
        // bottom drives paging.
        mBinding.dsstiRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mBinding.dsstiRecyclerView.setPullRefreshEnabled(false);

        mBinding.dsstiCommentRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mBinding.dsstiCommentRecyclerView.setPullRefreshEnabled(false);

        //刷新监听
        mBinding.dsstiRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mBinding.dsstiRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                //加载评论数据
                loadComment(false);
            }
        });

        // Same pattern for the hidden-comment panel: reaching its bottom asks loadHideCommentList
        // for the next page after the rows already loaded.
        mBinding.dsstiCommentRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mBinding.dsstiCommentRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                //加载评论数据
                loadHideCommentList(false);
            }
        });

        // Shown by the three comment loaders and cancelled by whichever callback finishes first,
        // including the details request that never shows it.
        mProgressDialog = new MyProgressBarDialog(activity);
        // Consumes the back key-down only while the hidden panel is visible, so back first closes
        // the panel; returning false otherwise lets the key pass on to the dialog.
        mDialog.setOnKeyDownListener((keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mBinding.dsstiCommentLayout.getVisibility() == View.VISIBLE) {
                    closeCommentView();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * The four requests run independently and may finish in any order; each callback refreshes
     * only what it changed, so none of them waits for another.
     */
    private void loadAllData() {
        loadTechnicianDetails();
        loadTechPhotosAndAlbum();
        loadTechnicianScore();
        loadComment(true);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that come too soon after the previous one, as judged by
        // Util.isFastDoubleClick, so one tap cannot open two image viewers.
        if (Util.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // The close button dismisses the dialog directly, even while the hidden-comment panel is
        // open, unlike dismiss() which closes the panel first.
        if (id == R.id.dssti_btn_close) {
            mDialog.dismiss();
        } else if (id == R.id.dssti_comment_btn_back) {
            closeCommentView();
        } else if (id == R.id.item_comment_iv_pic_1) {
            showPicBig((String) v.getTag(), 0);
        } else if (id == R.id.item_comment_iv_pic_2) {
            showPicBig((String) v.getTag(), 1);
        } else if (id == R.id.item_comment_iv_pic_3) {
            showPicBig((String) v.getTag(), 2);
        } else if (id == R.id.item_comment_iv_pic_4) {
            showPicBig((String) v.getTag(), 3);
        }
    }

    /**
     * Turns the comma-separated tag into one ShareData per image, all with type "0", and opens
     * TouchImageActivity at the given index. For tag "a,b" and index 1 it opens at b; an empty or
     * null tag does nothing.
     */
    private void showPicBig(String tag, int currentItem) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        ArrayList<ShareData> shareDatas = new ArrayList<>();
        // A tag without a comma is treated as one image path, so the list then has a single entry.
        if (tag.contains(",")) {
            String[] temp = tag.split(",");
            for (String s : temp) {
                ShareData shareData = new ShareData();
                shareData.setImgUrl(s);
                shareData.setType("0");
                shareDatas.add(shareData);
            }
        } else {
            ShareData shareData = new ShareData();
            shareData.setImgUrl(tag);
            shareData.setType("0");
            shareDatas.add(shareData);
        }
        // Opens nothing when the slot index is beyond the number of full-size paths; for tag "a,b"
        // and index 2 the list holds 2 entries, so the check fails.
        if (shareDatas.size() > currentItem) {
            Intent intent = new Intent(activity, TouchImageActivity.class);
            intent.putExtra("imageData", shareDatas);
            intent.putExtra("position", currentItem);
            activity.startActivity(intent);
        }
    }

    /**
     * Creates and attaches MyTechTopAdapter on the first call and only notifies it afterwards, so
     * every loader can call this whether or not data was already shown.
     */
    private void refreshAdapter() {
        if (mBinding == null) {
            return;
        }
        if (mTechTopAdapter == null) {
            mTechTopAdapter = new MyTechTopAdapter();
            mBinding.dsstiRecyclerView.setAdapter(mTechTopAdapter);
        } else {
            mTechTopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same create-once-then-notify pattern for the hidden-comment panel; its adapter is attached
     * lazily on the first hidden-comment response.
     */
    private void refreshCommentData() {
        if (mBinding == null) {
            return;
        }
        if (mCommentAdapter == null) {
            mCommentAdapter = new MyCommentAdapter();
            mBinding.dsstiCommentRecyclerView.setAdapter(mCommentAdapter);
        } else {
            mCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示评论View
     */
    private void showCommentView() {
        // The panel is made visible before the animation so the slide is drawn; the X offset runs
        // from one full parent width to 0, so it enters from the right over 300 ms.
        mBinding.dsstiCommentLayout.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F
        );
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(false);
        mBinding.dsstiCommentLayout.startAnimation(translateAnimation);
    }

    /**
     * 关闭评论View
     */
    private void closeCommentView() {
        // Slides the panel from its place to one parent width to the right over 300 ms; with
        // fillAfter false the view would return to its place when the animation ends, so
        // onAnimationEnd hides it.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.RELATIVE_TO_PARENT, 1.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F
        );
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(false);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding only at the end keeps the panel visible during the slide; dismiss and the
                // back key test this visibility, so until the animation finishes they still treat
                // the panel as open.
                mBinding.dsstiCommentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBinding.dsstiCommentLayout.startAnimation(translateAnimation);
    }

    /**
     * Fetches the full technician record and merges it into mTech; returns at once without a
     * technician.
     */
    private void loadTechnicianDetails() {
        if (mTech == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DaowayApplication.BASE_URL);
        stringBuilder.append("/daoway/rest/technician/v2/");
        stringBuilder.append(mTech.getDwid());
        stringBuilder.append("/by_buyer");
        Community mCommunity = CommunityManager.getInstance(activity).getCommunity();
        // When a current community is known, its longitude, latitude and id are appended as query
        // parameters; without one the URL carries no query string.
        if (mCommunity != null) {
            stringBuilder.append("?lng=");
            stringBuilder.append(mCommunity.getLot());
            stringBuilder.append("&lat=");
            stringBuilder.append(mCommunity.getLat());
            stringBuilder.append("&communityId=");
            stringBuilder.append(mCommunity.getCommunityId());
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = stringBuilder.toString();
        task.useEcdhEncryption = true;
        task.mTag = "loadTechnicianDetails";
        // Including the dwid keeps the task id distinct for each technician.
        task.mId = "loadTechnicianDetails" + mTech.getDwid();
        task.cookieStatus = 2;
        DownloadCenter.getInstance(activity).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A missing data object keeps the current mTech; otherwise parserFromJsonData
                // receives the old instance with the new JSON and its return value replaces mTech.
                // The whole list is then rebound because most of the card reads mTech.
                JSONObject object = jsonObject.optJSONObject("data");
                if (object != null) {
                    mTech = Technician.parserFromJsonData(mTech, object);
                }
                refreshAdapter();
                // Cancels the progress dialog although this request did not show it, so the dialog
                // can close before the comment request has finished.
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String errorMsg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(errorMsg);
            }
        });
    }

    /**
     * Fetches the technician's score breakdown into techScore and redraws only the score part of
     * the card.
     */
    private void loadTechnicianScore() {
        if (mTech == null) {
            return;
        }
        String technicianUrl = DaowayApplication.BASE_URL + "/daoway/rest/technician/" + mTech.getDwid() + "/tech_score";
        DownloadTask task = new DownloadTask();
        task.mUrl = technicianUrl;
        task.mTag = "loadTechnicianScore";
        task.mId = "loadTechnicianScore" + mTech.getDwid();
        task.cookieStatus = 2;
        DownloadCenter.getInstance(activity).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // TechScore is first filled by Gson from the whole data object; techScoreView is
                // then read separately as an array of one-entry objects, and each entry's first
                // key and its value as a string go to addScoreToList.
                JSONObject object = jsonObject.optJSONObject("data");
                if (object != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    techScore = gson.fromJson(object.toString(), TechScore.class);
                    JSONArray jsonArray = object.optJSONArray("techScoreView");
                    if (jsonArray != null && techScore != null) {
                        // For [{"A":"4.8"},{"B":"5"}] the calls are addScoreToList("A", "4.8") and
                        // then addScoreToList("B", "5"), in array order; null entries are skipped.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            if (jsonObject1 != null) {
                                Iterator<String> iterator = jsonObject1.keys();
                                String key = iterator.next();
                                String value = jsonObject1.optString(key);
                                techScore.addScoreToList(key, value);
                            }
                        }
                    }
                } else {
                    // A response without data clears any earlier score, so refreshTechScoreView
                    // hides the section.
                    techScore = null;
                }
                if (mTechTopAdapter != null) {
                    // Rebinds only row 0 with the "score" payload, which reruns
                    // refreshTechScoreView without rebuilding the rest of the card.
                    mTechTopAdapter.notifyItemChanged(0, "score");
                }
            }

            @Override
            public void onFail(String errorMsg, int code, boolean isError) {
                MyToast.showToast(errorMsg);
            }
        });
    }

    /**
     * Requests the technician's work photos with the app channel appended and keeps only the first
     * entry as photo.
     */
    private void loadTechPhotosAndAlbum() {
        if (mTech == null) {
            return;
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/technician/tech_img/"
                + mTech.getDwid() + "/by_user?type=workPhoto&channel="
                + DaowayApplication.getUmengChannel();

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadTechPhotosAlbum55";
        task.mId = "loadTechPhotosAlbum" + mTech.getDwid();
        task.cookieStatus = 2;
        DownloadCenter.getInstance(activity).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("data");
                // An empty or missing array leaves photo unchanged, so refreshPhotoView keeps
                // falling back to mTech's own photo and score.
                if (array != null && array.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    photo = gson.fromJson(array.optJSONObject(0).toString(), Photo.class);
                }
                if (mTechTopAdapter != null) {
                    // The "photo" payload reruns refreshPhotoView only, leaving the rest of the
                    // card as bound.
                    mTechTopAdapter.notifyItemChanged(0, "photo");
                }
            }

            @Override
            public void onFail(String errorMsg, int code, boolean isError) {
                MyToast.showToast(errorMsg);
            }
        });
    }

    /**
     * 获取技师评论
     */
    public void loadComment(boolean isClear) {
        // Fetches one page of 20 visible comments (type=1) sorted by time. With isClear the page
        // starts at 0 and replaces commentList; otherwise start is the current size, so after one
        // full page the next request uses start=20.
        int start = 0;
        if (!isClear && commentList != null) {
            start = commentList.size();
        }
        mProgressDialog.show();
        String baseUrl = DaowayApplication.BASE_URL;
        // mTech is read here without a null check, so a technician must be set before this runs.
        String dwid = mTech.getDwid();
        DownloadTask task = new DownloadTask();
        task.mUrl = baseUrl + "/daoway/rest/service/" + dwid + "/bytech/comments?start=" + start + "&size=20&type=1&filter=all&sortType=time";
        task.mTag = "loadMyComments";
        // Including start in the task id gives each page its own id, for example loadMyComments0
        // and then loadMyComments20.
        task.mId = "loadMyComments" + start;
        DownloadCenter.getInstance(activity).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject object = jsonObject.optJSONObject("data");
                ArrayList<Comment> list = new ArrayList<>();
                if (object != null) {
                    // techConfirmType is one value for the whole page and is copied onto every
                    // parsed comment.
                    int techConfirmType = object.optInt("techConfirmType");
                    JSONArray array = object.optJSONArray("comments");
                    if (array != null) {
                        Gson singletonGson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < array.length(); i++) {
                            Comment comment = singletonGson.fromJson(array.optJSONObject(i).toString(),
                                    Comment.class);
                            comment.setTechConfirmType(techConfirmType);
                            list.add(comment);
                        }
                    }
                }
                // The list is created on the first response, so getItemCount switches from 1 to 1
                // + size only once data arrives; isClear empties it before the new page is
                // appended.
                if (commentList == null) {
                    commentList = new ArrayList<>();
                } else {
                    if (isClear) {
                        commentList.clear();
                    }
                }
                commentList.addAll(list);
                // A page shorter than 20 is treated as the last one; loadHideComment then ends the
                // loading state, rebinds the list and hides the progress dialog, so this callback
                // returns without doing that itself. With 27 comments, the second page of 7
                // triggers the probe.
                if (list.size() < 20) {
                    //加载隐藏评论
                    loadHideComment();
                    return;
                }
                // After a full page more comments may follow: noMore is cleared so reaching the
                // bottom calls loadComment(false) again.
                refreshAdapter();
                if (mBinding != null) {
                    mBinding.dsstiRecyclerView.loadMoreComplete();
                    mBinding.dsstiRecyclerView.setShowNoMoreTextView(true);
                    mBinding.dsstiRecyclerView.setNoMore(false);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String errorMsg, int code, boolean isError) {
                // On failure load-more is completed but noMore is not changed, so reaching the
                // bottom again repeats the request from the same start.
                MyToast.showToast(errorMsg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                if (mBinding != null) {
                    mBinding.dsstiRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 获取隐藏评论
     */
    public void loadHideComment() {
        // Probes for hidden comments (type=2) with size=1; only the length of the returned array
        // is kept, as hideCommentCount, which decides whether the footer row exists. The comments
        // themselves are not stored.
        mProgressDialog.show();
        String baseUrl = DaowayApplication.BASE_URL;
        String dwid = mTech.getDwid();
        DownloadTask task = new DownloadTask();
        task.mUrl = baseUrl + "/daoway/rest/service/" + dwid + "/bytech/comments?start=0&size=1&type=2&filter=all&sortType=time";
        task.mTag = "loadMyHideComments";
        task.mId = "loadMyHideComments";
        DownloadCenter.getInstance(activity).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject object = jsonObject.optJSONObject("data");
                // Reset before parsing, so a response without data or comments removes the footer
                // row.
                hideCommentCount = 0;
                if (object != null) {
                    JSONArray array = object.optJSONArray("comments");
                    if (array != null) {
                        hideCommentCount = array.length();
                    }
                }
                if (mBinding != null) {
                    mBinding.dsstiRecyclerView.loadMoreComplete();
                    // Paging of visible comments ends here; the no-more text appears only when
                    // there are no hidden comments, since otherwise the footer row with the
                    // hidden-comment link ends the list.
                    mBinding.dsstiRecyclerView.setShowNoMoreTextView(hideCommentCount == 0);
                    mBinding.dsstiRecyclerView.setNoMore(true);
                }
                // Rebinding the whole list shows the comments appended by the last page and adds
                // the footer when hideCommentCount is above 0.
                refreshAdapter();
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String errorMsg, int code, boolean isError) {
                // On failure hideCommentCount keeps its previous value, and paging of visible
                // comments is still marked as finished.
                MyToast.showToast(errorMsg);
                if (mBinding != null) {
                    mBinding.dsstiRecyclerView.loadMoreComplete();
                    mBinding.dsstiRecyclerView.setNoMore(true);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * 获取隐藏评论列表
     */
    public void loadHideCommentList(boolean isClear) {
        // Pages hidden comments 20 at a time into hideCommentList for the sliding panel, starting
        // at the current size unless isClear. The end is reached only when a page comes back
        // empty: pages of 20, 3 and 0 take three requests.
        int start = 0;
        if (!isClear && hideCommentList != null) {
            start = hideCommentList.size();
        }
        mProgressDialog.show();
        String baseUrl = DaowayApplication.BASE_URL;
        String dwid = mTech.getDwid();
        DownloadTask task = new DownloadTask();
        task.mUrl = baseUrl + "/daoway/rest/service/" + dwid + "/bytech/comments?start=" + start + "&size=20&type=2&filter=all&sortType=time";
        task.mTag = "loadMyHideComments2";
        task.mId = "loadMyHideComments2";
        DownloadCenter.getInstance(activity).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject object = jsonObject.optJSONObject("data");
                ArrayList<Comment> list = new ArrayList<>();
                if (object != null) {
                    int techConfirmType = object.optInt("techConfirmType");
                    JSONArray array = object.optJSONArray("comments");
                    if (array != null) {
                        Gson singletonGson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < array.length(); i++) {
                            Comment comment = singletonGson.fromJson(array.optJSONObject(i).toString(),
                                    Comment.class);
                            comment.setTechConfirmType(techConfirmType);
                            list.add(comment);
                        }
                    }
                }
                if (hideCommentList == null) {
                    // Created on the first response; isClear empties an existing list before the
                    // new page is appended.
                    hideCommentList = new ArrayList<>();
                } else {
                    if (isClear) {
                        hideCommentList.clear();
                    }
                }
                hideCommentList.addAll(list);
                // Attaches MyCommentAdapter on the first response and notifies it afterwards.
                refreshCommentData();
                if (mBinding != null) {
                    mBinding.dsstiCommentRecyclerView.loadMoreComplete();
                    // Only an empty page stops further loading, unlike the visible list, which
                    // stops after any page shorter than 20.
                    mBinding.dsstiCommentRecyclerView.setNoMore(list.isEmpty());
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String errorMsg, int code, boolean isError) {
                MyToast.showToast(errorMsg);
                if (mBinding != null) {
                    mBinding.dsstiCommentRecyclerView.loadMoreComplete();
                    // On failure noMore is set to false so that reaching the bottom tries the page
                    // again.
                    mBinding.dsstiCommentRecyclerView.setNoMore(false);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Lays out the main list: row 0 is the technician card, rows 1 to n are commentList entries,
     * and when hideCommentCount is above 0 one footer row follows. View type 1 is the card, 2 the
     * footer, and the default 0 a comment.
     */
    private class MyTechTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            if (mTech == null) {
                return 0;
            } else {
                if (commentList != null) {
                    int size = 1 + commentList.size();
                    if (hideCommentCount > 0) {
                        size += 1;
                    }
                    return size;
                } else {
                    return 1;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            } else {
                // The footer position equals 1 plus the commentList size; with 20 comments,
                // position 21 is type 2 and positions 1 to 20 fall through to the superclass
                // default.
                if (hideCommentCount > 0) {
                    int value = 1;
                    if (commentList != null) {
                        value += commentList.size();
                    }
                    if (position == value) {
                        return 2;
                    }
                }
                return super.getItemViewType(position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each view type gets its own layout and holder; onBindViewHolder casts by the same
            // type numbers, so they must stay in step with getItemViewType.
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tech_info_top_view, parent, false);
                return new ViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_comment_bottom, parent, false);
                return new CommentBottomViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_comment, parent, false);
                return new CommentViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // An empty payload list means a full bind, which the superclass routes to the
            // two-argument onBindViewHolder.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                // The holder is cast to the card holder and only the first payload is read; the
                // loaders send payloads only for position 0. "score" and "photo" redraw just those
                // parts, and "score_view" changes nothing.
                ViewHolder h = (ViewHolder) holder;
                String payload = (String) payloads.get(0);
                if (TextUtils.equals(payload, "score_view")) {

                } else if (TextUtils.equals(payload, "score")) {
                    refreshTechScoreView(h);
                } else if (TextUtils.equals(payload, "photo")) {
                    refreshPhotoView(h);
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Routes by view type; comment positions are passed reduced by one because row 0 is
            // the card, so list position 1 maps to commentList index 0.
            if (getItemViewType(position) == 1) {
                onBindTopViewHolder((ViewHolder) holder, position);
            } else if (getItemViewType(position) == 2) {
                onBindBottomViewHolder((CommentBottomViewHolder) holder);
            } else {
                onBindCommentViewHolder((CommentViewHolder) holder, position - 1);
            }
        }

        /**
         * TopViewHolder
         */
        private void onBindTopViewHolder(ViewHolder mViewHolder, int position) {
            // Full redraw of the card from mTech, photo and techScore; it returns early when there
            // is no technician.
            if (mTech == null) {
                return;
            }
            ((LinearLayout.LayoutParams) mViewHolder.contentLayout.getLayoutParams()).topMargin = 0;
            // These fixed settings select this dialog's card variant: the head layout is shown,
            // while the second photo, second shop row and gender label stay hidden; tvInScope is
            // set again by refreshTechNameView.
            mViewHolder.headLayout.setVisibility(View.VISIBLE);
            mViewHolder.ivPhoto_2.setVisibility(View.GONE);
            mViewHolder.shopLayout2.setVisibility(View.GONE);
            mViewHolder.tvInScope.setVisibility(View.VISIBLE);
            mViewHolder.tvGender.setVisibility(View.GONE);

            //是否认证
            refreshPhotoView(mViewHolder);

            mViewHolder.tvName.setText(MyTextUtil.getStringDefaultEmpty(mTech.getName()));//姓名

            //dwid
            if (!MyTextUtil.isEmptyString(mTech.getDwid())) {
                mViewHolder.tvDwid.setVisibility(View.VISIBLE);
                mViewHolder.tvDwid.setText(mTech.getDwid());
            } else {
                mViewHolder.tvDwid.setVisibility(View.GONE);
            }

            //年龄
            String age = mTech.getAgeView();
            if (MyTextUtil.isEmptyString(age)) {
                mViewHolder.tvAge.setVisibility(View.GONE);
            } else {
                mViewHolder.tvAge.setVisibility(View.VISIBLE);
                mViewHolder.tvAge.setText(age);
            }

            // Rankings, certificates and the name row are drawn by helpers that each read mTech
            // and set their own visibility.
            refreshTechRankingsLayout(mViewHolder);

            //质量/证件
            refreshTechQCLayout(mViewHolder);

            //距离/标签/最后一次上线时间
            refreshTechNameView(mViewHolder);

            //技能属性
            mViewHolder.infoLayout_1.removeAllViews();
            // The old attribute rows were removed just above, so a rebind does not duplicate them;
            // the list is passed empty to Util.resetTechInfoAttributes with mTech, and whatever it
            // holds afterwards is laid out.
            ArrayList<CategoryTags> techInfoArray = new ArrayList<>();
            Util.resetTechInfoAttributes(techInfoArray, mTech);
            LinearLayout linearLayout = null;
            for (int i = 0; i < techInfoArray.size(); i++) {
                CategoryTags tag = techInfoArray.get(i);
                View view = createInfoItem(tag.getId(), tag.getName());
                // Attributes go three per horizontal row: a new row starts at indexes 0, 3, 6 and
                // so on, and (i*2)%3 equals 1 exactly when i%3 is 2, so a row is added after its
                // third item or after the last item. With five attributes, rows start at 0 and 3
                // and are added at i=2 and i=4.
                if (i % 3 == 0) {
                    linearLayout = new LinearLayout(activity);
                    linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    linearLayout.setWeightSum(3f);
                }
                linearLayout.addView(view);
                if (((i * 2) % 3) == 1 || i == techInfoArray.size() - 1) {
                    mViewHolder.infoLayout_1.addView(linearLayout);
                }
            }
            //是否人工审核
            mViewHolder.infoManualReviewTag.setVisibility(mTech.getBasicVerify() == 1 ? View.VISIBLE : View.GONE);

            //描述
            String desc = mTech.getDescription();
            // Description text is shown only when non-empty.
            if (MyTextUtil.isEmptyString(desc)) {
                mViewHolder.tvDesc.setVisibility(View.GONE);
            } else {
                mViewHolder.tvDesc.setVisibility(View.VISIBLE);
                mViewHolder.tvDesc.setText(desc);
            }


            // When isServiceIdSpecifyShop() is true both shop-name labels are hidden; otherwise
            // only the first one shows, with the service name or an empty string.
            if (mTech.isServiceIdSpecifyShop()) {
                mViewHolder.tvShopName.setVisibility(View.GONE);
                mViewHolder.tvShopName_2.setVisibility(View.GONE);
            } else {
                mViewHolder.tvShopName.setText(MyTextUtil.getStringDefaultEmpty(mTech.getServiceName()));//店名
                mViewHolder.tvShopName.setVisibility(View.VISIBLE);
                mViewHolder.tvShopName_2.setVisibility(View.GONE);
            }

            int repurchaseCount = mTech.getRepurchaseUserCount();
            // The comment summary is hidden only when there are no repurchasing users and no
            // comment-count text. This branch returns before refreshTechScoreView, so the score
            // section is left as it was, though a later "score" payload still updates it.
            if (repurchaseCount <= 0 && MyTextUtil.isEmptyString(mTech.getCommentNumView())) {
                mViewHolder.commentLine.setVisibility(View.GONE);
                mViewHolder.commentLayout.setVisibility(View.GONE);
                return;
            } else {
                mViewHolder.commentLine.setVisibility(View.VISIBLE);
                mViewHolder.commentLayout.setVisibility(View.VISIBLE);

                if (!MyTextUtil.isEmptyString(mTech.getCommentNumView())) {
                    mViewHolder.tvCommentCount.setText(mTech.getCommentNumView());
                    mViewHolder.tvCommentCount.setVisibility(View.VISIBLE);
                    // The positive rate passes through ArithTool.mul with 100 and is truncated by
                    // the int cast; for a product of 95.6 the label reads 95%, and 0 or less hides
                    // the rate.
                    int ratePercent = (int) ArithTool.mul(mTech.getPositiveCommentRate(), 100);
                    if (ratePercent > 0) {
                        mViewHolder.tvCommentRate.setText(String.format(Locale.CHINA, "%d%%", ratePercent));
                        mViewHolder.commentRateLayout.setVisibility(View.VISIBLE);
                    } else {
                        mViewHolder.commentRateLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Without comment-count text the rate is hidden, and the count shows 0 only
                    // when repurchases alone keep the summary visible.
                    mViewHolder.commentRateLayout.setVisibility(View.GONE);
                    if (repurchaseCount > 0) {
                        mViewHolder.tvCommentCount.setText("0");
                        mViewHolder.tvCommentCount.setVisibility(View.VISIBLE);
                    } else {
                        mViewHolder.tvCommentCount.setVisibility(View.GONE);
                    }
                }

                if (repurchaseCount > 0) {
                    // The repurchase count gets the 人 suffix, so 12 users are shown as 12人; 0 or
                    // fewer hide the row.
                    mViewHolder.tvRepurchaseCount.setText(String.format(Locale.CHINA, "%d人", repurchaseCount));
                    mViewHolder.repurchaseLayout.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.repurchaseLayout.setVisibility(View.GONE);
                }
            }
            refreshTechScoreView(mViewHolder);
        }

        /**
         * Besides setting the distance, scope, activity and level badges, it keeps a width budget
         * for the name: screen width minus 29 dp, minus each visible badge's text width and
         * spacing. With 1080 px, 87 px for 29 dp, and a 150 px distance label plus 57 px gap, 786
         * px remain and become tvName's max width.
         */
        private void refreshTechNameView(ViewHolder mViewHolder) {
            int screenWidth = Util.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 29f);
            String distance = mTech.getDistanceView();//距离
            MyTextUtil.setTextViewLeftDrawable(mViewHolder.tvDistance, R.mipmap.img_tech_info_loc);
            MyTextUtil.setTextViewLeftDrawable(mViewHolder.tvDistance_2, R.mipmap.img_tech_info_loc);
            mViewHolder.ivMLF.setVisibility(View.GONE);
            // Distance gets a km suffix, so "2.5" shows as 2.5km; the second distance label is
            // always hidden in this dialog.
            if (!MyTextUtil.isEmptyString(distance)) {
                mViewHolder.tvDistance.setVisibility(View.VISIBLE);
                mViewHolder.tvDistance_2.setVisibility(View.GONE);
                mViewHolder.tvDistance.setText(String.format("%skm", distance));
                screenWidth -= MyTextUtil.getStringWidth(mViewHolder.tvDistance) + DisplayUtil.dip2px(activity, 19f);
            } else {
                mViewHolder.tvDistance.setVisibility(View.GONE);
                mViewHolder.tvDistance_2.setVisibility(View.GONE);
            }
            // tvInScope is shown only when the technician is not in scope; its second copy is
            // always hidden.
            if (mTech.isInScope()) {
                mViewHolder.tvInScope.setVisibility(View.GONE);
                mViewHolder.tvInScope_2.setVisibility(View.GONE);
            } else {
                mViewHolder.tvInScope.setVisibility(View.VISIBLE);
                mViewHolder.tvInScope_2.setVisibility(View.GONE);
            }

            //是否显示服务时间
            mViewHolder.appointTimeLayout.setVisibility(View.GONE);

            //是否是今日出勤
            boolean isToday = TimeUtil.isToday(new Date(mTech.getLastTime()));

            // The active badge depends on whether getLastTime, read as epoch milliseconds by Date,
            // falls on today according to TimeUtil.isToday; when shown, its width plus 9 dp is
            // taken from the name budget.
            if (isToday) {
                mViewHolder.tvActive.setVisibility(View.VISIBLE);
                screenWidth -= MyTextUtil.getStringWidth(mViewHolder.tvActive) + DisplayUtil.dip2px(activity, 9f);
            } else {
                mViewHolder.tvActive.setVisibility(View.GONE);
            }
            String workLength = mTech.getWorkLength();
            // Only the work-length values "new" and "airborne" produce a level badge, green and
            // blue respectively with white text, and each takes its width plus 11 dp from the name
            // budget; any other value hides it.
            if (TextUtils.equals("new", workLength)) {
                mViewHolder.tvLevel.setVisibility(View.VISIBLE);//新人
                mViewHolder.tvLevel.setText("新人");
                mViewHolder.tvLevel.setTextColor(0xFFFFFFFF);
                MyTextUtil.setViewBackgroundDrawable(mViewHolder.tvLevel, 0xFF3CC36E, 2);
                screenWidth -= MyTextUtil.getStringWidth(mViewHolder.tvLevel) + DisplayUtil.dip2px(activity, 11f);
            } else if (TextUtils.equals("airborne", workLength)) {
                mViewHolder.tvLevel.setVisibility(View.VISIBLE);//新到
                mViewHolder.tvLevel.setText("新到");
                mViewHolder.tvLevel.setTextColor(0xFFFFFFFF);
                MyTextUtil.setViewBackgroundDrawable(mViewHolder.tvLevel, 0xFF3B82F6, 2);
                screenWidth -= MyTextUtil.getStringWidth(mViewHolder.tvLevel) + DisplayUtil.dip2px(activity, 11f);
            } else {
                mViewHolder.tvLevel.setVisibility(View.GONE);
            }

            mViewHolder.tvName.setMaxWidth(screenWidth);
        }

        /**
         * Takes the image and face-match score from photo when loaded, else from mTech, else an
         * empty URL and 0. The image loads with the default big photo as placeholder and 15 as the
         * rounding argument.
         */
        private void refreshPhotoView(ViewHolder mViewHolder) {
            String imgUrl = "";
            int score = 0;
            if (photo != null) {
                score = photo.getScore();
                imgUrl = photo.getImg();
            } else {
                if (mTech != null) {
                    score = mTech.getPhotoVerifyScore();
                    imgUrl = mTech.getWorkPhoto();
                }
            }
            MyImageLoader.getInstance().loadGranularRoundTopImageE(activity, imgUrl,
                    R.mipmap.img_tech_big_photo_default, 15, mViewHolder.ivHeadPhoto);//取本人设定的头像
            // A positive score shows a similarity label, e.g. 87 yields 人脸对比 87%相似; 0 or less
            // hides it.
            if (score > 0) {
                mViewHolder.tvSimilarity.setVisibility(View.VISIBLE);
                mViewHolder.tvSimilarity.setText(String.format(Locale.CHINA, "人脸对比 %d%%相似", score));
            } else {
                mViewHolder.tvSimilarity.setVisibility(View.GONE);
            }
        }

        /**
         * 设置技师排名
         */
        private void refreshTechRankingsLayout(ViewHolder mViewHolder) {
            // The ranking view receives the technician's gender and dwid before it is shown. Each
            // card holder creates its MyRankingsAdapter once; later binds call
            // resetTopRankingsList and notify it instead of replacing it.
            Technician.TopRankingView rankingView = mTech.getTopRankingView();
            if (rankingView != null) {
                rankingView.setGender(mTech.getGender());
                rankingView.setDwid(mTech.getDwid());
                mViewHolder.rankingsLayout.setVisibility(View.VISIBLE);
                if (mViewHolder.rankingsAdapter == null) {
                    mViewHolder.rankingsAdapter = new MyRankingsAdapter(mTech);
                    mViewHolder.rankingsRecyclerView.setAdapter(mViewHolder.rankingsAdapter);
                } else {
                    mViewHolder.rankingsAdapter.resetTopRankingsList();
                    mViewHolder.rankingsAdapter.notifyDataSetChanged();
                }
            } else {
                mViewHolder.rankingsLayout.setVisibility(View.GONE);
            }
        }

        /**
         * 质量和证件
         */
        private void refreshTechQCLayout(ViewHolder mViewHolder) {
            // Builds the certificate row only when getIdCardStatus() is 1. num starts at 1 for the
            // business licence, grows for the health and qualification entries, and then for
            // insurance and the certificate check before those two are drawn; the deposit entry
            // adds no count. When num is 1, real-name and face entries follow; when it is 2, only
            // the face entry.
            int status = mTech.getIdCardStatus();//是否认证 1成功
            if (status == 1) {
                int num = 1;
                // Cleared first so each rebind rebuilds the row from scratch rather than appending
                // to it.
                mViewHolder.rzItemLayout.removeAllViews();
                mViewHolder.rzItemLayout.addView(getRZItemView("营业执照"));//营业执照
                if (mTech.getHealthVerify() == 1) {
                    num += 1;//健康证
                    // Every entry after the first is preceded by a spacer of weight 1, so spare
                    // width is shared evenly between the entries.
                    mViewHolder.rzItemLayout.addView(getRZItemDivView());
                    mViewHolder.rzItemLayout.addView(getRZItemView("健康证"));
                }
                String qualifyStr = mTech.getQualifyVerify();
                if (!TextUtils.isEmpty(qualifyStr)) {
                    num += 1;
                    mViewHolder.rzItemLayout.addView(getRZItemDivView());
                    mViewHolder.rzItemLayout.addView(getRZItemView(qualifyStr));
                }

                // The deposit entry appears only while fewer than three entries are counted, the
                // tags are not the one value compared here, and isDeposit() is true.
                if (num < 3 && !TextUtils.equals(mTech.getTags(), "保健理疗师") && mTech.isDeposit()) {
                    mViewHolder.rzItemLayout.addView(getRZItemDivView());
                    mViewHolder.rzItemLayout.addView(getRZItemView("保证金"));//保证金
                }
                if (mTech.isServiceInsurance()) {
                    num += 1;
                }
                if (mTech.isCertificate()) {
                    num += 1;
                }
                if (num <= 2) {
                    if (num == 1) {
                        mViewHolder.rzItemLayout.addView(getRZItemDivView());
                        mViewHolder.rzItemLayout.addView(getRZItemView("实名认证"));//实名认证
                    }
                    mViewHolder.rzItemLayout.addView(getRZItemDivView());
                    mViewHolder.rzItemLayout.addView(getRZItemView("刷脸验证"));//刷脸
                }
                if (mTech.isServiceInsurance()) {
                    //服务保险
                    mViewHolder.rzItemLayout.addView(getRZItemDivView());
                    mViewHolder.rzItemLayout.addView(getRZItemView("服务保险"));//服务保险
                }
                // The certificate-check entry is drawn only when num is at most 4. With health,
                // qualification, insurance and the check all present, num reaches 5 and the entry
                // is left out.
                if (mTech.isCertificate()) {
                    if (num <= 4) {
                        mViewHolder.rzItemLayout.addView(getRZItemDivView());
                        mViewHolder.rzItemLayout.addView(getRZItemView("手法考核"));//手法考核
                    }
                }
                mViewHolder.rzLayout.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.rzLayout.setVisibility(View.GONE);
            }
        }

        private void refreshTechScoreView(ViewHolder mViewHolder) {
            // Needs at least six entries in the score list and shows exactly the first six
            // name/score pairs; fewer entries or no techScore hide the section. The switch icon is
            // hidden in both branches.
            if (techScore == null || techScore.getScoreList() == null || techScore.getScoreList().size() < 6) {
                mViewHolder.scoreLayout.setVisibility(View.GONE);//评分
                mViewHolder.commentIvSwitch.setVisibility(View.GONE);
            } else {
                mViewHolder.commentIvSwitch.setVisibility(View.GONE);
                mViewHolder.scoreLayout.setVisibility(View.VISIBLE);//评分
                ArrayList<TechScore.TechScoreSub> scoreList = techScore.getScoreList();
                mViewHolder.tvScoreName_1.setText(MyTextUtil.getStringDefaultEmpty(scoreList.get(0).getName()));
                // Each score gets the 分 suffix, with "0" used when the score is empty, so "4.8"
                // shows as 4.8分.
                mViewHolder.tvScore_1.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreList.get(0).getScore(), "0")));
                mViewHolder.tvScoreName_2.setText(MyTextUtil.getStringDefaultEmpty(scoreList.get(1).getName()));
                mViewHolder.tvScore_2.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreList.get(1).getScore(), "0")));
                mViewHolder.tvScoreName_3.setText(MyTextUtil.getStringDefaultEmpty(scoreList.get(2).getName()));
                mViewHolder.tvScore_3.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreList.get(2).getScore(), "0")));
                mViewHolder.tvScoreName_4.setText(MyTextUtil.getStringDefaultEmpty(scoreList.get(3).getName()));
                mViewHolder.tvScore_4.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreList.get(3).getScore(), "0")));
                mViewHolder.tvScoreName_5.setText(MyTextUtil.getStringDefaultEmpty(scoreList.get(4).getName()));
                mViewHolder.tvScore_5.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreList.get(4).getScore(), "0")));
                mViewHolder.tvScoreName_6.setText(MyTextUtil.getStringDefaultEmpty(scoreList.get(5).getName()));
                mViewHolder.tvScore_6.setText(String.format("%s分", MyTextUtil.getStringDefaultEmpty(scoreList.get(5).getScore(), "0")));
                // The chart receives techScore.getDatas(), and the note under it shows the
                // participant count, again with "0" when empty.
                mViewHolder.scoreAibilityView.setData(techScore.getDatas());
                mViewHolder.tvScoreSM.setText(String.format("上述数据源自下单用户匿名评分，近期共%s人参与", MyTextUtil.getStringDefaultEmpty(techScore.getCount(), "0")));
            }
        }

        /**
         * Each certificate label is a 13 sp TextView in the certificate colour, with the
         * certificate icon on its left and 2 dp between icon and text.
         */
        private View getRZItemView(String rz) {
            TextView textView = new TextView(activity);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.view_bg_tech_info_rz_tv));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setCompoundDrawablePadding(DisplayUtil.dip2px(activity, 2));
            MyTextUtil.setTextViewLeftDrawable(activity, textView, R.mipmap.img_tech_info_qc_icon);
            textView.setText(rz);
            return textView;
        }

        /**
         * The spacer wraps its content but has weight 1, so in the certificate row it absorbs
         * leftover width between labels.
         */
        private View getRZItemDivView() {
            View view = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            view.setLayoutParams(params);
            return view;
        }

        /**
         * Inflates one attribute cell with the id as its first text and the name as its second.
         */
        private View createInfoItem(String attr, String name) {
            View view = View.inflate(activity, R.layout.item_technician_info_attribute, null);
            TextView tv1 = view.findViewById(R.id.item_technician_info_tv_name);
            TextView tv2 = view.findViewById(R.id.item_technician_info_tv_value);
            tv1.setText(attr);
            tv2.setText(name);
            // Each cell gets a third of the screen width less 30 dp; on a 1080 px screen where 30
            // dp is 90 px, that is 990 / 3 = 330 px.
            int oneItemWidth = (int) ((Util.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 30)) / 3f);
            view.setLayoutParams(new ViewGroup.LayoutParams(oneItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        /**
         * CommentViewHolder
         */
        private void onBindCommentViewHolder(CommentViewHolder mViewHolder, int position) {
            // position is already reduced by one; an index outside commentList leaves the row
            // without new content.
            if (position < 0 || position >= commentList.size()) {
                return;
            }
            Comment comment = commentList.get(position);
            // The four picture slots share the width left after 115 dp and are square; with 1080
            // px and 345 px for 115 dp, integer division gives 735 / 4 = 183 px.
            int widthAndHeight = (Util.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 115f)) / 4;
            mViewHolder.ivPic_1.getLayoutParams().width = widthAndHeight;
            mViewHolder.ivPic_1.getLayoutParams().height = widthAndHeight;
            mViewHolder.ivPic_2.getLayoutParams().width = widthAndHeight;
            mViewHolder.ivPic_2.getLayoutParams().height = widthAndHeight;
            mViewHolder.ivPic_3.getLayoutParams().width = widthAndHeight;
            mViewHolder.ivPic_3.getLayoutParams().height = widthAndHeight;
            mViewHolder.ivPic_4.getLayoutParams().width = widthAndHeight;
            mViewHolder.ivPic_4.getLayoutParams().height = widthAndHeight;

            MyImageLoader.getInstance().loadCircleImagePH(activity, comment.getIconUrl(),
                    R.mipmap.img_me_default_photo_man, mViewHolder.mImageHead);
            //用户昵称
            String nick = comment.getNick();
            mViewHolder.mTextNick.setText(nick);

            //评分
            int score = comment.getStar();
            mViewHolder.ratingbar.setRating(score);

            //是否vip
            mViewHolder.mImageLevel.setVisibility(comment.isVip() ? View.VISIBLE : View.GONE);
            //评论时间
            long createTime = comment.getCreatetime();
            // The date is written only for a positive createtime.
            if (createTime > 0) {
                mViewHolder.mTextTime.setText(mDateFormat.format(new Date(createTime)));
            }

            //评论内容
            String str = MyTextUtil.removeStringCRLF(comment.getComment());
            // Line breaks are removed before the emptiness check, so the text view hides when
            // nothing else is left.
            if (!MyTextUtil.isEmptyString(str)) {
                mViewHolder.mTextComment.setVisibility(View.VISIBLE);
                mViewHolder.mTextComment.setText(str);
            } else {
                mViewHolder.mTextComment.setVisibility(View.GONE);
            }
            // The per-row bottom line and bottom layout are always hidden; the separate footer row
            // carries the hidden-comment link.
            mViewHolder.bottomLine.setVisibility(View.GONE);
            mViewHolder.mBottomLayout.setVisibility(View.GONE);

            //回复内容
            String replyStr = comment.getReplyComment();
            // A non-empty reply is shown with the 商家回复： prefix, and the row index is kept on the
            // view as its tag.
            if (MyTextUtil.isEmptyString(replyStr)) {
                mViewHolder.mTextReplyComment.setVisibility(View.GONE);
            } else {
                mViewHolder.mTextReplyComment.setTag(position);//标记行位
                mViewHolder.mTextReplyComment.setVisibility(View.VISIBLE);
                mViewHolder.mTextReplyComment.setText(String.format("商家回复：%s", replyStr));
            }

            //评论晒图
            refreshPicView(mViewHolder, comment.getImgThumbPath(), comment.getImgPath());

            // The location area is always shown; the city text is set to "" when city and area are
            // both empty, so a recycled row keeps no old location.
            mViewHolder.mLocationLayout.setVisibility(View.VISIBLE);

            String city = MyTextUtil.getStringDefaultEmpty(comment.getCity());
            String area = MyTextUtil.getStringDefaultEmpty(comment.getArea());
            String name = MyTextUtil.getStringDefaultEmpty(comment.getName());
            if (!TextUtils.isEmpty(city) || !TextUtils.isEmpty(area)) {
                // City and area are joined by one space, so "CityA" and "AreaB" show as "CityA
                // AreaB".
                mViewHolder.mTvLocCity.setText(String.format("%s %s", city, area));
            } else {
                mViewHolder.mTvLocCity.setText("");
            }
        }

        /**
         * 更新评论的图片
         */
        private void refreshPicView(CommentViewHolder mViewHolder, String tagStr, String url) {
            // tagStr holds comma-separated thumbnail paths and url the full-size paths; an empty
            // tagStr or the literal string "null" hides the picture area. At most four thumbnails
            // are shown, and slots past the count are hidden.
            if (!TextUtils.isEmpty(tagStr) && !TextUtils.equals("null", tagStr)) {
                mViewHolder.mPicLayout.setVisibility(View.VISIBLE);
                String[] picStr = null;
                int maxPicCount = 4;
                int count = 0;
                // Counting stops at four, so "t1,t2,t3,t4,t5" gives 4 and fills the slots with t1
                // to t4; a string without a comma counts as one picture, shown whole.
                if (tagStr.contains(",")) {
                    picStr = tagStr.split(",");
                    for (String s : picStr) {
                        if (count < maxPicCount) {
                            count += 1;
                        } else {
                            break;
                        }
                    }
                    if (count == 1) {
                        return;
                    }
                } else {
                    count = 1;
                }
                // Each visible slot receives the whole url string as its click tag, so tapping
                // slot i makes onClick open the i-th full-size image through showPicBig.
                switch (count) {
                    case 1:
                        displayImageView(url, tagStr, mViewHolder.ivPic_1);
                        mViewHolder.ivPic_2.setVisibility(View.GONE);
                        mViewHolder.ivPic_3.setVisibility(View.GONE);
                        mViewHolder.ivPic_4.setVisibility(View.GONE);
                        break;
                    case 2:
                        displayImageView(url, picStr[0], mViewHolder.ivPic_1);
                        displayImageView(url, picStr[1], mViewHolder.ivPic_2);
                        mViewHolder.ivPic_3.setVisibility(View.GONE);
                        mViewHolder.ivPic_4.setVisibility(View.GONE);
                        break;
                    case 3:
                        displayImageView(url, picStr[0], mViewHolder.ivPic_1);
                        displayImageView(url, picStr[1], mViewHolder.ivPic_2);
                        displayImageView(url, picStr[2], mViewHolder.ivPic_3);
                        mViewHolder.ivPic_4.setVisibility(View.GONE);
                        break;
                    case 4:
                        displayImageView(url, picStr[0], mViewHolder.ivPic_1);
                        displayImageView(url, picStr[1], mViewHolder.ivPic_2);
                        displayImageView(url, picStr[2], mViewHolder.ivPic_3);
                        displayImageView(url, picStr[3], mViewHolder.ivPic_4);
                        break;
                }
            } else {
                mViewHolder.mPicLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Makes the slot visible, stores the full-size path list for onClick, and loads the
         * thumbnail named by tag with 5 as the rounding argument and a default picture.
         */
        private void displayImageView(String url, String tag, ImageView imageView) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setTag(url);
            MyImageLoader.getInstance().loadRoundCenterImagePH(activity, tag, R.mipmap.img_pic_default, 5, imageView);
        }

        /**
         * CommentBottomViewHolder
         */
        private void onBindBottomViewHolder(CommentBottomViewHolder holder) {
            // The divider above the hidden-comment link shows only when at least one visible
            // comment comes before it.
            if (commentList != null && !commentList.isEmpty()) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.GONE);
            }
        }

        /**
         * 顶部技师信息
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Created lazily by refreshTechRankingsLayout and kept with the holder, so later binds
             * reuse the same adapter.
             */
            private MyRankingsAdapter rankingsAdapter;

            private final View ivMLF;
            private final TextView tvDistance;
            private final TextView tvInScope;
            private final View tipRootView;
            private final ImageView ivHeadPhoto;
            private final TextView tvSimilarity;
            private final TextView tvName;
            private final TextView tvLevel;
            private final TextView tvDwid;
            private final TextView tvGender;
            private final TextView tvAge;
            private final View rzLayout;
            private final LinearLayout rzItemLayout;
            private final TextView tvActive;
            private final TextView tvShopName;
            private final View infoManualReviewTag;//人工审核
            private final LinearLayout infoLayout_1;
            private final TextView tvDesc;
            private final View descLine;
            private final View rankingsLayout;
            private final RecyclerView rankingsRecyclerView;
            private final ImageView ivPhoto_2;
            private final View shopLayout2;
            private final TextView tvShopName_2;
            private final TextView tvInScope_2;
            private final TextView tvDistance_2;
            private final View commentLine;
            private final View commentLayout;
            private final ImageView commentIvSwitch;
            private final TextView tvCommentCount;
            private final View commentRateLayout;
            private final TextView tvCommentRate;
            private final View repurchaseLayout;
            private final TextView tvRepurchaseCount;
            private final View btnComment;
            private final View commentArrow;
            private final View scoreLayout;
            private final TextView tvScoreName_1;
            private final TextView tvScore_1;
            private final TextView tvScoreName_2;
            private final TextView tvScore_2;
            private final TextView tvScoreName_3;
            private final TextView tvScore_3;
            private final TextView tvScoreName_4;
            private final TextView tvScore_4;
            private final TextView tvScoreName_5;
            private final TextView tvScore_5;
            private final TextView tvScoreName_6;
            private final TextView tvScore_6;
            private final AibilitysView scoreAibilityView;
            private final TextView tvScoreSM;
            private final View appointTimeLayout;
            private final TextView tvEarliestTime;
            private final View contentLayout;
            private final View headLayout;

            public ViewHolder(@NonNull View itemView) {
                // Looks up the card's views once; it also hides the drawer bar, the certificate
                // arrow, the comment arrow and the score switch, and makes the head image as tall
                // as the screen is wide.
                super(itemView);
                ivMLF = itemView.findViewById(R.id.technician_info_iv_mlf);
                tvDistance = itemView.findViewById(R.id.technician_info_text_distance);
                tvInScope = itemView.findViewById(R.id.technician_info_text_in_scope);
                tipRootView = itemView.findViewById(R.id.tip_rootview);
                ivHeadPhoto = itemView.findViewById(R.id.technician_info_iv_head);
                ivHeadPhoto.getLayoutParams().height = Util.getScreenWidth(activity);
                tvSimilarity = itemView.findViewById(R.id.technician_info_tv_photo_similarity);
                itemView.findViewById(R.id.technician_info_iv_drawer_bar).setVisibility(View.GONE);
                tvName = itemView.findViewById(R.id.technician_info_tv_name);
                tvLevel = itemView.findViewById(R.id.technician_info_tv_level);
                tvDwid = itemView.findViewById(R.id.technician_info_tv_dwid);
                tvGender = itemView.findViewById(R.id.technician_info_tv_gender);
                tvAge = itemView.findViewById(R.id.technician_info_tv_age);
                rzLayout = itemView.findViewById(R.id.technician_info_rz_layout);
                rzItemLayout = itemView.findViewById(R.id.technician_info_rz_item_layout);
                itemView.findViewById(R.id.technician_info_rz_arrow).setVisibility(View.GONE);
                tvActive = itemView.findViewById(R.id.technician_info_text_active);
                // tvActive gets its background here, built by MyTextUtil.getGradientDrawable with
                // the same green as the new-technician badge, so binds only toggle its visibility.
                tvActive.setBackground(MyTextUtil.getGradientDrawable(0, 2, 0xFF3CC36E, 0.5f));
                tvShopName = itemView.findViewById(R.id.technician_info_btn_open_shop);
                infoManualReviewTag = itemView.findViewById(R.id.technician_info_manual_review_tag);
                infoLayout_1 = itemView.findViewById(R.id.technician_info_layout_1);
                tvDesc = itemView.findViewById(R.id.technician_info_tv_desc);
                descLine = itemView.findViewById(R.id.technician_info_desc_line);
                rankingsLayout = itemView.findViewById(R.id.technician_info_rankings_layout);
                rankingsRecyclerView = itemView.findViewById(R.id.technician_info_rankings_recyclerview);
                rankingsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                ivPhoto_2 = itemView.findViewById(R.id.technician_info_iv_photo);
                shopLayout2 = itemView.findViewById(R.id.technician_info_shop2_layout);
                tvShopName_2 = itemView.findViewById(R.id.technician_info_btn_open_shop_2);
                tvInScope_2 = itemView.findViewById(R.id.technician_info_text_in_scope_2);
                tvDistance_2 = itemView.findViewById(R.id.technician_info_text_distance_2);
                commentLine = itemView.findViewById(R.id.technician_info_comment_line);
                commentLayout = itemView.findViewById(R.id.technician_info_comment_layout);
                commentIvSwitch = itemView.findViewById(R.id.technician_info_comment_score_iv_switch);
                commentIvSwitch.setVisibility(View.GONE);
                tvCommentCount = itemView.findViewById(R.id.technician_info_comment_tv_count);
                commentRateLayout = itemView.findViewById(R.id.technician_info_comment_rate_layout);
                tvCommentRate = itemView.findViewById(R.id.technician_info_comment_tv_rate);
                repurchaseLayout = itemView.findViewById(R.id.technician_info_repurchase_count_layout);
                tvRepurchaseCount = itemView.findViewById(R.id.technician_info_repurchase_tv_count);
                btnComment = itemView.findViewById(R.id.technician_info_comment_btn_layout);
                commentArrow = itemView.findViewById(R.id.technician_info_comment_arow);
                commentArrow.setVisibility(View.GONE);
                scoreLayout = itemView.findViewById(R.id.technician_info_comment_score_layout);
                tvScoreName_1 = itemView.findViewById(R.id.technician_info_comment_score_tv_name_1);
                tvScore_1 = itemView.findViewById(R.id.technician_info_comment_score_tv_score_1);
                tvScoreName_2 = itemView.findViewById(R.id.technician_info_comment_score_tv_name_2);
                tvScore_2 = itemView.findViewById(R.id.technician_info_comment_score_tv_score_2);
                tvScoreName_3 = itemView.findViewById(R.id.technician_info_comment_score_tv_name_3);
                tvScore_3 = itemView.findViewById(R.id.technician_info_comment_score_tv_score_3);
                tvScoreName_4 = itemView.findViewById(R.id.technician_info_comment_score_tv_name_4);
                tvScore_4 = itemView.findViewById(R.id.technician_info_comment_score_tv_score_4);
                tvScoreName_5 = itemView.findViewById(R.id.technician_info_comment_score_tv_name_5);
                tvScore_5 = itemView.findViewById(R.id.technician_info_comment_score_tv_score_5);
                tvScoreName_6 = itemView.findViewById(R.id.technician_info_comment_score_tv_name_6);
                tvScore_6 = itemView.findViewById(R.id.technician_info_comment_score_tv_score_6);
                scoreAibilityView = itemView.findViewById(R.id.technician_info_comment_score_aibility_view);
                tvScoreSM = itemView.findViewById(R.id.technician_info_comment_score_tv_sm);
                appointTimeLayout = itemView.findViewById(R.id.technician_info_next_appoint_time_layout);
                tvEarliestTime = itemView.findViewById(R.id.technician_info_text_earliest_time);
                contentLayout = itemView.findViewById(R.id.technician_info_content_layout);
                headLayout = itemView.findViewById(R.id.technician_info_head_layout);
            }
        }

        /**
         * Holder for a visible comment row; all four picture slots report clicks to the dialog's
         * onClick, which opens the full-size images.
         */
        private class CommentViewHolder extends RecyclerView.ViewHolder {
            private final TextView mTextReplyComment;//商家回复
            private final MyImageView mImageHead;//头像
            private final ImageView mImageLevel;//是否会员图标
            private final TextView mTextNick;//用户昵称
            private final LinearLayout mPicLayout;//评论晒图列表
            private final ImageView ivPic_1;
            private final ImageView ivPic_2;
            private final ImageView ivPic_3;
            private final ImageView ivPic_4;
            private final TextView mTextComment;//评论内容
            private final TextView mTextTime;//评论的时间
            private final RatingBar ratingbar;//技师评分星星
            private final View mLocationLayout;//位置信息和点赞按钮的布局
            private final TextView mTvLocCity;//评论的城市
            private final View bottomLine;
            private final View mBottomLayout;
            private final TextView mTvHideComment;//隐藏的评论

            public CommentViewHolder(@NonNull View itemView) {
                super(itemView);
                // Hides the sort bar and like button of the shared comment layout, which this
                // dialog does not use.
                itemView.findViewById(R.id.item_comment_sort_layout).setVisibility(View.GONE);
                bottomLine = itemView.findViewById(R.id.item_comment_bottom_line);
                mImageLevel = itemView.findViewById(R.id.item_comment_img_comment_head_level);//是否是vip会员
                mImageHead = itemView.findViewById(R.id.item_comment_img_comment_head);//头像
                mTextNick = itemView.findViewById(R.id.item_comment_text_comment_nick);//昵称
                mPicLayout = itemView.findViewById(R.id.item_comment_pic_layout);
                ivPic_1 = itemView.findViewById(R.id.item_comment_iv_pic_1);
                ivPic_2 = itemView.findViewById(R.id.item_comment_iv_pic_2);
                ivPic_3 = itemView.findViewById(R.id.item_comment_iv_pic_3);
                ivPic_4 = itemView.findViewById(R.id.item_comment_iv_pic_4);
                mTextComment = itemView.findViewById(R.id.item_comment_text_comment);//评论内容
                itemView.findViewById(R.id.item_comment_location_btn_like).setVisibility(View.GONE);
                mTextReplyComment = itemView.findViewById(R.id.item_comment_tv_reply);//商家回复
                mTextTime = itemView.findViewById(R.id.item_comment_text_comment_time);//评论的时间
                ratingbar = itemView.findViewById(R.id.service_details_ratingbar);

                mLocationLayout = itemView.findViewById(R.id.item_comment_like_and_reply_layout);//位置信息和点赞按钮的布局
                mTvLocCity = itemView.findViewById(R.id.item_comment_location_tv_city);
                mBottomLayout = itemView.findViewById(R.id.item_comment_bottom_layout);
                mTvHideComment = itemView.findViewById(R.id.item_comment_bottom_tv_hide_comment);

                ivPic_1.setOnClickListener(ServiceShopTechInfoDialog.this);
                ivPic_2.setOnClickListener(ServiceShopTechInfoDialog.this);
                ivPic_3.setOnClickListener(ServiceShopTechInfoDialog.this);
                ivPic_4.setOnClickListener(ServiceShopTechInfoDialog.this);
            }
        }

        /**
         * Footer row that exists only while hideCommentCount is above 0; tapping its link slides
         * in the hidden-comment panel.
         */
        private class CommentBottomViewHolder extends RecyclerView.ViewHolder {
            private final View bottomLine;
            private final TextView mTvHideComment;

            public CommentBottomViewHolder(@NonNull View itemView) {
                super(itemView);

                bottomLine = itemView.findViewById(R.id.item_comment_bottom_line);
                mTvHideComment = itemView.findViewById(R.id.item_comment_bottom_tv_hide_comment);

                mTvHideComment.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    showCommentView();
                    // The first page is requested only when nothing has been loaded, so reopening
                    // the panel shows the rows already fetched, including later pages.
                    if (hideCommentList == null || hideCommentList.isEmpty()) {
                        loadHideCommentList(true);
                    }
                });
            }
        }
    }

    /**
     * Adapter for the sliding panel, backed by hideCommentList with a single view type; rows are
     * bound like visible comments except that pictures are always hidden and the slots get no
     * click listeners.
     */
    private class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_comment, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // hideCommentList is non-null whenever this runs, because getItemCount returns 0 until
            // it exists.
            Comment comment = hideCommentList.get(position);
            // Same square slot sizing as the visible rows, though the picture area is hidden
            // further down.
            int widthAndHeight = (Util.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 115f)) / 4;
            holder.ivPic_1.getLayoutParams().width = widthAndHeight;
            holder.ivPic_1.getLayoutParams().height = widthAndHeight;
            holder.ivPic_2.getLayoutParams().width = widthAndHeight;
            holder.ivPic_2.getLayoutParams().height = widthAndHeight;
            holder.ivPic_3.getLayoutParams().width = widthAndHeight;
            holder.ivPic_3.getLayoutParams().height = widthAndHeight;
            holder.ivPic_4.getLayoutParams().width = widthAndHeight;
            holder.ivPic_4.getLayoutParams().height = widthAndHeight;

            MyImageLoader.getInstance().loadCircleImagePH(activity, comment.getIconUrl(),
                    R.mipmap.img_me_default_photo_man, holder.mImageHead);
            //用户昵称
            String nick = comment.getNick();
            holder.mTextNick.setText(nick);

            //评分
            int score = comment.getStar();
            holder.ratingbar.setRating(score);

            //是否vip
            holder.mImageLevel.setVisibility(comment.isVip() ? View.VISIBLE : View.GONE);
            //评论时间
            long createTime = comment.getCreatetime();
            if (createTime > 0) {
                holder.mTextTime.setText(mDateFormat.format(new Date(createTime)));
            }

            //评论内容
            String str = MyTextUtil.removeStringCRLF(comment.getComment());
            if (!MyTextUtil.isEmptyString(str)) {
                holder.mTextComment.setVisibility(View.VISIBLE);
                holder.mTextComment.setText(str);
            } else {
                holder.mTextComment.setVisibility(View.GONE);
            }

            //回复内容
            String replyStr = comment.getReplyComment();
            // A non-empty reply is shown with the 商家回复： prefix and the row index as tag; otherwise
            // the reply view hides.
            if (MyTextUtil.isEmptyString(replyStr)) {
                holder.mTextReplyComment.setVisibility(View.GONE);
            } else {
                holder.mTextReplyComment.setTag(position);//标记行位
                holder.mTextReplyComment.setVisibility(View.VISIBLE);
                holder.mTextReplyComment.setText(String.format("商家回复：%s", replyStr));
            }

            //评论晒图
            holder.mPicLayout.setVisibility(View.GONE);

            // The location area is always shown, and an empty city and area clear its text so
            // recycled rows keep no old value.
            holder.mLocationLayout.setVisibility(View.VISIBLE);

            String city = MyTextUtil.getStringDefaultEmpty(comment.getCity());
            String area = MyTextUtil.getStringDefaultEmpty(comment.getArea());
            if (!TextUtils.isEmpty(city) || !TextUtils.isEmpty(area)) {
                holder.mTvLocCity.setText(String.format("%s %s", city, area));
            } else {
                holder.mTvLocCity.setText("");
            }
        }

        @Override
        public int getItemCount() {
            if (hideCommentList == null) {
                return 0;
            } else {
                return hideCommentList.size();
            }
        }

        /**
         * Static, unlike the card's holders, since it reads nothing from the dialog; it hides the
         * same sort bar and like button as the visible rows.
         */
        private static class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView mTextReplyComment;//商家回复
            private final MyImageView mImageHead;//头像
            private final ImageView mImageLevel;//是否会员图标
            private final TextView mTextNick;//用户昵称
            private final LinearLayout mPicLayout;//评论晒图列表
            private final ImageView ivPic_1;
            private final ImageView ivPic_2;
            private final ImageView ivPic_3;
            private final ImageView ivPic_4;
            private final TextView mTextComment;//评论内容
            private final TextView mTextTime;//评论的时间
            private final RatingBar ratingbar;//技师评分星星
            private final View mLocationLayout;//位置信息和点赞按钮的布局
            private final TextView mTvLocCity;//评论的城市

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                itemView.findViewById(R.id.item_comment_sort_layout).setVisibility(View.GONE);
                mImageLevel = itemView.findViewById(R.id.item_comment_img_comment_head_level);//是否是vip会员
                mImageHead = itemView.findViewById(R.id.item_comment_img_comment_head);//头像
                mTextNick = itemView.findViewById(R.id.item_comment_text_comment_nick);//昵称
                mPicLayout = itemView.findViewById(R.id.item_comment_pic_layout);
                ivPic_1 = itemView.findViewById(R.id.item_comment_iv_pic_1);
                ivPic_2 = itemView.findViewById(R.id.item_comment_iv_pic_2);
                ivPic_3 = itemView.findViewById(R.id.item_comment_iv_pic_3);
                ivPic_4 = itemView.findViewById(R.id.item_comment_iv_pic_4);
                mTextComment = itemView.findViewById(R.id.item_comment_text_comment);//评论内容
                itemView.findViewById(R.id.item_comment_location_btn_like).setVisibility(View.GONE);
                mTextReplyComment = itemView.findViewById(R.id.item_comment_tv_reply);//商家回复
                mTextTime = itemView.findViewById(R.id.item_comment_text_comment_time);//评论的时间
                ratingbar = itemView.findViewById(R.id.service_details_ratingbar);

                mLocationLayout = itemView.findViewById(R.id.item_comment_like_and_reply_layout);//位置信息和点赞按钮的布局
                mTvLocCity = itemView.findViewById(R.id.item_comment_location_tv_city);
            }
        }
    }
}
