/*
 * Fills OwnerActivity's profile views once UserManager answers. onSuccess writes the user's
 * pictures into the activity's shared pictures field, builds a url list from them for the gallery
 * adapter, then shows the first service in the service row or removes the row. onFail only toasts
 * the message. The activity's pictures, servicesText and subServiceLayout are written directly, so
 * they must exist before the answer arrives.
 */
package com.android.activity;

import android.view.View;

import com.android.bean.Picture;
import com.android.bean.Service1;
import com.android.bean.User;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.HorizontalListView;
import com.android.view.OwnerPictureAdapter;
import com.android.view.ToastUtil;

import java.util.ArrayList;

/**
 * Profile of the user shown on OwnerActivity: fills the picture strip and the user's first
 * service, or shows why the profile could not be loaded.
 */
public class OwnerInfoCallback implements UserManager.LoginListener {

    private final OwnerActivity activity;

    public OwnerInfoCallback(OwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        // A null list becomes an empty one, so the loop below and later readers of
        // activity.pictures need no null check; the gallery then gets no urls.
        activity.pictures = user.getPictures() == null ? new ArrayList<Picture>() : user.getPictures();
        ArrayList<String> urls = new ArrayList<String>();
        for (Picture picture : activity.pictures) {
            urls.add(picture.getUrl());
        }
        HorizontalListView gallery = (HorizontalListView) activity.findViewById(R.id.owner_gallery_pics);
        gallery.setAdapter(new OwnerPictureAdapter(activity, urls));

        ArrayList<Service1> services = user.getServices();
        if (services != null && !services.isEmpty()) {
            // Only index 0 is used: with three services, the first one's title fills the row and
            // its id goes into the row's tag, and the other two are not shown.
            Service1 service = services.get(0);
            activity.servicesText.setText(service.getTitle());
            activity.subServiceLayout.setTag(service.getId());
            activity.subServiceLayout.setVisibility(View.VISIBLE);
        } else {
            // Both a null and an empty list land here, and the row is removed from the layout
            // instead of keeping whatever it showed before.
            activity.subServiceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String errMsg, int errCode, boolean realFail) {
        ToastUtil.show(activity, errMsg);
    }
}
