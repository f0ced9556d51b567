// Stand-in for Android-wheel (kankan.wheel.widget, a source-copy library published on no registry).
package kankan.wheel.widget;

/**
 * Told when the wheel's current item changes.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
