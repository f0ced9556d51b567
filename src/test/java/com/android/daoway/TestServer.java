package com.android.daoway;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.application.DaowayApplication;
import com.android.daoway.server.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * JUnit rule for screen tests: starts the backend stand-in on a free port, points the app at it,
 * and stops it after the test. waitFor runs the main looper until a condition holds (the network
 * layer answers on a background thread and hands the result to the main looper).
 */
public class TestServer extends ExternalResource {

  private StubServer server;

  @Override
  protected void before() throws Throwable {
    server = StubServer.start(0);
    DaowayApplication.BASE_URL = server.url();
  }

  @Override
  protected void after() {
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
