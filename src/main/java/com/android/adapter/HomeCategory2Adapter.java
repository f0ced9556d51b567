/*
 * Renders Category items in a grid, each a square icon above a name, switching the icon URL for
 * dark mode. getView inflates a fresh view on every call and never uses convertView, so no views
 * are reused.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bean.Category;
import com.android.control.MyImageLoader;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.util.ArrayList;

public class HomeCategory2Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<Category> categorys;
    private int ivWH;

    public HomeCategory2Adapter(Context context, ArrayList<Category> categorys) {
        this.context = context;
        this.categorys = categorys;
        // The icon side is 6.2% of the screen width, truncated, so a 1080 px screen gives 66 px.
        ivWH = (int) (Util.getScreenWidth(context) * 0.062);
    }

    @Override
    public int getCount() {
        return categorys != null ? categorys.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return categorys == null ? null : categorys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.home_category2_fragment, null);
        ImageView icon = (ImageView) view.findViewById(R.id.home_category_gv_iv);
        TextView tv = (TextView) view.findViewById(R.id.home_category_gv_tv);

        //设置ivWH大小的正方形
        ViewGroup.LayoutParams lp = icon.getLayoutParams();
        lp.width = ivWH;
        lp.height = ivWH;
        icon.setLayoutParams(lp);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);

        // categorys is read here without a null check; getCount returns 0 for null, so no views
        // are requested in that case.
        Category category = categorys.get(position);
        tv.setText(category.getName());

        String iconUrl = category.getIconUrl2();
        // In dark mode every "white" in the URL becomes "black"; a null URL skips the swap and
        // goes straight to the loader.
        if (iconUrl != null && DarkModeUtils.isDarkMode(context)) {
            iconUrl = iconUrl.replace("white", "black");
        }

        MyImageLoader.getInstance().loadImagePH(context, iconUrl, R.mipmap.img_pic_default, icon);

        return view;
    }
}
