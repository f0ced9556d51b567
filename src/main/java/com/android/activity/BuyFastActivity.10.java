package com.android.activity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.android.activity.dialog.SelectBuyAddressDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.MapTrafficFee;
import com.android.bean.Price;
import com.android.bean.SelectShop;
import com.android.bean.Service1;
import com.android.bean.ShareData;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.order.OrderManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import lf.view.tools.ImageGetter;
import org.json.JSONObject;

/**
 * 立即购买页面
 */
public class BuyFastActivity extends MyBaseActivity {

    //布局控件
    private TextView txt_coupon;
    private TextView txt_coupon_sm;
    private TextView btnPayAlipaySM;
    private TextView btnPayAlipaySM_2;
    private ImageView ivCouponsArrow;
    private TextView tvClickCouponMoney;
    private TextView tvManualCoupon;
    private MyNoteImgAdapter mNoteImgAdapter;
    private View techSelectedLayout;
    private View techUnselectedLayout;
    private MultipleTextViewGroup timeMTVG;
    private SelectBuyAddressDialog mSelectedAddrDialog;

    //功能数据
    private MyProgressBarDialog mProgressDialog;
    private Service1 mService;
    private Technician mTechnician;
    private String alipayOperationInfo;
    private String alipayPreConsultId;
    private String appointTime;//技师绑定的预约时间
    private boolean isSelectedAppointTime;//是否选择了预约时间
    private Price mPrice;
    private User mUser;
    private Community dstAddr;
    private MyBroadcastReceiver mReceiver;
    private int loadPayStateCount;
    private double money_wallet = -1;
    private String buyerPhone;
    private int couponCount;
    private String couponId;
    private double couponsAmount;
    private double extraFee;
    private double fixFee;
    private boolean hasTechConfirmType0;
    private boolean isLoadShopTime;
    private boolean isSelectShopResultAction;
    private boolean isWaitListTime;
    private String jsonParam;
    private String jsonParamTemp;
    private MapTrafficFee mMTFee;
    private ArrayList<ShareData> noteImgList;
    private String orderId;
    private ArrayList<SelectShop> selectShopList;
    private int selectShopPosition;
    private ArrayList<String> timeSelectedLists;
    private double totalMoney;

