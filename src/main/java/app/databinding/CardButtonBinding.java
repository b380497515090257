/*
 * Holds a card or frame root plus one content view. getRoot casts the root by variant: 0 and 1
 * return it as a MaterialCardView, and any other value returns it as a plain FrameLayout. The
 * four-argument constructor always sets variant 0 with a MaterialCardView; the three-argument one
 * takes variant from its caller.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardButtonBinding implements ViewBinding {
    // Selects which root layout type getRoot() returns.
    public final int variant;

    public final FrameLayout frame;

    public final View content;

    public CardButtonBinding(MaterialCardView frame, MaterialButton materialButton, AppCompatImageView appCompatImageView, AppCompatTextView content) {
        this.variant = 0;
        this.frame = frame;
        this.content = content;
    }

    public CardButtonBinding(FrameLayout frame, View content, int variant) {
        this.variant = variant;
        this.frame = frame;
        this.content = content;
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                // This cast and the one for case 1 throw ClassCastException if frame is not a
                // MaterialCardView.
                return (MaterialCardView) this.frame;
            case 1:
                return (MaterialCardView) this.frame;
            default:
                return this.frame;
        }
    }

    // The names other classes use for the same views.

    public Button getBtn() {
        // Requires content to be a Button or a subclass of it; any other view makes this cast
        // throw ClassCastException.
        return (Button) content;
    }
}
