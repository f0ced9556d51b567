/*
 * Shows a grid of services fetched in pages through ServiceManager, inside a pull layout that
 * reports refresh and load-more gestures. Both gestures call reloadContent. Its callback parses
 * the "data" array into the shared services list, then calls refreshServiceContent to build or
 * update the adapter and finish the gesture. refreshData is the public entry point: it redraws
 * from cached items if there are any, or shows the progress dialog and fetches the first page. The
 * root view is inflated once and reused each time the fragment's view is recreated.
 */
package com.android.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.activity.BaseFragment;
import com.android.adapter.MoreServiceAdapter;
import com.android.bean.Service1;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.pullableview.PullToRefreshLayout;
import com.android.view.pullableview.PullableHeaderGridView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreServiceFragment extends BaseFragment {
    private View rootView;
    private PullableHeaderGridView serviceGridView;
    private MoreServiceAdapter serviceAdapter;
    private PullToRefreshLayout homeRefreshLayout;
    private ArrayList<Service1> services;
    private MyProgressBarDialog mProgressDialog;

    /**
     * Passed unchanged to loadHomeServices on every request; the no-argument constructor leaves it
     * null.
     */
    private String moreServiceState;

    public MoreServiceFragment(){
    }

    public MoreServiceFragment(String moreServiceState){
        this.moreServiceState = moreServiceState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so refreshData can show it and both load callbacks can cancel it;
        // setCancelable lets the user dismiss it with back.
        this.mProgressDialog = new MyProgressBarDialog(getActivity());
        mProgressDialog.setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built only on the first call and returned on later calls with its grid
        // and adapter still attached, which is why onDestroyView detaches it from its old parent.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_more_service, null);
            this.serviceGridView = (PullableHeaderGridView) rootView.findViewById(R.id.pullable_center_view);

            this.homeRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.more_service_refresh_layout);
            this.homeRefreshLayout.setOnRefreshListener(new MyListRefreshListener());
            // Turns off pull-down refresh on the layout; refreshData still starts a first-page
            // load directly.
            this.homeRefreshLayout.setCanPullRefresh(false);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class MyListRefreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            reloadContent(true);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            reloadContent(false);
        }

        @Override
        public void onScroll(float y) {

        }
    }

    private void reloadContent(boolean isRefresh){
        if(services == null){
            services = new ArrayList<>();
        }
        // The page argument is an offset equal to the number of items already held: with 20
        // services loaded, load-more sends 20, while a refresh sends 0.
        int page = isRefresh ? 0 : services.size();
        ServiceManager.getInstance(getActivity()).loadHomeServices(page, moreServiceState, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result){
                // The list is cleared in the callback rather than before the request, so old items
                // stay visible until the response arrives.
                if(isRefresh){
                    services.clear();
                }
                // 装入数据，刷新界面
                JSONArray data = result.optJSONArray("data");
                if(data != null){
                    Gson gson = GsonFactory.getSingletonGson();
                    for(int index = 0 ; index < data.length() ; index++){
                        JSONObject jsonObject =  data.optJSONObject(index);
                        Service1 reportBean = gson.fromJson(jsonObject.toString(), Service1.class);
                        // Items the list already contains, by Service1's equals, are skipped, so
                        // overlapping pages add no duplicates.
                        if(!services.contains(reportBean)){
                            services.add(reportBean);
                        }
                    }
                }
                // Runs even when the "data" array is missing, so the gesture is still finished as
                // succeeded.
                refreshServiceContent(isRefresh);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int resultCode, boolean isError){
                MyToast.showToast(getActivity(), msg);
                // The list is left unchanged on failure, so a later load-more sends the same
                // offset again; the FAIL status goes to whichever gesture started the request.
                if (homeRefreshLayout != null) {
                    // 11: 失败
                    if(isRefresh){
                        homeRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    }else {
                        homeRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * 刷新Service内容
     */
    private void refreshServiceContent(boolean isRefresh){
        // If the fragment was detached before the response arrived, it returns early and the
        // gesture is not finished here.
        if (getActivity() == null) {
            return;
        }
        if(serviceAdapter == null){
            // The adapter is given the services list itself, so later adds and clears on that list
            // show up after notifyDataSetChanged.
            serviceAdapter = new MoreServiceAdapter(getActivity(), services);
            serviceGridView.setAdapter(serviceAdapter);
        }else {
            serviceAdapter.notifyDataSetChanged();
        }
        // 10: 成功
        if(isRefresh){
            serviceGridView.setSelection(0);
            homeRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }else {
            homeRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            // Posted to the main thread's queue so the scroll runs after the grid lays out the new
            // rows; it moves the grid by 68 dp converted to pixels.
            new Handler().post(() -> serviceGridView.scrollListBy(DisplayUtil.dip2px(getActivity(), 68.0F)));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        try {
            if (rootView != null) {
                // Removes the cached view from its container so onCreateView can return it again;
                // adding a view that still has a parent throws.
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String currentPageName() {
        return "MoreServiceFragment";
    }

    /**
     * 重新加载数据
     */
    public void refreshData() {
        // With items cached, this only redraws and scrolls to the top, with no network call;
        // otherwise it shows the dialog and fetches from offset 0.
        if(services != null && services.size() != 0){
            refreshServiceContent(true);
        }else{
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
            reloadContent(true);
        }
    }
}
