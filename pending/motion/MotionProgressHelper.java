/*
 * Keeps a progress value and, when built from XML, reads two boolean flags from the styled
 * attributes in j. setProgress stores the value. When the inherited field o is positive, it
 * resolves each of the first o entries of n through the parent ConstraintLayout's d, caching the
 * results in t and views. Otherwise it visits the parent's children. The transition start and
 * progress callbacks are empty.
 */
package motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.a_2;

import attrs.StyleableAttrs;

public class MotionProgressHelper extends a_2 implements MotionHost.MotionTransitionListener {
    /**
     * Set from attribute index 1 in j; it keeps its current value when that attribute is not
     * present.
     */
    public boolean isPrimary;
    public boolean isSecondary;
    public float progress;
    public View[] views;

    public float getProgress() {
        return this.progress;
    }

    @Override // motion.MotionHost.MotionTransitionListener
    public void onTransitionProgress(MotionHost host, int startId, int endId, float progress) {
    }

    @Override // motion.MotionHost.MotionTransitionListener
    public void onTransitionStarted(MotionHost host, int startId, int endId) {
    }

    /**
     * Calls super first, then reads the motionProgressHelper styleable set; getIndex lists only
     * attributes actually present, so index 1 fills isPrimary and index 0 fills isSecondary, each
     * falling back to the field's current value. A null attribute set skips reading entirely.
     */
    @Override // androidx.constraintlayout.widget.a_2
    public void j(AttributeSet attributeSet) {
        super.j(attributeSet);
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.motionProgressHelper);
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = typedArray.getIndex(i);
                if (index == 1) {
                    this.isPrimary = typedArray.getBoolean(index, this.isPrimary);
                } else if (index == 0) {
                    this.isSecondary = typedArray.getBoolean(index, this.isSecondary);
                }
            }
            // The TypedArray goes back to the framework pool here and must not be read afterwards.
            typedArray.recycle();
        }
    }

    /**
     * The progress is stored before any view lookup, so getProgress reflects it even though the
     * rest only gathers views.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        int i = 0;
        if (this.o > 0) {
            // The parent is cast without a check, so a parent that is not a ConstraintLayout makes
            // this throw ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
            View[] viewArr = this.t;
            // The array is reallocated only when missing or of a different length than o, so with
            // o of 3 and an existing length-3 array the same array is reused.
            if (viewArr == null || viewArr.length != this.o) {
                this.t = new View[this.o];
            }
            for (int k = 0; k < this.o; k++) {
                int id = this.n[k];
                this.t[k] = constraintLayout.d(id);
            }
            // views and t refer to the same array after this.
            this.views = this.t;
            while (i < this.o) {
                View view = this.views[i];
                i++;
            }
            return;
        }
        // Reached when o is zero or less; the parent is cast to ViewGroup instead.
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        while (i < childCount) {
            View childAt = viewGroup.getChildAt(i);
            boolean isHelper = childAt instanceof MotionProgressHelper;
            i++;
        }
    }

    protected MotionProgressHelper() {
        super(null);
    }
}
