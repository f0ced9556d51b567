/*
 * Feeds a list view with pictures loaded from their URLs, and can turn the first position into an
 * add-picture button. getView recycles rows through a ViewHolder kept in the row's tag and loads
 * each URL with a default placeholder.
 */
package com.android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.bean.Picture;
import com.android.control.MyImageLoader;
import com.android.daoway.R;

import java.util.ArrayList;

//图片列表adapter,可在第一项显示添加图片按钮
public class UserPicAdapter extends BaseAdapter{
    private Context mContext;
    private ArrayList<Picture> pictures;
    /**
     * When true, position 0 shows the add icon and the picture at index 0 is never displayed,
     * though it is still counted.
     */
    private boolean isAddPic;
    public UserPicAdapter(Context mContext,ArrayList<Picture> pictures,boolean isAddPic){
        this.mContext = mContext;
        this.pictures = pictures;
        this.isAddPic = isAddPic;
    }

    /**
     * Only swaps the reference; callers must call notifyDataSetChanged for the list to redraw.
     */
    public void setPictures(ArrayList<Picture> pictures){
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures == null ? 0:pictures.size();
    }

    @Override
    public Object getItem(int i) {
        return (pictures == null)?null: pictures.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder{
        MyImageView imageView;

    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view = convertView;
        if(view == null){
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.layout_item_imageview,null);
            holder.imageView = (MyImageView) view.findViewById(R.id.publish_listview_icon);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // The add icon returns early, so the Picture at this index is not read.
        if(i == 0 && isAddPic){
            holder.imageView.setImageResource(R.mipmap.start_shop_add);
            return view;
        }

        String pictureUrl = pictures.get(i).getUrl();
        // Any exception from the image loader is printed, and the row is returned showing whatever
        // image it already had.
        try{
            MyImageLoader.getInstance().loadImagePH(mContext,pictureUrl,R.mipmap.img_pic_default,holder.imageView);
        }catch(Exception e){
            e.printStackTrace();
        }
        return view;
    }
}
