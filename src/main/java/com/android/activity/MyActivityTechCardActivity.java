/*
 * Shows a vertical, card-by-card list of nearby technicians, fetched 30 at a time with the current
 * community location, city and a "tags" filter. loadRecommendTechnician fills technicianList. The
 * nested MyAdapter reads that list for every card, and each card holds a horizontal gallery
 * (MyPhotoAdapter) of photos and videos whose current page is saved back into its Technician so a
 * rebind restores it. Clicks go through myOnClick, which closes the screen, opens the collection
 * screen, toggles a favorite through requestFavoritesTechnician, or opens the detail screen after
 * handing the whole list to the application object. Videos are released when the settled card
 * changes, when a gallery page snaps, and on pause.
 */
package com.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.android.activity.dialog.LoginDialog;
import com.android.activity.media.MyJzvdStd;
import com.android.activity.media.player.JZMediaExo;
import com.android.activity.media.player.JZMediaIjk;
import com.android.adapter.MyAttributeAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.bean.Video;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.CustomRecyclerView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.StartLinearSnapHelper;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyActivityTechCardActivity extends MyBaseActivity {
    /**
     * Action of the broadcast sent after a favorite toggle succeeds; it carries technicianId and
     * isFavorite extras and is limited to this app's package.
     */
    public static final String REFRESH_TECH_FAVORITE = "com.android.daoway.bc.REFRESH_TECH_FAVORITE";
    /**
     * Backing data for every card; null until the first successful response, cleared in place on
     * refresh, appended to on load-more. Data index i sits at XRecyclerView position i + 1, which
     * is why the scroll listener subtracts one and the favorite update adds one.
     */
    private ArrayList<Technician> technicianList;

    /**
     * Filter sent as the URL-encoded "tags" query parameter; it comes from the launching intent or
     * from saved state.
     */
    private String tags;

    private MyProgressBarDialog mProgressDialog;

    private XRecyclerView mRecyclerView;

    /**
     * Server offset for the next page. It is reset to 0 on refresh and advanced by 30 only when a
     * response holds at least one item, so an empty or failed page asks for the same offset again.
     */
    private int nextStart;

    private View nodataLayout;

    private MyAdapter mAdapter;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Keeps the filter so a recreated activity requests the same list instead of an unfiltered
        // one.
        outState.putString("tags", tags);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        boolean isDarkModel = DarkModeUtils.isDarkMode(this);
        setStatusbarStatus(isDarkModel, R.color.view_bg_black, isDarkModel, R.color.view_bg_black);
        // Saved state wins over the intent extra, so the filter stays the same across recreation.
        if (savedInstanceState != null) {
            tags = savedInstanceState.getString("tags");
        } else {
            tags = getIntent().getStringExtra("tags");
        }

        setContentView(R.layout.activity_tech_info_card);

        mProgressDialog = new MyProgressBarDialog(this);

        mRecyclerView = findViewById(R.id.tech_card_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        // Load-more fires a little before the true end of the list, so the next page is requested
        // while the last cards are still being read.
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // On screens that fail the 1.5 ratio check the list is narrowed to the width given by
        // getScreenWidthMaxHeight with 0.55; otherwise it fills the parent. The same rule is
        // repeated in onConfigurationChanged and in the card picture height, so the pictures match
        // the list width.
        if (!Util.isScreenWHMaximumRate(MyActivityTechCardActivity.this, 1.5f)) {
            mRecyclerView.getLayoutParams().width = Util.getScreenWidthMaxHeight(MyActivityTechCardActivity.this, 0.55f);
        }else {
            mRecyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Snaps each card so its start lines up with the start of the list after a fling.
        StartLinearSnapHelper snapHelper = new StartLinearSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadRecommendTechnician(false);
            }
        });

        // Once scrolling settles, releases every video if the settled card differs from the
        // previous one, so a player on a card that has scrolled away stops.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int oldPosition = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            // Returns -1 when no item is fully visible, and the position check
                            // below then skips the update.
                            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                            if (position >= 0) {
                                // Turns the list position into a data index by removing the
                                // leading header slot; position 0 stays 0. Example: settling on
                                // position 3 gives index 2, and if oldPosition was already 2
                                // nothing is released.
                                if (position > 0) {
                                    position -= 1;
                                }
                                if (position != oldPosition) {
                                    Jzvd.releaseAllVideos();
                                }
                                oldPosition = position;
                            }
                        }
                        break;
                }
            }
        });

        findViewById(R.id.tech_card_btn_back).setOnClickListener(MyActivityTechCardActivity.this);

        ImageView billfavorite = findViewById(R.id.tech_card_title_btn_favorite);
        billfavorite.setVisibility(View.VISIBLE);
        billfavorite.setOnClickListener(MyActivityTechCardActivity.this);

        nodataLayout = findViewById(R.id.nodata_layout);
        TextView nodataText = findViewById(R.id.nodata_tv);
        nodataText.setText("暂时还没有技师哦～");

        // activity_tech_info_card has no drawer; the lock applies only to a layout that has one.
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // The first load runs in refresh mode, so it shows the progress dialog and starts at
        // offset 0.
        loadRecommendTechnician(true);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinding is needed because the card picture heights and the auto-scale switch are
        // computed from the current screen size during binding.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mRecyclerView != null) {
            if (!Util.isScreenWHMaximumRate(MyActivityTechCardActivity.this, 1.5f)) {
                mRecyclerView.getLayoutParams().width = Util.getScreenWidthMaxHeight(MyActivityTechCardActivity.this, 0.55f);
            }else {
                mRecyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * With isRefresh true the offset resets and the response replaces the list; with false the
     * response is appended after dropping any technician whose dwid is already present. Both paths
     * finish in refreshRecyclerView, and XRecyclerView's onLoadMore calls this with false.
     */
    private void loadRecommendTechnician(boolean isRefresh) {
        if (isRefresh) {
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
            nextStart = 0;
        }
        Community community = CommunityManager.getInstance(this).getCommunity();

        StringBuilder url = new StringBuilder();
        url.append(DaowayApplication.BASE_URL);
        // Both the user coordinates and the query coordinates come from the same community; getLot
        // supplies the longitude.
        url.append("/daoway/rest/technicians/v3/nearby/list?userLng=");
        url.append(community.getLot());
        url.append("&userLat=");
        url.append(community.getLat());
        url.append("&lng=");
        url.append(community.getLot());
        url.append("&lat=");
        url.append(community.getLat());
        url.append("&start=");
        url.append(nextStart);
        url.append("&size=");
        url.append(30);
        // If encoding throws, the exception is only printed and the request still goes out with
        // whatever was appended before the failure.
        try {
            url.append("&city=");
            url.append(Util.getStringByURLEncode(community.getCity()));

            url.append("&tags=");
            url.append(Util.getStringByURLEncode(tags));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The userId parameter is added only when a user is stored; otherwise the request is sent
        // without it.
        User user = UserManager.getInstance(this).getUser();
        if (user != null) {
            url.append("&userId=");
            url.append(user.getUserId());
        }
        url.append("&channel=");
        url.append(DaowayApplication.getUmengChannel());

        DownloadTask task = new DownloadTask();
        task.mUrl = url.toString();
        task.useEcdhEncryption = true;
        task.mTag = "loadTechRecommend";
        task.mId = task.mTag;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONArray jsonArray = result.optJSONArray("data");
                ArrayList<Technician> technicians = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    // The offset grows by the page size, not by the number kept after dedupe.
                    // Example: 30 returned, 5 already present, 25 added, and the next start moves
                    // from 30 to 60.
                    nextStart += 30;

                    Gson mGson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        Technician technician = mGson.fromJson(jo.toString(), Technician.class);
                        //去重
                        if (!isRefresh && technicianList != null) {
                            boolean isRepeat = false;
                            for (Technician tmp : technicianList) {
                                if (TextUtils.equals(tmp.getDwid(), technician.getDwid())) {
                                    isRepeat = true;
                                    break;
                                }
                            }
                            if (isRepeat) {
                                continue;
                            }
                        }
                        technicians.add(technician);
                    }
                }

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // The list is created on the first success and otherwise cleared in place on
                // refresh, so the adapter always reads the same list object.
                if (technicianList == null) {
                    technicianList = new ArrayList<>();
                } else if (isRefresh) {
                    technicianList.clear();
                }
                technicianList.addAll(technicians);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Marks the end of the data when nothing new was added. A page made up entirely of
                // duplicates also counts as the end.
                mRecyclerView.setNoMore(technicians.isEmpty());
                refreshRecyclerView();
            }

            @Override
            public void onFail(String resultMsg, int errorCode, boolean isError) {
                MyToast.showToast(MyActivityTechCardActivity.this, resultMsg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setNoMore(false);
                }
            }
        });
    }

    /**
     * Creates the adapter on the first result and afterwards only notifies it. The status bar
     * colors and the empty view switch between the card state and the empty state.
     */
    private void refreshRecyclerView() {
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // getItemCount counts only technicianList, so an empty or null list shows the empty view.
        if (mAdapter.getItemCount() > 0) {
            setStatusbarStatus(false, R.color.view_bg_black, false, R.color.view_bg_black);
            nodataLayout.setVisibility(View.GONE);
        } else {
            setStatusbarStatus(false, R.color.view_bg_6, true, R.color.view_bg_6);
            nodataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void myOnClick(View view) {
        // Dispatches by view id. The favorite icon and center layout of each card carry the card's
        // data index as their tag, set during binding.
        int viewID = view.getId();
        if (viewID == R.id.tech_card_btn_back) {
            finish();
        } else if (viewID == R.id.tech_card_title_btn_favorite) {
            // The collection screen opens immediately when checkIsLogin returns true, or later
            // from the listener's onSuccess; onFail does nothing.
            if (checkIsLogin(new UserManager.LoginListener() {
                @Override
                public void onFail(String errMsg, int errorCode, boolean realFail) {
                }

                @Override
                public void onSuccess(User user) {
                    Intent intent = new Intent(MyActivityTechCardActivity.this, MyCollectionActivity.class);
                    intent.putExtra("tabSelectedIndex", 1);
                    startActivity(intent);
                }
            })) {
                Intent intent = new Intent(MyActivityTechCardActivity.this, MyCollectionActivity.class);
                intent.putExtra("tabSelectedIndex", 1);
                startActivity(intent);
            }
        } else if (viewID == R.id.tech_card_iv_favorite) {
            // The favorite toggle runs only after the phone check reports certified; otherwise the
            // click does nothing here.
            UserManager.getInstance(this).checkPhoneCertified(this, isCertified -> {
                if (isCertified) {
                    int index = (int) view.getTag();
                    requestFavoritesTechnician(index);
                }
            });
        } else if (viewID == R.id.tech_card_center_layout) {
            int currIndex = (int) view.getTag();
            // Without user info a login dialog is shown, and the detail screen opens only from its
            // onSuccess, using the index captured at click time.
            if (UserManager.getInstance(this).getUserInfo() == null) {
                LoginDialog.getInstance().setInfo(this, new UserManager.LoginListener() {
                    @Override
                    public void onFail(String errMsg, int errorCode, boolean realFail) {
                    }

                    @Override
                    public void onSuccess(User user) {
                        ((DaowayApplication) getApplication()).setTechnicianList(technicianList);
                        // The whole list is stored on the application object before the detail
                        // screen starts, and the chosen technician's dwid is passed with
                        // isExtraListData set to true.
                        Intent intent = new Intent(MyActivityTechCardActivity.this, TechnicianInfosActivity.class);
                        intent.putExtra("technicianId", technicianList.get(currIndex).getDwid());
                        intent.putExtra("isExtraListData", true);
                        startActivity(intent);
                    }
                });
            } else {
                ((DaowayApplication) getApplication()).setTechnicianList(technicianList);
                // The logged-in path does the same handoff right away: the list goes on the
                // application object, then the intent carries the dwid and the isExtraListData
                // flag.
                Intent intent = new Intent(this, TechnicianInfosActivity.class);
                intent.putExtra("technicianId", technicianList.get(currIndex).getDwid());
                intent.putExtra("isExtraListData", true);
                startActivity(intent);
            }
        }
    }

    @Override
    protected String currentActivityName() {
        return "MyActivityTechCardActivity";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open; only otherwise does
        // the default back handling run.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback when the screen leaves the foreground, so no card video keeps running
        // in the background.
        Jzvd.releaseAllVideos();
    }

    /**
     * Binds one technician card per list entry, reading technicianList by position. A
     * payload-carrying change updates only the favorite icon, while a full bind rebuilds badges,
     * attributes, gallery, labels and the name width.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private final int dp5 = DisplayUtil.dip2px(MyActivityTechCardActivity.this, 5);

        public MyAdapter() {
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_activity_tech_card_item, parent, false);
            return new ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // An empty payload list means a full rebind through the two-argument overload. Any
            // payload, such as the favorite update, refreshes only the favorite icon.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                Technician tech = technicianList.get(position);
                refreshFavoriteViewStatus(holder.ivFavorite, tech.isFavorite());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Technician tech = technicianList.get(position);

            // The picture area is the list width minus 20dp: the narrowed width on screens that
            // fail the ratio check, the full screen width otherwise.
            int tempHeight;
            if (!Util.isScreenWHMaximumRate(MyActivityTechCardActivity.this, 1.5f)) {
                tempHeight = Util.getScreenWidthMaxHeight(MyActivityTechCardActivity.this, 0.55f);
            }else{
                tempHeight = Util.getScreenWidth(MyActivityTechCardActivity.this);
            }
            holder.picLayout.getLayoutParams().height = tempHeight - DisplayUtil.dip2px(MyActivityTechCardActivity.this, 20);

            // Auto-scaling of the three rows is on only when the screen is not 600-wide and passes
            // the ratio check.
            boolean enable = !Util.isScreenWidth600(MyActivityTechCardActivity.this) && Util.isScreenWHMaximumRate(MyActivityTechCardActivity.this, 1.5f);
            holder.asll_1.setAutoScaleEnable(enable);
            holder.asll_2.setAutoScaleEnable(enable);
            holder.asll_3.setAutoScaleEnable(enable);

            // These tags carry the data index to myOnClick and to the gallery snap helper, because
            // view holders are reused across positions.
            holder.ivFavorite.setTag(position);
            holder.btnSelected.setTag(position);
            holder.mHeadRecyclerView.setTag(position);

            if (tech.getIdCardStatus() == 1) {
                holder.rz_1.setVisibility(View.VISIBLE);
            } else {
                holder.rz_1.setVisibility(View.GONE);
            }

            // rzIndex tracks the next free badge slot: 2 means slot 3 is free, 3 means slot 4 is
            // free, and 4 means both are full. The health label, the qualification and the
            // insurance fill the slots in that order, with insurance only while a slot is left,
            // and face verification takes whatever slot is still free. Example: health only gives
            // slot 3 = health and slot 4 = face; health plus qualification fills both slots and
            // drops face.
            int rzIndex = 2;
            if (tech.getHealthVerify() == 1) {
                holder.tvRZ_3.setText("健康证");
                rzIndex++;
            }
            String qualifyStr = tech.getQualifyVerify();
            if (!TextUtils.isEmpty(qualifyStr)) {
                if (rzIndex == 2) {
                    holder.tvRZ_3.setText(qualifyStr);
                } else {
                    holder.tvRZ_4.setText(qualifyStr);
                }
                rzIndex++;
            }
            if (rzIndex < 4 && tech.isServiceInsurance()) {
                if (rzIndex == 2) {
                    holder.tvRZ_3.setText("服务保险");
                } else {
                    holder.tvRZ_4.setText("服务保险");
                }
                rzIndex++;
            }

            // With no other badge, face verification goes in slot 3 and slot 4 is hidden; at 3 it
            // goes in slot 4; at 4 slot 4 keeps the badge set above.
            if (rzIndex == 2) {
                holder.tvRZ_3.setText("刷脸验证");
                holder.rz_4.setVisibility(View.GONE);
            } else {
                if (rzIndex == 3) {
                    holder.tvRZ_4.setText("刷脸验证");
                }
                holder.rz_4.setVisibility(View.VISIBLE);
            }

            // Each holder keeps its attribute adapter and resets it for the new technician instead
            // of creating a new one on every bind.
            if (holder.mAttributeAdapter == null) {
                holder.mAttributeAdapter = new MyAttributeAdapter(tech);
                holder.mItemRecyclerView.setAdapter(holder.mAttributeAdapter);
            } else {
                holder.mAttributeAdapter.resetLists(tech, true);
                holder.mAttributeAdapter.notifyDataSetChanged();
            }

            String technicianDesc = tech.getDescription();
            holder.tvDesc.setText(MyTextUtil.getStringDefaultEmpty(technicianDesc));

            if (holder.fragmentList == null) {
                holder.fragmentList = new ArrayList<>();
            }
            // The photo adapter is reused: its list is swapped for this technician's items and
            // then notified.
            if (holder.mPhotoAdapter == null) {
                holder.mPhotoAdapter = new MyPhotoAdapter(tech.getVideoAndPhotoList());
                holder.mHeadRecyclerView.setAdapter(holder.mPhotoAdapter);
            } else {
                holder.mPhotoAdapter.setListUrl(tech.getVideoAndPhotoList());
                holder.mPhotoAdapter.notifyDataSetChanged();
            }
            // Restores the gallery page that the snap helper last saved for this technician, so
            // scrolling away and back keeps the page.
            holder.mHeadRecyclerView.scrollToPosition(tech.getVideoFragmentCurrentItem());

            // The page label appears only when the gallery has two or more items.
            if (holder.mPhotoAdapter.getItemCount() > 1) {
                holder.tvPage.setVisibility(View.VISIBLE);
            } else {
                holder.tvPage.setVisibility(View.GONE);
            }

            holder.tvPage.setText(String.format(Locale.CHINA, "%d/%d", tech.getVideoFragmentCurrentItem() + 1, holder.mPhotoAdapter.getItemCount()));

            // A missing list, or a saved index outside it, hides the score. The same index also drives the
            // 1-based page label, so item 0 of 3 shows "1/3".
            ArrayList<Video> galleryList = tech.getVideoAndPhotoList();
            int currentItem = tech.getVideoFragmentCurrentItem();
            int score = (galleryList != null && currentItem >= 0 && currentItem < galleryList.size()) ? galleryList.get(currentItem).getScore() : 0;
            if (score > 0) {
                holder.photoScoreLayout.setVisibility(View.VISIBLE);
                holder.tvPhotoScore.setText(String.format(Locale.CHINA, "%d%%", score));
            } else {
                holder.photoScoreLayout.setVisibility(View.GONE);
            }

            holder.tvName.setText(tech.getName());
            // The name width starts at the screen width minus 50dp and shrinks by each visible
            // badge's text width plus a gap: 5dp for age, 15dp for level, 19dp for distance.
            // Example: 1080px at density 3 starts at 930; a 60px age label leaves 855.
            int mMaxWidth = Util.getScreenWidth(MyActivityTechCardActivity.this) - DisplayUtil.dip2px(MyActivityTechCardActivity.this, 40 + 10);

            int repurchaseUserCount = tech.getRepurchaseUserCount();
            if (repurchaseUserCount > 0) {
                holder.tvRepurchaseCount.setText(String.format(Locale.CHINA, "回头客%d人", repurchaseUserCount));
                holder.tvRepurchaseCount.setVisibility(View.VISIBLE);
                holder.repurchaseLine.setVisibility(View.VISIBLE);
            } else {
                holder.tvRepurchaseCount.setVisibility(View.GONE);
                holder.repurchaseLine.setVisibility(View.GONE);
            }

            // An empty comment count hides the whole comment row, including the repurchase
            // divider, even when a repurchase count was shown just above.
            if (MyTextUtil.isEmptyString(tech.getCommentNumView())) {
                holder.repurchaseLine.setVisibility(View.GONE);
                holder.tvOrderNum.setVisibility(View.GONE);
                holder.tvComment.setVisibility(View.GONE);
                holder.commentSign.setVisibility(View.GONE);
            } else {
                holder.tvOrderNum.setText(String.format(Locale.CHINA, "评论%s", tech.getCommentNumView()));
                holder.tvOrderNum.setVisibility(View.VISIBLE);
                // The positive rate times 100 is truncated by the int cast; a rate of 0.987
                // becomes 98. A result of 0 hides the rating and its sign.
                int favorable = (int) ArithTool.mul(tech.getPositiveCommentRate(), 100);
                if (favorable > 0) {
                    holder.tvComment.setText(String.format(Locale.CHINA, "好评%d", favorable));
                    holder.tvComment.setVisibility(View.VISIBLE);
                    holder.commentSign.setVisibility(View.VISIBLE);
                } else {
                    holder.tvComment.setVisibility(View.GONE);
                    holder.commentSign.setVisibility(View.GONE);
                }
            }

            String realAge = tech.getAgeView();
            if (MyTextUtil.isEmptyString(realAge)) {
                holder.tvAge.setVisibility(View.GONE);
            } else {
                holder.tvAge.setVisibility(View.VISIBLE);
                holder.tvAge.setText(realAge);
                mMaxWidth -= MyTextUtil.getStringWidth(holder.tvAge) + DisplayUtil.dip2px(MyActivityTechCardActivity.this, 5);
            }

            String grade = tech.getWorkLength();
            // Only the values "new" and "airborne" show a level badge, each with its own
            // background; any other value, including null, hides it.
            if (TextUtils.equals("new", grade)) {
                holder.tvLevel.setVisibility(View.VISIBLE);
                holder.tvLevel.setText("新人");
                holder.tvLevel.setTextColor(0xFFFFFFFF);
                holder.tvLevel.setBackgroundResource(R.drawable.view_tech_list_level_new_bg);
                mMaxWidth -= MyTextUtil.getStringWidth(holder.tvLevel) + DisplayUtil.dip2px(MyActivityTechCardActivity.this, 15);
            } else if (TextUtils.equals("airborne", grade)) {
                holder.tvLevel.setVisibility(View.VISIBLE);
                holder.tvLevel.setText("新到");
                holder.tvLevel.setTextColor(0xFFFFFFFF);
                holder.tvLevel.setBackgroundResource(R.drawable.view_tech_list_level_old_bg);
                mMaxWidth -= MyTextUtil.getStringWidth(holder.tvLevel) + DisplayUtil.dip2px(MyActivityTechCardActivity.this, 15);
            } else {
                holder.tvLevel.setVisibility(View.GONE);
            }

            String distance = tech.getDistanceView();
            if (MyTextUtil.isEmptyString(distance)) {
                holder.tvDistance.setVisibility(View.GONE);
            } else {
                holder.tvDistance.setVisibility(View.VISIBLE);
                // The distance text is shown with a "km" suffix, and the label's width is then
                // taken off the space left for the name.
                holder.tvDistance.setText(String.format("%skm", distance));
                mMaxWidth -= MyTextUtil.getStringWidth(holder.tvDistance) + DisplayUtil.dip2px(MyActivityTechCardActivity.this, 19);
            }
            holder.tvName.setMaxWidth(mMaxWidth);

            // Full binds also refresh the favorite icon, so a recycled holder never keeps another
            // technician's state.
            refreshFavoriteViewStatus(holder.ivFavorite, tech.isFavorite());
        }

        /**
         * Keeps the icon image and the selected state in step, using the filled image when
         * selected.
         */
        private void refreshFavoriteViewStatus(ImageView view, boolean isSelected) {
            view.setImageResource(isSelected ? R.mipmap.img_tech_card_favorite_1 : R.mipmap.img_tech_card_favorite_0);
            view.setSelected(isSelected);
        }

        @Override
        public int getItemCount() {
            // Returns 0 before the first successful response, when the list is still null.
            return technicianList == null ? 0 : technicianList.size();
        }

        /**
         * Looks up each card view once, sets the click routing to the activity, and attaches a
         * page-snapping helper to the horizontal gallery that records the page and updates the
         * labels.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View topLine;
            private final View picLayout;
            private final ASLinearLayout asll_1;
            private final ASLinearLayout asll_2;
            private final ASLinearLayout asll_3;
            private final TextView tvPage;
            private CustomRecyclerView mHeadRecyclerView;
            private final TextView tvName;
            private final View photoScoreLayout;
            private final TextView tvPhotoScore;
            private final TextView tvAge;
            private final TextView tvLevel;
            private final TextView tvRepurchaseCount;
            private final View repurchaseLine;
            private final TextView tvOrderNum;
            private final TextView tvComment;
            private final View commentSign;
            private final TextView tvDesc;
            private final TextView tvDistance;
            private final RecyclerView mItemRecyclerView;
            private final View btnSelected;
            private final ImageView ivFavorite;
            private final View rz_1;
            private final TextView tvRZ_3;
            private final TextView tvRZ_4;
            private final View rz_4;

            private ArrayList<Fragment> fragmentList;
            private MyPhotoAdapter mPhotoAdapter;

            private MyAttributeAdapter mAttributeAdapter;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                topLine = itemView.findViewById(R.id.tech_card_top_line);
                // The top spacer is set to the status bar height, so card content starts below the
                // bar while the activity draws edge to edge at the top.
                topLine.getLayoutParams().height = DaowayApplication.getStatusHeight();
                picLayout = itemView.findViewById(R.id.tech_card_pic_layout);
                asll_1 = itemView.findViewById(R.id.tech_card_aslayout_1);
                asll_2 = itemView.findViewById(R.id.tech_card_aslayout_2);
                asll_3 = itemView.findViewById(R.id.tech_card_aslayout_3);
                tvPage = itemView.findViewById(R.id.tech_card_tv_page);
                mHeadRecyclerView = itemView.findViewById(R.id.technician_info_img_head_recyclerview);
                mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(MyActivityTechCardActivity.this, LinearLayoutManager.HORIZONTAL, false));
                tvName = itemView.findViewById(R.id.tech_card_tv_name);
                photoScoreLayout = itemView.findViewById(R.id.tech_card_score_layout);
                tvPhotoScore = itemView.findViewById(R.id.tech_card_tv_score);
                tvAge = itemView.findViewById(R.id.tech_card_tv_age);
                tvLevel = itemView.findViewById(R.id.tech_card_tv_level);
                tvRepurchaseCount = itemView.findViewById(R.id.tech_card_repurchase_tv_count);
                repurchaseLine = itemView.findViewById(R.id.tech_card_repurchase_count_line);
                tvOrderNum = itemView.findViewById(R.id.tech_card_text_order_num);
                tvComment = itemView.findViewById(R.id.tech_card_text_comment);
                commentSign = itemView.findViewById(R.id.tech_card_text_comment_sign);
                tvDesc = itemView.findViewById(R.id.tech_card_tv_desc);
                tvDistance = itemView.findViewById(R.id.tech_card_tv_distance);

                mItemRecyclerView = itemView.findViewById(R.id.tech_card_attribute_recyclerview);
                // Attributes are laid out in a three-column vertical grid.
                mItemRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3, RecyclerView.VERTICAL, false));
                btnSelected = itemView.findViewById(R.id.tech_card_center_layout);

                ivFavorite = itemView.findViewById(R.id.tech_card_iv_favorite);

                TextView tvTouch = itemView.findViewById(R.id.tech_card_tv_selected);
                tvTouch.setBackground(getGradientDrawable(17, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF8794C, 0xFFE7443A));

                rz_1 = itemView.findViewById(R.id.tech_card_rz_1);
                tvRZ_3 = itemView.findViewById(R.id.tech_card_tv_rz_3);
                tvRZ_4 = itemView.findViewById(R.id.tech_card_tv_rz_4);
                rz_4 = itemView.findViewById(R.id.tech_card_rz_4);

                ivFavorite.setOnClickListener(MyActivityTechCardActivity.this);
                btnSelected.setOnClickListener(MyActivityTechCardActivity.this);

                // A finger lifted on the attribute grid triggers a click on the center layout, so
                // tapping attributes also opens the detail screen. Returning false lets the grid
                // still handle the event.
                mItemRecyclerView.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        btnSelected.performClick();
                    }
                    return false;
                });

                // Snaps the gallery one page at a time and, on each snap target, saves the page
                // into the technician, releases videos, and updates the score and page label
                // without a full rebind.
                PagerSnapHelper snapHelper = new PagerSnapHelper() {
                    @Override
                    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                        // Any exception in the bookkeeping below, such as an index outside the
                        // list, is caught and printed, and the snap still goes to targetPos.
                        int targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                        try {
                            // The tag holds the data index of the card this holder currently
                            // shows, set during binding.
                            int techPosition = (int) mHeadRecyclerView.getTag();
                            Technician technician = technicianList.get(techPosition);
                            technician.setVideoFragmentCurrentItem(targetPos);
                            // Jzvd销毁
                            Jzvd.releaseAllVideos();

                            ArrayList<Video> videoList = technicianList.get(techPosition).getVideoAndPhotoList();
                            int score = videoList.get(targetPos).getScore();
                            if (score > 0) {
                                photoScoreLayout.setVisibility(View.VISIBLE);
                                tvPhotoScore.setText(String.format(Locale.CHINA, "%d%%", score));
                            } else {
                                photoScoreLayout.setVisibility(View.GONE);
                            }

                            // The label is 1-based: a snap target of 2 in a gallery of 5 shows
                            // "3/5". Galleries of one item hide it.
                            if (videoList.size() > 1) {
                                tvPage.setVisibility(View.VISIBLE);
                                tvPage.setText(String.format(Locale.CHINA, "%d/%d", targetPos + 1, videoList.size()));
                            } else {
                                tvPage.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return targetPos;
                    }

                    @Override
                    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                        return super.findSnapView(layoutManager);
                    }
                };
                snapHelper.attachToRecyclerView(mHeadRecyclerView);
            }
        }

        /**
         * Supplies one gallery page per Video. Media type 1 shows the video player with the image
         * as its poster; any other type shows the image alone.
         */
        private class MyPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            private ArrayList<Video> listUrl;

            public MyPhotoAdapter(ArrayList<Video> photoList) {
                this.listUrl = photoList;
            }

            public void setListUrl(ArrayList<Video> photoList) {
                this.listUrl = photoList;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_tech_card_photo_album_video, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof ViewHolder) {
                    ViewHolder viewHolder = (ViewHolder) holder;

                    Video video = listUrl.get(position);
                    String img = video.getImg();
                    // The same adjusted image URL is used as the video poster and as the plain
                    // photo.
                    String url = Util.getImageUrlRemoveThumb(img);
                    if (video.getMediaType() == 1) {//视频
                        viewHolder.ivPhoto.setVisibility(View.GONE);
                        viewHolder.videoPlayer.setVisibility(View.VISIBLE);

                        String videoUrl = video.getUrl();
                        // Each video item is set up with its URL, an empty title and JZMediaExo as
                        // the media engine.
                        viewHolder.videoPlayer.setUp(videoUrl, "", 0, JZMediaExo.class);
                        MyImageLoader.getInstance().loadImageE(MyActivityTechCardActivity.this, url, R.mipmap.img_tech_big_photo_default, viewHolder.videoPlayer.posterImageView);
                    } else {
                        viewHolder.ivPhoto.setVisibility(View.VISIBLE);
                        viewHolder.videoPlayer.setVisibility(View.GONE);
                        viewHolder.ivPhoto.setTag(position);
                        MyImageLoader.getInstance().loadImageE(MyActivityTechCardActivity.this, url, R.mipmap.img_tech_big_photo_default, viewHolder.ivPhoto);
                    }
                }
            }

            @Override
            public int getItemCount() {
                // A null gallery list gives no pages, which also hides the page label in the card
                // bind.
                return listUrl == null ? 0 : listUrl.size();
            }

            private class ViewHolder extends RecyclerView.ViewHolder {
                private final ImageView ivPhoto;
                private final MyJzvdStd videoPlayer;

                private ViewHolder(@NonNull View itemView) {
                    super(itemView);
                    ivPhoto = itemView.findViewById(R.id.video_iv_img);
                    videoPlayer = itemView.findViewById(R.id.videoplayer);
                    videoPlayer.setIsShowRealNote(false);
                    videoPlayer.setCanFullScreen(false);
                    videoPlayer.hideControlLayout();
                    // This static Jzvd flag applies to every player in the process and is set
                    // again each time a holder is created.
                    Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                    videoPlayer.setMediaInterface(JZMediaIjk.class);
                    // The photo and the poster are sized to the screen width minus 20dp.
                    ivPhoto.getLayoutParams().height = Util.getScreenWidth(MyActivityTechCardActivity.this) - DisplayUtil.dip2px(MyActivityTechCardActivity.this, 20);
                    videoPlayer.posterImageView.getLayoutParams().height = Util.getScreenWidth(MyActivityTechCardActivity.this) - DisplayUtil.dip2px(MyActivityTechCardActivity.this, 20);
                }
            }
        }
    }

    /**
     * Toggles the favorite state of technicianList[index] on the server. Without a stored user it
     * first tries a local login and calls itself again on success, or shows the login dialog on
     * failure. On success it updates the local flag, broadcasts REFRESH_TECH_FAVORITE and
     * refreshes only that card's icon.
     */
    private void requestFavoritesTechnician(final int index) {
        final User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onFail(String errMsg, int errorCode, boolean realFail) {
                    LoginDialog.getInstance().setInfo(MyActivityTechCardActivity.this);
                }

                @Override
                public void onSuccess(User user) {
                    requestFavoritesTechnician(index);
                }
            });
            return;
        }

        Technician tech = technicianList.get(index);
        final String techId = tech.getDwid();
        // A technician without a dwid cannot be addressed, so the call returns before any dialog
        // or request.
        if (TextUtils.isEmpty(techId)) {
            return;
        }

        // The request inverts the current flag: add when not yet a favorite, del when already one.
        final boolean isRequestFavorites = !tech.isFavorite();

        mProgressDialog.show();

        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL);
        builder.append("/daoway/rest/favorites/technician/");
        builder.append(user.getUserId());
        if (isRequestFavorites) {
            builder.append("/add?");
        } else {
            builder.append("/del?");
        }
        builder.append("techId=");
        builder.append(techId);
        Community community = CommunityManager.getInstance(this).getCommunity();
        // Location, phone and serviceId are appended only when present; the required part of the
        // URL is the user id and techId.
        if (community != null) {
            builder.append("&lat=");
            builder.append(community.getLat());
            builder.append("&lot=");
            builder.append(community.getLot());
        }
        String phone = tech.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            builder.append("&phone=");
            builder.append(phone);
        }
        String serviceId = tech.getServiceId();
        if (!TextUtils.isEmpty(serviceId)) {
            builder.append("&serviceId=");
            builder.append(serviceId);
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = builder.toString();
        task.mTag = "requestFavoritesTechnician";
        // The id includes techId, so requests for different technicians get distinct ids.
        task.mId = task.mTag + techId;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                try {
                    String name = "关注已取消";

                    if (isRequestFavorites) {
                        name = "关注成功";
                    }
                    MyToast.showToast(name);

                    Technician tech = technicianList.get(index);
                    tech.setFavorite(isRequestFavorites);

                    // Sends the new state to this app's receivers, keyed by the technician's dwid.
                    Intent intent = new Intent(REFRESH_TECH_FAVORITE);
                    intent.putExtra("technicianId", tech.getDwid());
                    intent.putExtra("isFavorite", isRequestFavorites);
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    if (mAdapter != null) {
                        // The +1 skips the XRecyclerView header slot, matching the scroll
                        // listener's -1. The non-null payload sends the bind into the partial
                        // path, which redraws only the favorite icon.
                        mAdapter.notifyItemChanged(index + 1, (isRequestFavorites ? 1 : 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String resultMsg, int errorCode, boolean isError) {
                // A failed toggle shows the message and closes the dialog while leaving the local
                // favorite flag unchanged.
                MyToast.showToast(MyActivityTechCardActivity.this, resultMsg, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }
}
