package com.android.activity.fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import com.android.activity.BaseFragment;
import com.android.activity.media.MyLivePhotoJzvdStd;
import com.android.activity.media.player.JZMediaExo;
import com.android.bean.Category;
import com.android.bean.Technician;
import com.android.bean.Video;
import com.android.control.MyImageLoader;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.TechInfoDrawerLayout;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a technician's photo/video album with a blurred background, plus price category and coupon
 * strips.
 */
public class TechInfoFragment extends BaseFragment implements View.OnClickListener {
    private final Handler mHandler;
    private MyTechTopAdapter mTechTopAdapter;
    private Context mContext;
    private Technician mTechnician;
    private TechInfoDrawerLayout drawerLayout;
    private ArrayList<Category> categoryList;
    private ArrayList<String> couponList;
    private String currCategory;
    private int screenWidthPhoto;
    private static final String FRAME_PHOTO_TAG = "frame_photo";
    private int photoTargetPos;

    private class MyPhotoAdapter extends RecyclerView.Adapter<MyPhotoAdapter.ViewHolder> {

        private ArrayList<Video> listUrl;

        public MyPhotoAdapter(ArrayList<Video> list) {
            listUrl = list;
        }

        public void setListUrl(ArrayList<Video> list) {
            listUrl = list;
        }

        public ArrayList<Video> getListUrl() {
            return listUrl;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_tech_photo_album_video, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // A FRAME_PHOTO_TAG payload reloads only the head frame, leaving the photo and any
            // playing video untouched. Empty payloads fall back to a full bind.
            if (!payloads.isEmpty()) {
                for (Object payload : payloads) {
                    if (payload instanceof String) {
                        if (TextUtils.equals((String) payload, FRAME_PHOTO_TAG)) {
                            //头像框
                            Video video = listUrl.get(position);
                            String headFrameImageUrl = null;
                            if (isShowFramePhoto()) {
                                headFrameImageUrl = video.getHeadFramePhoto();
                            }
                            MyImageLoader.getInstance().loadImage(mContext, headFrameImageUrl, holder.ivPhotoFrame);
                        }
                    }

                }
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            Video vu = listUrl.get(position);
            String imgUrl = Util.getImageUrlRemoveThumb(vu.getImg());
            String imgThumbUrl = vu.getImg();

            // The progress bar doubles as a gate: playVideo and the delayed handler both refuse to
            // start a video while it is visible, so playback waits for the image.
            holder.progressBar.setVisibility(View.VISIBLE);

            // Type 1 shows the play icon and bottom progress bar and plays on poster tap. Type 2
            // hides both and plays on long press. Any other type hides the player.
            if (vu.getMediaType() == 1) {
                holder.ivPlay.setVisibility(View.VISIBLE);
                holder.videoPlayer.setVisibility(View.VISIBLE);
                holder.videoPlayer.setShowBottomProgressBar(true);
            } else if (vu.getMediaType() == 2) {
                holder.ivPlay.setVisibility(View.GONE);
                holder.videoPlayer.setVisibility(View.VISIBLE);
                holder.videoPlayer.setShowBottomProgressBar(false);
            } else {
                holder.ivPlay.setVisibility(View.GONE);
                holder.videoPlayer.setVisibility(View.GONE);
            }

            String headFrameImageUrl = null;
            if (isShowFramePhoto()) {
                headFrameImageUrl = vu.getHeadFramePhoto();
            }
            MyImageLoader.getInstance().loadImage(mContext, headFrameImageUrl, holder.ivPhotoFrame);

            // These tags carry the position to the click handlers, which index
            // mTechnician.getVideoAndPhotoList2(). That list must stay in the same order as
            // listUrl.
            holder.ivPhoto.setTag(position);
            holder.videoPlayer.posterImageView.setTag(position);

            MyImageLoader.getInstance().loadImageWithThumb(mContext, imgThumbUrl, imgUrl, R.mipmap.img_tech_list_icon_defult, holder.ivPhoto, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide still deliver the result or error drawable to the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    int pos = holder.getAbsoluteAdapterPosition();
                    // The holder may have been rebound while the image loaded, so playback starts
                    // only if its current position is still photoTargetPos.
                    if (vu != null && (vu.getMediaType() == 2 || vu.getMediaType() == 1) && photoTargetPos == pos) {
                        holder.playVideo(false);
                    }
                    return false;
                }
            });

