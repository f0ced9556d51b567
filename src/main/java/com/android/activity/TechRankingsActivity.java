/*
 * Displays one technician ranking chart. The TopRankingView passed in the intent supplies the
 * chart's name, type, category and gender, which, together with the user id and the current
 * community's location and city, form the list request. The response is parsed into Technician
 * objects held in technicianList, a list the adapter shares. The header then shows the chart title
 * and date, and the list scrolls to the entry whose dwid matches the ranking's. Tapping a row
 * opens that technician's details, going through a login dialog first when no user is logged in.
 */
package com.android.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.activity.dialog.LoginDialog;
import com.android.adapter.TechRankingsAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyToast;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 技师榜单
 */
public class TechRankingsActivity extends MyBaseActivity {
    private View ivTitle;
    private TextView tvArea;
    private TextView tvTime;
    private XRecyclerView mRecyclerView;
    private TechRankingsAdapter mTechnicianAdapter;
    /**
     * Read once from the "topRankingView" extra. If it is absent, loadTechList returns without
     * requesting anything and the list stays empty.
     */
    private Technician.TopRankingView topRanking;
    /**
     * Created on the first successful load and afterwards cleared and refilled in place, because
     * the adapter was built with this same list object.
     */
    private ArrayList<Technician> technicianList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(false, R.color.translucent, false,R.color.view_member_bg);
        setContentView(R.layout.activity_tech_rankings);
        topRanking = (Technician.TopRankingView) getIntent().getSerializableExtra("topRankingView");
        View backButton = findViewById(R.id.tech_rankings_btn_back);
        backButton.setOnClickListener(this);
        View topLayout = findViewById(R.id.tech_rankings_top_layout);
        ivTitle = findViewById(R.id.tech_rankings_iv_title);
        tvArea = (TextView) findViewById(R.id.tech_rankings_tv_area);
        tvTime = (TextView) findViewById(R.id.tech_rankings_tv_time);
        CardView cardView = (CardView) findViewById(R.id.tech_rankings_cardview);
        mRecyclerView = (XRecyclerView) findViewById(R.id.tech_rankings_recyclerview);
        // Pull-to-refresh is turned off and setNoMore(true) marks the list as complete, so the
        // single request made in onCreate is the only load.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setShowHomeBootomImageView(true);
        mRecyclerView.setPullRefreshEnabled(false);
        ImageView homeBottomImageView = mRecyclerView.getHomeBottomImageView();
        if (homeBottomImageView != null) {
            homeBottomImageView.setImageResource(R.mipmap.img_pic_card_bottom_nodata);
        }
        mRecyclerView.setNoMore(true);
        // The top layout reserves the status bar height above its content and 50dp below it. The
        // card is later pulled up by that same 50dp so it overlaps the header image.
        int statusHeight = DaowayApplication.getStatusHeight();
        int cardViewBottomMargin = DisplayUtil.dip2px(TechRankingsActivity.this, 50);
        topLayout.setPadding(0, statusHeight, 0, cardViewBottomMargin);
        //屏幕宽度 相对于 图片宽高 比例
        float scale = 1.38f;
        // Header height is the screen width divided by 1.38. At 1080px wide that is 782px, and
        // with 50dp as 150px at density 3, the card's top margin becomes 632px.
        int topHeight = (int) (Util.getScreenWidth(TechRankingsActivity.this) / scale);
        ((FrameLayout.LayoutParams) backButton.getLayoutParams()).topMargin = statusHeight;
        ((FrameLayout.LayoutParams) cardView.getLayoutParams()).topMargin = topHeight - cardViewBottomMargin;
        // Clipping the card to its outline keeps the list inside the rounded background shape.
        cardView.setClipToOutline(true);
        // Only the top corners get a 15dp radius. The bottom corners keep the builder's default
        // size of zero and stay square.
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCorners(new RoundedCornerTreatment())
                .setTopLeftCornerSize(DisplayUtil.dip2px(TechRankingsActivity.this, 15))
                .setTopRightCornerSize(DisplayUtil.dip2px(TechRankingsActivity.this, 15))
                .build();
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        shapeDrawable.setFillColor(ColorStateList.valueOf(0xFF111111));
        cardView.setBackground(shapeDrawable);
        // Caps the title width at 300 scaled dp so a long title cannot run wider than that.
        tvArea.setMaxWidth(DisplayUtil.dip2px_scale(TechRankingsActivity.this, 300));
        loadTechList();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 刷新 榜单、地点、日期 控件
     *
     * @param title     标题
     * @param titleType 标题区分
     * @param date      日期
     */
    private void refreshTopInfoView(String title, String titleType, String date) {
        ivTitle.setVisibility(View.VISIBLE);
        // Titles of up to six characters use 34sp and longer ones use 28sp, both converted to
        // pixels to match COMPLEX_UNIT_PX. A seven-character title gets 28sp.
        if (title.length() <= 6) {
            tvArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px_scale(TechRankingsActivity.this, 34));
        } else {
            tvArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px_scale(TechRankingsActivity.this, 28));
        }
        tvArea.setText(title);
        // The bracketed part is the response's "gender" value, followed by the date.
        tvTime.setText(String.format("数据统计(%s)：%s", titleType, date));
    }

    @Override
    protected void myOnClick(View view) {
        int id = view.getId();
        if (id == R.id.tech_rankings_btn_back) {
            finish();
        }
    }

    /**
     * 刷新列表
     */
    private void refreshRecyclerView() {
        // Later loads only notify the adapter, since it already refers to the refilled
        // technicianList.
        if (mTechnicianAdapter != null) {
            mTechnicianAdapter.notifyDataSetChanged();
            return;
        }
        mTechnicianAdapter = new TechRankingsAdapter(TechRankingsActivity.this, technicianList);
        mTechnicianAdapter.setItemClickListener(v -> {
            try {
                // The row view's tag is cast to an int index. A missing or non-integer tag throws,
                // and the exception is caught and printed, so the tap is ignored.
                openTechnicianInfoActivity((int) v.getTag(), technicianList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mRecyclerView.setAdapter(mTechnicianAdapter);
    }

    /**
     * 列表
     */
    private void loadTechList() {
        // Without a ranking there is nothing to query, and the progress dialog is never shown.
        if (topRanking == null) {
            return;
        }

        final User user = DaowayApplication.getUser_2();
        showProgressDialog();

        final StringBuilder sb = new StringBuilder();
        // Every ranking field is URL-encoded before it enters the query.
        sb.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/technicians/top_ranking/list")
                .append("?name=").append(Util.getStringByURLEncode(topRanking.getName()))
                .append("&type=").append(Util.getStringByURLEncode(topRanking.getType()))
                .append("&category=").append(Util.getStringByURLEncode(topRanking.getCategory()))
                .append("&gender=").append(Util.getStringByURLEncode(topRanking.getGender()));

        // userId is sent only for a logged-in user. Location, channel and city follow only when
        // CommunityManager has a community, and a non-null city is sent twice, as manualCity and
        // city.
        if (user != null) {
            sb.append("&userId=").append(user.getUserId());
        }
        Community community = CommunityManager.getInstance(TechRankingsActivity.this).getCommunity();
        if (community != null) {
            sb.append("&lat=").append(community.getLat())
                    .append("&lot=").append(community.getLot())
                    .append("&lng=").append(community.getLot())
                    .append("&channel=").append(DaowayApplication.getUmengChannel());
            if (community.getCity() != null) {
                sb.append("&manualCity=").append(Util.getStringByURLEncode(community.getCity()))
                        .append("&city=").append(Util.getStringByURLEncode(community.getCity()));
            }
        }

        final DownloadTask mDownloadTask = new DownloadTask();
        mDownloadTask.mUrl = sb.toString();
        mDownloadTask.mTag = "top_ranking/list";
        mDownloadTask.mId = "top_ranking/list";

        DownloadCenter.getInstance(TechRankingsActivity.this).start(mDownloadTask, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject object) {
                JSONArray array = object.optJSONArray("data");
                ArrayList<Technician> list = new ArrayList<>();
                // Stays 0 when no entry matches. When several entries match, the loop keeps the
                // index of the last one.
                int currentPosition = 0;
                if (array != null && array.length() > 0) {
                    JSONObject item;
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < array.length(); i++) {
                        item = array.optJSONObject(i);
                        // Each element is re-serialized to a string and parsed into a Technician
                        // with the shared Gson instance.
                        Technician technician = gson.fromJson(item.toString(), Technician.class);
                        list.add(technician);
                        if (topRanking != null && TextUtils.equals(technician.getDwid(), topRanking.getDwid())) {
                            currentPosition = i;
                        }
                    }
                }
                // The contents are replaced on every success. An empty or missing data array
                // leaves the list empty.
                if (technicianList == null) {
                    technicianList = new ArrayList<>();
                } else {
                    technicianList.clear();
                }

                technicianList.addAll(list);

                //标题
                String title = MyTextUtil.getStringDefaultEmpty(object.optString("title"));
                //标题区分
                String titleType = MyTextUtil.getStringDefaultEmpty(object.optString("gender"));
                //日期
                String date = MyTextUtil.getStringDefaultEmpty(object.optString("date"));

                //刷新 榜单、地点、日期 控件
                refreshTopInfoView(title, titleType, date);
                refreshRecyclerView();

                //让列表滚动到当前技师的位置
                int offset = DisplayUtil.dip2px(TechRankingsActivity.this, 40);
                // A match at data index 0 and no match both scroll to the top. Otherwise the
                // target is shifted by one: a technician at data index 5 is scrolled to position
                // 6, placed 40dp below the list's top.
                LinearLayoutManager llm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (llm != null) {
                    if (currentPosition == 0) {
                        llm.scrollToPositionWithOffset(0, 0);
                    } else {
                        llm.scrollToPositionWithOffset(currentPosition + 1, offset);
                    }
                }

                cancelProgressDialog();
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
                // On failure the list and header are left as they were, and only the message is
                // shown.
                MyToast.showToast(TechRankingsActivity.this, msg, isError);
                cancelProgressDialog();
            }
        });
    }

    /**
     * 技师详情
     */
    private void openTechnicianInfoActivity(int position, ArrayList<Technician> technicianList) {
        // Rejects any index outside the current list, since the row tag is the only source of the
        // position.
        if (technicianList == null || position < 0 || position >= technicianList.size()) {
            return;
        }
        // When nobody is logged in, the login dialog is shown. After a successful login this
        // method runs again with the same arguments, so the check is repeated; a failed login does
        // nothing.
        if (UserManager.getInstance(TechRankingsActivity.this).getUserInfo() == null) {
            LoginDialog.getInstance().setInfo(TechRankingsActivity.this, new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    openTechnicianInfoActivity(position, technicianList);
                }

                @Override
                public void onFail(String msg, int status, boolean realFail) {

                }

            });
        } else {
            DaowayApplication.setOrderClickAction("techrankings");
            // The whole list is stored on the application object rather than in the intent.
            // isExtraListData is set alongside it, and the chosen technician's dwid is the only id
            // passed as an extra.
            DaowayApplication appplication = (DaowayApplication) getApplication();
            appplication.setTechnicianList(technicianList);

            Intent it = new Intent(TechRankingsActivity.this, TechnicianInfosActivity.class);
            it.putExtra("isExtraListData", true);
            it.putExtra("technicianId", technicianList.get(position).getDwid());
            startActivityForResult(it, 11);
        }
    }

    @Override
    protected String currentActivityName() {
        return "TechRankingsActivity";
    }
}
