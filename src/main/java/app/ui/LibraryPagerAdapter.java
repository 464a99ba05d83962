/*
 * Builds the tabs of a media library pager for one category key. setupTabs appends fragments and
 * their titles to two parallel lists, and getCount, getItem and getPageTitle read them by the same
 * index. The constructor leaves both lists empty, so setupTabs has to run before the pager asks
 * for pages; a second call appends another set rather than replacing the first.
 */
package app.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.evdanex.MediaDisplayFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

public class LibraryPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Parallel to titles: index n of each list describes the same page.
     */
    public final List<MediaDisplayFragment> fragments;
    public final List<String> titles;

    public LibraryPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public void setupTabs(Context context, String category) {
        Objects.requireNonNull(category);
        // Stays -1 for an unknown key, which matches no case below, so nothing is added and the
        // pager shows zero pages.
        int i = -1;
        // Cases are the hash codes of the three category keys.
        switch (category.hashCode()) {
            case 1543592:
                // The equals check guards against another string that shares this hash code.
                if (category.equals("0saf")) {
                    i = 0;
                    break;
                }
                break;
            case 1585359:
                if (category.equals("4$32")) {
                    i = 1;
                    break;
                }
                break;
            case 47960538:
                if (category.equals("0x98a")) {
                    i = 2;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                // The first key gets two pages, All and Folders, titled with the videos and
                // folders strings in the same order.
                MediaDisplayFragment allFragment = MediaDisplayFragment.newInstance("0saf", "All");
                MediaDisplayFragment foldersFragment = MediaDisplayFragment.newInstance("0saf", "Folders");

                fragments.add(allFragment);
                fragments.add(foldersFragment);

                titles.add(context.getString(R.string.videos));
                titles.add(context.getString(R.string.folders));
                break;
            case 1:
                // The second key gets four pages; the titles below are added in the same order so
                // each one lines up with its fragment.
                MediaDisplayFragment allFragment1 = MediaDisplayFragment.newInstance("4$32", "All");
                MediaDisplayFragment foldersFragment1 = MediaDisplayFragment.newInstance("4$32", "Folders");
                MediaDisplayFragment albumsFragment1 = MediaDisplayFragment.newInstance("4$32", "Albums");
                MediaDisplayFragment artistsFragment1 = MediaDisplayFragment.newInstance("4$32", "Artists");

                fragments.add(allFragment1);
                fragments.add(foldersFragment1);
                fragments.add(albumsFragment1);
                fragments.add(artistsFragment1);


                titles.add(context.getString(R.string.audios));
                titles.add(context.getString(R.string.folders));
                titles.add(context.getString(R.string.albums));
                titles.add(context.getString(R.string.artists));
                break;
            case 2:
                // The third key gets two pages, All and Albums.
                MediaDisplayFragment allFragment3 = MediaDisplayFragment.newInstance("0x98a", "All");
                MediaDisplayFragment albumsFragment3 = MediaDisplayFragment.newInstance("0x98a", "Albums");

                fragments.add(allFragment3);
                fragments.add(albumsFragment3);

                titles.add(context.getString(R.string.all));
                titles.add(context.getString(R.string.albums));

                break;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws for a position past the titles list, which matches the fragment count only when
        // setupTabs has filled both lists together.
        return titles.get(position);
    }
}
