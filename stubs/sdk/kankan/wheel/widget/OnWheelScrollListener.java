// Stand-in for Android-wheel (kankan.wheel.widget, a source-copy library published on no registry).
package kankan.wheel.widget;

/**
 * Told when the user starts and stops turning the wheel.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
