/*
 * Builds the video library pager on VideoCastActivity. It creates a LibraryPagerAdapter, sets up
 * its tabs and installs it on the binding's viewpager. It then sets the toolbar title to the
 * videos string and links the given TabLayout to the pager. It uses ActivityAudioCastBinding, the
 * same layout binding as the audio screen, and the activity's binding must be set before invoke.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.google.android.material.tabs.TabLayout;

import app.ui.LibraryPagerAdapter;
import databinding.ActivityAudioCastBinding;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

/**
 * Sets up the video tabs and connects them to the pager.
 */
public final class VideoCastTabsSetup extends Lambda implements Function0 {

    /** Activity whose top text and view pager should be updated. */
    public final VideoCastActivity activity;

    /** TabLayout that should be connected to the ViewPager. */
    public final TabLayout tabLayout;

    public VideoCastTabsSetup(VideoCastActivity activity, TabLayout tabLayout) {
        super(0);
        this.activity = activity;
        this.tabLayout = tabLayout;
    }

    @Override
    public Object invoke() {
        LibraryPagerAdapter libraryPagerAdapter = new LibraryPagerAdapter(this.activity.getSupportFragmentManager());
        // Tabs are configured with the activity before the adapter is attached to the pager.
        libraryPagerAdapter.setupTabs(this.activity, "0saf");
        ActivityAudioCastBinding activityAudioCastBinding = this.activity.binding;
        // A null binding raises UninitializedPropertyAccessException, so the throw null is never
        // reached.
        if (activityAudioCastBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityAudioCastBinding.viewpager.setAdapter(libraryPagerAdapter);
        VideoCastActivity videoCastActivity = this.activity;
        ActivityAudioCastBinding activityAudioCastBinding2 = videoCastActivity.binding;
        if (activityAudioCastBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityAudioCastBinding2.tvToolbarTitle.setText(videoCastActivity.getString(R.string.videos));
        TabLayout tabLayout = this.tabLayout;
        ActivityAudioCastBinding activityAudioCastBinding3 = this.activity.binding;
        if (activityAudioCastBinding3 != null) {
            // Linking after setAdapter lets the TabLayout create one tab per adapter page.
            tabLayout.setupWithViewPager(activityAudioCastBinding3.viewpager);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
