/*
 * Shows Favorite entries in a ListView-style list, one rounded icon and nickname per row. getView
 * inflates a row only when no recycled view is offered and stores a ViewHolder in that view's tag.
 * Later calls read the holder back, so recycled rows only reload the image and reset the text.
 */
package com.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.bean.Favorite;
import com.android.control.MyImageLoader;
import com.android.daoway.R;
import com.android.view.MyImageView;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {

    private Context context;
    private List<Favorite> favorites;

    public FavoriteAdapter(Context context, List<Favorite> favorites) {
        this.context = context;
        this.favorites = favorites;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never reached with it.
        return favorites == null ? 0 : favorites.size();
    }

    @Override
    public Object getItem(int position) {
        return favorites == null ? null : favorites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_item_favorite, null);
            holder.icon = (MyImageView) convertView.findViewById(R.id.favorite_icon);
            holder.nick = (TextView) convertView.findViewById(R.id.favorite_nick);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The icon loads with a corner value of 5 and a head placeholder image.
        MyImageLoader.getInstance().loadRoundImagePH(context, favorites.get(position).getIconUrl(),
                R.mipmap.icon_head_comment, 5, holder.icon);
        holder.nick.setText(favorites.get(position).getNick());
        return convertView;
    }

    private class ViewHolder {
        public MyImageView icon;
        public TextView nick;
    }
}
