package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/** Fits an image that a native ad puts in its media view. */
class AdHierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is ImageView) {
            child.adjustViewBounds = true
            child.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
