/*
 * Lists the manifest's activities through PackageManager, loads each class by name and runs it
 * through setup while TestServer's backend is up. A failure is recorded only if its cause chain
 * holds Resources.NotFoundException or InflateException; other failures pass.
 */
package com.android.daoway;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens every activity of the manifest with no extras and fails when one lacks a resource (a
 * layout, drawable, string or style that its views ask for).
 */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {

  /**
   * The rule field must be public for JUnit to apply it.
   */
  @Rule public TestServer server = new TestServer();

  @Test
  public void everyActivityFindsItsResources() throws Exception {
    PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
        .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES);
    List<String> missing = new ArrayList<>();
    int opened = 0;
    for (ActivityInfo a : info.activities) {
      Class<?> cls;
      try {
        cls = Class.forName(a.name);
      } catch (ClassNotFoundException e) {
        // A class named in the manifest that cannot be loaded is skipped and not counted.
        continue;
      }
      try {
        Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup();
        opened++;
      } catch (Throwable t) {
        // A resource failure may come wrapped in other exceptions, so the whole cause chain is
        // searched.
        for (Throwable c = t; c != null; c = c.getCause()) {
          if (c instanceof Resources.NotFoundException || c instanceof InflateException) {
            missing.add(a.name + ": " + c);
            break;
          }
        }
      }
    }
    assertTrue("activities with missing resources: " + missing, missing.isEmpty());
    // Requiring more than 100 opened screens keeps the test from passing when few or no activities
    // could be opened.
    assertTrue("opened " + opened, opened > 100);
  }
}