    /**
     * 获取用户支付状态
     */
    private void loadUserPayState() {
        // Nothing is checked without an order id, or while the page is closing.
        if (MyTextUtil.isEmptyString(orderId) || isFinishing())
            return;

        mProgressDialog.show();
        OrderManager.getInstance(this).loadOrderDetails(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mProgressDialog != null)
                    mProgressDialog.cancel();

                // The counter is reset on success so that a later lookup gets its full set of
                // retries.
                loadPayStateCount = 0;
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    hasTechConfirmType0 = data.optInt("techConfirmType", -1) == 0;
                    // A statusId of 0 or 1 goes on to the pay-state dialog. Any other status, or a
                    // response without "data", is shown as a failed payment.
                    int statusId = Integer.parseInt(data.optString("statusId"));
                    if (statusId == 0 || statusId == 1) {
                        showCheckPayStateDialog(-1, false);
                    } else {
                        showPayFailDialog();//失败
                    }
                } else {
                    showPayFailDialog();//失败
                }
            }

            @Override
            public void onFail(String errMsg, int code, boolean isNetError) {
                // A failed lookup is retried up to 3 times, one second apart, so there are at most
                // four requests. After that the counter is reset and an error dialog is shown.
                // Dismissing it opens the order list.
                if (loadPayStateCount < 3) {
                    loadPayStateCount++;
                    new Handler().postDelayed(() -> loadUserPayState(), 1000);
                } else {
                    loadPayStateCount = 0;
                    if (mProgressDialog != null)
                        mProgressDialog.cancel();
                    MyToast.showDialog(BuyFastActivity.this, errMsg, v -> toOrderListPage());
                }
            }
        });
    }

    /**
     * 刷新支付状态
     */
    private boolean isNeedCheckPayId;
    private String payId;

    private void checkOrderPayState() {
        if (!isNeedCheckPayId || MyTextUtil.isEmptyString(payId))
            return;

        // The flag is cleared before the request, so later calls do nothing until it is set again.
        isNeedCheckPayId = false;
        if (mProgressDialog != null)
            mProgressDialog.show();
        OrderManager.getInstance(this).loadOrderPayStatus(payId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mProgressDialog != null)
                    mProgressDialog.cancel();

                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    String state = data.optString("state");
                    if (TextUtils.equals(state, "PAID")) {
                        if (btnPayWX != null)
                            showCheckPayStateDialog(btnPayWX.isSelected() ? 1 : 2, false);
                    } else {
                        showPayFailDialog();//失败
                    }
                }
            }

            @Override
            public void onFail(String errMsg, int code, boolean isNetError) {
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }
        });
    }

    //------------------------------微信、支付宝、钱包二合一支付start-------------------------------------------------
    //是否需要刷新支付方式显示隐藏
    private boolean foldWechatPayRefresh;
    //支付方式view
    private View btnPayAlipay;
    private View btnPayWallet;
    private View btnPayWX;
    private TextView btnPayWXSM;
    private TextView btnPayWXSM_2;

    /**
     * 获取银行支付配置
     */
    private void loadBankPayConfig() {
        // This is the amount to be paid. Example: total 100, coupon 10, fix fee 5 and extra fee 3
        // give 98.
        double money = totalMoney - couponsAmount + fixFee + extraFee;
        // The wallet balance is taken off only when both wallet and Alipay are selected. Example:
        // 98 minus a balance of 30 gives 68. The result never goes below 0.
        boolean selected = btnPayWallet.isSelected() && btnPayAlipay.isSelected();
        money = ArithTool.sub(money, selected ? money_wallet : 0);
        money = Math.max(money, 0);
        // The tag holds the last amount requested, so the config is not loaded again for the same
        // amount.
        if (btnPayAlipaySM.getTag() != null && money == (double) btnPayAlipaySM.getTag())
            return;

        // The tag is set before the request is sent, so this amount is not requested again
        // whatever the response.
        btnPayAlipaySM.setTag(money);
        UserManager.getInstance(this).loadBankPayConfig(money, true, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                int foldWechatPay = 0;
                try {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        foldWechatPay = data.optInt("foldWechatPay");
                        String aliPayTip = data.optString("aliPayTip");
                        alipayOperationInfo = data.optString("payOperationInfo");
                        alipayPreConsultId = data.optString("preConsultId");
                        if (!MyTextUtil.isEmptyString(aliPayTip)) {
                            btnPayAlipaySM.setVisibility(View.VISIBLE);
                            btnPayAlipaySM_2.setVisibility(View.VISIBLE);
                            btnPayAlipaySM.setText(aliPayTip);
                            btnPayAlipaySM_2.setText(aliPayTip);
                        } else {
                            btnPayAlipaySM.setVisibility(View.GONE);
                            btnPayAlipaySM_2.setVisibility(View.GONE);
                        }
                        String wechatPayTip = data.optString("wechatPayTip");
                        if (!MyTextUtil.isEmptyString(wechatPayTip)) {
                            btnPayWXSM.setVisibility(View.VISIBLE);
                            btnPayWXSM_2.setVisibility(View.VISIBLE);
                            btnPayWXSM.setText(wechatPayTip);
                            btnPayWXSM_2.setText(wechatPayTip);
                        } else {
                            btnPayWXSM.setVisibility(View.GONE);
                            btnPayWXSM_2.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The pay layout is folded or unfolded only on the first response. The list is
                // folded when foldWechatPay is 1 and left unfolded when the request fails.
                if (!foldWechatPayRefresh) {
                    foldWechatPayRefresh = true;
                    refreshPayLayoutShowinStatus(foldWechatPay == 1);
                }
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }

            @Override
            public void onFail(String errMsg, int code, boolean isNetError) {
                if (!foldWechatPayRefresh) {
                    foldWechatPayRefresh = true;
                    refreshPayLayoutShowinStatus(false);
                }
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }
        });
    }

    /**
     * 加载首单优惠信息
     */
    private void checkIsFirstOrder() {
        UserManager.getInstance(this).loadCouponURL("firstOrder");
    }

    private void startOrderFinishPage() {
        Intent intent = new Intent(this, OperationCompleteActivity.class);
        intent.putExtra("myOrderId", orderId);
        intent.putExtra("has_tech", hasTechConfirmType0);
        intent.putExtra("buyer_phone", buyerPhone);
        startActivity(intent);
        // Result 200 is also what this page treats, in onActivityResult, as a reason to finish
        // itself.
        setResult(200);
        finish();
    }
    //------------------------------微信、支付宝、钱包二合一支付end-----------------------------------------

    /**
     * 页面返回结果处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageGetter.REQUEST_IMAGE) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    String imagePath = BitmapUtil.getRealPathFromURI(this, uri);
                    if (!MyTextUtil.isEmptyString(imagePath)) {
                        showImageAndSave(imagePath);
                        return;
                    }
                }
            }
            return;
        } else if (requestCode == ImageGetter.TYPE_IMAGE) {
            // The cropped file is read after 50 ms. A missing or empty file counts as a cancelled
            // photo.
            new Handler().postDelayed(() -> {
                File file = new File(ImageGetter.getCurCutImagePath(this));
                if (file.exists() && file.length() > 0) {
                    showImageAndSave(file.getAbsolutePath());
                } else {
                    MyToast.showToast(this, "取消拍照");
                }
            }, 50);
            return;
        } else if (requestCode == 200 || requestCode == 100 && resultCode == 200) {
            setResult(200);
            finish();
            return;
        } else if (requestCode == 1203) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //重置地址
                resetAddress((Community) data.getSerializableExtra("address"));
                if (mSelectedAddrDialog != null)
                    mSelectedAddrDialog.dismiss();
            }
            return;
        } else if (requestCode == 1013) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Community address = (Community) data.getSerializableExtra("address");
                if (mSelectedAddrDialog != null)
                    mSelectedAddrDialog.setSelectedAddress(address);
            }
            return;
        } else if (requestCode == 334) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                User user = Util.queryContractByUri(this, data.getData());//只是获取数据
                if (user == null)
                    return;

                if (mSelectedAddrDialog != null) {
                    mSelectedAddrDialog.setUserAndPhone(user.getNickName(), user.getPhone());
                }
            }
            return;
        } else if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {//服务时间
            isSelectedAppointTime = true;

            if (data == null) {
                refreshPresaleTime();//防止回来有时间选中状态
                return;
            }

            Date selectTime = (Date) data.getSerializableExtra("selectTime");
            //是否选择了候补时间
            if (requestCode == 1) {
                boolean isWaitlistTime = data.getBooleanExtra("isWaitlistTime", false);
                if (isWaitListTime != isWaitlistTime) {//状态改变，刷新布局
                    isWaitListTime = isWaitlistTime;
                    resetRootViewMaxHeight();
                    refreshBuyBtnStatus();//刷新购买按钮状态
                }
            }

            Technician technician = (Technician) data.getSerializableExtra("technician");
            if (technician != null) {
                mTechnician = technician;
                mTechnician.setSelected(true);
            } else if (mService != null && mService.isCanChooseTechnician() && mTechnician != null) {
                mTechnician.setSelected(false);
            }
            refreshTechnicianShowin();//刷新服务人员显示

            // Seconds and milliseconds are fixed at zero, so 14:30 becomes "yyyy-MM-dd
            // 14:30:00.000".
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
            // A null selectTime keeps the previous appointTime.
            if (selectTime != null)
                appointTime = format.format(selectTime);

            // Shop time is loaded whenever no technician is selected.
            isLoadShopTime = mTechnician == null || !mTechnician.isSelected();
            if (MyTextUtil.isEmptyString(appointTime)) {
                loadServiceTime(false, false);
            } else {
                ArrayList<String> tongServiceTimeList = new ArrayList<>();
                tongServiceTimeList.add(appointTime);
                refreshTimeView(tongServiceTimeList, appointTime, false);
                refreshTechnicianShowin();//刷新服务人员显示
            }
            return;
        } else if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            mUser.setPhoneCertified(true);
            return;
        } else if (requestCode == 11092 && resultCode == Activity.RESULT_OK) {
            Coupon coupon = (Coupon) data.getSerializableExtra("coupon");
            if (coupon != null) {
                couponsAmount = coupon.getBill();
                couponId = coupon.getId();
                couponCount = 1;
                txt_coupon.setText(String.format("(%s)", coupon.getName()));//优惠券名称
                txt_coupon_sm.setVisibility(View.GONE);
                // The amount is always shown negative, so a coupon of 10 or -10 shows as -10.
                setTextViewSpanStr(tvClickCouponMoney, -Math.abs(couponsAmount));
                ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
                tvManualCoupon.setVisibility(View.GONE);
                refreshTotalMoneyStatus(false);
            }
            return;
        } else if (requestCode == 11092 && resultCode == 200) {//优惠券
            couponCount = data.getIntExtra("count", 0);
            couponsAmount = 0;
            couponId = null;
            txt_coupon.setText("");//优惠券名称
            txt_coupon_sm.setVisibility(View.VISIBLE);
            tvClickCouponMoney.setText("");
            if (couponCount > 0) {
                txt_coupon_sm.setText(String.format(Locale.CHINA, "%d张适用代金券", couponCount));
                ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
            } else {
                txt_coupon_sm.setText("");
                ivCouponsArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
            }
            // couponId ends as an empty string here, not null.
            couponId = "";
            tvManualCoupon.setVisibility(View.GONE);
            refreshTotalMoneyStatus(false);
            return;
        } else if (requestCode == 101 && resultCode == 201) {
            if (data == null || mService == null)
                return;

            // A missing extra fee counts as 0. Both jsonParam and jsonParamTemp take the returned
            // parameters.
            extraFee = data.getDoubleExtra("extraFee", 0);
            mMTFee = new MapTrafficFee();
            mMTFee.setBill(extraFee);
            mMTFee.setName(mService.getExtraFeeName());
            mMTFee.setNote(mService.getExtraFeeNote());

            jsonParamTemp = data.getStringExtra("jsonParam");
            jsonParam = jsonParamTemp;
            refreshTotalMoneyStatus(!MyTextUtil.isEmptyString(couponId));
            return;
        } else if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            if (data == null || mService == null)
                return;

            dstAddr = (Community) data.getSerializableExtra("address");

            refreshDstAddressLayout();
            if (mService.isShowExtraLayout()) {
                // When the extra layout is shown, a new address clears the saved extra-fee
                // parameters before the fee is loaded again.
                jsonParam = "";
            }

            loadDynamicExtraFee();
            return;
        } else if (requestCode == 199 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                noteImgList = (ArrayList<ShareData>) data.getSerializableExtra("images");// 返回图片列表
                if (mNoteImgAdapter != null)
                    mNoteImgAdapter.notifyDataSetChanged();
                // Posted so the note layout refresh runs after onActivityResult has returned.
                new Handler().post(() -> refreshOptionalNoteAndQuickLayout());
            }
            return;
        } else if (requestCode == 12345) {
            toOrderListPage();
            return;
        } else if (requestCode == 331) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                isSelectShopResultAction = true;
                // The list is reused and refilled from the application's shared shop list. When no
                // position is returned, the current one is kept.
                if (selectShopList == null) {
                    selectShopList = new ArrayList<>();
                } else {
                    selectShopList.clear();
                }
                selectShopList.addAll(DaowayApplication.getInstance().getSelectShopList());
                selectShopPosition = data.getIntExtra("position", selectShopPosition);
                refreshSelectShopView();
                loadDynamicExtraFee();
            }
            return;
        }

        //微信支付，支付宝支付返回逻辑处理
        if (mProgressDialog != null)
            mProgressDialog.cancel();

        if (data == null)
            return;

        Bundle bundle = data.getExtras();
        if (bundle == null)
            return;

        String result = bundle.getString("pay_result");
        // A success result is checked with the server before the order counts as paid. "fail" and
        // "cancel" show the fail dialog, and any other value is ignored.
        if ("success".equalsIgnoreCase(result)) {//支付成功
            loadUserPayState();
        } else if ("fail".equalsIgnoreCase(result) || "cancel".equalsIgnoreCase(result)) {
            showPayFailDialog();
        }
    }

    /**
     * 刷新预售时间
     */
    private void refreshPresaleTime() {
        // For presale, the unselected-technician layout is shown whenever technicians can be
        // chosen.
        if (mPrice.getPresale() == 1 && mService != null && mService.isCanChooseTechnician()) {
            techUnselectedLayout.setVisibility(View.VISIBLE);
            techSelectedLayout.setVisibility(View.GONE);
        }

        if (mPrice.getPresale() == 1) {//预售
            if (mService != null && mService.isCanChooseTechnician()) {//显示选择技师的情况
                if (mTechnician != null)
                    mTechnician.setSelected(false);
            }
            // Presale leaves appointTime as an empty string, while the non-presale path sets it to
            // null.
            appointTime = "";

            // Presale offers one preselected choice, "暂不指定". The extra fee is reset to 0 before
            // the total is refreshed.
            ArrayList<String> timeList = new ArrayList<>();
            timeList.add("暂不指定");
            timeMTVG.setLayoutWidth(Util.getScreenWidth(this));
            timeMTVG.setTextViews(timeList);
            timeMTVG.setSelectedIndex(0);
            if (timeSelectedLists != null)
                timeSelectedLists.clear();

            extraFee = 0;
            refreshTotalMoneyStatus(true);
            return;
        }

        // For non-presale, the time row is hidden and the technician cleared. The extra fee is
        // reloaded after 50 ms.
        timeMTVG.setVisibility(View.GONE);
        appointTime = null;
        if (mService.isShowExtraLayout()) {
            jsonParam = "";
        }

        mTechnician = null;
        refreshTechnicianShowin();//刷新服务人员显示
        new Handler().postDelayed(() -> loadDynamicExtraFee(), 50);
    }

    /**
     * 显示图片并保存提交
     *
     * @param imagePath 初始图片路径
     */
    private void showImageAndSave(String imagePath) {
        if (MyTextUtil.isEmptyString(imagePath))
            return;

        final File file = new File(imagePath);
        // An empty file is deleted and ignored.
        if (file.length() == 0) {
            file.delete();
            return;
        }

        Bitmap resultBitmap;
        // The rotation is read from the original file before it is overwritten below.
        final int readPictureDegree = BitmapUtil.readPictureDegree(imagePath);//找到原图的旋转角度，便于后续保存
        // 首先只加载边界
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image size, so the sample size for about 750x1280 is
        // worked out without loading the full bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // 计算适当的容量
        options.inSampleSize = ImageGetter.calculateInSampleSize(options, 750, 1280);

        // 真的解析位图
        options.inJustDecodeBounds = false;
        Bitmap bitmap_tmp = BitmapFactory.decodeFile(imagePath, options);
        // 压缩图片
        resultBitmap = BitmapUtil.compressImage(bitmap_tmp, 500);

        // 按原图角度旋转
        if (readPictureDegree != 0)
            resultBitmap = BitmapUtil.rotateBitmap(readPictureDegree, resultBitmap);

        // 保存图片
        try {
            // The compressed JPEG overwrites the file at imagePath.
            FileOutputStream fos = new FileOutputStream(file);
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The image is added to the list and uploaded even if saving threw.
        if (noteImgList == null)
            noteImgList = new ArrayList<>();

        ShareData data = new ShareData();
        data.setImgUrl(imagePath);
        noteImgList.add(data);

        remarkPicUpload(data, false);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered only if it was created.
        if (mReceiver != null)
            unregisterReceiver(mReceiver);

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();
        // Request code 104 picks a contact with request code 333, 107 takes a photo, and 106
        // handles the gallery permissions.
        if (requestCode == 104) {
            if (hasAllPermissionsGranted(grantResults)) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 333);
            } else {
                showMissingPermissionDialog("您未开启读取联系人权限", "点击“去开启” -> 权限 -> 允许读取联系人即可选择");
            }
        } else if (requestCode == 107) {
            if (hasAllPermissionsGranted(grantResults)) {
                ImageGetter.takeImage(this);
            } else {
                showMissingPermissionDialog("您未开启相机或存储权限", "点击“去开启” -> 权限 -> 允许使用相机和存储即可拍照");
            }
        } else if (requestCode == 106) {
            onResultImagePermissions(this, grantResults);
        }
    }

}
