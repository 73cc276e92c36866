/*
 * Supplies a list of AlbumPlayerFragment pages to a ViewPager and lets the whole list be swapped
 * at once. replaceFragments removes the old fragments from the FragmentManager, installs the new
 * list and notifies the pager. getItemPosition then forces every existing page to be rebuilt from
 * the new list.
 */
package com.drabevan.module.camera.melnovik.album;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class AlbumGalleryPagerAdapter extends FragmentPagerAdapter {
    public FragmentManager fragmentManager;
    public List<AlbumPlayerFragment> fragments = new ArrayList<>();
    public ViewGroup.LayoutParams layoutParams;
    public AlbumGalleryPagerAdapter(FragmentManager fm, List<AlbumPlayerFragment> list) {
        super(fm);
        fragmentManager = fm;
        layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        fragments.clear();
        fragments.addAll(list);
    }

    /**
     * FragmentPagerAdapter reuses a fragment it finds in the manager under a position-based tag.
     * The old fragments are therefore removed, and the transaction executed synchronously, before
     * notifying; otherwise the old pages would be reattached. Does nothing without a manager.
     */
    public void replaceFragments(List<AlbumPlayerFragment> fragmentList) {
        if (fragmentManager == null) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            transaction.remove(f);
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();

        fragments.clear();
        fragments.addAll(fragmentList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (fragments == null) {
            return 0;
        }

        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * POSITION_NONE marks every page as gone on notifyDataSetChanged, so the pager re-instantiates
     * all of them.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        return obj;
    }

}
