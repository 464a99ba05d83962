/*
 * Sets up the how-to pager with its adapter and a page listener. It wires the close, share and
 * connect buttons to HowToUseClickListener instances that tell them apart by index 0, 1 and 2.
 * Views are found once through findCachedView and then kept in a map.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.cast.callbacks.HowToUseClickListener
import app.cast.callbacks.HowToUsePageListener
import app.connection.ContextUtils
import app.ui.HowToPagerAdapter
import zenrevo.screencast.screen.mirroring.tvscreencast.R

/** The how-to-use screen: three pages, next (done on the last), share and close. */
class ActivityHowToUse : AppCompatActivity() {
    /**
     * View ID to view, filled lazily by findCachedView.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContextUtils.applyStoredLocale(this)
        setContentView(R.layout.activity_how_to_use)
        val viewPager = findCachedView(R.id.viewPager) as ViewPager
        viewPager.adapter = HowToPagerAdapter()
        viewPager.addOnPageChangeListener(HowToUsePageListener(this))
        // The !! throws at start if the layout lacks a button.
        findCachedView(R.id.btnClose)!!.setOnClickListener(HowToUseClickListener(this, 0))
        findCachedView(R.id.btnShare)!!.setOnClickListener(HowToUseClickListener(this, 1))
        findCachedView(R.id.connectButton)!!.setOnClickListener(HowToUseClickListener(this, 2))
    }

    /**
     * A cached view is returned directly; otherwise it is looked up and cached. An ID with no view
     * gives null and is not cached, so the next call searches again.
     */
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
}
