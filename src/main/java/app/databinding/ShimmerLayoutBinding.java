/*
 * Binds a loading-placeholder layout whose FrameLayout root contains a RelativeLayout container
 * and a ShimmerFrameLayout. bind looks up eight child views by resource ID in a fixed order, stops
 * at the first one missing, and throws with that ID's resource name. On success it passes the
 * container and the shimmer to the constructor with variant 2. The public constructor also lets
 * other code build the binding with any variant, and getContainer returns placeholderContainer.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerLayoutBinding implements ViewBinding {
    // Which layout this binding was created for.
    public final int variant;

    public final FrameLayout content;

    public final RelativeLayout placeholderContainer;

    public final ShimmerFrameLayout shimmer;

    public ShimmerLayoutBinding(FrameLayout content, RelativeLayout placeholderContainer, ShimmerFrameLayout shimmer, int variant) {
        this.variant = variant;
        this.content = content;
        this.placeholderContainer = placeholderContainer;
        this.shimmer = shimmer;
    }

    /**
     * The view passed in must be this layout's root FrameLayout, and all eight IDs must be present
     * below it, even for views the binding does not hold.
     */
    public static ShimmerLayoutBinding bind(View view) {
        // i holds the ID of the lookup in progress and is set before each one, so when a lookup
        // returns null the throw below names exactly that view.
        int i = 2131362002;
        RelativeLayout placeholderContainer = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362002);
        if (placeholderContainer != null) {
            i = 2131362003;
            // For example, if this second lookup returns null, the nested ifs are skipped with i
            // still at the second ID, and the exception names that resource.
            ConstraintLayout placeholderContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362003);
            if (placeholderContentContainer != null) {
                i = 2131362011;
                AppCompatButton placeholderDetailBox = (AppCompatButton) ViewBindings.findChildViewById(view, 2131362011);
                if (placeholderDetailBox != null) {
                    i = 2131362022;
                    MaterialCardView placeholderDetailCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362022);
                    if (placeholderDetailCard != null) {
                        i = 2131362410;
                        AppCompatTextView PlaceholderOptionLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362410);
                        if (PlaceholderOptionLabel != null) {
                            i = 2131362446;
                            LinearLayout placeholderRowWrapper = (LinearLayout) ViewBindings.findChildViewById(view, 2131362446);
                            if (placeholderRowWrapper != null) {
                                i = 2131362447;
                                LinearLayout placeholderRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131362447);
                                if (placeholderRow != null) {
                                    i = 2131362489;
                                    ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131362489);
                                    if (shimmer != null) {
                                        // Reached only when all eight lookups return non-null; the
                                        // root cast throws ClassCastException if view is not a
                                        // FrameLayout.
                                        return new ShimmerLayoutBinding((FrameLayout) view, placeholderContainer, shimmer, 2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to this line; getResourceName turns i into the
        // resource's name, so the message names the view instead of giving a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.content;
    }

    // The names other classes use for the same views.

    public RelativeLayout getContainer() {
        return placeholderContainer;
    }
}
