/*
 * Supplies one tab page per status title. The list given to setCategory sets the page count, the
 * tab labels and the status passed to each SampleStatusFragment. The list starts null, so
 * setCategory has to run before the pager asks for a count, a title or a page. The behavior flag
 * passed to the superclass keeps only the fragment on screen in the resumed state.
 */
package com.alex.yunzhubo.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alex.yunzhubo.fragment.SampleStatusFragment;
import com.alex.yunzhubo.model.StatusTitle;

import java.util.List;

public class SampleAdapter extends FragmentPagerAdapter {

    private List<StatusTitle> mStatusTitles;

    public SampleAdapter(@NonNull FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mStatusTitles.get(position).getTitle();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return SampleStatusFragment.newInstance(mStatusTitles.get(position).getStatus());
    }

    @Override
    public int getCount() {
        return mStatusTitles.size();
    }

    public void setCategory(List<StatusTitle> statusTitles) {
        this.mStatusTitles = statusTitles;
    }
}
