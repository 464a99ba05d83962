/*
 * Supplies three page fragments chosen by mode: mode 1 gives the video, audio and image tab
 * fragments, and any other value gives the video, audio and image exit fragments. getCount and
 * getItem both read the list built in the constructor, and the base class caches whatever
 * instantiateItem returns.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.evdanex.AudioExitFragment;
import app.evdanex.AudioTabFragment;
import app.evdanex.ImageExitFragment;
import app.evdanex.ImageTabFragment;
import app.evdanex.VideoExitFragment;
import app.evdanex.VideoTabFragment;

import java.util.ArrayList;
import java.util.List;

public final class MainPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * Only the constructor branches on this; any value other than 1 picks the exit set.
     */
    public final int mode;

    public final List<Fragment> fragments;


    @Override
    public int getCount() {
        // Both cases return the same size, so mode does not change the count; after construction
        // it is 3.
        switch (mode){
            case 0:
                int size = this.fragments.size();
                return size;
            case 1:
            default:
                int size2 = this.fragments.size();
                return size2;
        }
    }


    @Override
    public Fragment getItem(int i) {
        switch (mode){
            case 0:
                // The stored instance is returned rather than a new one, so a page that is
                // destroyed and rebuilt gets the same fragment object back.
                var fragment =(Fragment)this.fragments.get(i);
                return fragment;
            case 1:
            default:
                var fragment2 =(Fragment)this.fragments.get(i);
                return fragment2;
        }
    }

    public MainPagerAdapter(FragmentManager fm, int mode) {
        super(fm);
        this.mode = mode;
        if (mode != 1) {
            this.fragments = new ArrayList<>();

            Fragment videoExit = new VideoExitFragment();
            Fragment audioExit = new AudioExitFragment();
            Fragment imageExit = new ImageExitFragment();


            fragments.add(videoExit);
            fragments.add(audioExit);
            fragments.add(imageExit);
        } else {
            this.fragments = new ArrayList<>();

            Fragment videoExit1 = new VideoTabFragment();
            Fragment audioExit1 = new AudioTabFragment();
            Fragment imageExit1 = new ImageTabFragment();
            Bundle bundle = new Bundle();
            // Only the image tab fragment is given an empty Bundle, through Y.
            imageExit1.Y(bundle);

            fragments.add(videoExit1);
            fragments.add(audioExit1);
            fragments.add(imageExit1);
        }
    }


}
