/*
 * Describes one order action button as a label, a style code, an int tag and a Bundle of extra
 * data, and applies that label and style to a TextView. setViewStyle and setInfoViewStyle set the
 * text and a text color for each style; for black, gray and red they pick different backgrounds,
 * and for red solid and popup they act the same. Colors are resolved against
 * DaowayApplication.getInstance().currActivity, so an activity must be current when either method
 * runs. The ACTION constants are a separate set of int codes kept beside the styles.
 */
package com.android.bean;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.daoway.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderButton {

    /**
     * Style codes checked by both style methods; popup is also the default for a new button.
     */
    public static final int STYLE_POPUP = 0;
    public static final int STYLE_BLACK = 1;
    public static final int STYLE_GRAY  = 2;
    public static final int STYLE_RED   = 3;
    public static final int STYLE_RED_SOLID   = 4;

    /**
     * SOURCE retention: lint-only checking, and the style field and its setter are not annotated,
     * so any int can be stored.
     */
    @IntDef({STYLE_POPUP, STYLE_BLACK, STYLE_GRAY, STYLE_RED, STYLE_RED_SOLID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderButtonStyles {}

    /**
     * Action codes 0x00 to 0x0c run consecutively and 0x29 stands apart; a new code must not reuse
     * any of these values.
     */
    public static final int ACTION_CANCEL       = 0x00;
    public static final int ACTION_APPEND_BILL  = 0x01;
    public static final int ACTION_COMPLETE_ORDER = 0x02;
    public static final int ACTION_AGAIN        = 0x03;
    public static final int ACTION_COMMENT      = 0x04;
    public static final int ACTION_PAY          = 0x05;
    public static final int ACTION_APPLY_REFUND = 0x06;
    public static final int ACTION_CANCEL_REFUND = 0x07;
    public static final int ACTION_MODIFY_REFUND = 0x08;
    public static final int ACTION_DELETE       = 0x09;
    public static final int ACTION_ORDER_APPOINT = 0x0a;//任命订单
    public static final int ACTION_INVOICING = 0x0b;//开发票
    public static final int ACTION_MODIFY_ORDER_INFO = 0x0c;//修改订单
    public static final int ACTION_COMMENT_WAIT = 0x29;//等待评价

    /**
     * Defaults of an empty label and the popup style; the three-argument constructor replaces
     * both.
     */
    private String name  = "";
    private int style    = STYLE_POPUP;

    private int tag;

    private Bundle mBundle;

    private OrderButton() {}

    public OrderButton(String name, int style, Bundle bundle) {
        this.name   = name;
        this.style  = style;
        this.mBundle = bundle;
    }

    /**
     * Delegates to the three-argument constructor; without this one the tag stays 0, the same
     * value as ACTION_CANCEL.
     */
    public OrderButton(String name, int style, Bundle bundle, int tag) {
        this(name, style, bundle);
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    /**
     * A null view is ignored. A style outside the five codes sets only the text and leaves color
     * and background unchanged.
     */
    public void setViewStyle(TextView v) {
        if(v!=null){
            v.setText(name);
            if(style==STYLE_BLACK){
                v.setTextColor(ContextCompat.getColor(DaowayApplication.getInstance().currActivity, R.color.text_1));
                v.setBackgroundResource(R.drawable.view_order_btn_black);
            }
            else if(style==STYLE_GRAY){
                v.setTextColor(ContextCompat.getColor(DaowayApplication.getInstance().currActivity, R.color.text_hui));
                v.setBackgroundResource(R.drawable.view_order_btn_gray);
            }
            else if(style==STYLE_RED){
                v.setTextColor(ContextCompat.getColor(DaowayApplication.getInstance().currActivity, R.color.text_5));
                v.setBackgroundResource(R.drawable.view_border_red_r8_white_bg);
            }
            else if(style==STYLE_RED_SOLID){
                v.setTextColor(ContextCompat.getColor(DaowayApplication.getInstance().currActivity, R.color.text_2));
                v.setBackgroundResource(R.drawable.view_shape_r8_red_bg);
            }
            else if(style==STYLE_POPUP){
                v.setTextColor(ContextCompat.getColor(DaowayApplication.getInstance().currActivity, R.color.text_1));
            }
        }
    }

    /**
     * Black, gray and red share one info background here and differ only in text color; red solid
     * and popup are handled as in setViewStyle.
     */
    public void setInfoViewStyle(TextView v) {
        if(v!=null){
            v.setText(name);
            if(style==STYLE_BLACK){
                v.setTextColor(ContextCompat.getColor(DaowayApplication.getInstance().currActivity, R.color.text_1));
                v.setBackgroundResource(R.drawable.view_order_info_btn_gray);
            }
            else if(style==STYLE_GRAY){
                v.setTextColor(ContextCompat.getColor(DaowayApplication.getInstance().currActivity, R.color.text_hui));
                v.setBackgroundResource(R.drawable.view_order_info_btn_gray);
            }
            else if(style==STYLE_RED){
                v.setTextColor(ContextCompat.getColor(DaowayApplication.getInstance().currActivity, R.color.text_5));
                v.setBackgroundResource(R.drawable.view_order_info_btn_gray);
            }
            else if(style==STYLE_RED_SOLID){
                v.setTextColor(ContextCompat.getColor(DaowayApplication.getInstance().currActivity, R.color.text_2));
                v.setBackgroundResource(R.drawable.view_shape_r8_red_bg);
            }
            else if(style==STYLE_POPUP){
                v.setTextColor(ContextCompat.getColor(DaowayApplication.getInstance().currActivity, R.color.text_1));
            }
        }
    }
}
