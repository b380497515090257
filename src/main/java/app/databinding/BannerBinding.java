/*
 * Keeps typed references to the reward dialog's views, built by inflating the layout and then
 * resolving each child by id in bind. bind either returns a binding with all five child views set
 * or throws a NullPointerException naming the first absent id. getContainer and getRoot hand back
 * the same root card.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of dialog_reward (RewardDialog): an animation offering a rewarded ad, Watch / Later, close and a
 * loading indicator.
 */
public final class BannerBinding implements ViewBinding {
    /**
     * bind casts the inflated view to this type; getContainer and getRoot both return this one
     * object.
     */
    public final MaterialCardView root;

    public final LottieAnimationView lottieView;

    public final MaterialButton btnLater;

    public final MaterialButton btnWatch;

    public final AppCompatImageView ivClose;

    public final CircularProgressIndicator progressIndicator;

    /**
     * Stores the views as given, with no null checks.
     */
    public BannerBinding(MaterialCardView root, LottieAnimationView lottieView, MaterialButton btnLater, MaterialButton btnWatch, AppCompatImageView ivClose, CircularProgressIndicator progressIndicator) {
        this.root = root;
        this.lottieView = lottieView;
        this.btnLater = btnLater;
        this.btnWatch = btnWatch;
        this.ivClose = ivClose;
        this.progressIndicator = progressIndicator;
    }

    // The names other classes use for the same views.

    public MaterialCardView getContainer() {
        return root;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.root;
    }

    public static BannerBinding inflate(LayoutInflater inflater) {
        // With no parent, no LayoutParams are built for the root and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so the returned view is the dialog root itself; a
        // given parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_reward, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true. The view is added before bind,
            // so a failed bind leaves it attached.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static BannerBinding bind(View rootView) {
        // Holds the id being looked up; a break keeps it pointing at the missing view for the
        // message.
        int id;
        missingId: {
            id = R.id.anim_reward;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            // Lookups follow id-name order, so with both btn_later and iv_close absent only
            // btn_later is named.
            id = R.id.btn_later;
            MaterialButton btnLater = ViewBindings.findChildViewById(rootView, id);
            if (btnLater == null) {
                break missingId;
            }

            id = R.id.btn_watch;
            MaterialButton btnWatch = ViewBindings.findChildViewById(rootView, id);
            if (btnWatch == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.progress_indicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            // tv_description is required to exist, but no field keeps it, so callers cannot reach
            // it through this binding.
            id = R.id.tv_description;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // Throws ClassCastException here if the layout root is not a MaterialCardView.
            return new BannerBinding((MaterialCardView) rootView, lottieView, btnLater, btnWatch, ivClose, progressIndicator);
        }
        // Resolves the id number to its package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
