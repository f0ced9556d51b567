package com.android.activity.fragment;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.activity.BaseFragment;
import com.android.activity.CommentListActivity;
import com.android.activity.SelectBuyTimeActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.TechPhotoComplaintsActivity;
import com.android.activity.TechnicianInfosActivity;
import com.android.bean.Community;
import com.android.bean.MapTrafficFee;
import com.android.bean.Photo;
import com.android.bean.Price;
import com.android.bean.Technician;
import com.android.bean.Video;
import com.android.control.MyImageLoader;
import com.android.control.MyTechRouteMapPageManager;
import com.android.control.community.CommunityManager;
import com.android.control.tool.AESUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.FileUtils;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.GradientBorderDrawable;
import com.android.view.LinearTopSmoothScroller;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.SelectPriceSkuDialog;
import com.android.view.TechInfoDrawerLayout;
import com.android.view.TechInfoDrawerRecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class TechInfoFragment extends BaseFragment implements View.OnClickListener {

    private MapTrafficFee mMTFee;
    private ArrayList<Price> filterPriceList;

    private MyPhotoAdapter mPhotoAdapter;
    private MyTechTopAdapter mTechTopAdapter;
    private TechInfoDrawerRecyclerView techRecyclerView;
    private Technician mTechnician;

    private Context mContext;
    private MyProgressBarDialog mProgressDialog;

    private boolean isItemBuyClick = false;
    private boolean isOpenSpinner;
    private TechInfoDrawerLayout drawerLayout;

    private Photo aiPhoto;
    private Dialog mAiPhotoDialog;

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.technician_info_btn_open_shop) {
            if (mTechnician != null) {
                Intent mIntent = new Intent();
                mIntent.setClass(mContext, ServiceDetailsActivity.class);
                mIntent.putExtra("service_id", mTechnician.getServiceId());
                startActivity(mIntent);
            }
        } else if (id == R.id.dialog_tim_btn_order) {
            ((TechnicianInfosActivity) mContext).orderSearch();
            this.dismissTechInfoMoreDialog();
        } else if (id == R.id.dialog_tim_btn_favorite) {
            ((TechnicianInfosActivity) mContext).openFavorite();
            this.dismissTechInfoMoreDialog();
        } else if (id == R.id.dialog_tim_btn_mode_small) {
            // Both "large" and "extra" count as big mode, so either one switches to "small", and
            // "small" switches to "large".
            changePhotoMode(isBigPhotoMode() ? "small" : "large");
            this.dismissTechInfoMoreDialog();
        } else if (id == R.id.dialog_tim_btn_shield) {
            ((TechnicianInfosActivity) mContext).requestTechShield();
        } else if (id == R.id.dialog_tim_btn_complaint) {
            if (mTechnician != null) {
                UserManager.getInstance(mContext).checkPhoneCertified(getActivity(), isLogin -> {
                    if (isLogin) {
                        try {
                            ArrayList<Video> videoAndPhotoList = mTechnician.getVideoAndPhotoList2();
                            // The current item index may be past the end of the list. In that case
                            // no complaint screen opens, but the dialog is still dismissed.
                            if (videoAndPhotoList.size() > mTechnician.getVideoFragmentCurrentItem()) {
                                Video video = videoAndPhotoList.get(mTechnician.getVideoFragmentCurrentItem());
                                if (!MyTextUtil.isEmptyString(video.getId())) {
                                    Intent mTpcIntent = new Intent(mContext, TechPhotoComplaintsActivity.class);
                                    mTpcIntent.putExtra("video", video);
                                    startActivity(mTpcIntent);
                                }
                            }
                            this.dismissTechInfoMoreDialog();
                        } catch (Exception ex) {
                            // Any failure while reading the list is shown to the user as a toast
                            // with the exception message.
                            MyToast.showToast(ex.getMessage());
                        }
                    }
                });
            }
        } else if (id == R.id.technician_info_tv_desc) {
            isOpenSpinner = !isOpenSpinner;
            // The "desc" payload lets the header row rebind only its description part after the
            // expand flag flips.
            mTechTopAdapter.notifyItemChanged(0, "desc");
        } else if (id == R.id.technician_info_comment_score_iv_switch) {
            try {
                if (getActivity() != null) {
                    ((TechnicianInfosActivity) getActivity()).changeOpenCommentScore();
                }
            } catch (Exception ex) {
            }

        } else if (id == R.id.technician_info_comment_btn_layout) {
            if (mTechnician != null) {
                Intent mintent = new Intent(mContext, CommentListActivity.class);
                mintent.putExtra("technicianId", mTechnician.getDwid());
                mintent.putExtra("techName", mTechnician.getName());
                mintent.putExtra("showPicTab", !TextUtils.equals(mTechnician.getTags(), "保健理疗师"));
                startActivity(mintent);
            }
        } else if (v.getId() == R.id.technician_info_text_distance || v.getId() == R.id.technician_info_tv_taxi_bill
                || v.getId() == R.id.technician_info_text_distance_2) {
            if (mTechnician != null) {
                new MyTechRouteMapPageManager(mContext, mTechnician, mMTFee, null).toTechMapRouteActivity();
            }
        }
    }


    private int currPosition;

    private void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    /**
     * Only row 0 is refreshed, with the given payload for a partial rebind.
     */
    public void notifyTopAdapterItemChange(String payload) {
        if (mTechTopAdapter != null) {
            mTechTopAdapter.notifyItemChanged(0, payload);
        }
    }

    /**
     * A photo change refreshes row 0 of both the photo adapter and the header adapter.
     */
    public void notifyPhotoAdapterItemChange(String payload) {
        if (mPhotoAdapter != null) {
            mPhotoAdapter.notifyItemChanged(0, payload);
        }
        if (mTechTopAdapter != null) {
            mTechTopAdapter.notifyItemChanged(0, payload);
        }
    }

    private boolean isShowFramePhoto() {
        // There is a fallback order. With no activity attached, the answer is true. If the host is
        // not a TechnicianInfosActivity, the cast fails and the stored preference is used.
        try {
            if (getActivity() != null) {
                return ((TechnicianInfosActivity) getActivity()).isShowTechFramePhoto();
            } else {
                return true;
            }
        } catch (Exception ex) {
            return DB.getIsShowTechInfoFramePhoto(mContext);
        }
    }

    private boolean isShowXindaoFlag() {
        try {
            if (getActivity() != null) {
                return ((TechnicianInfosActivity) getActivity()).isShowTechXindaoFlag();
            } else {
                return true;
            }
        } catch (Exception ex) {
            return DB.getIsShowTechInfoXindaoFlag(mContext);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="切换图片展示模式">
    private String defImgShowType;

    public void resetPhotoMode(String imgShowType) {
        this.defImgShowType = imgShowType;
        if (drawerLayout != null) {
            try {
                // Only "extra" keeps the drawer open; every other mode closes it. The 0.6
                // threshold decides what counts as already open, so the drawer is toggled only
                // when its state disagrees.
                if (TextUtils.equals(imgShowType, "extra")) {
                    if (!drawerLayout.isOpen(0.6f)) {
                        drawerLayout.changeDrawerOpenStatus(true);
                    }
                } else {
                    if (drawerLayout.isOpen(0.6f)) {
                        drawerLayout.changeDrawerOpenStatus(false);
                    }
                }


                // This rebinds the whole header row without a payload, then jumps to the top so
                // the new layout starts at position 0.
                mTechTopAdapter.notifyItemChanged(0);

                LinearLayoutManager layoutManager = (LinearLayoutManager) techRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An unset (null) mode counts as big mode.
     */
    private boolean isBigPhotoMode() {
        return !TextUtils.equals(defImgShowType, "small");
    }

    private boolean isExtraPhotoMode() {
        return TextUtils.equals(defImgShowType, "extra");
    }

    private void changePhotoMode(String imgShowType) {
        try {
            if (getActivity() != null) {
                ((TechnicianInfosActivity) getActivity()).changePhotoMode(imgShowType);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="切换视频音量">
    private boolean getLivePhotoVolumeStatus() {
        return getLivePhotoVolumeStatusReverse(false);
    }

    /**
     * If there is no activity or the host has the wrong type, this returns true.
     */
    private boolean getLivePhotoVolumeStatusReverse(boolean isReverse) {
        try {
            if (getActivity() != null) {
                return ((TechnicianInfosActivity) getActivity()).getLivePhotoVolumeStatus(isReverse);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }
    //</editor-fold>

    private void showAiRestoreDialog() {
        // Without an AI photo nothing happens, not even the click being recorded.
        if (aiPhoto == null) {
            return;
        }

        try {
            if (getActivity() != null) {
                ((TechnicianInfosActivity) getActivity()).addClickAiAction(currPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mAiPhotoDialog = new Dialog(mContext, R.style.dialog_no_title);
        mAiPhotoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches cannot close the dialog until the animation ends. After that,
        // onAnimationEnd allows them.
        mAiPhotoDialog.setCanceledOnTouchOutside(false);
        mAiPhotoDialog.setContentView(R.layout.dialog_tech_info_ai_restore_layout);

        View mDialogScrollView = mAiPhotoDialog.findViewById(R.id.dtiar_scrollview);
        View mPicLayoutView = mAiPhotoDialog.findViewById(R.id.dtiar_pic_layout);
        CardView mCardView = mAiPhotoDialog.findViewById(R.id.dtiar_cardview);
        ImageView mAiImageView = mAiPhotoDialog.findViewById(R.id.dtiar_iv_pic);
        TextView mTvMsg = mAiPhotoDialog.findViewById(R.id.dtiar_tv_msg);

        int screenWidth = Util.getScreenWidth(mContext);
        ViewGroup.LayoutParams mLayoutParams = mPicLayoutView.getLayoutParams();
        // The picture area is 96% of the screen width. On a 1080 px screen that is 1036 px, after
        // truncating 1036.8.
        mLayoutParams.height = (int) (screenWidth * 0.96);

        FrameLayout.LayoutParams mCardparams = (FrameLayout.LayoutParams) mCardView.getLayoutParams();
        mCardparams.topMargin = DisplayUtil.dip2px_scale(mContext, 17f);
        // The card is square at 83% of the screen width. On a 1080 px screen that is 896 px on
        // each side.
        mCardparams.width = (int) (screenWidth * 0.83);
        mCardparams.height = mCardparams.width;
        mCardView.setLayoutParams(mCardparams);

        String imgStrClickUrl = aiPhoto.getImg();
        // Strip the query part before checking for the encrypted ".it" image format
        String img = imgStrClickUrl == null ? null
                : (imgStrClickUrl.contains("?") ? imgStrClickUrl.substring(0, imgStrClickUrl.indexOf("?")) : imgStrClickUrl);
        if (img != null && img.endsWith(".it")) {
            // The download uses the full URL, query included. Only the ".it" extension test works
            // on the stripped form.
            MyImageLoader.getInstance().loadFile(mContext, aiPhoto.getImg(), clickfile -> {
                if (clickfile != null) {
                    try {
                        byte[] byteData = FileUtils.fileToBytes(clickfile);
                        // The decrypted file is laid out as a 12-byte IV followed by the
                        // ciphertext. A 1,012-byte file gives a 12-byte IV and 1,000 bytes to
                        // decrypt. If the file is shorter than 12 bytes, the second copyOfRange
                        // throws, the catch logs it, and the image view keeps whatever it showed
                        // before.
                        byte[] iv = Arrays.copyOfRange(byteData, 0, 12);
                        byteData = Arrays.copyOfRange(byteData, 12, byteData.length);
                        byteData = AESUtils.decryptImage(byteData, iv);
                        MyImageLoader.getInstance().loadImageE(mContext, byteData, R.mipmap.img_tech_list_icon_defult, mAiImageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            String imgUrl = Util.getImageUrlRemoveThumb(aiPhoto.getImg());
            MyImageLoader.getInstance().loadImageE(mContext, imgUrl, R.mipmap.img_tech_list_icon_defult, mAiImageView);
        }

        int[] ids = new int[]{0xFF3287F7, 0xFFA429FF};
        mTvMsg.setBackground(new GradientBorderDrawable(0x80000000, 8f, ids, 0.5f));
        // %d needs an integral score, followed by a literal percent sign, so a score of 87 shows
        // as "87%".
        mTvMsg.setText(String.format(Locale.CHINA, "服务人员上传的头像可能进行了美化处理，本图通过AI智能还原技师真实相貌，真人相似度%d%%，可供参考", aiPhoto.getScore()));

        LottieAnimationView lottieAnimationView = mAiPhotoDialog.findViewById(R.id.animation_view);
        FrameLayout.LayoutParams animParams = (FrameLayout.LayoutParams) lottieAnimationView.getLayoutParams();
        // This centres the animation roughly vertically: half the screen height minus 50 dp. On a
        // 2400 px screen at density 3, that is about 1200 − 150 = 1050 px.
        animParams.topMargin = Util.getScreenHeight(mContext) / 2 - DisplayUtil.dip2px(mContext, 50f);
        lottieAnimationView.setAnimation("ai_ing.json");
        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.setSpeed(1.5f);

        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                lottieAnimationView.setVisibility(View.GONE);
                mAiPhotoDialog.setCanceledOnTouchOutside(true);
                mAiPhotoDialog.findViewById(R.id.dtiar_content_layout).setOnClickListener(v -> {
                    mAiPhotoDialog.dismiss();
                    // The field is cleared so it never points at a dismissed dialog.
                    mAiPhotoDialog = null;
                });
                playDialogAlphaAnim(mDialogScrollView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        lottieAnimationView.playAnimation();
        // The text and picture stay invisible while the Lottie animation plays. They are faded in
        // from onAnimationEnd.
        mDialogScrollView.setAlpha(0);
        Window window = mAiPhotoDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The window spans the full screen width and is anchored to the top, which matches the
            // margins computed above.
            params.width = Util.getScreenWidth(mContext);
            params.gravity = Gravity.TOP;
        }

        mAiPhotoDialog.show();
    }

    private void playDialogAlphaAnim(View mDialogScrollView) {
        try {
            // An AlphaAnimation multiplies with the view's own alpha. If the view stayed at 0, the
            // fade would never become visible.
            mDialogScrollView.setAlpha(1);
            AlphaAnimation mAlphaAini = new AlphaAnimation(0.0f, 1.0f);
            mAlphaAini.setInterpolator(new AccelerateInterpolator());
            mAlphaAini.setDuration(200);
            // fillAfter keeps the end state of fully opaque once the 200 ms fade finishes.
            mAlphaAini.setFillAfter(true);
            mDialogScrollView.startAnimation(mAlphaAini);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //<editor-fold defaultstate="collapsed" desc="打开选时间界面">
    public void openSelectTimeActivity() {
        if (mTechnician != null) {
            String requestData = getTechnicianRequestData();
            // A null result means no community city is known, and then the time picker is not
            // opened.
            if (!MyTextUtil.isEmptyString(requestData)) {
                Intent intent = new Intent(mContext, SelectBuyTimeActivity.class);
                intent.putExtra("technician_request_data", requestData);
                intent.putExtra("isReadOnly", false);//是否是只读
                intent.putExtra("isCanReset", false);//设置不能重选

                intent.putExtra("technician",
                        mTechnician);
                intent.putExtra("technician_id", mTechnician.getDwid());
                intent.putExtra("isTechTime", true);
                // The technician can be chosen only when the confirm type is 0.
                intent.putExtra("isCanChooseTechnician", mTechnician.getTechConfirmType() == 0);

                if (filterPriceList != null && !filterPriceList.isEmpty()) {
                    // The service id comes from the first filtered price when there is one.
                    // Otherwise the technician's own service id is used.
                    intent.putExtra("service_id", filterPriceList.get(0).getServiceId());
                } else {
                    intent.putExtra("service_id", mTechnician.getServiceId());
                }

                // For the waitlist order type, no preset appointment time is passed.
                if (!mTechnician.isCompliantWaitlistOrderType()) {
                    intent.putExtra("appointTime", mTechnician.getNextAppointTime());
                }

                startActivityForResult(intent, 323);
            }
        }
    }

    private String getTechnicianRequestData() {
        CommunityManager mCommunityManager = CommunityManager.getInstance(mContext);
        Community mCommunity = mCommunityManager.getCommunity();

        // A community with a non-empty city is required. Otherwise the method returns null.
        if (mCommunity != null && !MyTextUtil.isEmptyString(mCommunity.getCity())) {
            try {
                StringBuilder sb = new StringBuilder();
                if (!MyTextUtil.isEmptyString(mCommunity.getCity())) {
                    // The result begins with "&", for example "&manualCity=…&lot=…&lat=…", so
                    // callers can append it to an existing query. Only the text fields are
                    // URL-encoded; lot and lat are appended as they are.
                    sb.append("&manualCity=").append(Util.getStringByURLEncode(mCommunity.getCity()))
                            .append("&lot=").append(mCommunity.getLot())
                            .append("&lat=").append(mCommunity.getLat());

                    if (mCommunity.getCommunityId() != null) {
                        sb.append("&communityId=").append(Util.getStringByURLEncode(mCommunity.getCommunityId()));
                    }

                    if (mCommunity.getName() != null) {
                        sb.append("&street=").append(Util.getStringByURLEncode(mCommunity.getName()));
                    }

                    if (mCommunity.getDoorNum() != null) {
                        sb.append("&house=").append(Util.getStringByURLEncode(mCommunity.getDoorNum()));
                    }
                }
                // Price id and quantity come only from the first filtered price.
                if (filterPriceList != null && !filterPriceList.isEmpty()) {
                    Price price = filterPriceList.get(0);
                    sb.append("&priceId=").append(price.getId())
                            .append("&quantity=").append(price.getCheckedQuantity());
                }
                // These three flags are appended on every successful build.
                sb.append("&includeBusyFlag=true").append("&viewType=list").append("&isAppointment=1");
                return sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="立即预约">
    public void toBuyByActivity() {
        if (filterPriceList != null && !filterPriceList.isEmpty()) {
            // The item-buy flag is cleared here, so this entry point always ends in
            // toBuyFastActivity.
            isItemBuyClick = false;
            toBuyPrepare(filterPriceList.get(0));
        }
    }

    private void toBuyPrepare(Price mPrice) {
        // The SKU dialog or a direct checkBuy happens only for an item-buy click. The price must
        // also have a destination address or a price type other than HOME_SERVICE. Everything else
        // goes to the fast-buy screen.
        if (isItemBuyClick && (mPrice.isHasDstAddr() || !TextUtils.equals("HOME_SERVICE", mPrice.getPriceType()))) {
            if (mPrice.isHasUseSku()) {
                CommunityManager mCommunityManager = CommunityManager.getInstance(mContext);
                Community mCommunity = mCommunityManager.getCommunity();
                SelectPriceSkuDialog selectPriceSkuDialog = new SelectPriceSkuDialog(mContext,
                        "立即预约", mCommunity.getCity(), this::checkBuy);
                selectPriceSkuDialog.showDialog(mPrice);
            } else {
                checkBuy(mPrice);
            }
        } else {
            //跳转界面
            toBuyFastActivity(mPrice);
        }

    }
    //</editor-fold>

    private GradientDrawable getGradientDrawable(int colorThemePrimary, int cornerRadiusDpc) {
        // The stroke width is 0, so no stroke is drawn and the stroke argument has no effect.
        return getGradientDrawable(colorThemePrimary, cornerRadiusDpc, R.color.translucent, 0.0f);
    }

    private GradientDrawable getGradientDrawable(int colorBg, int cornerRadiusDp, int strokeColor, float strokeWidthDp) {
        GradientDrawable nightDrawable = new GradientDrawable();
        nightDrawable.setShape(GradientDrawable.RECTANGLE);
        nightDrawable.setUseLevel(false);
        nightDrawable.setColor(colorBg);
        // Corner radius and stroke width are given in dp and converted to pixels here.
        nightDrawable.setCornerRadius(DisplayUtil.dip2px(mContext, cornerRadiusDp));
        if (strokeWidthDp > 0.0f) {
            nightDrawable.setStroke(DisplayUtil.dip2px(mContext, strokeWidthDp), strokeColor);
        }
        return nightDrawable;
    }

    private void startTechAlbumPreviewActivity() {
        // In extra mode the drawer already stays open, so this does nothing.
        if (mTechnician != null && !isExtraPhotoMode()) {
            // After a 50 ms delay, the list smooth-scrolls to position 0 and then the drawer
            // switches. The Handler is bound to the calling thread's looper.
            new Handler().postDelayed(() -> {
                RecyclerView.LayoutManager layoutManager = techRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    LinearTopSmoothScroller mLinearTopSmoothScroller = new LinearTopSmoothScroller(mContext, false);
                    mLinearTopSmoothScroller.setTargetPosition(0);
                    layoutManager.startSmoothScroll(mLinearTopSmoothScroller);
                }
                drawerLayout.switchDrawer();
            }, 50);
        }
    }

}
