/*
 * Wraps an inflated activity_splash tree, resolving three of its views into fields and requiring
 * three more to exist. Every path goes through bind, which either returns a fully populated
 * binding or throws naming the first absent id. The two Lottie views are also reached through four
 * getter aliases, two per view, so code using either name drives the same animation instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of activity_splash (SplashActivity): two alternative logo animations and the app icon.
 */
public final class SplashBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final LottieAnimationView lottieFirst;

    public final LottieAnimationView lottieSecond;

    public final AppCompatImageView ivCC;

    public SplashBinding(ConstraintLayout root, LottieAnimationView lottieFirst, LottieAnimationView lottieSecond, AppCompatImageView ivCC) {
        this.root = root;
        this.lottieFirst = lottieFirst;
        this.lottieSecond = lottieSecond;
        this.ivCC = ivCC;
    }

    // The names other classes use for the same views.

    public LottieAnimationView getSplashAnimation() {
        // Same object as getAnimLoading returns: starting or stopping the animation through one
        // alias shows through the other.
        return lottieFirst;
    }

    public LottieAnimationView getAnimLoading() {
        return lottieFirst;
    }

    public LottieAnimationView getSolidLogo() {
        // Same object as getAnimWait returns, bound from R.id.lottie_view_splash.
        return lottieSecond;
    }

    public LottieAnimationView getAnimWait() {
        return lottieSecond;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root rather than parent;
        // parent, when given, still supplies LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static SplashBinding bind(View rootView) {
        int id;
        missingId: {
            // Field and id names differ: lottieFirst comes from lottie_view_compress, lottieSecond
            // from lottie_view_splash, and ivCC from mImage.
            id = R.id.lottie_view_compress;
            LottieAnimationView lottieFirst = ViewBindings.findChildViewById(rootView, id);
            if (lottieFirst == null) {
                break missingId;
            }

            id = R.id.lottie_view_splash;
            LottieAnimationView lottieSecond = ViewBindings.findChildViewById(rootView, id);
            if (lottieSecond == null) {
                break missingId;
            }

            id = R.id.mImage;
            AppCompatImageView ivCC = ViewBindings.findChildViewById(rootView, id);
            if (ivCC == null) {
                break missingId;
            }

            // The three mSplash* views are required but kept nowhere; a layout that lacks any of
            // them fails here, even though no field needs it.
            id = R.id.mSplashIcon;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.mSplashTitle;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.mSplashVersion;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new SplashBinding((ConstraintLayout) rootView, lottieFirst, lottieSecond, ivCC);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