            // Clears the background left by the previous item on a recycled holder before the
            // async load finishes.
            holder.ivPhotoBG.setImageBitmap(null);
            MyImageLoader.getInstance().loadBitmap(mContext, imgUrl, bitmap -> {
                if (bitmap == null) {
                    // If loading fails, the default image is blurred instead, so the background is
                    // never left empty.
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_tech_list_icon_defult);
                } else {
                    // Glide's thumbnail request may already have set a drawable; only fill the
                    // view if it is still empty.
                    if (holder.ivPhoto.getDrawable() == null) {
                        holder.ivPhoto.setImageBitmap(bitmap);
                    }
                }

                if (bitmap != null) {
                    try {
                        // The target height works out to the drawer's measured height minus 83dp,
                        // since screenWidthPhoto cancels out. With a 2000px drawer at density 3 it
                        // is 2000 - 249 = 1751px, at a width of screenWidthPhoto. The drawer must
                        // already be measured, or the height goes negative and the exception is
                        // swallowed, leaving the background empty.
                        Bitmap bitmapTech = BitmapUtil.toSquareCornerBitmap(bitmap, screenWidthPhoto, screenWidthPhoto + (drawerLayout.getMeasuredHeight() - DisplayUtil.dip2px(mContext, 40 + 43) - screenWidthPhoto));
                        Bitmap blurredBitmap = BitmapUtil.rsBlur(mContext, bitmapTech, 25, 0.2f);
                        holder.ivPhotoBG.setImageBitmap(blurredBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (listUrl == null) {
                return 0;
            }
            return listUrl.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final MyLivePhotoJzvdStd videoPlayer;
            private final ImageView ivPhoto;
            private final ImageView ivPhotoFrame;
            private final ImageView ivPhotoBG;
            private final ImageView ivPlay;
            private final ProgressBar progressBar;

            /**
             * Runs the delayed start that playVideo posts, with the Video in msg.obj.
             */
            private final Handler mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    Video vu = (Video) msg.obj;
                    if (vu != null) {
                        String videoPath = vu.getUrl();
                        if (videoPath != null) {
                            // Checked again because the image may have started reloading during
                            // the 50 or 600 ms delay.
                            if (progressBar.getVisibility() != View.VISIBLE) {
                                try {
                                    // Releases every Jzvd player before setUp, so only one video
                                    // plays at a time.
                                    stopVideo();
                                    videoPlayer.setUp(videoPath, JZMediaExo.class);
                                    videoPlayer.startVideo();

                                    //设置音量
                                    if (getLivePhotoVolumeStatus()) {
                                        Jzvd.CURRENT_JZVD.mediaInterface.setVolume(0f, 0f);
                                    } else {
                                        Jzvd.CURRENT_JZVD.mediaInterface.setVolume(1f, 1f);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    return false;
                }
            });

            private ViewHolder(View itemView) {
                super(itemView);
                ivPhotoBG = itemView.findViewById(R.id.video_iv_img_bg);
                ivPhoto = itemView.findViewById(R.id.video_iv_img);
                ivPhotoFrame = itemView.findViewById(R.id.video_iv_img_photo_frame);
                ivPlay = itemView.findViewById(R.id.video_iv_play);
                videoPlayer = itemView.findViewById(R.id.video_player);
                progressBar = itemView.findViewById(R.id.video_pb_download);
                ivPhoto.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    startTechAlbumPreviewActivity();
                });

                ivPhoto.setOnLongClickListener(v -> {
                    showTechInfoMoreDialog();
                    return true;
                });
                videoPlayer.videoFullPlay.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    videoPlayer.changePlayingOrPause();
                });

                videoPlayer.posterImageView.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (int) v.getTag();
                    Video vu = (Video) mTechnician.getVideoAndPhotoList2().get(position);
                    if (vu.getMediaType() == 1) {
                        playVideo(false);
                    }
                });

                videoPlayer.posterImageView.setOnLongClickListener(v -> {
                    int position = (int) v.getTag();
                    Video vu = (Video) mTechnician.getVideoAndPhotoList2().get(position);
                    if (vu.getMediaType() == 2) {
                        playVideo(false);
                    }
                    return true;
                });
            }

            public void playVideo(boolean delay) {
                // Dropping any pending start means repeated calls only play once, after the last
                // delay.
                mHandler.removeMessages(0);
                if (progressBar.getVisibility() != View.VISIBLE) {
                    // This plays the item at getVideoFragmentCurrentItem(), not the item bound to
                    // this holder.
                    Video vu = (Video) mTechnician.getVideoAndPhotoList2().get(mTechnician.getVideoFragmentCurrentItem());
                    if (vu != null) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = vu;
                        mHandler.sendMessageDelayed(msg, delay ? 600 : 50);
                    }
                }
            }

