/*
 * Bolds the label of the selected tab and sets the unselected one back to normal, as the other tab
 * listeners do, but it looks up the TabLayout by R.id.tabs on the activity in every callback
 * instead of holding it. The code expects the strip as the layout's first child, the tab view at
 * the tab's position and the label at child index 1. Any other layout makes a cast throw.
 */
package app.cast.callbacks

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import zenrevo.screencast.screen.mirroring.tvscreencast.R
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct

class CastingTabTextStyleListener(private val activity: CastingAct) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tabLayout = activity.findViewById<TabLayout>(R.id.tabs)
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        val tabView = tabStrip.getChildAt(tab.position) as LinearLayout
        val textView = tabView.getChildAt(1) as TextView
        textView.setTypeface(null, Typeface.NORMAL)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabLayout = activity.findViewById<TabLayout>(R.id.tabs)
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        val tabView = tabStrip.getChildAt(tab.position) as LinearLayout
        val textView = tabView.getChildAt(1) as TextView
        textView.setTypeface(null, Typeface.BOLD)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // no-op
    }
}
