/*
 * Lists the signed-in user's saved service addresses and lets the user add, edit or delete them.
 * reloadData fetches the list and the verified phone numbers through UserManager, fills
 * addressList and refreshes the RecyclerView adapter. The adapter reads addressList directly. Edit
 * and delete buttons in each row carry the address id as a tag and route to myOnClick. Edits go to
 * EditUsuallyAddressActivity, and a RESULT_OK from it triggers another full reload. Deletes call
 * the server and then remove the row locally instead of reloading.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bean.Community;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的常用地址列表
 */
public class AddressListActivity extends MyBaseActivity {

    /**
     * Verified phone numbers from the last load, forwarded to the edit screen; null when the
     * response has no verifyPhone array.
     */
    private ArrayList<String> phoneList;
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;

    /**
     * Backing list for the adapter; null until the first successful load, and afterwards cleared
     * and refilled in place so the adapter keeps the same instance.
     */
    private ArrayList<Community> addressList;
    private MyProgressBarDialog mProgressDialog;
    private View noDataLayout;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statusbarStyle = STATUS_BAR_STYLE_TYPE_GRAY;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // Without a user the activity hands off to the splash screen and returns before any view
        // or field is set up.
        if (UserManager.getInstance(this).getUser() == null) {
            this.openSplash();
            return;
        }

        findViewById(R.id.address_btn_back).setOnClickListener(this);
        findViewById(R.id.address_btn_add).setOnClickListener(this);

        noDataLayout = findViewById(R.id.address_list_nodata_layout);
        mRecyclerView = findViewById(R.id.address_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mProgressDialog = new MyProgressBarDialog(this);

        reloadData();
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        if (id == R.id.address_btn_back) {
            finish();
        } else if (id == R.id.address_btn_add) {
            addAddress(null);
        } else if (id == R.id.address_item_btn_edit) {
            // The tag holds the userAddressId, not a position. The index is looked up again
            // because the list may have changed since the row was bound.
            String userAddressId = (String) v.getTag();
            int index = getItemIndexByUserAddressId(userAddressId);
            if (index != -1) {
                Community community = addressList.get(index);
                addAddress(community);
            }
        } else if (id == R.id.address_item_btn_delete) {
            // The id is captured before the confirm dialog opens, so the delete uses the row that
            // was tapped even if the dialog stays open for a while.
            String tag = (String) v.getTag();
            final MyConfirmDialog myConfirmDialog = new MyConfirmDialog(this);
            myConfirmDialog.setTitle("确定要删除该服务地址吗？");
            myConfirmDialog.setNegativeButton("取消", null);
            myConfirmDialog.setPositiveButton("删除", view -> {
                myConfirmDialog.dismiss();
                deleteAddress(tag);
            });
            myConfirmDialog.show();
        }
    }

