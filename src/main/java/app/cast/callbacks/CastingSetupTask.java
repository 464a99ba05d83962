/*
 * Builds CastingAct's library screen. It swaps in a fresh LibraryPagerAdapter with tabs for the
 * current mediaType, clears the busy flag and sets the title. It then links the tab bar to the
 * pager and wires the back, cast and premium buttons to CastingActionListener actions 0, 4 and 5.
 * The work goes through the activity's binding, mediaType, fragment manager and view model.
 */
package app.cast.callbacks;

import app.ui.LibraryPagerAdapter;
import databinding.CastingBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

public final class CastingSetupTask extends Lambda<Unit> implements Function0<Unit> {
    public final CastingAct activity;

    public CastingSetupTask(CastingAct castingAct) {
        super(0);
        this.activity = castingAct;
    }

    @Override
    public Unit invoke() {
        CastingBinding castingBinding = this.activity.binding;
        castingBinding.libraryPager.setAdapter(null);
        LibraryPagerAdapter libraryPagerAdapter = new LibraryPagerAdapter(this.activity.getSupportFragmentManager());
        libraryPagerAdapter.setupTabs(this.activity, this.activity.mediaType);
        CastingBinding castingBinding2 = this.activity.binding;
        castingBinding2.libraryPager.setAdapter(libraryPagerAdapter);
        // Busy is cleared only after the new adapter is in place.
        this.activity.getViewModel().setBusy(false);
        CastingAct castingAct = this.activity;
        CastingBinding castingBinding3 = castingAct.binding;
        // The media type code picks the page title
        castingBinding3.titleText.setText(Intrinsics.areEqual(castingAct.mediaType, "0x98a") ? R.string.photos : Intrinsics.areEqual(this.activity.mediaType, "0saf") ? R.string.videos : R.string.audios);
        CastingBinding castingBinding4 = this.activity.binding;
        // The added listener does nothing on page events.
        castingBinding4.libraryPager.addOnPageChangeListener(new EmptyPageChangeListener());
        CastingBinding castingBinding5 = this.activity.binding;
        // Linked after the adapter is set, so the tabs are built from the adapter's pages and
        // titles.
        castingBinding5.tabLayout.setupWithViewPager(castingBinding5.libraryPager);
        CastingAct castingAct2 = this.activity;
        CastingBinding castingBinding6 = castingAct2.binding;
        // CastingActionListener actions: back, connect (any action past 5) and premium.
        castingBinding6.backButton.setOnClickListener(new CastingActionListener(castingAct2, 0));
        CastingAct castingAct3 = this.activity;
        CastingBinding castingBinding7 = castingAct3.binding;
        castingBinding7.castButton.setOnClickListener(new CastingActionListener(castingAct3, 4));
        CastingAct castingAct4 = this.activity;
        CastingBinding castingBinding8 = castingAct4.binding;
        castingBinding8.premiumButton.setOnClickListener(new CastingActionListener(castingAct4, 5));
        return Unit.INSTANCE;
    }
}
