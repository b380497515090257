/*
 * Binds small layouts built around an icon and one more view held as badge, which may be a text
 * view or an edit text depending on the layout. bind handles only the LinearLayout form. It finds
 * the icon and then the badge by ID, throws naming the first one missing, and builds the binding
 * through the constructor that fixes variant 2. The FrameLayout constructor takes variant from its
 * caller, and the getters return icon or badge under the names different screens use.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one of several small layouts (the toolbar, a theme swatch, a rename row). variant decides
 * which root type getRoot() casts the container to.
 */
public final class ThumbnailBinding implements ViewBinding {
    // Selects which root layout type getRoot() returns.
    public final int variant;

    public final ViewGroup container;

    public final View badge;

    public final AppCompatImageView icon;

    /**
     * For variant 0 the container must be a MaterialCardView, which is a FrameLayout, because
     * getRoot casts to it. Variant 1 needs only a FrameLayout.
     */
    public ThumbnailBinding(FrameLayout container, View badge, AppCompatImageView icon, int variant) {
        this.variant = variant;
        this.container = container;
        this.badge = badge;
        this.icon = icon;
    }

    public ThumbnailBinding(LinearLayout container, AppCompatImageView icon, AppCompatTextView badge) {
        this.variant = 2;
        this.container = container;
        this.icon = icon;
        this.badge = badge;
    }

    public static ThumbnailBinding bind(View view) {
        // i is set before each lookup, so the exception names whichever of the two views was
        // missing.
        int i = 2131362199;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362199);
        if (icon != null) {
            i = 2131362645;
            AppCompatTextView badge = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362645);
            if (badge != null) {
                // The view passed in must be a LinearLayout, or this cast throws
                // ClassCastException.
                return new ThumbnailBinding((LinearLayout) view, icon, badge);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (MaterialCardView) this.container;
            case 1:
                return (FrameLayout) this.container;
            default:
                // Covers variant 2 and any other value not listed above.
                return (LinearLayout) this.container;
        }
    }

    // The names other classes use for the same views.

    public AppCompatImageView getIvBack() {
        return icon;
    }

    public AppCompatTextView getTitleView() {
        // getTitleView, getTvTitle and getTitle each cast badge to AppCompatTextView, and each
        // throws ClassCastException if badge holds another kind of view.
        return (AppCompatTextView) badge;
    }

    public AppCompatTextView getTvTitle() {
        return (AppCompatTextView) badge;
    }

    public AppCompatTextView getTitle() {
        return (AppCompatTextView) badge;
    }

    public AppCompatImageView getIvCheck() {
        return icon;
    }

    public AppCompatEditText getInput() {
        // Needs badge to be an AppCompatEditText; in a binding whose badge is a text view, this
        // cast throws ClassCastException.
        return (AppCompatEditText) badge;
    }
}
