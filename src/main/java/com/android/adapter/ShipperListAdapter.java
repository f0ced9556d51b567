/*
 * Feeds an indexed, sectioned list of shippers to a pinned-header list view. A section title shows
 * on the first row of each section, and a floating header follows scrolling. A row whose shipper
 * has no name is drawn as a four-column grid of hot shippers instead of a name. Binding that row
 * also fills hotkeyNameList, which later name rows use to bold names that appear among the hot
 * shippers. Picks from the grid or taps on a name are handed back to the hosting
 * ExpressShipperListActivity, and section lookups go through the supplied MySectionIndexer, which
 * must describe the same list.
 */
package com.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.activity.ExpressShipperListActivity;
import com.android.bean.Shipper;
import com.android.control.tool.DisplayUtil;
import com.android.daoway.R;
import com.android.view.CityPinnedHeaderListView;
import com.android.view.MySectionIndexer;

import java.util.ArrayList;
import java.util.List;

public class ShipperListAdapter extends BaseAdapter implements
        CityPinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Shippers in display order; both click handlers index into it.
     */
    private List<Shipper> mList;
    /**
     * Maps positions to sections and sections back to their first position, for row titles and the
     * pinned header.
     */
    private MySectionIndexer mIndexer;
    private Context mContext;
    /**
     * Position at which the pinned header is hidden; -1 excludes no position.
     */
    private int mLocationPosition = -1;

    /**
     * Names of the hot shippers, rebuilt whenever the hot row is bound; null until then.
     */
    private ArrayList<String> hotkeyNameList;


   public ShipperListAdapter(List<Shipper> list, MySectionIndexer indexer,
            Context context) {
        mList = list;
        mIndexer = indexer;
        mContext = context;
    }

    @Override
    public int getCount() {
    	if (mList==null) {
			return 0;
		}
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

        ViewHolder holder = null;
        // Listeners and fixed styling are set only when a row is inflated; later binds change only
        // content and visibility.
        if (convertView == null) {
            convertView = View.inflate(mContext,R.layout.city_popup_item_view,
                    null);
            holder = new ViewHolder();
            holder.group_title = (
                    TextView) convertView.findViewById(R.id.city_popup_item_title);
            holder.city_loc_name = (TextView) convertView.findViewById(R.id.city_popup_item_loc_name);
            holder.city_name = (
                    TextView) convertView.findViewById(R.id.city_popup_item_name);
            holder.iv_refresh = (
                    ImageView) convertView.findViewById(R.id.city_popup_item_img_refresh);
            holder.gridView = (GridView) convertView.findViewById(R.id.city_popup_item_gridview);
            holder.nameLayout =convertView.findViewById(R.id.city_popup_item_name_layout);
            holder.divLine =convertView.findViewById(R.id.city_popup_item_div_line);
            holder.divLineTitle =convertView.findViewById(R.id.city_popup_item_title_div_line);
            holder.divLine10 =convertView.findViewById(R.id.city_popup_item_div_line_10);
            holder.group_title.setEnabled(false);
            holder.city_name.setOnClickListener(this);
            holder.city_loc_name.setOnClickListener(this);
            // The location name view always carries tag 0, so a tap on it resolves to the first
            // item in onClick.
            holder.city_loc_name.setTag(0);

            holder.gridView.setNumColumns(4);
            holder.city_name.setTextSize(15);
            holder.city_name.setTextColor(0xFF525E7A);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Shipper cityBean = mList.get(position);
        int section = mIndexer.getSectionForPosition(position);
        // The title shows only on a section's first row, e.g. if section B starts at position 7,
        // position 7 shows B and position 8 hides it.
        if (mIndexer.getPositionForSection(section) == position) {
            holder.group_title.setVisibility(View.VISIBLE);
            holder.group_title.setTag(-1);
            holder.group_title.setText(cityBean.getSortKey());
        } else {
            holder.group_title.setVisibility(View.GONE);
        }
        holder.city_name.setTag(position);

        // A shipper without a name is the hot row: the name views are hidden and the grid is
        // filled from its hot shippers.
        if (cityBean.getShipperName()==null) {

        	holder.nameLayout.setVisibility(View.GONE);
        	holder.city_name.setVisibility(View.GONE);
        	holder.divLine.setVisibility(View.GONE);
        	holder.divLineTitle.setVisibility(View.GONE);
        	holder.divLine10.setVisibility(View.VISIBLE);
        	ArrayList<Shipper> hotShipper = cityBean.getHotShipper();
        	// Rebuilt here so name rows bound afterwards compare against this hot list.
        	hotkeyNameList = new ArrayList<String>();
			if (hotShipper!=null) {
				for (Shipper shipper : hotShipper) {
					hotkeyNameList.add(shipper.getShipperName());
				}
			}
        	HotShipperAdapter adapter = new HotShipperAdapter(mContext, hotShipper);
			holder.gridView.setVisibility(View.VISIBLE);
        	holder.gridView.setAdapter(adapter);
        	holder.gridView.setOnItemClickListener(this);
        	// The grid sits inside a list row, so its height is fixed from its rows before the row
        	// is returned.
        	setGridViewHeightBasedOnChildren(holder.gridView, 4);
        	return convertView;
		}



        holder.city_name.setVisibility(View.VISIBLE);
    	holder.divLine.setVisibility(View.VISIBLE);
    	holder.divLine10.setVisibility(View.GONE);
    	// The divider under the title follows the title's visibility.
    	holder.divLineTitle.setVisibility(holder.group_title.getVisibility());
    	holder.nameLayout.setVisibility(View.GONE);
    	holder.gridView.setVisibility(View.GONE);

        String shipperName = cityBean.getShipperName();
        holder.city_name.setText(shipperName);
        // Until a hot row has been bound, the typeface is left unchanged.
        if (hotkeyNameList!=null) {
        	if (hotkeyNameList.contains(shipperName)) {
        		 holder.city_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}else{
				holder.city_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			}
		}


        return convertView;
    }
      /**
     * 动态设置GridView的高度并根据数据自适应。<br/>
     *  (根据adapter，公式：（（总数据条数 % 列数 > 0  ？ （总数据条数/列数 + 1） :总数据条数 /列数） * 子项View的高度 + 2.5dp）<br/>
     * @param gridView 要设置高度的GridView<br/>
     * @param numColumns 显示的列数<br/>
     */
    public void setGridViewHeightBasedOnChildren(AbsListView gridView, int numColumns){
      // Without an adapter there is nothing to measure, and a non-positive column count is treated
      // as one column.
      ListAdapter adapter = gridView.getAdapter();
      if (adapter == null) {
            return;
        }
        if (numColumns <= 0){
          numColumns = 1;
      }
        int space = DisplayUtil.dip2px(mContext, 2.5f);
        int totalHeight = 0;
        // Row count is the count divided by the columns, rounded up, e.g. 9 items in 4 columns
        // gives 2 + 1 = 3 rows. The loop measures that many items from the start, assuming all
        // items have the same height.
        int datacount =  adapter.getCount() % numColumns > 0 ? ( adapter.getCount() / numColumns + 1 ) :  adapter.getCount() / numColumns;
        for(int i = 0; i < datacount; i ++)
        {
            View listItem = adapter.getView(i, null, gridView);
            // Zero specs mean unspecified, so each item reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params =  gridView.getLayoutParams();
        // The 2.5dp is added once to the sum of the row heights.
        params.height = totalHeight + space;

        gridView.setLayoutParams(params);

    }
    private void showAnim(View iv_refresh) {
    	// Spins the view one full turn around its centre.
    	RotateAnimation rotate =
    		      new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF,0.5f ,Animation.RELATIVE_TO_SELF, 0.5f);
    		    //设置动画执行的时间
    		     rotate.setDuration(1000);
    		     //设置图片执行完动画后不停留在结束状态
    		     rotate.setFillAfter(false);
    		     iv_refresh.startAnimation(rotate);
	}



	/**
	 * Holds the views of one row, found once per inflation.
	 */
	private static class ViewHolder {
        private TextView group_title;
        private TextView city_loc_name;
        private TextView city_name;
        private ImageView iv_refresh;
        private GridView gridView;
        private View nameLayout;
        private View divLine,divLineTitle;
        private View divLine10;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Lets the pinned header list reposition its header on every scroll.
        if (view instanceof CityPinnedHeaderListView) {
            ((CityPinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    /**
     * 0: 隐藏, 1: 显示, 2: 被下一个分组推上去
     */
    @Override
    public int getPinnedHeaderState(int position) {
        // A negative position hides the header.
        if (position < 0) {
            return PINNED_HEADER_GONE;
        }
        // The excluded position hides the header; any other position clears the exclusion first.
        if (mLocationPosition != -1) {
            if (mLocationPosition == position) {
                return PINNED_HEADER_GONE;
            }
        }
        mLocationPosition = -1;
        int section = mIndexer.getSectionForPosition(position);
        // The last row of a section returns pushed up, e.g. if the next section starts at 12,
        // position 11 is pushed up; -1 means there is no next section.
        int nextSectionPosition = mIndexer.getPositionForSection(section + 1);
        if (nextSectionPosition != -1
        		&& position == nextSectionPosition - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(TextView header, int position, int alpha) {
        // The header shows the title of the section holding the given position.
        int section = mIndexer.getSectionForPosition(position);
        String title = (String) mIndexer.getSections()[section];
        if(header != null){
        	header.setVisibility(View.VISIBLE);
        	header.setText(title);
        }
    }



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Grid positions index into the hot shippers of the first list item, the hot row; any
			// exception, such as a missing hot list, is caught and printed.
			ArrayList<Shipper> hotShipper = mList.get(0).getHotShipper();
			((ExpressShipperListActivity) mContext).goBack(hotShipper.get(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Grid cells for the hot row; each call inflates a fresh view and ignores convertView, which
	 * also serves the height measurement.
	 */
	public class HotShipperAdapter extends BaseAdapter{
		private ArrayList<Shipper> mList;
		private Context mContext;

		public HotShipperAdapter(Context context,ArrayList<Shipper> list){
			this.mList=list;
			this.mContext=context;
		}

		@Override
		public int getCount() {
			if (mList==null) {
				return 0;
			}
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			if (mList==null) {
				return null;
			}
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v=View.inflate(mContext,R.layout.layout_item_city_hot, null);
			TextView tv=(TextView) v.findViewById(R.id.item_city_text_hot);
			tv.setText(mList.get(position).getShipperName());
			tv.setTextSize(13);
			tv.setTextColor(0xFF525E7A);
			return v;
		}
	}


	@Override
	public void onClick(View v) {
		// The tag is the row position; a shipper with a null sort key is ignored, and others go
		// back to the host activity.
		int position = (Integer) v.getTag();
		Shipper cityBean = mList.get(position);
		if (cityBean.getSortKey() == null) {
			return;
		}else{
			((ExpressShipperListActivity) mContext).goBack(mList.get(position));
		}
	}


}
