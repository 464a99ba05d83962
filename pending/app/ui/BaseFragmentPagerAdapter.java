/*
 * Keeps a position-keyed cache of live page fragments on top of the state-saving pager adapter by
 * overriding its create and destroy steps. instantiateItem reuses the fragment held in list f at a
 * position, or builds one with getItem, applies any saved state from list e, and passes it to the
 * BackStackRecord held in d. destroyItem does the reverse: it stores the fragment's state into e
 * and clears its slot in f. Both methods create d lazily and pad their list with nulls before
 * writing at the position.
 */
package app.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStateManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.o_2;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Maps each position to the fragment that instantiateItem last returned there; destroyItem
     * drops the entry, so the map tracks pages not yet destroyed.
     */
    public final SparseArray<Fragment> fragmentCache;





    @Override
    public void destroyItem(@Nullable ViewGroup viewGroup, int position, @NonNull Object fragment) {
            // The entry is removed first, so it is gone even if the state lookup below throws.
            fragmentCache.remove(position);
        Fragment fragment2 = (Fragment) fragment;
        if (d == null) {
            FragmentManager fragmentManager = this.b;
            d = new BackStackRecord(fragmentManager);
        }
        // Pads with nulls so set(position) cannot go out of range; e.g. size 1 and position 3 adds
        // three nulls.
        while (e.size() <= position) {
            e.add(null);
        }
        ArrayList<Fragment.SavedState> savedStates = e;
        Fragment.SavedState savedState = null;
        if (fragment2.x()) {
            FragmentManager manager = this.b;
            FragmentStateManager stateManager = manager.c.k(fragment2.s);
            // The manager must hold this exact fragment under key s; otherwise an
            // IllegalStateException naming the fragment is built and passed to h0.
            if (stateManager == null || !stateManager.c.equals(fragment2)) {
                manager.h0(new IllegalStateException(o_2.a("Fragment ", fragment2, " is not currently in the FragmentManager")));
                throw null;
            } else if (stateManager.c.n > -1) {
                Bundle state = stateManager.o();
                // A null bundle leaves savedState null, so the slot is cleared rather than filled.
                savedState = state != null ? new Fragment.SavedState(state) : savedState;
            }
        }
        savedStates.set(position, savedState);
        // Clearing the slot makes the next instantiateItem at this position build a fresh fragment
        // through getItem.
        f.set(position, null);
            d.e(fragment2);
            if (fragment2.equals(g)) {
                g = null;
            }

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        Fragment fragment;

            // Only a missing or null slot in f leads to getItem; otherwise the stored fragment is
            // reused as is.
            if (f.size() <= position || (fragment = f.get(position)) == null) {
                if (d == null) {
                    FragmentManager fragmentManager = this.b;
                    d = new BackStackRecord(fragmentManager);
                }
                fragment = getItem(position);
                if (e.size() > position) {
                    Fragment.SavedState savedState = e.get(position);
                    if (savedState != null) {
                        // Saved state is applied only while F is null; otherwise this throws.
                        if (fragment.F != null) {
                            throw new IllegalStateException("Fragment already added");
                        }
                        Bundle bundle = savedState.n;
                        fragment.o = bundle == null ? null : bundle;
                    }
                }
                while (f.size() <= position) {
                    f.add(null);
                }
                fragment.a0(false);
                // c picks the extra steps: 0 also calls c0(false), 1 also hands d the STARTED
                // state after the fragment is added.
                if (c == 0) {
                    fragment.c0(false);
                }
                f.set(position, fragment);
                d.d(viewGroup.getId(), fragment, (String) null, 1);
                if (c == 1) {
                    d.f(fragment, Lifecycle.State.STARTED);
                }
            }
        // Runs on both the reuse and the create path, so the cache always holds the returned
        // fragment at this position.
        fragmentCache.put(position,fragment);

            return fragment;

    }



    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        fragmentCache = new SparseArray();
    }
}
