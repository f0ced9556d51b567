/*
 * Builds and shows a bottom-anchored action sheet: a dialog as wide as the screen, holding a
 * scrollable column of option rows above a cancel row. The Builder collects a cancel title, plain
 * string options and/or SheetItme options with optional description and colors, and the click and
 * dismiss listeners. Its show() inflates the layout, adds one row per option, caps the scroll area
 * at ten rows' height once layout is done, and wraps the view in an ActionSheetDialog. Row clicks
 * report their index to ActionSheetDialogListener and then dismiss the sheet through the wrapper
 * stored on the Builder. With a null context the wrapper keeps a null Dialog, and its later calls
 * do nothing.
 */
package com.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

/**
 * Thin wrapper that owns one Dialog; each public method checks for a null dialog before touching
 * it.
 */
public class ActionSheetDialog {

    /**
     * Stays null when the constructor receives a null context.
     */
    private Dialog mDialog;

    /**
     * Both flags are applied as given; the Builder passes the same value for each.
     */
    public ActionSheetDialog(Context context, View view, boolean cancelable, boolean canceledOnTouchOutside) {
        if (context != null) {
            this.mDialog = new Dialog(context, R.style.dialog_no_title);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//避免出现标题栏
            mDialog.setContentView(view);
            mDialog.setCancelable(cancelable);
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);//点击空白区域是否退出dialog
            //Dialog相关属性设置
            Window win = mDialog.getWindow();
            if (win != null){
                WindowManager.LayoutParams params = win.getAttributes();
                // Setting the width to the screen width plus bottom gravity makes the sheet span
                // the display and sit at its bottom edge.
                params.width = Util.getScreenWidth(context);
                win.setAttributes(params);
                win.setGravity(Gravity.BOTTOM);  //底部
                // Enter and exit animations come from the window animation style.
                win.setWindowAnimations(R.style.shareDialogWindowAnim);
            }
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
    }

