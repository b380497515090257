/*
 * Gives typed access to the views of the playback screen, built either by inflating activity_play
 * or by binding an already inflated root. Both paths end in bind, which finds seven views by id,
 * wraps two of them in nested bindings and hands them all to the constructor. The final fields
 * never change afterwards. A missing required view makes bind throw rather than return.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of activity_play (PlayActivity): the player (or the GIF preview image), its controls card, the
 * options frame, the loading animation and the toolbar.
 */
public final class ActivityPlayBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout; getRoot and getRootView both return this object.
     */
    public final ConstraintLayout root;

    /**
     * Bound from id progress; the field names here do not follow their ids.
     */
    public final LottieAnimationView animThumb;

    /**
     * Bound from id search_view_container.
     */
    public final FrameLayout cvOptions;

    /**
     * Bound from id title; getIvPreview returns it under another name.
     */
    public final AppCompatImageView ivThumb;

    /**
     * Bound from id slider as a SliderCardBinding.
     */
    public final SliderCardBinding controls;

    /**
     * Bound from id video_caption.
     */
    public final PlayerView playerView;

    /**
     * Bound from id description and kept as a plain View.
     */
    public final View overlay;

    /**
     * Bound from id thumbnail as a ThumbnailBinding; getToolbar returns this same object.
     */
    public final ThumbnailBinding header;

    public ActivityPlayBinding(ConstraintLayout root, LottieAnimationView animThumb, FrameLayout cvOptions, AppCompatImageView ivThumb, SliderCardBinding controls, PlayerView playerView, View overlay, ThumbnailBinding header) {
        this.root = root;
        this.animThumb = animThumb;
        this.cvOptions = cvOptions;
        this.ivThumb = ivThumb;
        this.controls = controls;
        this.playerView = playerView;
        this.overlay = overlay;
        this.header = header;
    }

    // The names other classes use for the same views.

    public AppCompatImageView getIvPreview() {
        return ivThumb;
    }

    /**
     * A plain method on the binding, not View.getRootView, because a binding is not a View; it
     * returns the same object as getRoot.
     */
    public ConstraintLayout getRootView() {
        return root;
    }

    public ThumbnailBinding getToolbar() {
        return header;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ActivityPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * As in the other bindings, attachToRoot is false and addView does the attaching; a null
     * parent with attachToParent true throws.
     */
    public static ActivityPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static ActivityPlayBinding bind(View rootView) {
        int id;
        // A break leaves id at the failing lookup. Example: with slider missing, progress,
        // search_view_container and title were found, and the message names slider.
        missingId: {
            id = R.id.progress;
            LottieAnimationView animThumb = ViewBindings.findChildViewById(rootView, id);
            if (animThumb == null) {
                break missingId;
            }

            id = R.id.search_view_container;
            FrameLayout cvOptions = ViewBindings.findChildViewById(rootView, id);
            if (cvOptions == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.slider;
            View controlsView = ViewBindings.findChildViewById(rootView, id);
            if (controlsView == null) {
                break missingId;
            }
            // The nested bind runs before video_caption, description and thumbnail are checked.
            SliderCardBinding controls = SliderCardBinding.bind(controlsView);

            id = R.id.video_caption;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.description;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            ThumbnailBinding header = ThumbnailBinding.bind(headerView);

            return new ActivityPlayBinding((ConstraintLayout) rootView, animThumb, cvOptions, ivThumb, controls, playerView, overlay, header);
        }
        // The message names only the first missing id in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
