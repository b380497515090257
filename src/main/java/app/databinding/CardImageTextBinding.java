/*
 * Groups a MaterialCardView with an image and a label, and getRoot returns the card whatever the
 * variant is.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardImageTextBinding implements ViewBinding {
    // Which layout this binding was created for.
    public final int variant;

    public final MaterialCardView card;

    public final AppCompatImageView image;

    public final AppCompatTextView label;

    /**
     * variant is stored exactly as passed and no value is checked, so it only records which layout
     * the caller built the binding for.
     */
    public CardImageTextBinding(MaterialCardView card, AppCompatImageView image, AppCompatTextView label, int variant) {
        this.variant = variant;
        this.card = card;
        this.image = image;
        this.label = label;
    }

    @Override
    public View getRoot() {
        // No cast depends on variant here, because every variant shares one root type.
        return this.card;
    }
}
