/*
 * Changes the typeface style of a TabLayout's labels as tabs change. The newly selected label
 * becomes bold, the one left becomes normal, and reselecting changes nothing.
 */
package app.cast.callbacks

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class TabTextStyleListener(private val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        val tabView = tabStrip.getChildAt(tab.position) as LinearLayout
        // Child index 1 of the tab view must be a TextView, and a different child type or a
        // missing child makes the cast throw.
        val textView = tabView.getChildAt(1) as TextView
        textView.setTypeface(null, Typeface.NORMAL)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        val tabView = tabStrip.getChildAt(tab.position) as LinearLayout
        val textView = tabView.getChildAt(1) as TextView
        textView.setTypeface(null, Typeface.BOLD)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // No-op
    }
}
