/*
 * Tracks one content view for nested scrolling: it finds the child under a touch point, checks
 * whether scrolling is allowed in each direction, shifts views vertically by an offset and scrolls
 * the content while an animation runs. tryScroll must come before an animation starts, because it
 * stores the starting offset that each later onAnimationUpdate subtracts. The host, content and
 * scroll-target fields all begin as the same view. Header and footer are optional and are moved
 * only when set.
 */
package app.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

public final class NestedScrollHelper implements pa.a_2, ValueAnimator.AnimatorUpdateListener {
    /**
     * Translated by applyTranslation when neither id-selected view takes the offset, and the root
     * searched for those ids.
     */
    public final View hostView;
    public View contentView;
    public View scrollTarget;
    public View header;
    public View footer;
    /**
     * Animated value seen on the previous frame, so each update scrolls by the difference and not
     * by the full value.
     */
    public int scrollOffset;
    /**
     * When false, canScrollDown returns false whatever scrollChecker reports.
     */
    public boolean bottomEnabled = true;
    public boolean topEnabled = true;
    public qa.a_2 scrollChecker;

    /**
     * The content view fills all three view roles until a caller replaces one of them.
     */
    public NestedScrollHelper(View contentView) {
        this.scrollOffset = 0;
        this.scrollChecker = new qa.a_2();
        this.contentView = contentView;
        this.hostView = contentView;
        this.scrollTarget = contentView;
    }

    // Walks the children from top to bottom and returns the one under the point, descending into nested groups.
    public static View findTouchedChild(final View view, final PointF pointF, final View view2) {
        if (!(view instanceof ViewGroup)) {
            return view2;
        }
        final ViewGroup viewGroup = (ViewGroup) view;
        final int childCount = viewGroup.getChildCount();
        PointF pointF2 = new PointF();
        View child;
        // Counts down from the last child, so later-added children, drawn on top, are tested
        // first.
        for (int i = childCount; i > 0; --i) {
            child = viewGroup.getChildAt(i - 1);
            if (ra.b_2.e(viewGroup, child, pointF.x, pointF.y, pointF2)) {
                if (child instanceof ViewPager || !ra.b_2.d(child)) {
                    // The point is shifted by the offset the call wrote into pointF2 before
                    // recursing and shifted back afterwards, so the caller's pointF comes back
                    // unchanged.
                    pointF.offset(pointF2.x, pointF2.y);
                    child = findTouchedChild(child, pointF, view2);
                    pointF.offset(-pointF2.x, -pointF2.y);
                    return child;
                }
                // Children that fail the ra.b_2.d check are returned as they are, without
                // descending further.
                return child;
            }
        }
        // Falls back to the supplied default when no child matches or when the view has no
        // children.
        return view2;
    }

    public final boolean canScrollUp() {
        // Returns false whenever topEnabled is off; otherwise the result comes from
        // scrollChecker.a on scrollTarget.
        return topEnabled && scrollChecker.a(scrollTarget);
    }

    public final boolean canScrollDown() {
        return bottomEnabled && scrollChecker.b(scrollTarget);
    }

    // Moves the views with the given ids by the offset; the host view moves only when neither of them did.
    public final void applyTranslation(final int n, final int n2, final int n3) {
        // Set to 1 once the view selected by n2 takes a positive offset, so the host view stays
        // put.
        int n4 = 0;
        View findViewById;
        // An id of -1, or an id with no matching view, skips that view. For example, with n = 30
        // the n2 view gets 30, the host is reset to 0, the header gets 30 and the footer 0.
        if (n2 != -1 && (findViewById = hostView.findViewById(n2)) != null) {
            if (n > 0) {
                findViewById.setTranslationY(n);
                n4 = 1;
            } else if (findViewById.getTranslationY() > 0.0f) {
                findViewById.setTranslationY(0.0f);
            }
        }
        int n5;
        if (n3 != -1 && (findViewById = hostView.findViewById(n3)) != null) {
            // With n = -20 the n3 view gets -20 and the host stays at 0. A non-negative offset
            // only clears a leftover upward shift.
            if (n < 0) {
                findViewById.setTranslationY(n);
                n5 = 1;
            } else {
                if (findViewById.getTranslationY() < 0.0f) {
                    findViewById.setTranslationY(0.0f);
                }
                n5 = n4;
            }
        } else {
            n5 = n4;
        }
        if (n5 == 0) {
            hostView.setTranslationY(n);
        } else {
            hostView.setTranslationY(0.0f);
        }
        if (header != null) {
            // Header follows only downward offsets and footer only upward ones, each clamped at 0.
            header.setTranslationY(Math.max(0, n));
        }
        if (footer != null) {
            footer.setTranslationY(Math.min(0, n));
        }
    }

    public NestedScrollHelper tryScroll(final int scrollOffset) {
        // Returns null, meaning nothing to do, for a zero offset or when the content cannot scroll
        // in the required direction. A negative offset needs room to scroll down.
        if (contentView == null || scrollOffset == 0 || (scrollOffset < 0 && !contentView.canScrollVertically(1))) {
            return null;
        }
        if (scrollOffset > 0) {
            // A positive offset needs room to scroll up.
            if (!contentView.canScrollVertically(-1)) {
                return null;
            }
        }
        // Stored as the baseline for the first animation frame.
        this.scrollOffset = scrollOffset;
        return this;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final int intValue = (int) valueAnimator.getAnimatedValue();
        try {
            // The per-frame delta is scaled by the view's vertical scale. For example, with
            // scrollOffset 100, an animated value of 70 and scale 1, the content scrolls by -30.
            final float n = (intValue - scrollOffset) * contentView.getScaleY();
            // List views are scrolled through scrollListBy; any other view is scrolled through
            // scrollBy on the y axis.
            if (contentView instanceof AbsListView) {
                ((AbsListView) contentView).scrollListBy((int) n);
            } else {
                contentView.scrollBy(0, (int) n);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Updated even when scrolling threw, so the next frame does not repeat the same delta.
        scrollOffset = intValue;
    }
}
