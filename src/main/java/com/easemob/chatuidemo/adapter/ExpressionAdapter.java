/*
 * Fills one grid page of the emoji panel: each cell view is reused through the binding kept in its
 * tag, and the cell's item name is turned into a drawable id by SmileUtils.
 */
package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.android.daoway.databinding.RowExpressionBinding;
import com.easemob.chatuidemo.utils.SmileUtils;

import java.util.List;

/**
 * One page of the emoji panel: each cell shows the picture named by its item ("ee_1" … and
 * "delete_expression" for the delete key).
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

    public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        RowExpressionBinding binding;
        // A new cell stores its binding as the view tag, so a recycled view skips inflation and
        // the lookup of its image view.
        if (convertView == null) {
            binding = RowExpressionBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (RowExpressionBinding) convertView.getTag();
        }
        String filename = getItem(position);
        // A null name, or a name that SmileUtils resolves to 0, clears the image, so a recycled
        // cell does not keep the emoji it showed before.
        int resId = filename == null ? 0 : SmileUtils.getExpressionResId(getContext(), filename);
        if (resId != 0) {
            binding.ivExpression.setImageResource(resId);
        } else {
            binding.ivExpression.setImageDrawable(null);
        }
        return convertView;
    }
}
