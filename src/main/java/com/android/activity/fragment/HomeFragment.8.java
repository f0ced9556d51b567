package com.android.activity.fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.BaseFragment;
import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.HomePromotion;
import com.android.bean.HomeServiceItem;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment implements View.OnClickListener{

    private int displayWidth;
    private Context mContext;

    private ArrayList<HomeServiceItem> recommendServices;
    private ArrayList<Technician> techList;

    private ArrayList<HomePromotion> mHomePromotions1;
    private ArrayList<HomePromotion> mHomePromotions2;

    private int currentIndex;

    private class MyHomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        //热门服务分类
        private void onBindRecommendTopViewHolder(RecommendTopViewHolder holder, int position){
            // Positions outside the list bind nothing and leave the holder's old content.
            if(recommendServices!=null&&position>=0&&position<recommendServices.size()) {
                HomeServiceItem service = recommendServices.get(position);

                // The position is kept as the tag so the "more" click can look up the category.
                holder.tvMore.setTag(position);
                holder.tvCategoryName.setText(service.getCategoryName());

                // The nested adapter is created once per holder and refilled on rebind, instead of
                // being replaced.
                if(holder.mAdapter==null){
                    holder.mAdapter=new MyRecommendTopAdapter(service.getItems());
                    holder.mRecyclerView.setAdapter(holder.mAdapter);
                }else{
                    holder.mAdapter.setListAndRefresh(service.getItems());
                }
            }
        }

        //技师
        private void onBindTechViewHolder(TechViewHolder holder, int position){
            if(techList!=null&&position>=0&&position<techList.size()) {
                // This gives two columns sharing the screen minus 30dp. At 1080px and 3x: (1080 -
                // 90) / 2 = 495.
                int itemWidth=(displayWidth-DisplayUtil.dip2px(mContext,30))/2;
                holder.mImgPic.getLayoutParams().width=itemWidth;
                Technician tech = techList.get(position);
                if (!TextUtils.isEmpty(tech.getDwid())) {
                    holder.nodataLayout.setVisibility(View.GONE);
                    holder.itemLayout.setVisibility(View.VISIBLE);

                    // The click listener reads this tag as an Integer position.
                    holder.itemLayout.setTag(position);

                    Config config = UserManager.getInstance(mContext).getConfig();

                    // Big-image mode needs tab index 1, a person image and the config flag.
                    // Otherwise the card uses the square work photo.
                    if (currentIndex == 1&&!MyTextUtil.isEmptyString(tech.getPersonImg())&&config!=null&&config.isPerson_img_type()) {//大图模式
                        // The image's width and height come from the URL query parameters. Missing
                        // values default to 0, and then the height is not changed here.
                        HashMap<String, String> imgParams=Util.parserUrlParams(tech.getPersonImg());
                        int imgW=Integer.parseInt(MyTextUtil.getStringDefaultEmpty(imgParams.get("width"),"0"));
                        int imgH=Integer.parseInt(MyTextUtil.getStringDefaultEmpty(imgParams.get("height"),"0"));
                        if(imgW>0&&imgH>0){
                            // Keeps the image's aspect ratio at the column width. An 800x1200
                            // image at width 495 gives a height of 742.
                            int dstH=(int) (itemWidth*((float) imgH/imgW));
                            holder.mImgPic.getLayoutParams().height=dstH;
                        }
                        String imgUrl=Util.getImageUrlRemoveThumb(tech.getPersonImg());
                        MyImageLoader.getInstance().loadGranularRoundTopImageE(mContext, imgUrl, R.mipmap.img_tech_big_photo_default
                                , 8, holder.mImgPic);
                        holder.mTvShopName.setText(MyTextUtil.getStringDefaultEmpty(tech.getUploadTime()));
                    }else{//正常模式
                        // Normal mode uses a square image, resetting any height left from
                        // big-image mode.
                        holder.mImgPic.getLayoutParams().height=itemWidth;
                        MyImageLoader.getInstance().loadGranularRoundTopImagePH(mContext, tech.getWorkPhoto(), R.mipmap.img_tech_big_photo_default
                                , 8, holder.mImgPic);
                        if (tech.isServiceIdSpecifyShop())
                            holder.mTvShopName.setText("");
                        else
                            holder.mTvShopName.setText(MyTextUtil.getStringDefaultEmpty(tech.getServiceName()));
                    }

                    holder.mTvName.setText(tech.getName());
                    int nameMaxWidth=Util.getScreenWidth(mContext)/2-DisplayUtil.dip2px(mContext,25);
                    String tagStr= MyTextUtil.getStringDefaultEmpty(tech.getTags());
                    holder.mTvTag.setText(tagStr);
                    String distance=tech.getDistanceView();//距离
                    if (!MyTextUtil.isEmptyString(distance)) {
                        holder.mTvDistance.setText(String.format("%skm", distance));
                        holder.mTvDistance.setVisibility(View.VISIBLE);
                    }else{
                        holder.mTvDistance.setVisibility(View.GONE);
                    }
                    holder.tvAge.setText(MyTextUtil.getStringDefaultEmpty(tech.getAgeView()));//芳龄

                    // The name width cap is half the screen minus 25dp, minus the age text and
                    // 3dp. It is reduced further below by the appointment label, the time and
                    // 12dp. The texts must be set before they are measured.
                    int maxTagWidth = nameMaxWidth- (MyTextUtil.getStringWidth(holder.tvAge) + DisplayUtil.dip2px(mContext, 3));

                    long nextAppointTime=tech.getNextAppointTime();
                    Date date=new Date(nextAppointTime);
                    // Today and tomorrow show only the time. Otherwise the date is shown as month
                    // and day. Both use the device time zone.
                    if (tech.isTodayCanAppointment()){//今天有时间
                        holder.tvAHText.setText("今日可约");
                        holder.tvAH.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
                    }else if(tech.isTomorrowCanAppointment()){
                        holder.tvAHText.setText("明日可约");
                        holder.tvAH.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
                    }else{
                        holder.tvAHText.setText("最近可约");
                        holder.tvAH.setText(new SimpleDateFormat("M月d日", Locale.CHINA).format(date));
                    }

                    // This width depends on the texts set just above, so it cannot move before
                    // them.
                    maxTagWidth-=(MyTextUtil.getStringWidth(holder.tvAHText)+MyTextUtil.getStringWidth(holder.tvAH)+ DisplayUtil.dip2px(mContext, 12));


                    holder.mTvName.setMaxWidth(maxTagWidth);
                }else{
                    // A technician without a dwid shows the placeholder layout instead of the
                    // card.
                    holder.itemLayout.setVisibility(View.GONE);
                    holder.nodataLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        //精选活动（大图模式）
        private void onBindPromotion1ViewHolder(Activity1ViewHolder holder,int position){
            if(mHomePromotions1 !=null&&position>=0&& position<mHomePromotions1.size()) {
                holder.layout_item.getLayoutParams().height=getPromotionViewHeight();
                // Eight avatar-sized cells share the screen minus 126dp. At 1080px and 3x: (1080 -
                // 378) / 8 = 87.
                int pointSize=(int)((displayWidth-DisplayUtil.dip2px(mContext,126))/8.0f);
                holder.iv_tech_1.getLayoutParams().width=pointSize;
                holder.iv_tech_1.getLayoutParams().height=pointSize;
                holder.iv_tech_2.getLayoutParams().width=pointSize;
                holder.iv_tech_2.getLayoutParams().height=pointSize;
                holder.iv_tech_3.getLayoutParams().width=pointSize;
                holder.iv_tech_3.getLayoutParams().height=pointSize;
                holder.iv_tech_4.getLayoutParams().width=pointSize;
                holder.iv_tech_4.getLayoutParams().height=pointSize;

                HomePromotion homePromotion= mHomePromotions1.get(position);
                holder.tv_title.setText(homePromotion.getTitle());
                holder.tv_desc.setText(homePromotion.getSubject());

                MyImageLoader.getInstance().loadRoundCenterImagePH(mContext,homePromotion.getImg(),R.mipmap.img_pic_default,5,holder.iv);

                ArrayList<HomePromotion.ContentEntity> contentEntities=homePromotion.getContent();
                // Fills at most four avatars, one per content entry in list order.
                if(contentEntities.size()>0)
                    MyImageLoader.getInstance().loadCircleImagePH(mContext,contentEntities.get(0).getImg(),R.mipmap.icon_head_comment,holder.iv_tech_1);
                if(contentEntities.size()>1)
                    MyImageLoader.getInstance().loadCircleImagePH(mContext,contentEntities.get(1).getImg(),R.mipmap.icon_head_comment,holder.iv_tech_2);
                if(contentEntities.size()>2)
                    MyImageLoader.getInstance().loadCircleImagePH(mContext,contentEntities.get(2).getImg(),R.mipmap.icon_head_comment,holder.iv_tech_3);
                if(contentEntities.size()>3)
                    MyImageLoader.getInstance().loadCircleImagePH(mContext,contentEntities.get(3).getImg(),R.mipmap.icon_head_comment,holder.iv_tech_4);

                holder.layout_item.setTag(homePromotion.getUrl());

            }
        }

        //精选活动（小图模式）
        private void onBindPromotion2ViewHolder(Activity2ViewHolder holder,int position){
            if(mHomePromotions2 !=null&&position>=0&& position<mHomePromotions2.size()) {

                // Four cells share the screen minus 86dp. At 1080px and 3x: (1080 - 258) / 4 =
                // 205.
                int pointSize=(int)((displayWidth-DisplayUtil.dip2px(mContext,86))/4.0f);
                holder.iv_1.getLayoutParams().width=pointSize;
                holder.iv_1.getLayoutParams().height=pointSize;
                holder.iv_2.getLayoutParams().width=pointSize;
                holder.iv_2.getLayoutParams().height=pointSize;

                HomePromotion homePromotion= mHomePromotions2.get(position);
                holder.tv_title.setText(homePromotion.getTitle());
                String subject=homePromotion.getSubject();
                if(MyTextUtil.isEmptyString(subject)){
                    holder.tv_tag.setVisibility(View.GONE);
                }else{
                    holder.tv_tag.setVisibility(View.VISIBLE);
                    holder.tv_tag.setText(subject);
                    holder.tv_tag.setTextColor(getColor(homePromotion.getSubjectFontColor(),Color.WHITE));
                    setTextBackground(holder.tv_tag,homePromotion.getSubjectBackColor());
                }

                ArrayList<HomePromotion.ContentEntity> contentEntities=homePromotion.getContent();
                if(contentEntities!=null) {
                    if (contentEntities.size() > 0) {
                        // The starting cursor is set only when the tag is still empty, so a
                        // rebound holder continues its rotation. The overflow check in startAnim
                        // covers a shorter new list.
                        if(holder.iv_1.getTag()==null){
                            holder.iv_1.setTag(ANIM_START_INDEX);
                        }
                        MyImageLoader.getInstance().loadRoundImageE(mContext, contentEntities.get(0).getImg(), R.mipmap.img_pic_default, 5, holder.iv_1);
                        holder.tv_price_1.setText(MyTextUtil.getStringDefaultEmpty(contentEntities.get(0).getaPrice()));
                        holder.tv_original_price_1.setText(MyTextUtil.getStringDefaultEmpty(contentEntities.get(0).getPrice()));
                    }
                    if (contentEntities.size() > 1){
                        if(holder.iv_2.getTag()==null){
                            holder.iv_2.setTag(ANIM_START_INDEX+1);
                        }
                        MyImageLoader.getInstance().loadRoundImageE(mContext, contentEntities.get(1).getImg(), R.mipmap.img_pic_default, 5, holder.iv_2);
                        holder.tv_price_2.setText(MyTextUtil.getStringDefaultEmpty(contentEntities.get(1).getaPrice()));
                        holder.tv_original_price_2.setText(MyTextUtil.getStringDefaultEmpty(contentEntities.get(1).getPrice()));
                    }

                    startAnim(holder,contentEntities);
                }

                // With prices, the height scales with screen width plus 16dp for the price row. At
                // 1080px: 372 + 48 = 420.
                int height=(int)(displayWidth*0.345);
                if(homePromotion.isShowPrice()){
                    height+= DisplayUtil.dip2px(mContext,16);

                    holder.tv_price_1.setVisibility(View.VISIBLE);
                    holder.tv_original_price_1.setVisibility(View.VISIBLE);
                    holder.tv_price_2.setVisibility(View.VISIBLE);
                    holder.tv_original_price_2.setVisibility(View.VISIBLE);
                }else{
                    // Without prices, two small cards plus the 10dp gap between them match the big
                    // promotion height. At 3x density with a height of 724: (724 - 30) / 2 + 0.5 =
                    // 347.
                    height=(int)((getPromotionViewHeight()-DisplayUtil.dip2px(mContext,10))/2.0f+0.5f);

                    holder.tv_price_1.setVisibility(View.GONE);
                    holder.tv_original_price_1.setVisibility(View.GONE);
                    holder.tv_price_2.setVisibility(View.GONE);
                    holder.tv_original_price_2.setVisibility(View.GONE);
                }

                // The item's URL is stored as its tag for the click handler.
                holder.itemLayout.setTag(homePromotion.getUrl());

                // The margins are reassigned on every bind because recycled holders keep the
                // previous item's layout params.
                FrameLayout.LayoutParams lpParams=(FrameLayout.LayoutParams)holder.itemLayout.getLayoutParams();
                lpParams.height=height;
                lpParams.topMargin=holder.dp5*2;
                // When big promotions exist, positions 0 and 1 take the start 5dp / end 10dp
                // column. Otherwise even positions get start 10dp / end 5dp and odd positions the
                // reverse.
                if(mHomePromotions1!=null&&mHomePromotions1.size()>0&&(position==0||position==1)){
                    lpParams.setMarginStart(holder.dp5);
                    lpParams.setMarginEnd(holder.dp5*2);
                }else {
                    if (position % 2 == 0) {
                        lpParams.setMarginStart(holder.dp5*2);
                        lpParams.setMarginEnd(holder.dp5);
                    }else{
                        lpParams.setMarginStart(holder.dp5);
                        lpParams.setMarginEnd(holder.dp5*2);
                    }
                }
                holder.itemLayout.setLayoutParams(lpParams);
            }
        }

        private static final int ANIM_START_INDEX=2;
        // 轮播两张图片：每10秒切换一次，第二张延后5秒
        private void startAnim(Activity2ViewHolder holder,ArrayList<HomePromotion.ContentEntity> ceList){
            if(holder.mTimer!=null)
                holder.mTimer.cancel();
            if(ceList.size()<=2)
                return;
            holder.mTimer=new Timer();
            holder.mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so every view change is posted to
                    // the main looper.
                    new Handler(mContext.getMainLooper()).post(()->{

                        // The iv_1 tag holds the next index for slot 1. It starts at
                        // ANIM_START_INDEX and steps by 2, so slot 1 cycles the even indices. With
                        // 5 entries it shows 2, 4, then wraps to 0, 2 and so on.
                        int cursor=holder.iv_1.getTag()==null?0:(Integer)holder.iv_1.getTag();
                        if(cursor>=ceList.size())
                            cursor=0;

                        HomePromotion.ContentEntity ce=ceList.get(cursor);

                        // The image load is skipped once the hosting activity is gone, but the
                        // price texts below are still updated.
                        if(getActivity() != null && !getActivity().isDestroyed()) {
                            Glide.with(mContext).load(ce.getImg()).placeholder(R.mipmap.img_pic_default)
                                    .transform(new RoundedCorners(DisplayUtil.dip2px(mContext, 5))).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide set the error or placeholder
                                    // drawable itself. The fade-in only runs on a successful load.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.iv_1.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.home_item_img_fade_in));
                                    return false;
                                }
                            }
                            ).into(holder.iv_1);
                        }

                        holder.tv_price_1.setText(MyTextUtil.getStringDefaultEmpty(ce.getaPrice()));
                        holder.tv_original_price_1.setText(MyTextUtil.getStringDefaultEmpty(ce.getPrice()));

                        holder.iv_1.setTag(cursor+ANIM_START_INDEX);
                    });

                    // Slot 2 only rotates when there is a fourth entry. With exactly 3 entries it
                    // keeps showing entry 1.
                    if(ceList.size()>3) {
                        new Handler(mContext.getMainLooper()).postDelayed(() -> {
                            // The iv_2 tag steps through the odd indices in the same way. On
                            // overflow it wraps to 1, not 0, so it never shows slot 1's entries.
                            // With 5 entries it shows 3, then wraps to 1, 3 and so on.
                            int cursor1 = holder.iv_2.getTag() == null ? 0 : (Integer) holder.iv_2.getTag();
                            if (cursor1 >= ceList.size())
                                cursor1 = ANIM_START_INDEX-1;

                            HomePromotion.ContentEntity ce1 = ceList.get(cursor1);

                            if(getActivity() != null && !getActivity().isDestroyed()) {
                                Glide.with(mContext).load(ce1.getImg()).placeholder(R.mipmap.img_pic_default)
                                        .transform(new RoundedCorners(DisplayUtil.dip2px(mContext, 5))).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        holder.iv_2.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.home_item_img_fade_in));
                                        return false;
                                    }
                                }
                            ).into(holder.iv_2);
                            }

                            holder.tv_price_2.setText(MyTextUtil.getStringDefaultEmpty(ce1.getaPrice()));
                            holder.tv_original_price_2.setText(MyTextUtil.getStringDefaultEmpty(ce1.getPrice()));

                            holder.iv_2.setTag(cursor1 + ANIM_START_INDEX);
                        },5000);
                    }
                }
            }, 1000, 10000);
        }

        private void setTextBackground(TextView textView,String color){
            GradientDrawable gradientDrawable = new GradientDrawable();
            // An unparsable or empty color falls back to the default passed here.
            gradientDrawable.setColor(getColor(color,0xffe54840));
            gradientDrawable.setCornerRadius(DisplayUtil.dip2px(mContext,3));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            textView.setBackground(gradientDrawable);
        }

        //价格tab
        private void onBindPriceTabViewHolder(PriceTabViewHolder holder){
            refreshPriceTabStatus(currentIndex,holder);
        }


        /**
         * The result is rounded up to an even number so it splits into two equal small-card
         * halves. At 1080px and 3x: (1080 - 210) * 0.8314 = 723, which becomes 724.
         */
        private int getPromotionViewHeight(){
            int mHeight = (int) ((displayWidth-DisplayUtil.dip2px(mContext,70))*0.8314);
            if(mHeight%2!=0)
                mHeight=mHeight+1;
            return mHeight;
        }

        //保障
        private void onBindGuaranteeViewHolder(GuaranteeViewHolder holder){
        }

        //保障
        private class GuaranteeViewHolder extends RecyclerView.ViewHolder{

            private GuaranteeViewHolder(View itemView) {
                super(itemView);
            }
        }

        //技师
        private class TechViewHolder extends RecyclerView.ViewHolder {
            private final TextView mTvName;
            private final TextView tvAge;
            private final TextView mTvTag;
            private final TextView mTvDistance;
            private final ImageView mImgPic;
            private final TextView mTvShopName;

            private final View itemLayout;
            private final View nodataLayout;

            private final TextView tvAH;
            private final TextView tvAHText;

            private TechViewHolder(View itemView) {
                super(itemView);

                mTvName=itemView.findViewById(R.id.item_tech_tv_name);
                tvAge=itemView.findViewById(R.id.item_tech_tv_age);
                mTvTag=itemView.findViewById(R.id.item_tech_tv_tag);
                mTvDistance=itemView.findViewById(R.id.item_tech_tv_distance);
                mImgPic =itemView.findViewById(R.id.item_tech_iv_pic);
                mTvShopName=itemView.findViewById(R.id.item_tech_tv_shop_name);

                tvAHText=itemView.findViewById(R.id.item_tech_ahead_hours_textview);
                tvAH=itemView.findViewById(R.id.item_tech_ahead_hours);
                itemLayout=itemView.findViewById(R.id.item_tech_layout);
                nodataLayout=itemView.findViewById(R.id.item_tech_nodata_layout);

                itemLayout.setOnClickListener(v -> {
                   try {
                       // The click source is recorded before the technician page opens.
                       DaowayApplication.setOrderClickAction("toptech");

                       // A missing or non-Integer tag throws. It is caught and logged, so the
                       // click does nothing.
                       int index = (Integer) v.getTag();
                       openTechInfoActivity(index);
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                });
            }
        }

        private class SceneViewHolder extends RecyclerView.ViewHolder {
            private final TextView mTextTitle;
            private final TextView mTextDesc;
            private final MyImageView mImgPic;
            private final View itemLayout;

            private SceneViewHolder(View itemView) {
                super(itemView);

                mTextTitle=itemView.findViewById(R.id.item_service_text_title);
                mTextDesc=itemView.findViewById(R.id.item_service_text_desc);
                mImgPic=itemView.findViewById(R.id.item_service_img_img);
                itemLayout=itemView.findViewById(R.id.item_service_layout);

                itemLayout.setOnClickListener(new MyPromotionOnClickListener("index_scene"));
            }
        }
    }
}
