package com.android.daoway;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user does on a screen, for the job tests: taps only views that show (attached, visible up
 * to their window, laid out with a width and a height), and reads the texts that show.
 */
public final class Ui {
  private Ui() {}

  /**
   * Taps the view as a user does: fails when the view is not shown or has no size, and waits out
   * the screens' 500 ms double-tap guard first.
   */
  public static void tap(View view) {
    if (view == null) throw new AssertionError("no view to tap");
    try {
      Thread.sleep(550);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
    shadowOf(Looper.getMainLooper()).idle();
    String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    if (!view.isShown()) throw new AssertionError(name + " is not shown");
    if (view.getWidth() == 0 || view.getHeight() == 0) {
      throw new AssertionError(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
    }
    view.performClick();
  }

  /** Taps the view showing the text under root, or its nearest parent that listens to taps. */
  public static void tapText(View root, String text) {
    View found = find(root, text);
    if (found == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
    View v = found;
    while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
    tap(v.hasOnClickListeners() ? v : found);
  }

  /** The shown TextView under root whose text is exactly text, or null. */
  public static View find(View root, String text) {
    if (root == null || root.getVisibility() != View.VISIBLE) return null;
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
    if (root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Fails when one of the words shows as a whole text among the shown texts. */
  public static void assertNoneShown(List<String> shown, List<String> words) {
    for (String word : words) {
      if (shown.contains(word)) throw new AssertionError("\"" + word + "\" in " + shown);
    }
  }

  /** Texts of the visible TextViews under root, in layout order. */
  public static List<String> texts(View root) {
    List<String> out = new ArrayList<>();
    collect(root, out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    if (view == null || view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) out.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
    }
  }
}
