/*
 * Keeps typed references to the views of the audio row layout, so callers avoid repeated
 * findViewById calls. inflate builds the layout and passes its root to bind. bind resolves each
 * required child by id and either hands them all to the constructor or throws a
 * NullPointerException naming the first id it cannot find. All fields are final, and two getters
 * return the same objects as viewBg and ivCheck under other names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of item_audio, an audio row of the picker (app.picker.MediaAdapter): title, duration, format and size,
 * a play button with its animation, Use, and the selection overlay.
 */
public final class AudioItemBinding implements ViewBinding {
    /**
     * bind casts the inflated view to MaterialCardView, so a layout whose top element is another
     * type fails with a ClassCastException rather than with the missing-view message.
     */
    public final MaterialCardView root;

    public final LottieAnimationView animationView;

    /**
     * Looked up under id bg_audio_play.
     */
    public final View viewPlayBg;

    public final MaterialButton btnUse;

    public final MaterialCardView cardPlay;

    /**
     * Found under id hover; getHover returns this same object.
     */
    public final View viewBg;

    public final AppCompatImageView iv1;

    public final AppCompatImageView iv2;

    public final AppCompatImageView ivCheck;

    public final View line2;

    public final AppCompatTextView tvDuration;

    /**
     * Bound from id tv_h_w.
     */
    public final AppCompatTextView tvHW;

    /**
     * Bound from id tv_name, not from an id matching the field name.
     */
    public final AppCompatTextView tvTitle;

    public final AppCompatTextView tvSize;

    /**
     * Stores the views exactly as passed and checks none of them for null, so only bind guarantees
     * a complete set.
     */
    public AudioItemBinding(MaterialCardView root, LottieAnimationView animationView, View viewPlayBg, MaterialButton btnUse, MaterialCardView cardPlay, View viewBg, AppCompatImageView iv1, AppCompatImageView iv2, AppCompatImageView ivCheck, View line2, AppCompatTextView tvDuration, AppCompatTextView tvHW, AppCompatTextView tvTitle, AppCompatTextView tvSize) {
        this.root = root;
        this.animationView = animationView;
        this.viewPlayBg = viewPlayBg;
        this.btnUse = btnUse;
        this.cardPlay = cardPlay;
        this.viewBg = viewBg;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.ivCheck = ivCheck;
        this.line2 = line2;
        this.tvDuration = tvDuration;
        this.tvHW = tvHW;
        this.tvTitle = tvTitle;
        this.tvSize = tvSize;
    }

    // The names other classes use for the same views.

    public View getHover() {
        // Returns the viewBg field itself, not a copy or wrapper, so changes made through either
        // name affect the one view.
        return viewBg;
    }

    public AppCompatImageView getIvChecked() {
        return ivCheck;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.root;
    }

    public static AudioItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static AudioItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the layout's own root
        // rather than the parent; when a parent is given it still supplies LayoutParams for that
        // root.
        View root = inflater.inflate(R.layout.item_audio, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here. The root
            // is added before bind runs, so if a child is missing the view stays attached.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static AudioItemBinding bind(View rootView) {
        // Each id is assigned before its lookup, so when a break leaves the block, id still holds
        // the one that failed.
        int id;
        // Lookups run in id-name order and stop at the first failure: if both btn_use and tv_size
        // were absent, only btn_use would be reported.
        missingId: {
            id = R.id.anim_play;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.bg_audio_play;
            View viewPlayBg = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayBg == null) {
                break missingId;
            }

            id = R.id.btn_use;
            MaterialButton btnUse = ViewBindings.findChildViewById(rootView, id);
            if (btnUse == null) {
                break missingId;
            }

            id = R.id.cv_play;
            MaterialCardView cardPlay = ViewBindings.findChildViewById(rootView, id);
            if (cardPlay == null) {
                break missingId;
            }

            id = R.id.hover;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.iv1;
            AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            AppCompatImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv_checked;
            AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            // ll_details must exist but is not kept, so removing it from the layout makes bind
            // throw even though no field refers to it.
            id = R.id.ll_details;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_h_w;
            AppCompatTextView tvHW = ViewBindings.findChildViewById(rootView, id);
            if (tvHW == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_size;
            AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded.
            return new AudioItemBinding((MaterialCardView) rootView, animationView, viewPlayBg, btnUse, cardPlay, viewBg, iv1, iv2, ivCheck, line2, tvDuration, tvHW, tvTitle, tvSize);
        }
        // getResourceName turns the id number into its package:id/entry name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means bind never yields a binding with some fields
        // unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