    public void dismiss() {
        // The isShowing checks make dismiss and show repeatable: a second call does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Receives the zero-based index of the clicked option row.
     */
    public interface ActionSheetDialogListener {

        public void onOtherButtonClick(int whichButton);

    }

    /**
     * Typed variant of the platform dismiss listener that the Builder accepts; it declares no
     * methods beyond onDismiss.
     */
    public interface ActionSheetDialogDismissListener extends DialogInterface.OnDismissListener {

        @Override
        void onDismiss(DialogInterface dialog);

    }

    /**
     * Entry point for chained configuration ending in Builder.show().
     */
    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        /**
         * Assigned near the end of show(); the click handlers read this field when a click
         * happens, which is after assignment, so they dismiss the dialog that holds their rows.
         */
        ActionSheetDialog actionSheet = null;
        private Context mContext;
        private String mCancelButtonTitle;
        /**
         * String rows are added first, then SheetItme rows; the index passed to the listener
         * restarts at 0 in each group.
         */
        private String[] mOtherButtonTitles;
        private SheetItme[] mOtherButtonTitleList;
        /**
         * Defaults to true and is used both for cancelable and for cancel on outside touch.
         */
        private boolean mCancelableOnTouchOutside = true;
        private ActionSheetDialogListener mListener;
        private ActionSheetDialogDismissListener mDismissListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setCancelButtonTitle(String title) {
            this.mCancelButtonTitle = title;
            return this;
        }

        public Builder setCancelButtonTitle(int resId) {
            // Resolves the string resource through the builder's context and delegates to the
            // String overload.
            return this.setCancelButtonTitle(mContext.getString(resId));
        }

        public Builder setOtherButtonTitles(String... titles) {
            this.mOtherButtonTitles = titles;
            return this;
        }

        public Builder setOtherButtonTitleList(SheetItme... SheetItme) {
            this.mOtherButtonTitleList = SheetItme;
            return this;
        }

        public Builder setListener(ActionSheetDialogListener listener) {
            this.mListener = listener;
            return this;
        }

        public Builder setDismissListener(ActionSheetDialogDismissListener listener) {
            this.mDismissListener = listener;
            return this;
        }

        /**
         * 设置点击外部区域是否取消（退出）
         */
        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public ActionSheetDialog show() {
            // The inflated layout must contain scroll_layout, llay_other and txt_cancel, which are
            // looked up below.
            View view = View.inflate(mContext, R.layout.dialog_actionsheet, null); // 得到加载view
            final ScrollView scrollLayout = (ScrollView) view
                    .findViewById(R.id.scroll_layout);
            final LinearLayout llayOther = (LinearLayout) view
                    .findViewById(R.id.llay_other);

            TextView txtCancel = (TextView) view.findViewById(R.id.txt_cancel);

            // When no title is set, the cancel row keeps the text from the layout.
            if (!MyTextUtil.isEmptyString(mCancelButtonTitle)) {
                txtCancel.setText(mCancelButtonTitle);
            }

            // Cancel only dismisses; it never calls the option listener.
            txtCancel.setOnClickListener(v -> {
                if (actionSheet != null) {
                    actionSheet.dismiss();
                }
            });


            if (mOtherButtonTitles != null && mOtherButtonTitles.length != 0) {
                for (int i = 0; i < mOtherButtonTitles.length; i++) {
                    TextView txt = new TextView(mContext);
                    txt.setText(mOtherButtonTitles[i]);
                    txt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    txt.setTextColor(0xFF1E82FF);
                    txt.setTextSize(16);
                    final float scale = mContext.getResources().getDisplayMetrics().density;// 获取屏幕密度
                    // Converts 10 dp to pixels, rounding to nearest: at density 2.0 this is (int)
                    // 20.5 = 20 px, at 1.5 it is (int) 15.5 = 15 px.
                    int len = (int) (10 * scale + 0.5f);// 转换像素
                    txt.setPadding(0, len, 0, len);
                    txt.setGravity(Gravity.CENTER);
                    // The background depends on the row's position within the string options.
                    txt.setBackgroundResource(getOtherButtonBg(mOtherButtonTitles, i));

                    // Copied to an effectively final local so each lambda captures its own row's
                    // index.
                    final int index = i;
                    txt.setOnClickListener((View v) -> {
                        // When Util.isFastDoubleClick returns true, the click is ignored entirely:
                        // no listener call and no dismiss.
                        if (!Util.isFastDoubleClick()) {
                            if (mListener != null)
                                mListener.onOtherButtonClick(index);
                            if (actionSheet != null)
                                actionSheet.dismiss();
                        }
                    });
                    llayOther.addView(txt);
                }
            }

            // Each SheetItme becomes a vertical container with a bold title and, if present, a
            // smaller description line.
            if (mOtherButtonTitleList != null && mOtherButtonTitleList.length != 0) {
                for (int i = 0; i < mOtherButtonTitleList.length; i++) {
                    SheetItme sheetItme = mOtherButtonTitleList[i];
                    LinearLayout linearLayout = new LinearLayout(mContext);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    linearLayout.setGravity(Gravity.CENTER);
                    // The background depends on the row's position within the SheetItme options.
                    linearLayout.setBackgroundResource(getOtherButtonBg(mOtherButtonTitleList, i));

                    TextView txt = new TextView(mContext);
                    txt.setText(sheetItme.getTitle());
                    txt.getPaint().setFakeBoldText(true);//是否加粗
                    txt.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // A color of -1 means unset and falls back to the same default color the
                    // string rows use.
                    txt.setTextColor(sheetItme.getTitleColor() != -1 ? sheetItme.getTitleColor() : 0xFF1E82FF);
                    txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    linearLayout.addView(txt);

                    // The description line is added only when its text is not empty.
                    if (!MyTextUtil.isEmptyString(sheetItme.getDesc())) {
                        TextView txt1 = new TextView(mContext);
                        txt1.setText(sheetItme.getDesc());
                        txt1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        txt1.setTextColor(sheetItme.getDescColor() != -1 ? sheetItme.getDescColor() : 0xFF1E82FF);
                        txt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        linearLayout.addView(txt1);
                    }
                    final int index = i;
                    // These rows call the listener and dismiss on every click, without the
                    // fast-click check used for string rows.
                    linearLayout.setOnClickListener((View v) -> {
                        if (mListener != null)
                            mListener.onOtherButtonClick(index);
                        if (actionSheet != null)
                            actionSheet.dismiss();
                    });
                    // 10 dp of vertical padding, converted by DisplayUtil, matching the padding of
                    // the string rows.
                    int padding = DisplayUtil.dip2px(mContext, 10);
                    linearLayout.setPadding(0, padding, 0, padding);
                    llayOther.addView(linearLayout);
                }
            }
            // The height cap is installed only when at least one row exists; with no rows the
            // scroll view keeps the height from the layout.
            if (llayOther.getChildCount() > 0) {
                //设置滚动区域最大高度为10item的高度
                scrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Counts rows of both kinds together.
                                int itemcount = llayOther.getChildCount();
                                int height = 0;
                                if (itemcount != 0) {
                                    View itemview = llayOther.getChildAt(0);
                                    // The first row's height stands for every row: with a first
                                    // row of 48 px, 3 rows give 144 px and 12 rows are capped at
                                    // 10 * 48 = 480 px.
                                    height = itemview.getHeight();
                                    if (itemcount <= 10) {
                                        height = itemcount * height;
                                    } else {
                                        height = 10 * height;
                                    }
                                }
                                //在这里更改LayoutParams
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        height);
                                // Replaces the scroll view's layout params with a fixed height and
                                // full width.
                                scrollLayout.setLayoutParams(lp);
                                //注册监听器只执行一次就移除,避免setLayoutParams再次触发导致死循环
                                scrollLayout.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                        });
            }

            // The same flag is passed for cancelable and outside touch, so turning off
            // outside-touch cancel also stops the back key from cancelling.
            actionSheet = new ActionSheetDialog(mContext, view, mCancelableOnTouchOutside, mCancelableOnTouchOutside);
            // A null dismiss listener is passed on as is.
            actionSheet.setDismissListener(mDismissListener);
            actionSheet.show();
            // Returns the wrapper that is already showing, so callers can dismiss it later.
            return actionSheet;
        }

        /**
         * Picks a row background by position: one row gets the single shape; in a list of two or
         * more, the first gets top, the last gets bottom and any between get middle. With 4 rows,
         * indices 0 to 3 map to top, middle, middle, bottom.
         */
        public int getOtherButtonBg(Object[] resultList, int index) {
            if (resultList.length == 1) {
                return R.drawable.slt_as_ios7_other_bt_single;
            } else if (resultList.length == 2) {
                if (index == 0) {
                    return R.drawable.slt_as_ios7_other_bt_top;
                } else if (index == 1) {
                    return R.drawable.slt_as_ios7_other_bt_bottom;
                }
            }
            if (resultList.length > 2) {
                if (index == 0) {
                    return R.drawable.slt_as_ios7_other_bt_top;
                } else if (index == resultList.length - 1) {
                    return R.drawable.slt_as_ios7_other_bt_bottom;
                } else {
                    return R.drawable.slt_as_ios7_other_bt_middle;
                }
            }
            // Reached for an empty array or, with two rows, an index other than 0 or 1;
            // setBackgroundResource(0) clears the background.
            return 0;
        }

        /**
         * Data for one option row; both colors start at -1, which show() treats as use the default
         * color.
         */
        public static class SheetItme {

            private String title;
            private int titleColor = -1;
            private String desc;
            private int descColor = -1;

            public SheetItme(String title) {
                this.title = title;
            }

            public SheetItme(String title, String desc) {
                this.title = title;
                this.desc = desc;
            }

            public SheetItme(String title, int titleColor) {
                this.title = title;
                this.titleColor = titleColor;
            }

            public SheetItme(String title, int titleColor, String desc, int descColor) {
                this.title = title;
                this.titleColor = titleColor;
                this.desc = desc;
                this.descColor = descColor;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getTitleColor() {
                return titleColor;
            }

            public void setTitleColor(int titleColor) {
                this.titleColor = titleColor;
            }

            public int getDescColor() {
                return descColor;
            }

            public void setDescColor(int descColor) {
                this.descColor = descColor;
            }
        }
    }


}
