// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry), in the
// customised form the app calls (the list extends the app's RefreshListView; 4-argument item listener).
package com.baoyz.swipemenulistview;

/**
 * Fills the swipe menu of a row.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
