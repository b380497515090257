/*
 * Ties a MaterialCardView to its title and subtitle text views, and getRoot returns the card for
 * every variant.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
    // Which layout this binding was created for.
    public final int variant;

    public final MaterialCardView cardView;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView title;

    /**
     * Takes title before subtitle, the reverse of the order in which the fields are declared. The
     * two share a type, so a swap would compile and put each text in the other's place.
     */
    public CardTextBinding(MaterialCardView cardView, AppCompatTextView title, AppCompatTextView subtitle, int variant) {
        this.variant = variant;
        this.cardView = cardView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        return this.cardView;
    }

    // The names other classes use for the same views.

    public AppCompatTextView getTvName() {
        // Returns the title view, not the subtitle.
        return title;
    }
}
