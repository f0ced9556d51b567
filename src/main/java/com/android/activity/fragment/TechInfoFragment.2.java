package com.android.activity.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.activity.BaseFragment;
import com.android.activity.TechnicianInfosActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Category;
import com.android.bean.Community;
import com.android.bean.MapTrafficFee;
import com.android.bean.Photo;
import com.android.bean.Price;
import com.android.bean.TechScore;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.bean.Video;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.view.CustomRecyclerView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TechInfoFragment extends BaseFragment implements View.OnClickListener {

    private Context mContext;

    private Technician mTechnician;
    private MyProgressBarDialog mProgressDialog;
    private CustomRecyclerView mHeadRecyclerView;
    private MyTechTopAdapter mTechTopAdapter;
    private MapTrafficFee mMTFee;//动态车费
    private MyPhotoAdapter mPhotoAdapter;

    private int currPosition;

    private boolean isLoadDataSuccess, isLoadScoreDataSuccess,
            isLoadPriceDataSuccess, isLoadTechPhotosSuccess, isLoadTechClickSuccess;//页面是否加载成功

    private boolean showPersonImg;

    private TechScore techScore;

    /* 价格相关*/
    private ArrayList<Category> categoryList;//服务项目列表
    private ArrayList<Price> priceList;//服务价格列表,原始数据
    private ArrayList<Price> filterPriceList;//服务价格列表,刷选后的数据

    private String currCategory;
    private Photo aiPhoto;//AI头像照片对象

    private final Handler mHandler;

    /**
     * Rebuilds the header photo list from mTechnician and notifies the adapter; isLoadFirstTime
     * decides whether the one-time auto scroll to the person photo is used up.
     */
    private void refreshPhotoAdapter(boolean isLoadFirstTime) {
        if (mTechnician != null && mHeadRecyclerView != null) {
            // With no work photos, the person photo becomes the only entry, so the header is not
            // empty when showPersonImg is set.
            if (showPersonImg && (mTechnician.getWorkPhotos() == null || mTechnician.getWorkPhotos().isEmpty())) {
                //添加人物照片 入第0位
                ArrayList<Video> list = new ArrayList<>();
                Video video = new Video();
                video.setMyType(1);
                video.setImg(mTechnician.getPersonImg());//人物照片
                list.add(video);
                mTechnician.setWorkPhotos(list);
            }

            ArrayList<Video> photoList = mTechnician.getVideoAndPhotoList2();
            // The adapter is created once; later calls swap its list and report the size change
            // instead of replacing the adapter.
            if (mPhotoAdapter == null) {
                mPhotoAdapter = new MyPhotoAdapter(photoList);
                mHeadRecyclerView.setAdapter(mPhotoAdapter);
            } else {
                int oldListLength = mPhotoAdapter.getItemCount();
                int newListLength = photoList.size();
                mPhotoAdapter.setListUrl(photoList);
                if (newListLength == 0) {
                    mPhotoAdapter.notifyItemRangeRemoved(0, oldListLength);
                } else {
                    if (oldListLength > newListLength) {
                        mPhotoAdapter.notifyItemRangeRemoved(newListLength - 1, oldListLength - newListLength);
                    } else if (oldListLength < newListLength) {
                        mPhotoAdapter.notifyItemRangeInserted(oldListLength, newListLength - oldListLength);
                    }

                    if (newListLength > 1) {
                        mPhotoAdapter.notifyItemRangeChanged(1, newListLength);
                    }
                }
                // Item 0 always gets the "frame_photo" payload, whether or not the size changed.
                mPhotoAdapter.notifyItemChanged(0, "frame_photo");
            }
            if (showPersonImg) {
                // The flag is cleared only on the first load, so the scroll happens once even if
                // later refreshes pass false.
                if (isLoadFirstTime) {//只有第一次加载会自动滚动一次，之后true,false又无所谓，只是想确保滚动一次
                    showPersonImg = false;
                }
                try {
                    //自动滚动到人物照片
                    int position = 0;
                    if (mTechnician != null) {
                        if (!MyTextUtil.isEmptyString(mTechnician.getPersonImg())) {
                            final String personImg = mTechnician.getPersonImg();
                            final String shouldBePersonImg;
                            // Query strings are dropped before comparing, so "a.jpg?w=100" and
                            // "a.jpg" count as the same photo.
                            if (personImg.contains("?")) {
                                shouldBePersonImg = personImg.substring(0, personImg.indexOf("?"));
                            } else {
                                shouldBePersonImg = personImg;
                            }
                            for (Video video : photoList) {
                                final String url = video.getImg();
                                final String substring;
                                if (url.contains("?")) {
                                    substring = url.substring(0, url.indexOf("?"));
                                } else {
                                    substring = url;
                                }
                                if (TextUtils.equals(substring, shouldBePersonImg)) {
                                    break;
                                }
                                position++;
                            }
                        }
                    }

                    LinearLayoutManager layoutManager = (LinearLayoutManager) mHeadRecyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                    if (mTechnician != null) {
                        // Keeps the technician's current item in step with the scrolled position.
                        mTechnician.setVideoFragmentCurrentItem(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds filterPriceList from priceList for currCategory; it is reused rather than
     * reallocated, so holders of the list see the new contents.
     */
    private void resetPriceList() {
        if (filterPriceList == null) {
            filterPriceList = new ArrayList<>();
        } else {
            filterPriceList.clear();
        }

        if (priceList != null) {
            // "全部" is the entry prepended in loadPriceList and means no filtering.
            if (TextUtils.equals(currCategory, "全部")) {
                filterPriceList.addAll(priceList);
            } else {
                for (Price price : priceList) {
                    final String priceTags = price.getPriceTags();
                    // This is a substring test on the tag text, so one category name can match
                    // prices tagged with a longer name that contains it.
                    if (!TextUtils.isEmpty(priceTags) && priceTags.contains(currCategory)) {
                        filterPriceList.add(price);
                    }
                }
            }
        }
        if (mTechTopAdapter != null) {
            // Only the "appointTime" part of the top item is redrawn.
            mTechTopAdapter.notifyItemChanged(0, "appointTime");
        }
        // The cast and the calls fail when the fragment is detached or hosted elsewhere; such
        // failures are swallowed and the flags stay unchanged.
        try {
            ((TechnicianInfosActivity) getActivity()).setHasPrices(!filterPriceList.isEmpty(), currPosition);
            mTechnician.setMHasPrices(!filterPriceList.isEmpty());
        } catch (Exception e) {
        }
    }

    /**
     * 获取技师详细信息
     */
    private void loadTechnicianDetails() {
        // Requests details once; after a success only the host activity is told about the current
        // technician again.
        if (mTechnician != null) {
            if (!isLoadDataSuccess) {
                StringBuilder builder = new StringBuilder();
                builder.append(DaowayApplication.BASE_URL)
                        .append("/daoway/rest/technician/v2/")
                        .append(mTechnician.getDwid())
                        .append("/by_buyer");
                Community community = CommunityManager.getInstance(mContext).getCommunity();
                // Location and community are sent only when a community is known.
                if (community != null) {
                    builder.append("?lng=")
                            .append(community.getLot())
                            .append("&lat=")
                            .append(community.getLat())
                            .append("&communityId=")
                            .append(community.getCommunityId());
                }

                User user = UserManager.getInstance(mContext).getUser();
                if (user != null) {
                    builder.append("&userId=").append(user.getUserId());
                }

                DownloadTask task = new DownloadTask();
                task.mUrl = builder.toString();
                task.useEcdhEncryption = true;
                task.mTag = "loadTechnicianDetails";
                // The id includes the technician id, so requests for different technicians are
                // kept apart.
                task.mId = task.mTag + mTechnician.getDwid();
                task.cookieStatus = 2;
                DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
                    @Override
                    public void onSuccess(final JSONObject json) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            mTechnician = Technician.parserFromJsonData(mTechnician, data);
                            // The price flag is applied again to the parsed technician, but only
                            // once prices have loaded, so a result that came in earlier is not
                            // lost.
                            if (isLoadPriceDataSuccess) {
                                mTechnician.setMHasPrices(filterPriceList != null && !filterPriceList.isEmpty());
                            }
                            try {
                                ((TechnicianInfosActivity) getActivity()).setCurrTechnician(mTechnician, currPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Set even when "data" is missing, so an empty reply is not re-requested.
                        isLoadDataSuccess = true;
                        refreshView();
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }

                    @Override
                    public void onFail(String errorMessage, int serverErrorCode, boolean isNetworkError) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        MyToast.showToast(mContext, errorMessage);
                    }
                });
            } else {
                try {
                    ((TechnicianInfosActivity) getActivity()).setCurrTechnician(mTechnician, currPosition);
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * 获取技师的总得分
     */
    private void loadTechnicianScore() {
        // Score is fetched once; a failure leaves the flag false so the next call retries.
        if (mTechnician != null && !isLoadScoreDataSuccess) {
            String url = DaowayApplication.BASE_URL + "/daoway/rest/technician/" + mTechnician.getDwid() + "/tech_score";

            DownloadTask task = new DownloadTask();
            task.mUrl = url;
            task.mTag = "loadTechnicianScore";
            task.mId = task.mTag + mTechnician.getDwid();
            task.cookieStatus = 2;
            DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    JSONObject dataObj = json.optJSONObject("data");
                    if (dataObj != null) {
                        techScore = GsonFactory.getSingletonGson().
                                fromJson(dataObj.toString(), TechScore.class);
                        // Each entry is a single-key object such as {"service":"4.9"}; only its
                        // first key and that key's value are added.
                        final JSONArray techScoreViewArr = dataObj.optJSONArray("techScoreView");
                        if (techScoreViewArr != null && techScore != null) {
                            for (int i = 0; i < techScoreViewArr.length(); i++) {
                                final JSONObject jsonObject = techScoreViewArr.optJSONObject(i);
                                if (jsonObject != null) {
                                    final String scoreType = jsonObject.keys().next();
                                    final String scoreValue = jsonObject.optString(scoreType);
                                    techScore.addScoreToList(scoreType, scoreValue);
                                }
                            }
                        }
                    } else {
                        // A reply without "data" clears any earlier score, and it still counts as
                        // loaded.
                        techScore = null;
                    }
                    isLoadScoreDataSuccess = true;
                    if (mTechTopAdapter != null) {
                        mTechTopAdapter.notifyItemChanged(0, "score");
                    }
                }

                @Override
                public void onFail(String errorMessage, int serverErrorCode, boolean isNetworkError) {
                    MyToast.showToast(mContext, errorMessage);
                }
            });
        }
    }

    private void loadPriceList() {//获取技师价格
        // priceList is also checked, so prices already held are never fetched again.
        if (mTechnician != null && priceList == null && !isLoadPriceDataSuccess) {
            final StringBuilder url = new StringBuilder();
            url.append(DaowayApplication.BASE_URL)
                    .append("/daoway/rest/technician/v2/")
                    .append(mTechnician.getDwid())
                    .append("/price/by_buyer");
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            // Only coordinates are sent here, without the community id the details request adds.
            if (community != null) {
                url.append("?lng=")
                        .append(community.getLot())
                        .append("&lat=")
                        .append(community.getLat());
            }
            User user = UserManager.getInstance(mContext).getUser();
            if (user != null) {
                url.append("&userId=").append(user.getUserId());
            }

            DownloadTask task = new DownloadTask();
            task.mUrl = url.toString();
            task.mTag = "loadTechnicianPriceList";
            task.mId = task.mTag + mTechnician.getDwid();
            task.cookieStatus = 2;
            DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    // A reply that arrives after the fragment leaves its activity is dropped and
                    // the flag stays false, so a later call fetches again.
                    if (getActivity() != null) {
                        if (priceList == null) {
                            priceList = new ArrayList<>();
                        } else {
                            priceList.clear();
                        }
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("prices");
                            if (array != null) {
                                final Gson gson = GsonFactory.getSingletonGson();
                                Price price;
                                for (int i = 0; i < array.length(); i++) {
                                    price = gson.fromJson(array.optJSONObject(i).toString(), Price.class);
                                    priceList.add(price);
                                }
                            }
                            if (categoryList == null) {
                                categoryList = new ArrayList<>();
                            } else {
                                categoryList.clear();
                            }
                            JSONArray categoryArray = data.optJSONArray("categoryTags");
                            // "全部" is prepended only when the server returns at least one
                            // category, so an empty category list stays empty.
                            if (categoryArray != null && categoryArray.length() > 0) {
                                Category category = new Category();
                                category.setName("全部");
                                categoryList.add(category);
                                final Gson gson = GsonFactory.getSingletonGson();
                                for (int i = 0; i < categoryArray.length(); i++) {
                                    category = gson.fromJson(categoryArray.optJSONObject(i).toString(), Category.class);
                                    categoryList.add(category);
                                }
                            }
                        }
                        isLoadPriceDataSuccess = true;
                        refreshView();
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                }

                @Override
                public void onFail(String errorMessage, int serverErrorCode, boolean isNetworkError) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    MyToast.showToast(mContext, errorMessage);
                }
            });
        }
    }


    /**
     * 获取技师视频和照片数据
     */
    private void loadTechPhotosAndAlbum() {//这里面包含视频，图片，实时视频
        // Photos and videos are requested once; a failure allows a retry.
        if (mTechnician != null && !isLoadTechPhotosSuccess) {//视频和照片只获取一次
            User user = UserManager.getInstance(mContext).getUser();
            String userId = (user != null) ? "&userId=" + user.getUserId() : "";
            String url = DaowayApplication.BASE_URL
                    + "/daoway/rest/technician/tech_img/"
                    + mTechnician.getDwid() + "/by_user?type="
                    + Util.getStringByURLDecode("workPhoto,personImg,aiIdPhoto")
                    + userId;
            url += "&channel=" + DaowayApplication.getUmengChannel();
            DownloadTask task = new DownloadTask();
            task.mUrl = url;
            task.mTag = "loadTechPhotosAlbum55";
            task.mId = "loadTechPhotosAlbum" + mTechnician.getDwid();
            task.cookieStatus = 2;
            DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
                @Override
                public void onSuccess(final JSONObject json) {
                    JSONArray array = json.optJSONArray("data");
                    final ArrayList<Video> list = new ArrayList<>();//图片和视频列表
                    if (array != null) {
                        final Gson gson = GsonFactory.getSingletonGson();
                        Photo p;
                        for (int i = 0; i < array.length(); i++) {
                            p = gson.fromJson(array.optJSONObject(i).toString(), Photo.class);
                            // Only the first AI photo across all replies is kept, and it is held
                            // apart from the header list.
                            if (TextUtils.equals(p.getType(), "aiIdPhoto")) {//AI照片只保留第一张，不加入列表
                                if (aiPhoto == null) {
                                    aiPhoto = p;
                                }
                            } else {
                                Video v = getVideo(p);
                                list.add(v);
                            }
                        }
                    }
                    isLoadTechPhotosSuccess = true;
                    // The list replaces the work photos even when it is empty, and
                    // refreshPhotoAdapter may then insert the person photo.
                    mTechnician.setWorkPhotos(list);
                    refreshPhotoAdapter(true);
                    if (mTechTopAdapter != null) {
                        mTechTopAdapter.notifyItemChanged(0, "photoCount");
                    }

                    hideProgressDialog();
                }

                @Override
                public void onFail(String errorMessage, int serverErrorCode, boolean isNetworkError) {
                    hideProgressDialog();
                    MyToast.showToast(mContext, errorMessage);
                }
            });
        }
    }

    /**
     * Converts a server photo into a header Video entry. For video and live items the preview
     * becomes the image and the media address goes to url. Media type is 1 for video and 2 for
     * live; pictures leave it unset.
     */
    private Video getVideo(Photo p) {
        Video v = new Video();
        v.setId(p.getId());
        v.setMyType(1);
        v.setUploadTime(p.getUploadTime());
        if (TextUtils.equals(p.getMediaType(), "video")) {//视频地址
            v.setImg(p.getPreview());
            v.setUrl(p.getImg());
            v.setMediaType(1);
        } else if (TextUtils.equals(p.getMediaType(), "live")) {//实时视频
            v.setScore(p.getScore());
            v.setImg(p.getPreview());
            v.setUrl(p.getImg());
            v.setMediaType(2);
        } else {//图片
            v.setScore(p.getScore());
            v.setImg(p.getImg());
        }
        return v;
    }

    private void loadTechTaxiBillByHandler() {
        // Clearing pending messages first leaves at most one what=0 message queued, so bursts of
        // calls collapse into one.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
    }

    private void loadTechTaxiBill() {
        // The fee applies only to technicians that can be booked, and it is fetched only while
        // mMTFee is null.
        if (mTechnician != null && mTechnician.isCanAppointTech22()) {
            if (mMTFee == null) {
                // Seconds and milliseconds are always written as 00.000, so the time is sent at
                // minute precision.
                String string = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA).
                        format(Long.valueOf(mTechnician.getNextAppointTime()));
                OrderManager.getInstance(mContext).loadOrderDynamicExtraFee(mTechnician.getServiceId(),
                        string, mTechnician.getDwid(), mTechnician.getDistance(), new MyDownloadListener() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                JSONObject data = json.optJSONObject("data");
                                if (data != null) {
                                    mMTFee = GsonFactory.getSingletonGson().fromJson(data.toString(),
                                            MapTrafficFee.class);
                                    if (mMTFee != null && mTechTopAdapter != null) {
                                        mTechTopAdapter.notifyItemChanged(0, "taxi_bill");
                                    }
                                }
                            }

                            @Override
                            public void onFail(String errorMessage, int serverErrorCode, boolean isNetworkError) {
                                // Clearing the fee leaves it null, so the next call requests it
                                // again.
                                mMTFee = null;
                            }
                        });
            }
        }
    }

    private void loadTechPageClick() {//上报技师详情页点击，成功后不再上报
        // A failure is ignored without a message; the flag stays false, so the click is reported
        // again on the next call.
        if (mTechnician != null && !isLoadTechClickSuccess) {
            final String techId = mTechnician.getDwid();
            final String url = DaowayApplication.BASE_URL
                    + "/daoway/rest/technician/" + techId + "/click";
            DownloadTask task = new DownloadTask();
            task.mUrl = url;
            task.mTag = "loadTechPageClick";
            task.mId = "loadTechPageClick" + techId;
            task.cookieStatus = 2;
            DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    isLoadTechClickSuccess = true;
                }

                @Override
                public void onFail(String errorMessage, int serverErrorCode, boolean isNetworkError) {
                }
            });
        }
    }
}
