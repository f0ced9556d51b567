/*
 * RecyclerView adapter that shows CategoryTags rows built from a Technician, each row with a name
 * view and a value view. Util.resetTechAttributes or Util.resetTechInfoAttributes fills the row
 * list, depending on the constructor or reset method that is called.
 */
package com.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bean.CategoryTags;
import com.android.bean.Technician;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.util.ArrayList;

public class MyAttributeAdapter extends RecyclerView.Adapter<MyAttributeAdapter.ViewHolder> {

    /**
     * This one list object is kept and refilled in place by both reset methods.
     */
    private ArrayList<CategoryTags> lists;


	/**
	 * Builds the attribute rows with promotions included.
	 */
	public MyAttributeAdapter(Technician technician){
		resetLists(technician,true);
	}

    public MyAttributeAdapter(Technician technician, boolean showPromotion){
        resetLists(technician,showPromotion);
    }

	/**
	 * Fills the list through resetTechInfoLists instead of resetLists.
	 */
	public MyAttributeAdapter(Technician technician, int type){
		resetTechInfoLists(technician);
	}

    public void resetLists(Technician technician, boolean showPromotion){
		 // The list is cleared rather than replaced. Neither reset method notifies the
		 // RecyclerView; that is left to the caller.
		 if(this.lists == null){
			   this.lists = new ArrayList<>();
		 }else{
			  this.lists.clear();
		 }
		Util.resetTechAttributes(this.lists, technician,showPromotion);
    }


	public void resetTechInfoLists(Technician technician){
		if(this.lists == null){
			this.lists = new ArrayList<>();
		}else{
			this.lists.clear();
		}
		Util.resetTechInfoAttributes(this.lists, technician);
	}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout params of the row
        // layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tech_attribute_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryTags categoryTags = lists.get(position);
		holder.tvName.setText(categoryTags.getId());
		holder.tvValue.setText(categoryTags.getName());
    }

    @Override
    public int getItemCount() {
        return lists==null?0:lists.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{

		public ViewHolder(View itemView) {
			super(itemView);
           this.tvName =  (TextView)itemView.findViewById(R.id.ta_tv_name);
		  this.tvValue = (TextView) itemView.findViewById(R.id.ta_tv_value) ;
		}

		private final TextView tvName;
		private final TextView tvValue;
	}

}
