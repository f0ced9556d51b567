package com.android.daoway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;

import com.android.application.DaowayApplication;
import com.android.daoway.server.StubServer;
import com.fentalix.controler.tools.download.DownloadCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * JUnit rule for screen tests: starts the backend stand-in on a free port, points the app at it,
 * and stops it after the test, destroying the screens the test left open (their timers, such as an
 * order page's 30 s track refresh, would otherwise run on into later tests). waitFor runs the main looper until a condition holds (the network
 * layer answers on a background thread and hands the result to the main looper).
 */
public class TestServer extends ExternalResource {

  private StubServer server;
  private final List<Activity> open = new ArrayList<>();

  @Override
  protected void before() throws Throwable {
    server = StubServer.start(0);
    DaowayApplication.BASE_URL = server.url();
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override public void onActivityCreated(Activity activity, Bundle state) { open.add(activity); }
      @Override public void onActivityDestroyed(Activity activity) { open.remove(activity); }
      @Override public void onActivityStarted(Activity activity) {}
      @Override public void onActivityResumed(Activity activity) {}
      @Override public void onActivityPaused(Activity activity) {}
      @Override public void onActivityStopped(Activity activity) {}
      @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    });
  }

  @Override
  protected void after() {
    for (Activity activity : new ArrayList<>(open)) {
      try {
        new Instrumentation().callActivityOnDestroy(activity);
      } catch (RuntimeException e) {
        // A screen that fails while closing after its test is left as it is.
      }
    }
    // Requests still under way are cancelled, so none of them answers into a later test once
    // the server is gone.
    DownloadCenter.getInstance(RuntimeEnvironment.getApplication()).cancel();
    server.stop();
  }

  public StubServer server() {
    return server;
  }

  /** Runs the main looper until the condition holds; fails after 10 s. */
  public static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("condition not met in 10 s");
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