    /**
     * The first call creates and attaches the adapter; later calls only notify it. In both cases
     * the empty-state view is shown when there are no rows.
     */
    private void refreshRecyclerView() {
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        noDataLayout.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    // 获取 User 绑定的常用地址
    private void reloadData() {
        // The progress dialog is cancelled in both callbacks, whether the load succeeds or fails.
        mProgressDialog.show();
        UserManager.getInstance(this).loadUserAddress(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray verifyPhone = jsonObject.optJSONArray("verifyPhone");
                if (verifyPhone != null) {
                    // The JSON array is turned into a list of strings through its string form,
                    // using the shared Gson instance.
                    phoneList = GsonFactory.getSingletonGson().fromJson(verifyPhone.toString(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                } else {
                    phoneList = null;
                }

                JSONArray jsonArray = jsonObject.optJSONArray("data");
                ArrayList<Community> addressArray = new ArrayList<>();
                if (jsonArray != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element of "data" is parsed on its own. A missing "data" array
                        // leaves addressArray empty, which clears the list and shows the
                        // empty-state view.
                        Community community = gson.fromJson(jsonArray.opt(i).toString(), Community.class);
                        addressArray.add(community);
                    }
                }

                if (addressList == null) {
                    addressList = new ArrayList<>();
                } else {
                    addressList.clear();
                }
                addressList.addAll(addressArray);
                refreshRecyclerView();

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
            @Override
            public void onFail(String msg, int causeType, boolean isError) {
                MyToast.showToast(AddressListActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void deleteAddress(final String id) {
        mProgressDialog.show();
        UserManager.getInstance(this).deleteUserAddress(id, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The row is removed locally rather than by reloading. If the id is no longer in
                // the list, the whole adapter is refreshed instead.
                int index = getItemIndexByUserAddressId(id);
                if (index != -1) {
                    addressList.remove(index);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                if (mAdapter != null) {
                    if (index != -1) {
                        mAdapter.notifyItemRemoved(index);
                        // Only position 0 shows the top divider, so when the first row is removed,
                        // the new first row must be rebound to show it.
                        if (index == 0 && !addressList.isEmpty()) {
                            mAdapter.notifyItemChanged(0);
                        }
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    noDataLayout.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }
            @Override
            public void onFail(String msg, int causeType, boolean isError) {
                MyToast.showToast(AddressListActivity.this, msg, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Linear search comparing ids with TextUtils.equals, which accepts nulls. It returns the first
     * matching index, or -1 when the list is null or has no match.
     */
    private int getItemIndexByUserAddressId(String userAddrId) {
        if (addressList != null) {
            for (int i = 0; i < addressList.size(); i++) {
                if (TextUtils.equals(addressList.get(i).getUserAddressId(), userAddrId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void addAddress(Community community) {
        Intent intent = new Intent(this, EditUsuallyAddressActivity.class);
        // A new address is flagged isFirst when no addresses are loaded yet or the list is empty.
        // An existing one is passed whole under "address" for editing.
        if (community == null) {
            intent.putExtra("isFirst", (addressList == null || addressList.isEmpty()));
        } else {
            intent.putExtra("address", community);
        }
        intent.putExtra("phone_list", phoneList);
        // Request code 1203 is matched in onActivityResult to decide when to reload.
        startActivityForResult(intent, 1203);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the edit screen triggers a reload; cancelling it leaves the list
        // unchanged.
        if (requestCode == 1203 && resultCode == Activity.RESULT_OK) {
            reloadData();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Cancels a pending address load by its key so its callback does not run against a
            // destroyed screen. Any exception from the cancel is printed and ignored.
            DownloadCenter.getInstance(this).cancel("loadUserAddress");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return "AddressListActivity";
    }


    /**
     * Binds rows straight from the outer addressList, so every change to that list must be
     * followed by a notify call.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_address_list_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Community community = addressList.get(position);

            holder.itemLayout.setTag(community.getUserAddressId());
            holder.btnEdit.setTag(community.getUserAddressId());
            holder.btnDelete.setTag(community.getUserAddressId());

            // Only the first row shows the top divider.
            holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(community.getContactPerson()));
            int gender = community.getGender();
            // Gender 0 shows "先生", gender 1 shows "女士", and any other value hides the label.
            if (gender == 0) {
                holder.tvGender.setText("先生");
                holder.tvGender.setVisibility(View.VISIBLE);
            } else if (gender == 1) {
                holder.tvGender.setText("女士");
                holder.tvGender.setVisibility(View.VISIBLE);
            } else {
                holder.tvGender.setVisibility(View.GONE);
            }

            holder.tvPhone.setText(MyTextUtil.getStringDefaultEmpty(community.getPhone()));

            String city = MyTextUtil.getStringDefaultEmpty(community.getCity());
            String area = MyTextUtil.getStringDefaultEmpty(community.getArea());
            String name = MyTextUtil.getStringDefaultEmpty(community.getName());
            String doorPlate = MyTextUtil.getStringDefaultEmpty(community.getDoorNum());
            // The four parts are joined with no separator. For example, city "北京", area "朝阳" and
            // name "某小区" with door "3号" give "北京朝阳某小区3号".
            holder.tvAddr.setText(String.format("%s%s%s%s", city, area, name, doorPlate));
        }

        @Override
        public int getItemCount() {
            // Returns zero before the first load, when addressList is still null.
            return addressList == null ? 0 : addressList.size();
        }


        private class ViewHolder extends RecyclerView.ViewHolder {

            private final View topLine;
            private final View itemLayout;
            private final TextView tvName;
            private final TextView tvGender;
            private final TextView tvPhone;
            private final TextView tvAddr;
            private final ImageView btnEdit;
            private final ImageView btnDelete;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                topLine = itemView.findViewById(R.id.address_item_top_line);
                itemLayout = itemView.findViewById(R.id.address_item_layout);
                tvName = itemView.findViewById(R.id.address_item_tv_name);
                tvGender = itemView.findViewById(R.id.address_item_tv_gender);
                tvPhone = itemView.findViewById(R.id.address_item_tv_phone);
                tvAddr = itemView.findViewById(R.id.address_item_tv_addr);
                btnEdit = itemView.findViewById(R.id.address_item_btn_edit);
                btnDelete = itemView.findViewById(R.id.address_item_btn_delete);

                // All three views send clicks to the activity's myOnClick, which tells them apart
                // by view id and reads the address id from the tag set in onBindViewHolder.
                btnEdit.setOnClickListener(AddressListActivity.this);
                btnDelete.setOnClickListener(AddressListActivity.this);
                itemLayout.setOnClickListener(AddressListActivity.this);
            }
        }
    }
}
