/*
 * Shows a bottom sheet grid of avatar image URLs fetched from the server, lets the user pick one,
 * and submits the choice. show() either fetches the list through UserManager behind a progress
 * dialog or reuses the cached list. Both paths end in refreshRecyclerView, which preselects the
 * user's current icon, binds the adapter, sets the confirm button state and shows the sheet. The
 * adapter and the dialog share defIndex as the selected position, and taps move it and repaint
 * only the two affected cells. Confirm sends the selected URL, updates the cached User, calls the
 * listener and dismisses the sheet.
 */
package com.android.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserPhotoModifyDialog {
    /**
     * Selected position in lists, or -1 for none; the adapter reads it to draw the tick and the
     * confirm step reads it to pick the URL.
     */
    private int defIndex = -1;
    private MyBottomSheetDialog mDialog;
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    private ArrayList<String> lists;
    private MyProgressBarDialog mProgressDialog;
    private Activity activity;
    private Button btnConfirm;
    private MyOnCompleteListener mListener;

    public UserPhotoModifyDialog(Activity activity, MyOnCompleteListener l){
        // When the activity is missing or finishing nothing is built, so every view field stays
        // null.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        this.mListener = l;

        mDialog = new MyBottomSheetDialog(activity);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.dialog_user_photo_modify_layout);
        mDialog.findViewById(R.id.dialog_upm_btn_close).setOnClickListener(v -> mDialog.dismiss());
        btnConfirm = mDialog.findViewById(R.id.dialog_upm_btn_confirm);
        // Confirm is only enabled, by refreshRecyclerView or a cell tap, once defIndex >= 0, so
        // the lookup in modifyUserPhoto stays in range.
        btnConfirm.setOnClickListener(v -> modifyUserPhoto());

        mRecyclerView = mDialog.findViewById(R.id.dialog_upm_recyclerview);
        // Four columns per row, scrolling vertically.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity,4,RecyclerView.VERTICAL,false));
        // The grid height follows the screen width: a 1080 px wide screen gives (int)(1080 *
        // 0.5797101) = 626 px.
        mRecyclerView.getLayoutParams().height = (int) (Util.getScreenWidth(activity) * 0.5797101f);

        mProgressDialog = new MyProgressBarDialog(activity);

    }
    public void show(){
        // An empty or absent list is fetched again on each call; a loaded one is reused and only
        // rebound.
        if (lists == null || lists.size() == 0) {// 如果数据未初始化，则先加载数据
            loadUserPhotos();
        } else {
            refreshRecyclerView();
        }
    }

    /**
     * Public hook to rebind all cells and reapply the width-based grid height, using the same
     * factor as the constructor.
     */
    public void notifyDataSetChanged(){
        if(mAdapter != null) mAdapter.notifyDataSetChanged();
        if(mRecyclerView != null){
            mRecyclerView.getLayoutParams().height = (int) (Util.getScreenWidth(activity) * 0.5797101f);
        }
    }

    private void refreshRecyclerView() {
        User user = UserManager.getInstance(activity).getUser();
        if(user != null){
            String picUrl = user.getIconUrl();
            // Preselects the first URL equal to the user's current icon; with no match, defIndex
            // keeps whatever value it had.
            if(!TextUtils.isEmpty(picUrl) && lists != null){
                for(int i = 0;i < lists.size(); i++){
                   String url = lists.get(i);
                   if(TextUtils.equals(url,picUrl)){
                       defIndex = i;
                       break;
                   }
                }
            }
        }
        // The adapter is created once; later calls rebind the whole grid.
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {// 已经初始过数据，只刷新即可
            mAdapter.notifyDataSetChanged();
        }
        // Confirm is dimmed to half opacity and disabled until a cell is selected.
        if (defIndex >= 0) {
            btnConfirm.setEnabled(true);
            btnConfirm.setAlpha(1.0f);
        } else {
            btnConfirm.setEnabled(false);
            btnConfirm.setAlpha(0.5f);
        }

        // Showing is skipped when the sheet is already visible, so repeated refreshes keep one
        // sheet.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }

    }
    //加载用户头像列表
    private void loadUserPhotos(){
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }

        UserManager.getInstance(activity).loadUserHeadPicture(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                // The response's data array is parsed with Gson as a list of URL strings; a
                // missing array leaves lists as it was, and the sheet still opens.
                JSONArray array = obj.optJSONArray("data");
                if(array != null){
                    lists = GsonFactory.getSingletonGson().fromJson(array.toString(), new TypeToken<ArrayList<String>>(){}.getType());
                }

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                refreshRecyclerView();
            }

            @Override
            public void onFail(String errMsg, int code, boolean isError) {
                // On failure the error is toasted and the sheet is not shown.
                MyToast.showToast(activity,errMsg,isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    //修改用户头像
    private void modifyUserPhoto(){
        //将用户选中的数据传给服务器
        String url = lists.get(defIndex);
        // The chosen URL is captured before the request, so the callbacks report exactly what was
        // sent.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }

        UserManager.getInstance(activity).requestModifyUserHead(url, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                //修改成功,更新当前用户的头像地址
                User user = UserManager.getInstance(activity).getUser();
                // On success the cached User gets the new icon URL locally, so later
                // refreshRecyclerView calls preselect it without refetching.
                if(user != null){
                    user.setIconUrl(url);
                }

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                //修改成功 通知外部页面刷新
                if(mListener != null){
                    // The listener receives the same URL that was sent to the server.
                    mListener.onComplete(url);
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFail(String errMsg, int code, boolean isError) {
                // On failure the sheet stays open with the selection intact, so the user can
                // retry.
                MyToast.showToast(activity,errMsg,isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Grid adapter over lists; each cell shows a circular image and a tick when its position
     * equals defIndex.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivPic;
            private final View itemLayout;
            private final ImageView ivSelected;

            public ViewHolder(View view) {
                super(view);
                ivPic = view.findViewById(R.id.item_upm_iv_pic);
                ivSelected = view.findViewById(R.id.item_upm_iv_selected);
                itemLayout = view.findViewById(R.id.item_upm_item_layout);
                // A tap reads the position stored in the tag by the full bind, moves defIndex
                // there, and repaints the old and new cells with a payload so only the tick
                // changes. The first selection (previous value -1) enables the confirm button
                // instead of repainting an old cell.
                itemLayout.setOnClickListener(v -> {
                    int tempIndex = defIndex;
                    defIndex = (int) v.getTag();
                    if (tempIndex >= 0) {
                        notifyItemChanged(tempIndex,0);
                    } else {
                        btnConfirm.setEnabled(true);
                        btnConfirm.setAlpha(1.0f);
                    }
                    notifyItemChanged(defIndex,0);

                });
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_photo_modify_layout,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // An empty payload list means a full rebind, which the base class routes to the
            // two-argument onBindViewHolder; the payload 0 sent by taps only toggles the tick and
            // avoids reloading the image.
            if(payloads.isEmpty()){//如果没有效荷数据，则走全刷新
                super.onBindViewHolder(holder,position,payloads);
                return;
            }
            holder.ivSelected.setVisibility(position == defIndex ? View.VISIBLE : View.GONE);

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String url = lists.get(position);

            // The position is stored for the click handler set up in ViewHolder.
            holder.itemLayout.setTag(position);
            // The cell side is a quarter of the screen width less 30dp: at 1080 px wide with 30dp
            // = 90 px, (1080 - 90) / 4 = 247 px, and cells are square.
            int itemWidth = (int) ((Util.getScreenWidth(activity) - DisplayUtil.dip2px(activity,15 * 2f)) / 4f);
            holder.itemLayout.getLayoutParams().width = itemWidth;
            holder.itemLayout.getLayoutParams().height = itemWidth;

            MyImageLoader.getInstance().loadCircleImage(activity, url, holder.ivPic);
            holder.ivSelected.setVisibility(position == defIndex ? View.VISIBLE : View.GONE);

        }

        @Override
        public int getItemCount() {
            // Before the first successful load, lists is null and the grid is empty.
            if (lists == null) {
                return 0;
            }
            return lists.size();
        }
    }

    /**
     * Called once the server accepts the change, with the new avatar URL.
     */
    public interface MyOnCompleteListener{
        void onComplete(String avatarUrl);
    }
}
