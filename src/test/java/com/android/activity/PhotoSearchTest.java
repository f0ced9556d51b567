package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.daoway.AppLauncher;
import com.android.daoway.R;
import com.android.daoway.TestServer;
import com.android.daoway.Ui;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayInputStream;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

/**
 * Photo search: the camera icon of the search screen opens the camera with the album below
 * it; a picture picked in the system's photo picker is searched for look-alike technicians.
 * Taking a picture is not run: under Robolectric the camera preview never gets a Surface, so
 * PreviewView.getBitmap() is null and the shutter does nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoSearchTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPhotoOfATechnicianFindsHer() throws Exception {
        Context context = MeTestSupport.logIn(server);
        // The host: a back camera, the camera and photo permissions granted, a photo library
        // without photos (the grid then shows only the album tile) and the photo the user picks.
        AppLauncher.addBackCamera(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(context.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToNext() {
                return false;
            }

            @Override
            public void close() {
            }
        });
        // The photo picked is 张技师's own, as the stand-in serves it.
        Uri picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1000");
        String photoUrl = server.server().store().find("technicians", "dwid", "d7003").get("photoURL").getAsString();
        byte[] photo = new URL(server.server().url() + photoUrl).openStream().readAllBytes();
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(photo));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Ui.tap(search.findViewById(R.id.search_edit_ifly));
        Intent next = shadowOf(search).getNextStartedActivity();
        SearchPictureActivity camera = Robolectric.buildActivity(SearchPictureActivity.class, next).setup().get();

        // CameraX starts with the Camera2 implementation and opens the back camera for the preview.
        ListenableFuture<ProcessCameraProvider> cameras = ProcessCameraProvider.getInstance(context);
        TestServer.waitFor(cameras::isDone);
        CameraInfo back = cameras.get().getAvailableCameraInfos().get(0);
        TestServer.waitFor(() -> back.getCameraState().getValue().getType() == CameraState.Type.OPEN);

        // The album tile opens the system's photo picker, which hands back the picked photo.
        RecyclerView grid = camera.findViewById(R.id.sp_recyclerview);
        TestServer.waitFor(() -> grid.getChildCount() == 1);
        Ui.tap(grid.getChildAt(0).findViewById(R.id.ispi_btn_album));
        ShadowActivity.IntentForResult picker = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        shadowOf(camera).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // The photo is uploaded, its face cut out and searched: she is the look-alike shown.
        next = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(picked, next.getData());
        SearchPictureResuleActivity result = Robolectric.buildActivity(SearchPictureResuleActivity.class, next).setup().get();
        RecyclerView found = result.findViewById(R.id.spr_result_recycler_view);
        TestServer.waitFor(() -> found.isShown() && found.getChildCount() == 1);
        assertTrue(Ui.texts(found).toString(), Ui.texts(found).contains("张技师"));
        // Her row shows her photo, loaded from the stand-in (drawn as in the picture served).
        Bitmap served = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        ImageView pic = found.getChildAt(0).findViewById(R.id.ispr_iv_pic);
        TestServer.waitFor(() -> pic.getDrawable() instanceof BitmapDrawable
                && bottomMiddle(((BitmapDrawable) pic.getDrawable()).getBitmap()) == bottomMiddle(served));
        RecyclerView faces = result.findViewById(R.id.spr_pic_recycler_view);
        assertEquals(1, faces.getAdapter().getItemCount());
    }

    private static int bottomMiddle(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() - 1);
    }
}
