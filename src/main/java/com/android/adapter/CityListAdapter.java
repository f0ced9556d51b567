/*
 * Drives a city picker list with pinned alphabetical headers, using MySectionIndexer to map
 * positions to sections. Row 0 shows the located city with a refresh button, a City whose name is
 * null shows a 4-column hot-city grid, and every other row shows one city name under a header
 * drawn only at the first row of its section. The same object serves as pinned-header adapter,
 * scroll listener, grid item listener and click listener, and every selection is handed to
 * MyCityListActivity.goBack. hotkeyNameList is filled when the hot-city row is bound, and only
 * rows bound after that get bold or normal styling by membership in it.
 */
package com.android.adapter;

import android.Manifest;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.activity.MyCityListActivity;
import com.android.bean.City;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyAnimationUtils;
import com.android.control.tool.PermissionsChecker;
import com.android.daoway.R;
import com.android.view.CityPinnedHeaderListView;
import com.android.view.MySectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表适配器
 */
public class CityListAdapter extends BaseAdapter implements CityPinnedHeaderListView.PinnedHeaderAdapter,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private final MySectionIndexer mIndexer;
    private final Context mContext;
    /**
     * -1 means no position is marked. getPinnedHeaderState hides the header for a matching
     * position and resets the field to -1 on any other call with a non-negative position.
     */
    private int mLocationPosition = -1;
    private final List<City> mList;
    /**
     * Names of the hot cities, rebuilt whenever the hot-city row is bound. It is null until then.
     */
    private ArrayList<String> hotkeyNameList;

    public CityListAdapter(List<City> mList, MySectionIndexer mIndexer, Context mContext) {
        this.mList = mList;
        this.mIndexer = mIndexer;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        if (mList == null) return 0;
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.city_popup_item_view, null);
            holder = new ViewHolder();
            holder.group_title = (TextView) convertView.findViewById(R.id.city_popup_item_title);
            holder.city_loc_name = (TextView) convertView.findViewById(R.id.city_popup_item_loc_name);
            holder.city_name = (TextView) convertView.findViewById(R.id.city_popup_item_name);
            holder.iv_refresh = convertView.findViewById(R.id.city_popup_item_img_refresh);
            holder.gridView = (GridView) convertView.findViewById(R.id.city_popup_item_gridview);
            holder.nameLayout = convertView.findViewById(R.id.city_popup_item_name_layout);
            holder.divLine = convertView.findViewById(R.id.city_popup_item_div_line);
            holder.divLineTitle = convertView.findViewById(R.id.city_popup_item_title_div_line);
            holder.divLine10 = convertView.findViewById(R.id.city_popup_item_div_line_10);
            holder.group_title.setEnabled(false);
            holder.city_name.setOnClickListener(this);
            holder.city_loc_name.setOnClickListener(this);
            // The located-city label only appears on row 0, so its tag is fixed at 0 here for
            // onClick to use as a list index.
            holder.city_loc_name.setTag(0);
            // This applies only when the context is MyCityListActivity. If both location
            // permissions are missing, permission is requested; otherwise the icon spins and a new
            // location lookup starts.
            holder.iv_refresh.setOnClickListener(v -> {
                if (mContext instanceof MyCityListActivity) {
                    boolean all = PermissionsChecker.allNotPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (all) {
                        ((MyCityListActivity) mContext).requestLocationPermission();
                    } else {
                        MyAnimationUtils.showRotateAnim(v);
                        ((MyCityListActivity) mContext).startLocation();
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        City city = mList.get(position);
        int section = mIndexer.getSectionForPosition(position);
        int positionForSection = mIndexer.getPositionForSection(section);
        // A header shows only at the first row of a section, and row 0 never shows one. For
        // example, if a section starts at 5, row 5 shows the sort key and row 6 hides it.
        if (positionForSection == position) {
            holder.group_title.setVisibility(View.VISIBLE);
            holder.group_title.setTag(-1);
            if(position==0){
                holder.group_title.setVisibility(View.GONE);
            }else {
                holder.group_title.setText(city.getSortKey());
            }
        } else {
            holder.group_title.setVisibility(View.GONE);
        }

        // The position tag lets onClick fetch this row's City from mList.
        holder.city_name.setTag(position);
        if (position==0){
            holder.nameLayout.setVisibility(View.VISIBLE);
            holder.gridView.setVisibility(View.GONE);
            holder.city_name.setVisibility(View.GONE);
            holder.divLine.setVisibility(View.GONE);
            holder.divLineTitle.setVisibility(View.GONE);
            holder.divLine10.setVisibility(View.VISIBLE);
            holder.city_loc_name.setText(city.getName());
        }else {
            // A City with a null name stands for the hot-city block. Its grid gets a new
            // HotCityAdapter on each bind and is resized to fit all rows.
            if (city.getName()==null){
                holder.nameLayout.setVisibility(View.GONE);
                holder.city_name.setVisibility(View.GONE);
                holder.divLine.setVisibility(View.GONE);
                holder.divLineTitle.setVisibility(View.GONE);
                holder.divLine10.setVisibility(View.VISIBLE);
                ArrayList<City> hotCity = city.getHotCity();
                hotkeyNameList = new ArrayList<>();
                if (hotCity!=null){
                    for (City hotCityName:hotCity){
                        hotkeyNameList.add(hotCityName.getName());
                    }
                }

                HotCityAdapter hotCityAdapter = new HotCityAdapter(mContext,hotCity);
                holder.gridView.setVisibility(View.VISIBLE);
                holder.gridView.setAdapter(hotCityAdapter);
                holder.gridView.setOnItemClickListener(this);
                setGridViewHeightBasedOnChildren(holder.gridView,4);
            }else{
                holder.city_name.setVisibility(View.VISIBLE);
                holder.divLine.setVisibility(View.VISIBLE);
                holder.divLine10.setVisibility(View.GONE);
                // The title divider follows the header visibility set above, so it appears only
                // under section starts.
                holder.divLineTitle.setVisibility(holder.group_title.getVisibility());
                holder.nameLayout.setVisibility(View.GONE);
                holder.gridView.setVisibility(View.GONE);
                String city_name = city.getName();
                holder.city_name.setText(city_name);
                // The typeface is changed only once the hot list exists; before that a reused row
                // keeps whatever typeface it had.
                if (hotkeyNameList!=null){
                    if (hotkeyNameList.contains(city_name)){
                        holder.city_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }else {
                        holder.city_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * The grid is set to a fixed height equal to the sum of its row heights, so it shows every row
     * without scrolling. Rows are the ceiling of count / columns, e.g. 10 cities over 4 columns
     * gives 2 whole rows plus 1 partial row, 3 in total. A columns value of zero or below is
     * treated as 1, and a grid with no adapter is left unchanged.
     */
    public void setGridViewHeightBasedOnChildren(AbsListView gridView, int columns) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        if (columns <= 0) {
            columns = 1;
        }
        int dents = DisplayUtil.dip2px(mContext, 2.5f);
        int rows;
        if (listAdapter.getCount() % columns > 0) {
            rows = listAdapter.getCount() / columns + 1;
        } else {
            rows = listAdapter.getCount() / columns;
        }

        int totalHeight = 0;
        // One item is measured per row, items 0 to rows - 1, so every row is taken to have the
        // height of that item. 2.5dp is added to the total.
        for (int i = 0; i < rows; i++) { // 只计算每项高度*行数
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight + dents; // 设置高度
        gridView.setLayoutParams(params);
    }



    @Override
    public int getPinnedHeaderState(int position) {
        // A negative position, or one equal to the marked mLocationPosition, hides the pinned
        // header.
        if (position < 0 || mLocationPosition != -1&&mLocationPosition==position) {
            return PINNED_HEADER_GONE;
        } else {
            mLocationPosition = -1;
        }
        int realPosition = position;
        int section = mIndexer.getSectionForPosition(realPosition);
        int nextSectionPosition = mIndexer.getPositionForSection(section + 1);
        // The header is pushed up at the last row before the next section starts, e.g. with the
        // next section at 15, row 14. A value of -1 from the indexer means there is no next
        // section, so the header stays fully visible.
        if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
            return PINNED_HEADER_PUSHED_UP;
        } else {
            return PINNED_HEADER_VISIBLE;
        }
    }

    @Override
    public void configurePinnedHeader(TextView header, int position, int alpha) {
        int realPosition = position;
        int section = mIndexer.getSectionForPosition(realPosition);
        String title = (String) mIndexer.getSections()[section];
        if (header != null) {
            if (position==0){
                header.setVisibility(View.INVISIBLE);
            }else {
                header.setVisibility(View.VISIBLE);
                header.setText(title);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Every scroll re-positions the pinned header against the first visible row.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof CityPinnedHeaderListView) {
            ((CityPinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid clicks read the hot cities from mList index 1, so that block must sit at position 1
        // and be non-null.
        ArrayList<City> hcity = this.mList.get(1).getHotCity();
        City city = hcity.get(position);
        ((MyCityListActivity) mContext).goBack(city);
    }

    @Override
    public void onClick(View view) {
        // The tag is an index into mList. A City with no sort key at index 0, the located-city
        // row, asks for location permission; any City with a sort key is returned to the activity.
        // The cast requires a MyCityListActivity context.
        int tag = (int) view.getTag();
        City city = this.mList.get(tag);
        if (city.getSortKey()==null){
            if (tag==0){
                ((MyCityListActivity)mContext).requestLocationPermission();
            }
        }else {
            ((MyCityListActivity) mContext).goBack(city);
        }
    }

    private static class ViewHolder {
        private  TextView group_title;
        private  TextView city_name;
        private  View divLineTitle;
        private  View divLine;
        private  View divLine10;
        private  TextView city_loc_name;
        private  ImageView iv_refresh;
        private  GridView gridView;
        private  View nameLayout;
    }
}