            public void stopVideo() {
                // releaseAllVideos is static and stops players in every holder, not just this one.
                Jzvd.releaseAllVideos();
                mHandler.removeMessages(0);
            }
        }
    }


    private class MyCategoryAdapter extends RecyclerView.Adapter<MyCategoryAdapter.ViewHolder> {

        private final int dp10;

        public MyCategoryAdapter() {
            // mContext must already be set when this adapter is built.
            dp10 = DisplayUtil.dip2px(mContext, 10f);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_price_category_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Category data = categoryList.get(position);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.itemLayput.getLayoutParams();
            if (position == 0) {
                // First item gets 12dp on the left, last gets 12dp on the right, the rest 10dp on
                // the right. A single item takes the first-item branch, so its right margin is
                // 10dp.
                params.leftMargin = (int) (dp10 * 1.2);
                params.rightMargin = dp10;
            } else if (position == categoryList.size() - 1) {
                params.leftMargin = 0;
                params.rightMargin = (int) (dp10 * 1.2);
            } else {
                params.leftMargin = 0;
                params.rightMargin = dp10;
            }
            holder.itemLayput.setLayoutParams(params);

            String category = data.getName();
            holder.tvName.setText(category);
            // The "全部" entry has no tag icon.
            if (TextUtils.equals(category, "全部")) {
                holder.ivPic.setVisibility(View.GONE);
            } else {
                holder.ivPic.setVisibility(View.VISIBLE);
            }

            String tagImgUrl;
            if (TextUtils.equals(currCategory, category)) {
                holder.tvName.setSelected(true);
                holder.itemLayput.setBackgroundResource(R.mipmap.img_tech_price_category_item_bg);
                tagImgUrl = data.getTagColorfulImgUrl();
            } else {
                holder.tvName.setSelected(false);
                holder.itemLayput.setBackgroundResource(R.drawable.view_shape_r5_gray_bg);
                tagImgUrl = data.getTagImgUrl();
            }

            if (tagImgUrl != null &&  DarkModeUtils.isDarkMode(mContext)) {
                // Every occurrence of "white" in the URL becomes "black", not just the first.
                tagImgUrl = tagImgUrl.replace("white", "black");
            }
            MyImageLoader.getInstance().loadImageE(mContext, tagImgUrl, R.mipmap.img_pic_default, holder.ivPic);

            holder.itemLayput.setTag(category);
        }

        @Override
        public int getItemCount() {
            if (categoryList == null) {
                return 0;
            }
            return categoryList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayput;
            private final ImageView ivPic;
            private final TextView tvName;

            private ViewHolder(View itemView) {
                super(itemView);
                itemLayput = itemView.findViewById(R.id.item_tpc_layout);
                ivPic = itemView.findViewById(R.id.item_tpc_iv_pic);
                tvName = itemView.findViewById(R.id.item_tpc_tv_name);

                itemLayput.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    // The tag holds the category name set in onBindViewHolder. The top adapter is
                    // refreshed, not this one.
                    currCategory = (String) v.getTag();
                    resetPriceList();

                    if (mTechTopAdapter != null) {
                        mTechTopAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }


    private class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {

        private final int dp8;
        private final int dp10;

        public MyCouponAdapter() {
            // Uses getContext(), so the fragment must be attached when this adapter is created.
            dp8 = DisplayUtil.dip2px(getContext(), 8f);
            dp10 = DisplayUtil.dip2px(getContext(), 10f);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_info_coupon_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            if (position == 0) {
                holder.tvName.setBackgroundResource(R.mipmap.img_tech_coupon_bg_1);
                holder.tvName.setText("优惠");
                holder.tvName.setTextColor(0xFFFFFFFF);
                holder.tvName.setPadding(dp8, 0, dp8, 0);
            } else {
                // Rows 1..size map to couponList index position - 1, because row 0 is the header.
                holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(couponList.get(position - 1)));
                holder.tvName.setTextColor(0xFFE94840);
                holder.tvName.setPadding(dp10, 0, dp10, 0);

                // The last coupon row uses the end background. With three coupons, rows 1 and 2
                // get bg_2 and row 3 gets bg_3.
                if (position == couponList.size()) {
                    holder.tvName.setBackgroundResource(R.mipmap.img_tech_coupon_bg_3);
                } else {
                    holder.tvName.setBackgroundResource(R.mipmap.img_tech_coupon_bg_2);
                }
            }
        }

        @Override
        public int getItemCount() {
            if (couponList == null) {
                return 0;
            }
            // One extra row for the "优惠" header. Three coupons give four rows, an empty list gives
            // only the header, and a null list gives none.
            return couponList.size() + 1;
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;

            private ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.item_tpc_tv_name);
            }
        }
    }
}
