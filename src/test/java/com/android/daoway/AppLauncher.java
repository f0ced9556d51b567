package com.android.daoway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.application.DaowayApplication;
import com.android.daoway.server.StubServer;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * "Starts the app" under Robolectric: starts the backend stand-in on a free port, resolves the
 * MAIN/LAUNCHER activity of the manifest (or -Dlaunch.activity=fully.qualified.Name), drives it to
 * resumed, follows the screens it opens, prints every visible text of the one it reaches and saves
 * a PNG of the window. Not matched by surefire's default includes; run it with
 *   mvn -q test-compile exec:exec@launch [-Dlaunch.activity=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

  @Test
  public void launch() throws Exception {
    StubServer server = StubServer.start(0);
    DaowayApplication.BASE_URL = server.url();
    addBackCamera(RuntimeEnvironment.getApplication());
    try {
      launch(System.getProperty("launch.activity", ""));
    } finally {
      server.stop();
    }
  }

  /**
   * The host's camera: one back camera in Robolectric's camera service, with the characteristics
   * CameraX reads when it starts and binds (its sizes in 4:3, the smaller one for small screens).
   */
  public static void addBackCamera(Context context) {
    CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
    ShadowCameraCharacteristics set = shadowOf(back);
    set.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
    set.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
    set.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
    StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
    for (Size size : new Size[] {new Size(640, 480), new Size(320, 240)}) {
      // 0x21 is the HAL's format of JPEG images (the map takes HAL formats).
      sizes.addOutputSize(0x21, size).addOutputSize(ImageFormat.YUV_420_888, size).addOutputSize(ImageFormat.PRIVATE, size);
    }
    set.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
    shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
  }

  private void launch(String name) throws Exception {
    Intent intent;
    if (name.isEmpty()) {
      Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
          .setPackage(RuntimeEnvironment.getApplication().getPackageName());
      List<ResolveInfo> found =
          RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
      if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
      name = found.get(0).activityInfo.name;
      intent = main.setClassName(RuntimeEnvironment.getApplication(), name);
    } else {
      intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
    }
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
    System.out.println("== launching " + name + " (application "
        + RuntimeEnvironment.getApplication().getClass().getName() + ")");
    try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup()) {
      shadowOf(Looper.getMainLooper()).idle();
      Activity shown = c.get();
      // Follow the activities it starts (the launcher routes on), up to a few hops.
      for (int hop = 0; hop < 5; hop++) {
        Intent next = shadowOf(shown).getNextStartedActivity();
        if (next == null || next.getComponent() == null) break;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> nc = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        System.out.println("== it opens " + nc.getName());
        shown = Robolectric.buildActivity(nc, next).setup().get();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
      }
      View root = shown.getWindow().getDecorView();
      dump(root, 0);
      File png = new File("target/screenshots/launch-" + shown.getClass().getSimpleName() + ".png");
      Screens.writePng(Screens.capture(root), png);
      System.out.println("== screenshot: " + png.getAbsolutePath());
      // A dialog over the screen (GuideActivity1's privacy consent) is a window of its own.
      android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing()) {
        View dialogRoot = dialog.getWindow().getDecorView();
        System.out.println("== over it, a dialog:");
        dump(dialogRoot, 0);
        File dialogPng = new File("target/screenshots/launch-" + shown.getClass().getSimpleName() + "-dialog.png");
        Screens.writePng(Screens.capture(dialogRoot), dialogPng);
        System.out.println("== screenshot: " + dialogPng.getAbsolutePath());
      }
    }
  }

  private static void dump(View v, int depth) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.length() > 0) {
        String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        System.out.println("  ".repeat(depth) + "[" + v.getClass().getSimpleName() + id + "] " + t);
      }
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
    }
  }
}
