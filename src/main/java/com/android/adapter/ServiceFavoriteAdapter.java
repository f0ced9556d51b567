/*
 * Shows the user's followed services as cards whose picture is square, sized from the screen
 * width. Tapping a card opens the service, long-pressing it reveals a more panel, and a delete
 * button removes the service from the followed list. The field currLongClickPosition records which
 * card shows its more panel, and every change to it triggers a full rebind. Clicks from every card
 * go to the adapter itself, which reads the position or service id stored as a view tag during
 * binding. A confirmed removal calls the service manager and, on success, passes the id to the
 * caller's refresh listener, which owns updating the list.
 */
package com.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.BannerWebviewActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.application.CrashHandler;
import com.android.application.DaowayApplication;
import com.android.bean.Service1;
import com.android.bean.ShopPathFrom;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyImageView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 关注的服务Adapter
 */
public class ServiceFavoriteAdapter extends RecyclerView.Adapter<ServiceFavoriteAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Used for inflation, image loading, dialogs and starting activities; the failure toast casts
     * it to Activity, so it has to be an Activity.
     */
    private final Context mContext;
    /**
     * The caller's list, kept as the same reference; the adapter never changes it, and positions
     * stored as tags index into it.
     */
    private final ArrayList<Service1> list;
    private final MyOnRefreshListener mListener;
    /**
     * When not null, recorded as the application's order click action after the details screen is
     * opened.
     */
    private final String orderClick;
    /**
     * One progress dialog reused for every removal; it is shown when the request starts and
     * cancelled on either result.
     */
    private final MyProgressBarDialog mProgressDialog;
    /**
     * Position whose more panel is visible, or -1 when no panel is open.
     */
    private int currLongClickPosition = -1;

    public ServiceFavoriteAdapter(Context mContext, ArrayList<Service1> list, String orderClick, MyOnRefreshListener listener) {
        this.mContext = mContext;
        this.list = list;
        this.orderClick = orderClick;
        this.mListener = listener;
        this.mProgressDialog = new MyProgressBarDialog(mContext);
    }

    /**
     * Closes any open more panel; when none is open it skips the rebind, so callers can invoke it
     * freely.
     */
    public void resetCurrLongClickPosition() {
        if (currLongClickPosition != -1) {
            currLongClickPosition = -1;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_service_favorite, parent, false);
        return new ViewHolder(view);
    }

    /**
     * With a payload only the more-panel visibility is refreshed; with no payload the base method
     * runs, which performs the full bind below.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        if (currLongClickPosition == position) {
            holder.itemMore.setVisibility(View.VISIBLE);
        } else {
            holder.itemMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Service1 service = list.get(position);
        // Square side is half the screen width after 40dp of margins, e.g. a 1080px screen at
        // density 3 gives (1080 - 120) / 2 = 480px. Image, shade and more panel share it so the
        // overlays cover the picture exactly.
        int imgWidth = (Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 40)) / 2;
        holder.mImgPic.getLayoutParams().height = imgWidth;
        holder.itemShade.getLayoutParams().height = imgWidth;
        holder.itemMore.getLayoutParams().height = imgWidth;

        // Shown only for positions 0 and 1.
        holder.topLine.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);

        // Tags let the shared click and long-click handlers find the position and service id
        // without per-holder state.
        holder.itemLayout.setTag(position);
        holder.mBtnDel.setTag(service.getId());
        holder.mBtnDel2.setTag(service.getId());

        // Only states 1 and 5 leave the card enabled and unshaded; any other state shows the shade
        // and disables the card, so it ignores taps and long presses.
        int state = service.getState();
        if (state == 1 || state == 5) {
            holder.itemLayout.setEnabled(true);
            holder.itemShade.setVisibility(View.GONE);
        } else {
            holder.itemShade.setVisibility(View.VISIBLE);
            holder.itemLayout.setEnabled(false);
        }

        // Set on every full bind because a recycled holder keeps the visibility from its previous
        // position.
        if (currLongClickPosition == position) {
            holder.itemMore.setVisibility(View.VISIBLE);
        } else {
            holder.itemMore.setVisibility(View.GONE);
        }

        MyImageLoader.getInstance().loadGranularRoundTopImagePH(mContext, service.getImgUrl(), R.mipmap.img_pic_default, 8, holder.mImgPic);
        holder.mTextTitle.setText(service.getTitle());
        String orderTakingCountView = service.getOrderTakingCountView();
        // A count view such as "120" is shown inside the sales text together with its separator
        // line.
        if (!MyTextUtil.isEmptyString(orderTakingCountView)) {
            String value = String.format(Locale.CHINA, "服务%s次", orderTakingCountView);
            holder.mTextSales.setText(value);
            holder.mTextSales.setVisibility(View.VISIBLE);
            holder.mTextSalesLine.setVisibility(View.VISIBLE);
        } else {
            holder.mTextSales.setVisibility(View.GONE);
            holder.mTextSalesLine.setVisibility(View.GONE);
        }

        String score = service.getPositiveCommentRate();
        // An empty rate or the placeholders "--" and "null" hide the rate and also the separator,
        // overriding the sales branch, so the separator shows only when both texts are shown.
        if (TextUtils.isEmpty(score) || "--".equals(score) || "null".equals(score)) {
            holder.mTextSales2.setVisibility(View.GONE);
            holder.mTextSalesLine.setVisibility(View.GONE);
        } else {
            String value = String.format("好评%s", score);
            holder.mTextSales2.setText(value);
            holder.mTextSales2.setVisibility(View.VISIBLE);
        }

        score = service.getServiceScore();
        // Template services and empty scores hide the score; getServiceId must not return null
        // here.
        if (service.getServiceId().startsWith("template") || TextUtils.isEmpty(score)) {
            holder.mTextShopScore.setVisibility(View.GONE);
        } else {
            // A numeric score is shown with one decimal, e.g. "4" becomes "4.0" plus the suffix;
            // text that does not parse is shown as it is with the suffix.
            try {
                double scoreD = Double.parseDouble(score);
                score = String.format("%s分", Util.getDecimalFormat("#0.0").format(scoreD));
            } catch (Exception ex) {
                score = String.format("%s分", score);
            }
            holder.mTextShopScore.setText(score);
            holder.mTextShopScore.setVisibility(View.VISIBLE);
        }

        // The row holding the sales and rate texts is hidden when both texts were just hidden
        // above.
        holder.mSalesLayout.setVisibility(holder.mTextSales.getVisibility() == View.VISIBLE || holder.mTextSales2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (list == null) return 0;
        return list.size();
    }


    private void setCategoryName(TextView title, String s, String CategoryName) {
        // Empty text or the text "null" hides the label; otherwise the category code picks its
        // background, and a code that does not parse becomes -1.
        if (TextUtils.isEmpty(s) || "null".equals(s)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(s);
            int categoryName;
            try {
                categoryName = Integer.parseInt(CategoryName);
            } catch (NumberFormatException e) {
                categoryName = -1;
                e.printStackTrace();
            }
            setViewLineColor(title, categoryName);
        }

    }

    /**
     * 设置颜色
     */
    private void setViewLineColor(View view2, int categoryName) {
        // Codes not listed, including -1 from a failed parse, fall to the default shape1
        // background.
        switch (categoryName) {
            case 21:
            case 23:
                view2.setBackgroundResource(R.drawable.view_category_name_bg_shape3);
                break;
            case 22:
                view2.setBackgroundResource(R.drawable.view_category_name_bg_shape2);
                break;
            case 25:
            case 60:
                view2.setBackgroundResource(R.drawable.view_category_name_bg_shape5);
                break;
            case 26:
                view2.setBackgroundResource(R.drawable.view_category_name_bg_shape3);
                break;
            case 34:
            case 35:
            case 36:
                view2.setBackgroundResource(R.drawable.view_category_name_bg_shape3);
                break;
            case 110:
                view2.setBackgroundResource(R.drawable.view_category_name_bg_shape4);
                break;
            default:
                view2.setBackgroundResource(R.drawable.view_category_name_bg_shape1);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Taps inside the double-click window are dropped before anything is logged.
        if (Util.isFastDoubleClick()) return;
        CrashHandler.addTouchAction(mContext, getClass().getSimpleName(), view.getId());
        int id = view.getId();
        if (id == R.id.item_service_layout) {
            // The position is checked against the current list size because the list can shrink
            // after the tag was set.
            int position = (int) view.getTag();
            if (position >= 0 && position < list.size()) {
                Service1 service = list.get(position);
                openServiceDetailsActivity(service);
            }
            resetCurrLongClickPosition();
        } else if (id == R.id.item_service_favorite_btn_more) {
            // Tapping the open more panel closes it.
            resetCurrLongClickPosition();
        } else if (id == R.id.item_service_btn_delete_faverite || id == R.id.item_service_favorite_btn_delete_2) {
            // Both delete buttons carry the service id as their tag.
            String serviceId = (String) view.getTag();
            showDeleteFaveriteDialog(serviceId);
        }
    }

    /**
     * The positive button dismisses the dialog before starting the removal; the negative button is
     * given no extra action.
     */
    private void showDeleteFaveriteDialog(String serviceId) {
        MyConfirmDialog dialog = new MyConfirmDialog(mContext);
        dialog.setTitle("确认要取消关注？");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", v -> {
            dialog.dismiss();
            deleteFaverite(serviceId);
        });
    }

    private void deleteFaverite(final String serviceId) {
        mProgressDialog.show();
        ServiceManager.getInstance(mContext).loadDelCollectionServices(serviceId, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject object) {
                // Clearing the open panel before the caller refreshes keeps a stale position from
                // revealing the panel on a different card.
                resetCurrLongClickPosition();
                mProgressDialog.cancel();
                if (mListener != null) {
                    mListener.onRefresh(serviceId);
                }
            }

            @Override
            public void onFail(String message, int code, boolean isError) {
                MyToast.showToast((Activity) mContext, message, isError);
                mProgressDialog.cancel();
            }
        });
    }

    /**
     * Services with H5 enabled open their h5 url in the web view screen and return early, skipping
     * the order click record. The rest open the details screen with the id and the collect source
     * marker.
     */
    private void openServiceDetailsActivity(Service1 service) {
        if (service.getH5enable() == 1) {
            Intent intent = new Intent(mContext, BannerWebviewActivity.class);
            intent.putExtra("url", service.getH5url());
            mContext.startActivity(intent);
            return;
        }
        Intent it2 = new Intent();
        it2.setClass(mContext, ServiceDetailsActivity.class);
        it2.putExtra("service_id", service.getId());
        it2.putExtra("shopFromPath", ShopPathFrom.SHOP_COLLECT);
        mContext.startActivity(it2);
        if (orderClick != null) {
            DaowayApplication.setOrderClickAction(orderClick);
        }
    }

    /**
     * Finds each view once and routes every click to the outer adapter.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextTitle, mTextShopScore, mTextSales, mTextSales2;
        private final View mTextSalesLine;
        private final MyImageView mImgPic;
        private final View topLine;
        private final View itemLayout, itemShade, itemMore;
        private final View mSalesLayout;
        private final TextView mBtnDel, mBtnDel2;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextTitle = (TextView) itemView.findViewById(R.id.item_service_text_title);
            mSalesLayout = itemView.findViewById(R.id.item_service_sales_layout);
            mTextShopScore = (TextView) itemView.findViewById(R.id.item_service_text_shop_score);
            mTextSales = (TextView) itemView.findViewById(R.id.item_service_text_sales);
            mTextSalesLine = itemView.findViewById(R.id.item_service_text_sales_line);
            mTextSales2 = (TextView) itemView.findViewById(R.id.item_service_text_comment_rate);
            mImgPic = (MyImageView) itemView.findViewById(R.id.item_service_img_img);
            topLine = itemView.findViewById(R.id.item_service_top_line);
            itemLayout = itemView.findViewById(R.id.item_service_layout);
            itemShade = itemView.findViewById(R.id.item_service_btn_shade);
            itemMore = itemView.findViewById(R.id.item_service_favorite_btn_more);
            mBtnDel = (TextView) itemView.findViewById(R.id.item_service_btn_delete_faverite);
            mBtnDel2 = (TextView) itemView.findViewById(R.id.item_service_favorite_btn_delete_2);
            itemLayout.setOnClickListener(ServiceFavoriteAdapter.this);
            mBtnDel.setOnClickListener(ServiceFavoriteAdapter.this);
            mBtnDel2.setOnClickListener(ServiceFavoriteAdapter.this);
            itemMore.setOnClickListener(ServiceFavoriteAdapter.this);
            // Records the pressed position and rebinds all items so only that card shows its
            // panel; returning true consumes the press, so no click follows it.
            itemLayout.setOnLongClickListener(v -> {
                int position = (int) v.getTag();
                if (position >= 0 && position < list.size()) {
                    currLongClickPosition = position;
                    notifyDataSetChanged();
                }
                return true;
            });
        }
    }

    /**
     * Called with the removed id after a successful removal; the adapter does not drop the item
     * itself, so the implementer updates the list.
     */
    public interface MyOnRefreshListener {
        void onRefresh(String serviceId);
    }

}
