package com.android.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.activity.dialog.MyPayStateCheckedDialog;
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
import com.android.control.CartManager;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityBuyBinding;
import com.android.data.DB;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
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

public class BuyActivity extends MyBaseActivity
{
    /**
     * Request codes used with startActivityForResult. Each must match a branch in
     * onActivityResult.
     */
    private static final int REQ_TECHNICIAN = 1;
    private static final int REQ_TECHNICIAN2 = 2;
    private static final int REQ_ADDRESS = 102;
    private static final int REQ_TRAFFIC = 101;
    private static final int REQ_ADDRESS_TRAFFIC = 105;
    private static final int REQ_MY_COUPONS = 11092;
    private static final int REQ_REMARK_PHOTO = 199;

    private User mUser;
    private Service1 mService;
    private Technician mTechnician;
    private ArrayList<Price> items;
    private ArrayList<SelectShop> selectShopList;
    private int selectShopPosition;
    private ArrayList<String> phoneList;
    private String priceType;
    private double couponsBill;
    private String couponId;
    private int couponCount;
    private String jsonParam, jsonParamTemp;
    private double extraFee;
    private MapTrafficFee mMTFee;
    private Community dstAddr;
    private String payId, orderId;
    private boolean hasAllZhimaCredit;
    private View btnPayZhima;

    private String appointTime;

