/*
 * Passes the five views of the language screen to LanguageBinding, which holds them; this class
 * adds no fields or methods.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.video.compress.and.convert.common.ui.NextButton;
import databinding.LanguageBinding;

/**
 * Binding of activity_language (LanguageActivity), as LanguageBindingInflater builds it; see LanguageBinding.
 */
public final class ActivityLanguageBinding extends LanguageBinding {

    /**
     * The arguments go to super in the order received, so they must match LanguageBinding's
     * constructor order.
     */
    public ActivityLanguageBinding(ConstraintLayout root, NextButton btnNext, RecyclerView rvLanguage, ShimmerLayoutBinding nativeAdLayout, ThumbnailBinding toolbar) {
        super(root, btnNext, rvLanguage, nativeAdLayout, toolbar);
    }
}
