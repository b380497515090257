/*
 * Wraps an inflated activity_onboarding tree with typed fields for its pager, page indicator, two
 * images and three text views. It also has alias getters that return those same fields under other
 * names. inflate builds the tree and passes it to bind, which finds the seven required children by
 * id in order and builds the binding only if all of them exist. Otherwise bind throws a
 * NullPointerException naming the first absent id. The binding holds view references and no other
 * state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of activity_onboarding (OnBoardingActivity): the page pager with its indicator, two decor images
 * and the Back / Next / Skip texts.
 */
public final class OnBoardingBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Found under indicator. findChildViewById casts to the declared type, so the layout must
     * declare an IndicatorView here or the assignment in bind throws ClassCastException.
     */
    public final IndicatorView indicator;

    /**
     * Bound to iv_bg. getIvBg returns this same view.
     */
    public final AppCompatImageView topDecor;

    /**
     * Bound to iv_onboard_decor.
     */
    public final AppCompatImageView bottomDecor;

    public final AppCompatTextView tvBack;

    public final AppCompatTextView tvNext;

    public final AppCompatTextView tvSkip;

    public final ViewPager2 viewPager;

    /**
     * Takes the references as given, with no checks. Only bind guarantees that none of them is
     * null.
     */
    public OnBoardingBinding(ConstraintLayout root, IndicatorView indicator, AppCompatImageView topDecor, AppCompatImageView bottomDecor, AppCompatTextView tvBack, AppCompatTextView tvNext, AppCompatTextView tvSkip, ViewPager2 viewPager) {
        this.root = root;
        this.indicator = indicator;
        this.topDecor = topDecor;
        this.bottomDecor = bottomDecor;
        this.tvBack = tvBack;
        this.tvNext = tvNext;
        this.tvSkip = tvSkip;
        this.viewPager = viewPager;
    }

    // The names other classes use for the same views.

    public ViewPager2 getPager() {
        return viewPager;
    }

    public IndicatorView getPageIndicator() {
        return indicator;
    }

    public AppCompatTextView getBackButton() {
        return tvBack;
    }

    public AppCompatTextView getNextButton() {
        return tvNext;
    }

    public AppCompatTextView getSkipButton() {
        return tvSkip;
    }

    /**
     * Returns topDecor, the view bound to iv_bg. The getter name follows the id, not the field.
     */
    public AppCompatImageView getIvBg() {
        return topDecor;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes yield no LayoutParams until it is
     * attached somewhere.
     */
    public static OnBoardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false so the inflated root, not the parent, comes back for bind.
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static OnBoardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static OnBoardingBinding bind(View rootView) {
        int id;
        // Example: if iv_bg is absent, indicator has already been found, id holds R.id.iv_bg at
        // the break, and the exception names iv_bg even when later views are missing too.
        missingId: {
            id = R.id.indicator;
            IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView topDecor = ViewBindings.findChildViewById(rootView, id);
            if (topDecor == null) {
                break missingId;
            }

            id = R.id.iv_onboard_decor;
            AppCompatImageView bottomDecor = ViewBindings.findChildViewById(rootView, id);
            if (bottomDecor == null) {
                break missingId;
            }

            id = R.id.tv_back;
            AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_next;
            AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast requires the layout root to
            // be a ConstraintLayout.
            return new OnBoardingBinding((ConstraintLayout) rootView, indicator, topDecor, bottomDecor, tvBack, tvNext, tvSkip, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
