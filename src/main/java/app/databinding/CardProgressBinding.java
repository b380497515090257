/*
 * Wraps the MaterialCardView root of two card layouts. One holds an animation, two buttons and an
 * image, and the other holds a circular progress indicator and a text view. Each constructor sets
 * variant from its own signature.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class CardProgressBinding implements ViewBinding {
    // Which layout this binding was created for.
    public final int variant;

    public final MaterialCardView card;

    /**
     * This overload is chosen by its argument types and sets variant 0 for the
     * animation-and-buttons layout.
     */
    public CardProgressBinding(MaterialCardView card, LottieAnimationView lottieAnimationView, MaterialButton materialButton, MaterialButton materialButton2, AppCompatImageView appCompatImageView) {
        this.variant = 0;
        this.card = card;
    }

    /**
     * Sets variant 1 for the progress-indicator layout, so variant tells which of the two
     * constructors built the binding.
     */
    public CardProgressBinding(MaterialCardView card, CircularProgressIndicator circularProgressIndicator, AppCompatTextView appCompatTextView) {
        this.variant = 1;
        this.card = card;
    }

    @Override
    public View getRoot() {
        // Both variants use a card as the root, so no cast is needed.
        return this.card;
    }
}
