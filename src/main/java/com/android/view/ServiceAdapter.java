/*
 * Feeds a list of Service1 entries to a list view two per row: each row holds a left and a right
 * card, filled from list positions 2n and 2n+1. How a card looks depends on the ShopPathFrom
 * source given at construction. Collection sources read the item state and add a delete button.
 * The discount source reads the state and shows a colored category tag. Where the state was read,
 * values other than 1 or 5 gray the card out. Card and delete-button clicks all reach the one
 * onClick, which reads the view tag (an int index or a String id) to open a details page or to ask
 * about removing the entry.
 */
package com.android.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.activity.BannerWebviewActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.application.CrashHandler;
import com.android.application.DaowayApplication;
import com.android.bean.Service1;
import com.android.bean.ShopPathFrom;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as both the adapter and the click listener for every card and delete button it inflates, so
 * onClick must tell them apart by view id.
 */
public class ServiceAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * The caller's list reference is kept as is; getCount and getItem check it for null, while
     * getView and onClick index it directly and need it non-null.
     */
    private ArrayList<Service1> list;

    private ShopPathFrom mFrom;
    /**
     * When non-null, handed to DaowayApplication.setOrderClickAction each time the native details
     * page is opened.
     */
    private String orderClick;
    /**
     * Side length in pixels of each card image: half of the screen width less 14 dp, computed once
     * in the constructor. For example, if 14 dp comes to 42 px on a 1080 px screen, the result is
     * (1080 - 42) / 2 = 519.
     */
    private int mImageWH;

    public ServiceAdapter(Context context, ArrayList<Service1> list, ShopPathFrom mFrom, String orderClick) {
        mContext = context;
        this.list = list;
        this.mFrom = mFrom;
        this.orderClick = orderClick;
        //图片宽高
        mImageWH = (Util.getScreenWidth(context) - DisplayUtil.dip2px(this.mContext, 14)) / 2;
    }

    @Override
    public int getCount() {
        if (list == null) return 0;
        int count = list.size();
        // Counts rows, not items, and an odd count rounds up so the last item gets a row of its
        // own: 5 items give 5/2 + 1 = 3 rows, while 4 items give 2.
        return count % 2 == 0 ? count / 2 : count / 2 + 1;
    }

    @Override
    public Service1 getItem(int position) {
        if (list == null) return null;
        // Position here is an item index, unlike getView, where position is a row index.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled row already carries its holder in the tag, with listeners and shade heights
        // set, so only a freshly inflated row looks up its views and wires them.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.layout_item_service, null);
            /**
             * 第一个Item布局
             */
            vh.mTopSign = convertView.findViewById(R.id.item_service_top_sign_layout);
            vh.mTextTitle = (TextView) convertView.findViewById(R.id.item_service_text_title);
            vh.mTextCommentRate = (TextView) convertView.findViewById(R.id.item_service_text_comment_rate);
            vh.mBtnDel = (ImageButton) convertView.findViewById(R.id.item_service_btn_delete_faverite);
            vh.mImgPic = (MyImageView) convertView.findViewById(R.id.item_service_img_img);
            vh.mTvCategory = (TextView) convertView.findViewById(R.id.item_service_tv_category_name);
            /**
             * 第二个Item布局
             */
            vh.mTextTitle_1 = (TextView) convertView.findViewById(R.id.item_service_text_title_1);
            vh.mTextCommentRate_1 = (TextView) convertView.findViewById(R.id.item_service_text_comment_rate_1);
            vh.mBtnDel_1 = (ImageButton) convertView.findViewById(R.id.item_service_btn_delete_faverite_1);
            vh.mImgPic_1 = (MyImageView) convertView.findViewById(R.id.item_service_img_img_1);
            vh.mTvCategory_1 = (TextView) convertView.findViewById(R.id.item_service_tv_category_name_1);
            //包装容器
            vh.itemLeftLayout = convertView.findViewById(R.id.item_service_left_layout);
            vh.itemRightLayout = convertView.findViewById(R.id.item_service_right_layout);
            vh.itemShade = convertView.findViewById(R.id.item_service_btn_shade);/* 遮层 */
            vh.itemShade_1 = convertView.findViewById(R.id.item_service_btn_shade_1);
            //shade上的文字
            vh.mShadeIv = convertView.findViewById(R.id.item_service_shade_iv);
            vh.mShadeIv_1 = convertView.findViewById(R.id.item_service_shade_iv_1);
            vh.mShadeTv = (TextView) convertView.findViewById(R.id.item_service_shade_tv);
            vh.mShadeTv_1 = (TextView) convertView.findViewById(R.id.item_service_shade_tv_1);
            //set监听
            vh.itemLeftLayout.setOnClickListener(this);
            vh.itemRightLayout.setOnClickListener(this);

            // Shades get the same height, mImageWH, as the images sized later in this method.
            vh.itemShade.getLayoutParams().height = mImageWH;
            vh.itemShade_1.getLayoutParams().height = mImageWH;

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        /**
         * 标志
         */
        if (position == 0 && mFrom == ShopPathFrom.SHOP_HOME) {
            // The top sign appears only on the first row of the shop-home source; every other row
            // hides it, which also clears it on recycled rows.
            vh.mTopSign.setVisibility(View.VISIBLE);
        } else {
            vh.mTopSign.setVisibility(View.GONE);
        }
        boolean isCollctShop = false;
        // SHOP_COLLECT and SHOP_COLLECTION are handled identically as the collection case.
        if (mFrom == ShopPathFrom.SHOP_COLLECT || mFrom == ShopPathFrom.SHOP_COLLECTION) {
            isCollctShop = true;
        }
        /**
         * 填充数据：每次取出相对应的两个数据进行加载
         */
        Service1 service = list.get(position * 2);
        // The left card shows item 2n, and its index goes into the container tag for onClick; for
        // example, row 2 tags item 4.
        int position1 = position * 2;
        vh.itemLeftLayout.setTag(position1);
        // Set only in the collection branch, where it turns on the delete button.
        boolean isDeleteShade = false;
        // State is read only for a collection or the discount area; any other source has no
        // state to check and its cell counts as usable.
        int state = 0;
        if (isCollctShop) {//收藏
            isDeleteShade = true;
            state = service.getState();
        } else {//打折区
            if (mFrom == ShopPathFrom.SHOP_DISCOUNT) {
                state = service.getState();
                // Ids with the "template" prefix get no category tag.
                if (service.getId().startsWith("template")) {
                    //模板数据，不显示分类
                    vh.mTvCategory.setVisibility(View.GONE);
                } else {
                    String name = service.getCatName();
                    setCategoryName(vh.mTvCategory, name, service.getCategoryId());
                }
            }
        }
        // Only states 1 and 5 count as usable where the state was read.
        boolean canUse = state == 1 || state == 5 || (!isCollctShop && mFrom != ShopPathFrom.SHOP_DISCOUNT);
        // Worked case: a collected item with state 3 gives false and shows the taken-down shade.
        // For a source other than collection or discount, state stays 0, but the last clause makes
        // the result true.
        if (canUse) {//可用
            boolean isInDistanceScopeL = service.isInDistanceScope();
            //不在服务范围内，显示灰色遮层
            if (!isInDistanceScopeL && !isCollctShop) {
                // The out-of-range shade is used only outside collections, so a usable collected
                // shop never gets it, whatever its distance scope.
                vh.itemShade.setVisibility(View.VISIBLE);
                vh.mShadeIv.setVisibility(View.VISIBLE);
                vh.mShadeTv.setText("地址超出\n服务范围 ");
            } else {
                vh.itemShade.setVisibility(View.GONE);
            }
            // Re-enabling is needed because a recycled row may have been disabled for an earlier
            // item.
            vh.itemLeftLayout.setEnabled(true);
        } else {//不可用,显示灰色遮层
            vh.itemShade.setVisibility(View.VISIBLE);
            vh.mShadeIv.setVisibility(View.GONE);
            vh.mShadeTv.setText("该店铺已下架");
            // A disabled container does not perform clicks, so an unusable card never reaches
            // onClick.
            vh.itemLeftLayout.setEnabled(false);
        }
        //收藏的店铺，显示删除按钮
        if (isDeleteShade) {
            // The tag holds the service id as a String, which onClick casts back for the delete
            // dialog.
            vh.mBtnDel.setTag(service.getId());
            vh.mBtnDel.setVisibility(View.VISIBLE);
            vh.mBtnDel.setOnClickListener(this);
        }

        String imgUrl = service.getImgUrl();
        ViewGroup.LayoutParams lps = vh.mImgPic.getLayoutParams();
        // Image height is set to mImageWH on every bind, so recycled rows keep the same size.
        lps.height = mImageWH;
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vh.mImgPic.setLayoutParams(lps);
        DisplayUtil.dip2px(mContext, 3);
        // Uses img_pic_default as the placeholder image.
        MyImageLoader.getInstance().loadGranularRoundTopImagePH(mContext, imgUrl, R.mipmap.img_pic_default, 3, vh.mImgPic);

        String title = service.getTitle();
        vh.mTextTitle.setText(title);

        String rate = service.getPositiveCommentRate();
        String text;
        // Empty, "--" and the literal string "null" all count as no rating. Any other value
        // follows the positive-review prefix, so "98%" becomes 好评98%.
        if (TextUtils.isEmpty(rate) || "--".equals(rate) || "null".equals(rate)) {
            text = "暂无评价";
        } else {
            text = String.format("好评%s", rate);
        }
        vh.mTextCommentRate.setText(text);

        /**
         * 位置：position * 2 + 1
         */
        int position2 = position * 2 + 1;
        // With an odd item count, the last row's right card has no data. INVISIBLE, unlike GONE,
        // keeps the slot's space in the layout.
        if (list.size() <= position2) {
            vh.itemRightLayout.setVisibility(View.INVISIBLE);
        } else {
            vh.itemRightLayout.setVisibility(View.VISIBLE);
            Service1 service1 = list.get(position2);
            vh.itemRightLayout.setTag(position2);
            boolean isDeleteShade2 = false;
            // Reset so the right card's state never carries over the left card's value.
            state = 0;
            if (isCollctShop) {//收藏
                isDeleteShade2 = true;
                state = service1.getState();
            } else {//打折区
                if (mFrom == ShopPathFrom.SHOP_DISCOUNT) {
                    state = service1.getState();
                    if (service1.getId().startsWith("template")) {
                        vh.mTvCategory_1.setVisibility(View.GONE);
                    } else {
                        String name1 = service1.getCatName();
                        setCategoryName(vh.mTvCategory_1, name1, service1.getCategoryId());
                    }
                }
            }
            // Same usability rule as for the left card, applied to item 2n+1.
            canUse = state == 1 || state == 5 || (!isCollctShop && mFrom != ShopPathFrom.SHOP_DISCOUNT);
            if (canUse) {//可用
                boolean isInDistanceScopeR = service1.isInDistanceScope();
                //不在服务范围内，显示灰色遮层
                if (!isInDistanceScopeR && !isCollctShop) {
                    vh.itemShade_1.setVisibility(View.VISIBLE);
                    vh.mShadeIv_1.setVisibility(View.VISIBLE);
                    vh.mShadeTv_1.setText("地址超出\n服务范围 ");
                } else {
                    vh.itemShade_1.setVisibility(View.GONE);
                }
                vh.itemRightLayout.setEnabled(true);
            } else {//不可用,显示灰色遮层
                vh.itemShade_1.setVisibility(View.VISIBLE);
                vh.mShadeIv_1.setVisibility(View.GONE);
                vh.mShadeTv_1.setText("该店铺已下架");
                vh.itemRightLayout.setEnabled(false);
            }
            //收藏的店铺，显示删除按钮
            if (isDeleteShade2) {
                vh.mBtnDel_1.setTag(service1.getId());
                vh.mBtnDel_1.setVisibility(View.VISIBLE);
                vh.mBtnDel_1.setOnClickListener(this);
            }

            String imgUrl1 = service1.getImgUrl();
            ViewGroup.LayoutParams lps1 = vh.mImgPic_1.getLayoutParams();
            lps1.height = mImageWH;
            lps1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            vh.mImgPic_1.setLayoutParams(lps1);
            MyImageLoader.getInstance().loadGranularRoundTopImagePH(mContext, imgUrl1, R.mipmap.img_pic_default, 3, vh.mImgPic_1);

            String title1 = service1.getTitle();
            vh.mTextTitle_1.setText(title1);

            String rate1 = service1.getPositiveCommentRate();
            String text1;
            if (TextUtils.isEmpty(rate1) || "--".equals(rate1) || "null".equals(rate1)) {
                text1 = "暂无评价";
            } else {
                text1 = String.format("好评%s", rate1);
            }
            vh.mTextCommentRate_1.setText(text1);
        }

        return convertView;
    }

    /**
     * 设置分类名称
     */
    private void setCategoryName(TextView tv, String name, String type) {
        // The literal string "null" is treated like an empty name and hides the tag.
        if (!TextUtils.isEmpty(name) && !"null".equals(name)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(name);
            int t = -1;
            try {
                // A non-numeric or null category id leaves t at -1, which falls through to the
                // default background.
                t = Integer.parseInt(type);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            setViewLineColor(tv, t);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * 根据分类设置view的颜色
     */
    private void setViewLineColor(View v, int type) {
        // Category ids map to one of five tag backgrounds: several ids share shape3, and any
        // unlisted id, including -1, gets shape1.
        switch (type) {
            case 21:
                v.setBackgroundResource(R.drawable.view_category_name_bg_shape3);
                break;
            case 22:
                v.setBackgroundResource(R.drawable.view_category_name_bg_shape2);
                break;
            case 23:
                v.setBackgroundResource(R.drawable.view_category_name_bg_shape3);
                break;
            case 25:
                v.setBackgroundResource(R.drawable.view_category_name_bg_shape5);
                break;
            case 26:
                v.setBackgroundResource(R.drawable.view_category_name_bg_shape3);
                break;
            case 34:
            case 35:
            case 36:
                v.setBackgroundResource(R.drawable.view_category_name_bg_shape3);
                break;
            case 60:
                v.setBackgroundResource(R.drawable.view_category_name_bg_shape5);
                break;
            case 110:
                v.setBackgroundResource(R.drawable.view_category_name_bg_shape4);
                break;
            default:
                v.setBackgroundResource(R.drawable.view_category_name_bg_shape1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Returns before recording or handling anything when Util.isFastDoubleClick reports a fast
        // repeat.
        if (Util.isFastDoubleClick()) {// 防止快速点击
            return;
        }
        // Logs the touch through CrashHandler with this class name and the view id before
        // dispatching.
        CrashHandler.addTouchAction(mContext, getClass().getSimpleName(), v.getId());
        int id = v.getId();
        if (id == R.id.item_service_left_layout || id == R.id.item_service_right_layout) {
            // Container tags are item indices set in getView. The bounds check drops an index that
            // no longer fits if the list shrank after binding.
            int positon = (Integer) v.getTag();
            if (positon < 0 || positon >= list.size())
                return;
            Service1 data = list.get(positon);
            openServiceDetailsActivity(data);
        } else if (id == R.id.item_service_btn_delete_faverite || id == R.id.item_service_btn_delete_faverite_1) {
            // 删除收藏店舖
            String id2 = (String) v.getTag();
            showDeleteFaveriteDialog(id2);
        }
    }

    /**
     * 显示删除收藏的Dialog
     */
    private void showDeleteFaveriteDialog(final String id) {
        // Confirming dismisses the dialog and then sends the delete request for the id; the
        // negative button has no handler.
        final MyConfirmDialog dialog = new MyConfirmDialog(mContext);
        dialog.setTitle("确认要取消关注？");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", view -> {
            dialog.dismiss();
            deleteFaverite(id);
        });
    }

    /**
     * 删除收藏的店铺
     */
    private void deleteFaverite(String cutoutId) {
        ServiceManager manager = ServiceManager.getInstance(mContext);
        // Success leaves the adapter and list untouched; failure shows the returned msg as a
        // toast.
        manager.loadDelCollectionServices(cutoutId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(mContext, msg);
            }
        });
    }

    /**
     * 跳转到店铺详情页面
     */
    private void openServiceDetailsActivity(Service1 service) {
        // An h5enable value of 1 opens the item's H5 url in a web view. Any other value opens the
        // native details page with the id and source.
        if (service.getH5enable() == 1) {
            Intent mIntent = new Intent(mContext, BannerWebviewActivity.class);
            mIntent.putExtra("url", service.getH5url());
            mContext.startActivity(mIntent);
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, ServiceDetailsActivity.class);
            intent.putExtra("service_id", service.getId());
            intent.putExtra("shopFromPath", mFrom);
            mContext.startActivity(intent);
            // Recorded only on the native details path.
            if (orderClick != null) {
                DaowayApplication.setOrderClickAction(orderClick);
            }
        }
    }

    /**
     * Holds one row's views for both cards; fields with the _1 suffix belong to the right card.
     */
    public static class ViewHolder {
        private ImageButton mBtnDel, mBtnDel_1;

        public MyImageView mImgPic;

        private MyImageView mImgPic_1;

        public TextView mTextTitle;

        private TextView mTextCommentRate, mTextCommentRate_1, mTextTitle_1;

        private TextView mTvCategory, mTvCategory_1;

        private View mTopSign;

        private View mShadeIv, mShadeIv_1;

        private TextView mShadeTv, mShadeTv_1;

        private View itemLeftLayout, itemRightLayout, itemShade, itemShade_1;
    }
}
