package com.android.activity.fragment;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.BaseFragment;
import com.android.activity.BuyActivity;
import com.android.activity.BuyFastActivity;
import com.android.activity.BuyFastTechActivity;
import com.android.activity.TechnicianInfosActivity;
import com.android.activity.dialog.CertificationDialog;
import com.android.activity.dialog.LoginDialog;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.DaowayApplication;
import com.android.bean.MapTrafficFee;
import com.android.bean.Price;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.bean.Video;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.CenterDrawableTextView;
import com.android.view.CustomRecyclerView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.TechInfoDrawerRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.umeng.analytics.MobclickAgent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.json.JSONObject;

/**
 * 服务流程：用于看技师信息与购买界面
 */
public class TechInfoFragment extends BaseFragment implements View.OnClickListener{


    private Context mContext;


    private CustomRecyclerView mHeadRecyclerView;
    private Technician mTechnician;
    private ArrayList<Price> filterPriceList;
    private TechInfoDrawerRecyclerView techRecyclerView;

    private Dialog mAiPhotoDialog;
    private MapTrafficFee mMTFee;
    private MyProgressBarDialog mProgressDialog;


    private CenterDrawableTextView tvModeSmall, tvModeComplaint;
    private int currPosition;
    private boolean isItemBuyClick;
    private String defImgShowType;

