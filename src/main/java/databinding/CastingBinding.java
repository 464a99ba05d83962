/*
 * Inflates the casting layout without a parent and resolves every id once in the constructor.
 * Screens then read final fields rather than searching the tree. Creation goes only through
 * inflate, since the constructor is private, and each binding owns one inflated tree. Ids the
 * layout lacks leave null fields, and a root of any other type fails at the cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

/**
 * View binding of the photo screen (layout casting): the library tabs and their pager, an album's
 * photo grid, and the photo viewer with its slideshow controls.
 */
public final class CastingBinding {
    public final ConstraintLayout root;
    public final View mainHeader;
    public final TextView titleText;
    public final ImageView castButton;
    public final View helpButton;
    public final View settingsButton;
    public final View premiumButton;
    public final View albumHeader;
    public final TextView albumTitle;
    public final View backButton;
    public final ImageView previewImage;
    public final View albumsContainer;
    public final View mediaTabs;
    public final TabLayout tabLayout;
    public final View layout;
    /**
     * libraryPager is a classic ViewPager, while viewPager below is a ViewPager2. They take
     * different adapter kinds: PagerAdapter for this one, RecyclerView.Adapter for the other.
     */
    public final ViewPager libraryPager;
    public final RecyclerView recyclerView0;
    public final View emptyView;
    public final RecyclerView albumRecyclerView;
    public final View viewerContainer;
    public final View photoContainer;
    public final ViewPager2 viewPager;
    public final View prevButton;
    public final ImageView playButton;
    public final View nextButton;

    private CastingBinding(View view) {
        // Throws ClassCastException unless the casting layout's root is a ConstraintLayout.
        root = (ConstraintLayout) view;
        mainHeader = view.findViewById(R.id.mainHeader);
        titleText = view.findViewById(R.id.titleText);
        castButton = view.findViewById(R.id.castButton);
        helpButton = view.findViewById(R.id.helpButton);
        settingsButton = view.findViewById(R.id.settingsButton);
        premiumButton = view.findViewById(R.id.premiumButton);
        albumHeader = view.findViewById(R.id.albumHeader);
        albumTitle = view.findViewById(R.id.albumTitle);
        backButton = view.findViewById(R.id.backButton);
        previewImage = view.findViewById(R.id.previewImage);
        albumsContainer = view.findViewById(R.id.albumsContainer);
        mediaTabs = view.findViewById(R.id.mediaTabs);
        // The field is named tabLayout but is found under the id tabs, so look for tabs in the
        // layout.
        tabLayout = view.findViewById(R.id.tabs);
        layout = view.findViewById(R.id.layout);
        libraryPager = view.findViewById(R.id.libraryPager);
        recyclerView0 = view.findViewById(R.id.recyclerView0);
        emptyView = view.findViewById(R.id.emptyView);
        albumRecyclerView = view.findViewById(R.id.albumRecyclerView);
        viewerContainer = view.findViewById(R.id.viewerContainer);
        photoContainer = view.findViewById(R.id.photoContainer);
        viewPager = view.findViewById(R.id.viewPager);
        prevButton = view.findViewById(R.id.prevButton);
        playButton = view.findViewById(R.id.playButton);
        nextButton = view.findViewById(R.id.nextButton);
    }

    public static CastingBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the caller attaches the returned root itself.
        return new CastingBinding(inflater.inflate(R.layout.casting, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
