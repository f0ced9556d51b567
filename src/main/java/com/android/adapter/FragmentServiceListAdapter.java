/*
 * Serves fragments to a ViewPager in one of two modes: a fixed list, or a factory that builds the
 * fragment for each position up to a set count. instantiateItem and destroyItem keep
 * activeFragments in step with the pages currently created, so getActiveFragment returns a live
 * fragment or null. Because getItemPosition returns POSITION_NONE, the pager recreates every page
 * on notifyDataSetChanged. The adapter saves and restores no state of its own.
 */
package com.android.adapter;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentServiceListAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> list;
    private final FragmentFactory fragmentFactory;
    private int itemCount;
    private final SparseArray<Fragment> activeFragments = new SparseArray<>();

    public FragmentServiceListAdapter(FragmentManager fm, List<Fragment> list) {
        // Only the current page's fragment reaches the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
        fragmentFactory = null;
        itemCount = 0;
    }

    public FragmentServiceListAdapter(FragmentManager fm, int itemCount, FragmentFactory factory) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        list = null;
        fragmentFactory = factory;
        this.itemCount = Math.max(0, itemCount);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The factory takes precedence; with neither a factory nor a list, an empty Fragment is
        // returned.
        if (fragmentFactory != null) return fragmentFactory.create(position);
        if (list == null) return new Fragment();
        return list.get(position);
    }

    @Override
    public int getCount() {
        if (fragmentFactory != null) return itemCount;
        if (list == null) return 0;
        return list.size();
    }

    /**
     * Clamps negative counts to 0; the pager sees the new count only after the caller invokes
     * notifyDataSetChanged.
     */
    public void setItemCount(int count) {
        itemCount = Math.max(0, count);
    }

    public Fragment getActiveFragment(int position) {
        return activeFragments.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            activeFragments.put(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        activeFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Any restored state is ignored, and saveState returns null, so nothing is written.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public interface FragmentFactory {
        Fragment create(int position);
    }
}