    private void showLoginDialog(Price price){
        LoginDialog.getInstance().setInfo((Activity) mContext, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                toBuyPrepare(price);
            }

            @Override
            public void onFail(String msg, int code, boolean limited) {

            }
        });
    }




    private void toBuyFastActivity(final Price mPrice) {
        UserManager um = UserManager.getInstance(mContext);
        // Without a user in memory, a local login is tried first and the whole step is retried on
        // success. Only when that fails does the login dialog appear.
        if (um.getUserInfo() == null) {
            um.loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    toBuyFastActivity(mPrice);
                }

                @Override
                public void onFail(String info, int type, boolean needShow) {
                    showLoginDialog(mPrice);
                }
            });
        } else {
            if (mPrice != null){
                um.loadOrderNeedIdCardVerify(mPrice.getPriceId(), verifyType -> {
                    // verifyType 1 means the order needs an ID card check before the buy page may
                    // open.
                    if (verifyType == 1){
                        loadCertifyInfo(mPrice, true);
                    }
                    else{
                        toBuyFastActivity2(mPrice);
                    }
                });
            }
        }
    }

    private void toBuyFastActivity2(final Price price) {
        setTechListEntryIntent();
        try {
            int quantity = price.getQuantity();
            int minBuyNum = price.getMinBuyNum();
            // Quantity is raised to the minimum buy count, for example quantity 1 with a minimum
            // of 2 becomes 2.
            price.setQuantity(quantity < minBuyNum?minBuyNum:quantity);
            MobclickAgent.onEvent(mContext, "buy");
            Intent intent = new Intent();
            intent.putExtra("service_id", price.getServiceId());
            intent.putExtra("price", price);
            // From the main buy button, the tech buy page receives the whole filtered price list
            // through the application, plus the chosen price's index. An item buy button opens the
            // plain fast buy page.
            if (!isItemBuyClick){
                mTechnician.setSelected(true);
                intent.putExtra("technician", mTechnician);
                intent.setClass(mContext, BuyFastTechActivity.class);
                DaowayApplication.getInstance().setTempPriceList(filterPriceList);
                // If no price in the list matches by id, no currPriceIndex is added.
                for (int i = 0; i < filterPriceList.size(); i++) {
                    if (TextUtils.equals(filterPriceList.get(i).getId(), price.getId())) {
                        intent.putExtra("currPriceIndex", i);
                        break;
                    }
                }
                // An appointment time chosen earlier is sent along, and so is a flag that it was
                // picked.
                if (!MyTextUtil.isEmptyString(selectedAppointTime)) {
                    intent.putExtra("appointTime", selectedAppointTime);
                    intent.putExtra("isSelectedAppointTime", true);
                }
            }else{
                intent.setClass(mContext, BuyFastActivity.class);
                if (price.getTechConfirmType() == 0 || this.mTechnician.getTechConfirmType() == 0) {
                    //技师带入给快速购买页面
                    if (mTechnician != null){
                        mTechnician.setSelected(true);
                        intent.putExtra("technician", mTechnician);
                    }
                }
            }

            intent.putExtra("isHideSelectPayment", true);
            // Any exception while building the intent is swallowed, and in that case nothing
            // opens.
            startActivityForResult(intent, 101);
        } catch (Exception e) {

        }
    }

    private void loadCertifyInfo(Price mPrice, boolean isFastBuy) {
        User user = UserManager.getInstance(mContext).getUserInfo();
        if (user == null) return;
        if (mProgressDialog != null) mProgressDialog.show();
        // Returns without a request when no user is logged in; the progress dialog is then never
        // shown.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + user.getUserId() + "/idCardCheck";

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCertifyInfo";
        task.mId = "loadCertifyInfo";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject dataObj = json.optJSONObject("data");
                String name = null,idCard = null,status = null;
                if (dataObj != null){
                    name = dataObj.optString("name");
                    idCard = dataObj.optString("idCard");
                    status = dataObj.optString("status");
                }
                // Only the status "PASS" goes straight on. Any other status, or no data at all,
                // shows the certification dialog with the returned name and ID card filled in, and
                // its callback continues down the same buy path.
                if (TextUtils.equals(status, "PASS")){
                    if (isFastBuy){
                        toBuyFastActivity2(mPrice);
                    }
                    else{
                        checkBuy2(mPrice);
                    }
                }
                else{
                    new CertificationDialog((Activity) mContext, name, idCard, () -> {
                        if (isFastBuy){
                            toBuyFastActivity2(mPrice);
                        }
                        else{
                            checkBuy2(mPrice);
                        }
                    });
                }
                hideProgressDialog();
            }

            @Override
            public void onFail(String error, int code, boolean needShowToast) {
                hideProgressDialog();
                MyToast.showToast(getActivity(), error, needShowToast);
            }
        });
    }

    private void checkBuy(final Price mPrice) {
        UserManager um = UserManager.getInstance(mContext);
        if (um.getUserInfo() == null) {
            um.loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    checkBuy(mPrice);
                }

                @Override
                public void onFail(String info, int type, boolean needShow) {
                    showLoginDialog(mPrice);
                }
            });
        } else {
            if (mPrice != null){
                um.loadOrderNeedIdCardVerify(mPrice.getPriceId(), verifyType -> {
                    if (verifyType == 1){
                        loadCertifyInfo(mPrice, false);
                    }
                    else{
                        checkBuy2(mPrice);
                    }
                });
            }
        }
    }

    private void checkBuy2(Price mPrice) {
        setTechListEntryIntent();
        Intent intent = new Intent(mContext, BuyActivity.class);
        intent.putExtra("service_id", mPrice.getServiceId());
        intent.putExtra("priceId", mPrice.getPriceId());
        intent.putExtra("skuName", mPrice.getSkuName());
        intent.putExtra("quantity", mPrice.getQuantity());
        // The technician is passed as it stands, so it may be null.
        intent.putExtra("technician", mTechnician);
        startActivity(intent);
    }

    private void setTechListEntryIntent() {
        if (TextUtils.equals(DaowayApplication.getOrderClickAction(), "stafflist") ||
                TextUtils.equals(DaowayApplication.getOrderClickAction(), "cattechlist")){
            boolean extractAi = false;
            try {
                if (getActivity() != null){
                    // The cast fails when the host is not a TechnicianInfosActivity. The exception
                    // is caught and the "viewed" suffix is left off.
                    extractAi = ((TechnicianInfosActivity) getActivity()).hasClickAiAction(currPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The position is recorded 1-based, with ",viewed" added after an AI click: for
            // example currPosition 2 becomes "3,viewed". This is done only when the order action
            // came from a tech list.
            DaowayApplication.setOrderClickClassIntent((currPosition + 1) + (extractAi?",viewed":""));
        }
    }
    private String selectedAppointTime;
    private MyBottomSheetDialog mMoreDialog;

    public void showTechInfoMoreDialog() {
        // The sheet and its listeners are built once and reused, while visibility and labels are
        // refreshed on every show.
        if (mMoreDialog == null) {
            mMoreDialog = new MyBottomSheetDialog(mContext);
            mMoreDialog.setCanceledOnTouchOutside(true);
            mMoreDialog.setContentView(R.layout.dialog_tech_info_more_layout);
            mMoreDialog.findViewById(R.id.dialog_tim_btn_order).setOnClickListener(this);
            mMoreDialog.findViewById(R.id.dialog_tim_btn_favorite).setOnClickListener(this);
            mMoreDialog.findViewById(R.id.dialog_tim_btn_shield).setOnClickListener(this);
            tvModeComplaint = mMoreDialog.findViewById(R.id.dialog_tim_btn_complaint);
            tvModeComplaint.setOnClickListener(this);
            tvModeSmall = mMoreDialog.findViewById(R.id.dialog_tim_btn_mode_small);
            tvModeSmall.setOnClickListener(this);

            View cancelView = mMoreDialog.findViewById(R.id.dialog_tim_btn_cancel);
            cancelView.setOnClickListener(v -> mMoreDialog.dismiss());
            int margin = DisplayUtil.dip2px_scale(mContext, 12);
            ((LinearLayout.LayoutParams) cancelView.getLayoutParams()).leftMargin = margin;
            ((LinearLayout.LayoutParams) cancelView.getLayoutParams()).rightMargin = margin;
        }
        if (tvModeComplaint != null){
            boolean hasVideo = false;
            try {
                ArrayList<Video> list = mTechnician.getVideoAndPhotoList2();
                // The complaint button shows only when the current video item exists and has an
                // id. A missing list or any error leaves it hidden.
                if (list.size() > mTechnician.getVideoFragmentCurrentItem()){
                    Video video = list.get(mTechnician.getVideoFragmentCurrentItem());
                    if (!MyTextUtil.isEmptyString(video.getId())){
                        hasVideo = true;
                    }
                }
            } catch (Exception e) {

            }
            tvModeComplaint.setVisibility(hasVideo?View.VISIBLE:View.GONE);
        }
        if (tvModeSmall != null){
            // The label names the mode the user would switch to.
            tvModeSmall.setText(isBigPhotoMode()?"小图模式":"大图模式");
        }
        mMoreDialog.show();
    }

    public void dismissTechInfoMoreDialog() {
        if (mMoreDialog != null) {
            mMoreDialog.dismiss();
        }
    }

    public boolean canShowShareScreenshotBitmap() {
        if (mAiPhotoDialog == null || !mAiPhotoDialog.isShowing()) {
            if (mMoreDialog == null || !mMoreDialog.isShowing()) {
                // A screenshot share is allowed only with neither dialog open, in large image
                // mode, and with the list scrolled less than 100dp.
                return TextUtils.equals(defImgShowType, "large")
                        && techRecyclerView.computeVerticalScrollOffset() < DisplayUtil.dip2px(mContext, 100);
            }
        }
        return false;
    }

    public Bitmap getPhotoViewBitmap() {
        return BitmapUtil.viewConversionBitmap(mHeadRecyclerView);
    }

    public Bitmap getContentViewBitmap(int viewHeight, int bottomLayoutHeight) {
        int screenWidth = Util.getScreenWidth(mContext);
        int targetPhotoHeight = Util.getScreenWidthMaxHeight(mContext);
        // The capture starts 37dp above the photo's bottom edge and stops at the bottom layout.
        // For example, viewHeight 2000, photo height 1080, 37dp as 111 px and a bottom layout of
        // 150 give 2000 - 1080 + 111 - 150 = 881 px.
        int recyclerViewHeight = viewHeight - targetPhotoHeight + DisplayUtil.dip2px(mContext, 37) - bottomLayoutHeight;

        int mRecyclerViewScrollHeight = techRecyclerView.computeVerticalScrollOffset();
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, recyclerViewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shift the canvas up so the rows hidden under the photo are skipped, allowing for how far
        // the list has scrolled; the first pixel drawn lines up with the start of the captured
        // area.
        canvas.translate(0, -(targetPhotoHeight - mRecyclerViewScrollHeight - DisplayUtil.dip2px(mContext, 37)));
        techRecyclerView.draw(canvas);
        // The traffic fee text is painted over with the page background so that it does not appear
        // in the shared image. This is done only when the fee is not the line type.
        if (mMTFee != null && !mMTFee.isLineType()){

            Rect rect = new Rect();
            // With a bill of 0 the distance text is covered; otherwise the taxi bill text is
            // covered out to the right edge of the screen.
            if (mMTFee.getBill() == 0){
                int top = DisplayUtil.dip2px(mContext, 50);
                int left = mMTFee.getTvDistanceLocation()[0];
                // An x location of 0 or less means no on-screen position is known, so the box
                // falls back to a fixed offset from the right edge.
                if (left > 0){
                    left -= DisplayUtil.dip2px(mContext, 47);
                }
                else{
                    left = screenWidth - DisplayUtil.dip2px(mContext, 135);
                }
                rect.left = left;
                rect.right = rect.left + DisplayUtil.dip2px(mContext, 45);
                rect.top = top;
                rect.bottom = rect.top + DisplayUtil.dip2px(mContext, 20);
            }
            else{
                int top = mMTFee.getTvTaxiBillLocation()[1] - screenWidth + DisplayUtil.dip2px(mContext, 35);
                // If the bill text lies above the captured area, a fixed 78dp top is used instead.
                if (top <= 0){
                    top = DisplayUtil.dip2px(mContext, 78);
                }
                int left = mMTFee.getTvTaxiBillLocation()[0];
                if (left > 0){
                    left -= DisplayUtil.dip2px(mContext, 2);
                }
                else{
                    left = screenWidth - DisplayUtil.dip2px(mContext, 150);
                }
                rect.left = left;
                rect.right = screenWidth;
                rect.top = top;
                rect.bottom = rect.top + DisplayUtil.dip2px(mContext, 20);
            }

            bitmap = BitmapUtil.changeRegionColor(bitmap, new Rect[]{rect}, ContextCompat.getColor(mContext, R.color.view_bg_2));
        }
        return bitmap;
    }

    private int photoTargetPos;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22){
            try {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // -1 means the result carries no photo index; an unchanged index also
                        // needs no scrolling.
                        int targetPosition = data.getIntExtra("index", -1);
                        if (targetPosition != -1){
                            if (targetPosition != photoTargetPos){
                                MyTechTopAdapter.ViewHolder cPhotoHolder = (MyTechTopAdapter.ViewHolder) techRecyclerView.findViewHolderForAdapterPosition(0);
                                // The top row may be recycled or not yet bound. Both photo lists
                                // are moved only when its holder exists, so they stay on the same
                                // item.
                                if (cPhotoHolder != null){
                                    mHeadRecyclerView.scrollToPosition(targetPosition);
                                    cPhotoHolder.refreshRecyclerViewPosition(targetPosition);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == 323 && resultCode == Activity.RESULT_OK){
            if (data != null){
                Date selectTime = (Date) data.getSerializableExtra("selectTime");
                if (selectTime != null){
                    // Seconds and milliseconds are always written as zero, for example "2024-05-01
                    // 14:30:00.000".
                    selectedAppointTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA).format(selectTime);
                    // Posted to a handler, so the buy flow starts after result delivery has
                    // returned, not inside it.
                    new Handler().postDelayed(() -> {
                        toBuyByActivity();
                    }, 100);
                }

            }
        }
    }

    public MapTrafficFee getMTFee() {
        return mMTFee;
    }

    @Override
    public String currentPageName() {
        return "TechInfoFragment";
    }



    private class MyTechTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int animIndex;

        public MyTechTopAdapter() {
        }

        @Override
        public int getItemCount() {
            if (mTechnician == null) return 0;
            if (filterPriceList != null) {
                int size = filterPriceList.size();
                if (size > 0) {
                    // For n prices the list is top, category, coupon, n price rows, then bottom,
                    // so n + 4 rows; for example 2 prices give 6 rows, with prices at 3 and 4 and
                    // the bottom at 5. An empty list gives 3 rows, and a null list only the top
                    // row.
                    size = size + 4; // top+category+coupon+bottom
                }
                else{
                    size = size + 3;
                }
                return size;
            }
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the top view, whatever the price list holds.
            if (position == 0) return 1;
            if (filterPriceList != null) {
                // The bottom row sits right after the last price: at size + 3 when there are
                // prices, and at 1 when the list is empty.
                int _index = !filterPriceList.isEmpty()?3:1;
                // This bottom check runs before the category check, so with an empty list position
                // 1 becomes the bottom row and position 2 the coupon row.
                if (position == filterPriceList.size() + _index) {
                    return 2;
                } else if (position == 1) {
                    //category
                    return 3;
                } else if (position == 2) {
                    //coupon
                    return 4;
                }
            }
            // Price rows fall through to the default type 0, which onCreateViewHolder turns into a
            // PriceViewHolder.
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tech_info_top_view, parent, false);
                return new ViewHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tech_info_category_view, parent, false);
                return new CategoryViewHolder(view);
            } else if (viewType == 4) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tech_info_coupon_view, parent, false);
                return new CouponViewHolder(itemView);
            } else if (viewType == 2) {
                return new BottomViewHolder(new ImageView(parent.getContext()));
            } else {
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.tech_details_price_item, parent, false);
                return new PriceViewHolder(view2);
            }
        }

        private class CategoryViewHolder extends RecyclerView.ViewHolder {
            private final RecyclerView mCategoryRecyclerView;
            private MyCategoryAdapter mCategoryAdapter;
            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                mCategoryRecyclerView = itemView.findViewById(R.id.technician_info_category_recyclerview);
                // Category and coupon rows each scroll sideways inside the vertical list.
                LinearLayoutManager llm = new LinearLayoutManager(mContext);
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                mCategoryRecyclerView.setLayoutManager(llm);
            }
        }

        private class CouponViewHolder extends RecyclerView.ViewHolder {
            private final RecyclerView mCouponRecyclerView;
            private MyCouponAdapter mCouponAdapter;
            public CouponViewHolder(@NonNull View itemView) {
                super(itemView);
                mCouponRecyclerView = itemView.findViewById(R.id.technician_info_coupon_recyclerview);
                LinearLayoutManager llm = new LinearLayoutManager(mContext);
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                mCouponRecyclerView.setLayoutManager(llm);
            }
        }

        private class BottomViewHolder extends RecyclerView.ViewHolder {
            private final ImageView iv;
            public BottomViewHolder(@NonNull View itemView) {
                super(itemView);
                iv = (ImageView)itemView;
                iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                iv.setScaleType(ImageView.ScaleType.CENTER);
                iv.setImageResource(R.mipmap.img_tech_info_list_bottom_img);
                int padding1 = DisplayUtil.dip2px(mContext, 15);
                // Bottom padding is five times the top: 15dp above and 75dp below.
                iv.setPadding(0, padding1, 0, padding1*5);
            }
        }

    }

}
