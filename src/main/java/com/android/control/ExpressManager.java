package com.android.control;

import android.content.Context;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

/**
 * Singleton that builds and starts the parcel-delivery requests of the express screen: the
 * user's parcel counts and the chosen delivery time.
 */
public class ExpressManager {

    private static ExpressManager mInstance;

    private final Context mContext;

    private ExpressManager(Context context) {
        // The application context is kept so the singleton never holds an Activity.
        mContext = context != null ? context.getApplicationContext() : DaowayApplication.getContext();
    }

    public static ExpressManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExpressManager(context);
        }
        return mInstance;
    }

    /**
     * The parcels of the phone number in the given status (e.g. "NEW"), a page of size from
     * start; the reply's data holds newNum and sendingNum.
     */
    public void loadMyExpress(String phone, String status, int start, int size, MyDownloadListener listener) {
        String url = DaowayApplication.BASE_URL + "/daoway/rest/express/my?phone=" + Util.getStringByURLEncode(phone)
                + "&status=" + Util.getStringByURLEncode(status) + "&start=" + start + "&size=" + size;

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadMyExpress";
        task.mId = "loadMyExpress" + status;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, listener);
    }

    /**
     * Asks for the waiting parcels of the logged-in user to be delivered at time. Without a user
     * the request fails at once.
     */
    public void submitSendTime(String time, MyDownloadListener listener) {
        User user = UserManager.getInstance(mContext).getUser();
        if (user == null) {
            listener.onFail("", false);
            return;
        }
        RequestParams params = new RequestParams();
        params.setPost(true);
        params.addBodyParameter("userId", user.getUserId());
        params.addBodyParameter("sendTime", time);

        DownloadTask task = new DownloadTask();
        task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/express/send_time";
        task.requestParams = params;
        task.mTag = "submitSendTime";
        task.mId = "submitSendTime";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(task, listener);
    }
}
