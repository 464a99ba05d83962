/*
 * Bolds the label of whichever tab becomes selected and returns the label of the tab it leaves to
 * normal weight. It finds the label by walking the TabLayout's view tree: the first child is taken
 * as the tab strip, then the strip child at the tab's position, then that tab view's second child.
 */
package app.cast.callbacks

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class AudioTabTextStyleListener(private val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        val tabView = tabStrip.getChildAt(tab.position) as LinearLayout
        val textView = tabView.getChildAt(1) as TextView
        textView.setTypeface(null, Typeface.NORMAL)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        val tabView = tabStrip.getChildAt(tab.position) as LinearLayout
        val textView = tabView.getChildAt(1) as TextView
        textView.setTypeface(null, Typeface.BOLD)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
