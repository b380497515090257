package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Card holding an animation, a slider and two text labels.
 */
public final class SliderCardBinding implements ViewBinding {

    public final MaterialCardView root;

    public final LottieAnimationView animation;

    public final AppCompatTextView tvStart;

    public final Slider slider;

    public final AppCompatTextView tvEnd;

    /**
     * Arguments run animation, slider, tvEnd, tvStart, which differs from the order the fields
     * are declared in.
     */
    public SliderCardBinding(MaterialCardView root, LottieAnimationView animation, Slider slider, AppCompatTextView tvEnd, AppCompatTextView tvStart) {
        this.root = root;
        this.animation = animation;
        this.slider = slider;
        this.tvEnd = tvEnd;
        this.tvStart = tvStart;
    }

    /**
     * Lookups run animation, slider, tvEnd, tvStart. The first null ends the chain, and id still
     * names that view for the exception.
     */
    public static SliderCardBinding bind(View view) {
        int id = 2131361876;
        LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131361876);
        if (animation != null) {
            id = 2131362502;
            Slider slider = (Slider) ViewBindings.findChildViewById(view, 2131362502);
            if (slider != null) {
                id = 2131362613;
                AppCompatTextView tvEnd = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362613);
                if (tvEnd != null) {
                    id = 2131362642;
                    AppCompatTextView tvStart = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362642);
                    if (tvStart != null) {
                        // The root itself must be a MaterialCardView, otherwise this cast throws
                        // ClassCastException.
                        return new SliderCardBinding((MaterialCardView) view, animation, slider, tvEnd, tvStart);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    // The names other classes use for the same views.

    public LottieAnimationView getAnimPlay() {
        return animation;
    }

    public Slider getSliderTime() {
        return slider;
    }

    public AppCompatTextView getTvStart() {
        return tvStart;
    }

    public AppCompatTextView getTvEnd() {
        return tvEnd;
    }

    // The card itself, which the play screen paints.

    public MaterialCardView getBackground() {
        return root;
    }
}
