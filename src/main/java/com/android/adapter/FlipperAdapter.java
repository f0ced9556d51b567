/*
 * Supplies one TextView row per string to a RecyclerView; setList replaces the whole list and
 * redraws. The adapter also stores an integer flag, showMsgStatus, that it never reads itself.
 * Callers set, read and reset it, and a reset puts it back to -1, its value after construction.
 */
package com.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.daoway.R;

import java.util.ArrayList;

public class FlipperAdapter extends RecyclerView.Adapter<FlipperAdapter.VH> {

    private ArrayList<String> list;
    private int showMsgStatus;

    public FlipperAdapter(ArrayList<String> list) {
        resetShowMsgStatus();
        setList(list);
    }

    /**
     * Redraws every row through notifyDataSetChanged; a null list shows no rows.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void resetShowMsgStatus() {
        showMsgStatus = -1;
    }

    public int getShowMsgStatus() {
        return showMsgStatus;
    }

    public void setShowMsgStatus(int showMsgStatus) {
        this.showMsgStatus = showMsgStatus;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_flipper_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The bounds check skips binding when position is past the list end, which leaves the
        // row's old text in place.
        if (list != null && list.size() > position)
            holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private final TextView tvLyric;

        VH(View itemView) {
            super(itemView);
            tvLyric = itemView.findViewById(R.id.tv_child);
        }

        void bind(String lyric) {
            tvLyric.setText(lyric);
        }
    }
}