    private ActivityBuyBinding mBinding;
    private boolean isSelectAddressShopResultAction;
    private boolean isSelectShopResultAction;
    private ArrayList<ShareData> noteImgList;
    private MyNoteImgAdapter mNoteImgAdapter;
    private MyBroadcastReceiver mReceiver;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageGetter.REQUEST_IMAGE)
        {
            if (data != null)
            {
                Uri photoUri = data.getData();
                if (photoUri != null)
                {
                    String filePath = BitmapUtil.getRealPathFromURI(this, photoUri);
                    if (!MyTextUtil.isEmptyString(filePath))
                        showImageAndSave(filePath);
                }
            }
        } else if (requestCode == ImageGetter.TYPE_IMAGE)
        {
            // The crop output is read 50 ms later on the main thread. A missing or zero-length
            // file is treated as a cancelled capture.
            new Handler().postDelayed(() ->
            {
                final String imagePath = ImageGetter.getCurCutImagePath(BuyActivity.this);
                File file = new File(imagePath);
                if (file.exists() && file.length() > 0)
                    showImageAndSave(file.getAbsolutePath());
                else
                    MyToast.showToast(BuyActivity.this, "取消拍照");
            }, 50);
        } else if (requestCode == 200 || requestCode == 100 && resultCode == 200)
        {
            setResult(200);
            finish();
        } else if (requestCode == REQ_ADDRESS && resultCode == RESULT_OK)//选择小区地址
        {
            Community address = (Community) data.getSerializableExtra("address");
            if (address != null)
            {
                // When the service has no technician choice, the time is cleared and the flag set
                // before setSelectedAddress runs, so that call sees both.
                if (mService != null && !mService.isCanChooseTechnician())
                {
                    appointTime = null;
                    isSelectAddressShopResultAction = true;
                }
                setSelectedAddress(address);
            }
        } else if ((requestCode == REQ_TECHNICIAN || requestCode == REQ_TECHNICIAN2) && resultCode == RESULT_OK)// 选择服务人员
        {
            // A technician result without data resets to the presale or no-selection state.
            if (data == null)
            {
                refreshPresaleTime();
                return;
            }
            Date selectTime = (Date) data.getSerializableExtra("selectTime");
            String ft = data.getStringExtra("ft");
            mTechnician = (Technician) data.getSerializableExtra("technician");
            if (mTechnician != null)
                mTechnician.setSelected(true);
            refreshTechnicianInfo();
            // Seconds and milliseconds are fixed to zero. The ft comparison below relies on ft
            // using this same string form.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
            if (selectTime != null)
                appointTime = formatter.format(selectTime);

            // REQ_TECHNICIAN2 reloads the available times. REQ_TECHNICIAN redraws the time view
            // directly, passing whether the returned ft equals the new appointTime.
            if (requestCode == REQ_TECHNICIAN2)
                loadServiceTime(false);
            else
                refreshTimeView(selectTime, TextUtils.equals(ft, appointTime), false);
        } else if (requestCode == 121 && resultCode == RESULT_OK)
        {
            mUser.setPhoneCertified(true);
        } else if (requestCode == REQ_MY_COUPONS)
        {
            if (resultCode == RESULT_OK)
            {
                Coupon coupon = (Coupon) data.getSerializableExtra("coupon");
                if (coupon != null)
                {
                    couponsBill = coupon.getBill();
                    couponId = coupon.getId();
                    couponCount = 1;
                    mBinding.selectBuyCouponsTvText.setText(String.format("(%s)", coupon.getName()));
                    mBinding.selectBuyCouponsTvTextSm.setVisibility(View.GONE);
                    setTextViewSpanStr(mBinding.selectBuyCouponsTvBill, -Math.abs(couponsBill));
                    mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
                    mBinding.selectBuyCouponsTvManual.setVisibility(View.GONE);
                    refreshTotalMoneyStatus(false);
                }
            } else if (resultCode == 200)
            {
                // Result 200 clears the selection but keeps the count of usable coupons for the
                // hint text.
                couponCount = data.getIntExtra("count", 0);
                couponsBill = 0;
                couponId = null;
                mBinding.selectBuyCouponsTvText.setText("");
                mBinding.selectBuyCouponsTvTextSm.setVisibility(View.VISIBLE);
                mBinding.selectBuyCouponsTvBill.setText("");
                if (couponCount > 0)
                {
                    mBinding.selectBuyCouponsTvTextSm.setText(String.format(Locale.CHINA, "%d张适用代金券", couponCount));
                    mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
                } else
                {
                    mBinding.selectBuyCouponsTvTextSm.setText("");
                    mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
                }
                couponId = "";
                mBinding.selectBuyCouponsTvManual.setVisibility(View.GONE);
                refreshTotalMoneyStatus(false);
            }
        } else if (requestCode == REQ_TRAFFIC && resultCode == 201)
        {
            if (data == null || mService == null)
                return;
            extraFee = data.getDoubleExtra("extraFee", 0d);
            mMTFee = new MapTrafficFee();
            mMTFee.setBill(extraFee);
            mMTFee.setName(mService.getExtraFeeName());
            mMTFee.setNote(mService.getExtraFeeNote());
            // Both the current and the saved traffic parameters take the returned JSON.
            jsonParam = jsonParamTemp = data.getStringExtra("jsonParam");
            // The flag passed is true only when a coupon id is set.
            refreshTotalMoneyStatus(!TextUtils.isEmpty(couponId));
        } else if (requestCode == REQ_ADDRESS_TRAFFIC && resultCode == RESULT_OK)
        {
            if (data == null || mService == null)
                return;
            dstAddr = (Community) data.getSerializableExtra("address");
            refreshDstAddressLayout();
            // The extra-fee JSON is reset for the new destination before the shop list or the
            // dynamic fee is reloaded.
            if (mService.isShowExtraLayout())
                jsonParam = "";
            if (canLoadShopList())
                loadSelectShopList();
            else
                loadDynamicExtraFee();
        } else if (requestCode == REQ_REMARK_PHOTO && resultCode == RESULT_OK)
        {
            if (data == null)
                return;
            noteImgList = (ArrayList<ShareData>) data.getSerializableExtra("images");
            if (mNoteImgAdapter != null)
                mNoteImgAdapter.notifyDataSetChanged();
        } else if (requestCode == 335)//电话本回调
        {
            if (resultCode == RESULT_OK && data != null)
            {
                User mUser = Util.queryContractByUri(BuyActivity.this, data.getData());
                if (mUser != null)
                {
                    mBinding.buyEditContact.setText(mUser.getNickName());
                    mBinding.buyEditPhone.setText(mUser.getPhone());
                }
            }
        } else if (requestCode == 12345)
        {
            toOrderListPage();
        } else if (requestCode == 331 && resultCode == RESULT_OK)
        {
            if (data == null)
                return;
            isSelectShopResultAction = true;
            if (selectShopList == null)
                selectShopList = new ArrayList<>();
            else
                selectShopList.clear();
            // The shop list is copied from the application-wide instance. The position falls back
            // to the current one if the result omits it.
            selectShopList.addAll(DaowayApplication.getInstance().getSelectShopList());
            selectShopPosition = data.getIntExtra("position", selectShopPosition);
            refreshSelectShopView();
            loadDynamicExtraFee();
        }
    }

    private boolean isPresalePrice()
    {
        if (items == null)
            return false;
        int count = 0;
        for (Price price : items)
        {
            if (price.getPresale() == 1)
                count++;
        }
        // True only when every item is presale. An empty list also returns true (0 == 0); a null
        // list returns false.
        return count == items.size();
    }

    private void refreshPresaleTime()
    {
        if (isPresalePrice() && mService != null && mService.isCanChooseTechnician())
        {
            mBinding.buySelectTvServiceTechnician.setText("暂不指定");
            mBinding.buySelectTvServiceTechnician2.setText("");
            mBinding.buySelectTvServiceTechnician.setHint("");
            mBinding.buySelectTechnicianIcon.setVisibility(View.GONE);
        }
        // For presale the time becomes "" and is shown as not specified. The other branch resets
        // it to null, so the two states stay distinct.
        if (isPresalePrice())
        {
            mBinding.buySelectServiceTechnician.setVisibility(View.GONE);
            mTechnician = null;
            appointTime = "";
            mBinding.selectBuyTimeIvZuikuai.setVisibility(View.GONE);
            mBinding.selectBuyTimeTextTime.setText("暂不指定");
            mBinding.selectBuyTimeTextTime.setTextColor(ContextCompat.getColor(this, R.color.text_1));
            extraFee = 0;
            refreshTotalMoneyStatus(true);
        } else
        {
            appointTime = null;
            mBinding.selectBuyTimeIvZuikuai.setVisibility(View.GONE);
            mBinding.selectBuyTimeTextTime.setText("");
            if (mService.isShowExtraLayout())
                jsonParam = "";
            mTechnician = null;
            refreshTechnicianInfo();
            extraFee = 0;
            refreshTotalMoneyStatus(true);
        }
    }

    private void showImageAndSave(String filePath)
    {
        if (TextUtils.isEmpty(filePath))
            return;
        File file = new File(filePath);
        // An empty file is deleted and ignored, so no blank image enters noteImgList.
        if (file.length() == 0)
        {
            file.delete();
            return;
        }
        // The rotation is read from the original file before it is overwritten below, because
        // Bitmap.compress writes no EXIF orientation into the new JPEG.
        int degree = BitmapUtil.readPictureDegree(filePath);
        // Two-pass decode: the first pass reads only the dimensions, to choose a sample size for a
        // 750x1280 target, and the second decodes the scaled bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int calculateInSampleSize = ImageGetter.calculateInSampleSize(options, 750, 1280);
        options.inSampleSize = calculateInSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap pitmap = BitmapFactory.decodeFile(filePath, options);
        pitmap = BitmapUtil.compressImage(pitmap, 500);
        if (degree != 0)
            pitmap = BitmapUtil.rotateBitmap(degree, pitmap);

        try
        {
            // The picked or captured file is overwritten in place with the processed JPEG. A write
            // failure is only logged, and the image is still listed and uploaded below.
            FileOutputStream fos = new FileOutputStream(file);
            pitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (noteImgList == null)
            noteImgList = new ArrayList<>();
        ShareData img = new ShareData();
        img.setImgUrl(filePath);
        noteImgList.add(img);
        remarkPicUpload(img, false);
    }

    /**
     * The verify layout shows only for a price type other than ONLINE or OFFLINE, with a valid
     * phone not in phoneList that differs from the logged-in user's phone. An empty price type
     * returns early and leaves the visibility unchanged.
     */
    private void refreshCodeVerifyLayout(String phone)
    {
        if (MyTextUtil.isEmptyString(priceType))
            return;
        if (!TextUtils.equals(priceType, "ONLINE") && !TextUtils.equals(priceType, "OFFLINE") && Util.isPhoneNumber(phone) &&
                !(phoneList != null && phoneList.contains(phone)))
        {
            User user = DaowayApplication.getUser_2();
            // With no logged-in user, the phone is compared against "".
            String phoneUser = user != null ? user.getPhone() : "";
            if (!TextUtils.equals(phoneUser, phone))
            {
                mBinding.addressCodeVerifyLayout.setVisibility(View.VISIBLE);
                mBinding.addressCodeVerifyTip.setText(String.format("您的联系电话与注册电话（%s）不一致，为确保技师能顺利联系您，请验证您的联系电话：", phoneUser));
                return;
            }
        }
        mBinding.addressCodeVerifyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy()
    {
        // The receiver is unregistered before super.onDestroy().
        if (mReceiver != null)
            unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission hint window is closed before any branch, whether the request was granted
        // or not.
        closePermissionFloatWindow();
        if (requestCode == 104)
        {
            if (hasAllPermissionsGranted(grantResults))
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 333);//进入到联系人列表
            else
                showMissingPermissionDialog("您未开启读取联系人权限", "点击“去开启” -> 权限 -> 允许读取联系人即可选择");
        } else if (requestCode == 107)
        {
            if (hasAllPermissionsGranted(grantResults))
                ImageGetter.takeImage(BuyActivity.this);
            else
                showMissingPermissionDialog("您未开启相机或存储权限", "点击“去开启” -> 权限 -> 允许使用相机和存储即可拍照");
        } else if (requestCode == 106)
            onResultImagePermissions(this, grantResults);
    }

    private void showAlertDialog(String message)
    {
        MyToast.showDialog(this, message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // Once an order id exists, Back opens the order list instead of the default handling.
            if (!MyTextUtil.isEmptyString(orderId))
            {
                toOrderListPage();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets this price's cart count to 0. The local count is updated only after the server
     * succeeds, and failures are ignored.
     */
    private void updateServicePriceCountDelete(Price p)
    {
        CartManager.getInstance(this).requestUpdateCart(p, 0, new MyDownloadListener()
        {
            @Override
            public void onSuccess(JSONObject jo)
            {
                CartManager.getInstance(BuyActivity.this).refreshServicePriceCount(mService.getId(), p, 0);
            }

            @Override
            public void onFail(String desc, int errId, boolean showDialog)
            {
            }
        });
    }

    private MyConfirmDialog mPayFailDialog2;

    private void showCheckPayStateDialog(final int usePayment, boolean showLoading)
    {
        // Any earlier pay-fail dialog is dismissed first, so only one is left from this flow.
        dismissPayFailDialog();
        showProgressDialog();
        new MyPayStateCheckedDialog(this, payId, usePayment, showLoading, new MyPayStateCheckedDialog.MyOnPayStateListener()
        {
            @Override
            public void onSuccess(int usePayment)
            {
                cancelProgressDialog();
                checkIsFirstOrder();
                // A usePayment of -1 is not stored as the last payment method.
                if (usePayment != -1)
                    DB.savePayment(BuyActivity.this, usePayment);
            }

            @Override
            public void onFail()
            {
                cancelProgressDialog();
                showPayFailDialog();
            }
        }).show();
    }

    private MyAlertDialog mPayFailDialog;

    private void showPayFailDialog()
    {
        // The pay-later offer is built only when the user has full credit for it and that option
        // is not already selected. Otherwise a plain failure notice is built.
        if (hasAllZhimaCredit && !btnPayZhima.isSelected())
        {
            mPayFailDialog2 = new MyConfirmDialog(this);
            mPayFailDialog2.setCanceledOnTouchOutside(false);
            // Both dialogs are non-cancelable, so the user has to leave through one of their
            // buttons.
            mPayFailDialog2.setCancelable(false);
            mPayFailDialog2.setTitle("支付失败");
            SpannableString message = new SpannableString("去试试【芝麻先享后付】吧，0元下单，服务完成才扣款哦～");
            ForegroundColorSpan span = new ForegroundColorSpan(0xFF1677FF);
            // Characters 3 to 10 are the bracketed option label, including both brackets.
            message.setSpan(span, 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPayFailDialog2.setMessage(message);
            mPayFailDialog2.setButtonStyleBtn(true);
            mPayFailDialog2.setNegativeButtonTextColor(ContextCompat.getColor(this, R.color.text_5));
            mPayFailDialog2.setNegativeButtonTextBackground(R.drawable.view_border_r5_red);
            mPayFailDialog2.setNegativeButton("取消", v ->
            {
                dismissPayFailDialog();
                toOrderListPage();
            });
            mPayFailDialog2.setPositiveButton("先享后付", v ->
            {
                dismissPayFailDialog();
                // Switching to the pay-later option re-queries the amount due for the existing
                // order, not a new one.
                setPaySelected(btnPayZhima, false);
                loadOrderNeedBill(orderId);
            });
        } else
        {
            mPayFailDialog = new MyAlertDialog(this);
            mPayFailDialog.setCanceledOnTouchOutside(false);
            mPayFailDialog.setCancelable(false);
            mPayFailDialog.setTitle("支付失败");
            mPayFailDialog.setPositiveButton("我知道了", v ->
            {
                dismissPayFailDialog();
                toOrderListPage();
            });
        }
    }

    private void dismissPayFailDialog()
    {
        try
        {
            // Any exception while dismissing is printed and ignored.
            if (mPayFailDialog != null)
                mPayFailDialog.dismiss();
            if (mPayFailDialog2 != null)
                mPayFailDialog2.dismiss();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    protected String currentActivityName()
    {
        return null;
    }



    /**
     * Watches the remark field and keeps tmp as the last accepted text.
     */
    private class MyTextWatcher implements TextWatcher
    {
        /**
         * An empty field does not update tmp, so after clearing, a rejected input restores the
         * text from before the clear.
         */
        private String tmp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (!TextUtils.isEmpty(s))
            {
                String cur = s.toString();
                if (Util.containsEmoji(cur))
                {
                    // Emoji input reverts to the last accepted text; if none was accepted yet, tmp
                    // is null. The setText re-enters this method with the old text, which passes
                    // the checks.
                    mBinding.buyEditRemark.setText(tmp);
                    MyToast.showToast(BuyActivity.this, "不支持此表情输入");
                } else if (Util.length(cur) > 400)
                {
                    String text = tmp != null ? tmp : "";
                    mBinding.buyEditRemark.setText(text);
                    mBinding.buyEditRemark.setSelection(text.length());
                } else
                    tmp = cur;
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }
}
