/*
 * Wraps one inflated item_output_file card, exposing its background view, thumbnail, play icon,
 * two dividers and seven text views as typed final fields. inflate produces the card and passes it
 * to bind, which checks fourteen ids in order and constructs the binding once all of them are
 * found. Two of those ids, ll_details and ll_sizes, are checked only for presence. The first
 * absent id aborts the chain with a NullPointerException naming it; otherwise the binding just
 * holds references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of item_output_file, a result card (ItemAdapter kind 2): thumbnail with play icon, names, duration,
 * resolution, and the input / output sizes.
 */
public final class PlainItemBinding implements ViewBinding {
    /**
     * Root card. bind casts rootView to MaterialCardView, so the layout root must be that class or
     * a subclass.
     */
    public final MaterialCardView root;

    /**
     * Bound to bg_item and held as a plain View.
     */
    public final View bgView;

    /**
     * Bound to iv_play.
     */
    public final AppCompatImageView ivPlay;

    /**
     * Bound to iv_thumb.
     */
    public final AppCompatImageView ivThumb;

    /**
     * line1 and line2 are plain Views bound to ids of the same names.
     */
    public final View line1;

    public final View line2;

    public final AppCompatTextView tvDuration;

    /**
     * Bound to tv_h_w.
     */
    public final AppCompatTextView tvHW;

    /**
     * Bound to tv_name.
     */
    public final AppCompatTextView tvName;

    /**
     * Bound to tv_input_size. It is separate from tvOutputSize and from tvSize, which come from
     * tv_output_size and tv_size.
     */
    public final AppCompatTextView tvInputSize;

    public final AppCompatTextView tvOutputSize;

    public final AppCompatTextView tvSize;

    /**
     * Bound to tv_title, not to an id that follows the field name.
     */
    public final AppCompatTextView tvFileName;

    /**
     * Takes all twelve child references and the root as given, with no checks. Only bind
     * guarantees they are non-null.
     */
    public PlainItemBinding(MaterialCardView root, View bgView, AppCompatImageView ivPlay, AppCompatImageView ivThumb, View line1, View line2, AppCompatTextView tvDuration, AppCompatTextView tvHW, AppCompatTextView tvName, AppCompatTextView tvInputSize, AppCompatTextView tvOutputSize, AppCompatTextView tvSize, AppCompatTextView tvFileName) {
        this.root = root;
        this.bgView = bgView;
        this.ivPlay = ivPlay;
        this.ivThumb = ivThumb;
        this.line1 = line1;
        this.line2 = line2;
        this.tvDuration = tvDuration;
        this.tvHW = tvHW;
        this.tvName = tvName;
        this.tvInputSize = tvInputSize;
        this.tvOutputSize = tvOutputSize;
        this.tvSize = tvSize;
        this.tvFileName = tvFileName;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the card's own layout_ attributes yield no LayoutParams until it
     * is added to a parent.
     */
    public static PlainItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach so the card itself is returned. addView then needs a
     * non-null parent whenever attachToParent is true.
     */
    public static PlainItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_output_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static PlainItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bg_item;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.iv_play;
            AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            // ll_details and ll_sizes are presence checks. Their absence fails the bind, but no
            // field keeps them.
            id = R.id.ll_details;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.ll_sizes;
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
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The two size texts are checked in the order input then output, so a layout missing
            // both reports tv_input_size.
            id = R.id.tv_input_size;
            AppCompatTextView tvInputSize = ViewBindings.findChildViewById(rootView, id);
            if (tvInputSize == null) {
                break missingId;
            }

            id = R.id.tv_output_size;
            AppCompatTextView tvOutputSize = ViewBindings.findChildViewById(rootView, id);
            if (tvOutputSize == null) {
                break missingId;
            }

            id = R.id.tv_size;
            AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // Last lookup in the chain. tv_title fills tvFileName.
            id = R.id.tv_title;
            AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. The cast needs a MaterialCardView
            // root.
            return new PlainItemBinding((MaterialCardView) rootView, bgView, ivPlay, ivThumb, line1, line2, tvDuration, tvHW, tvName, tvInputSize, tvOutputSize, tvSize, tvFileName);
        }
        // Example: if bg_item exists but iv_play and line2 are missing, the break at iv_play
        // leaves id = R.id.iv_play. The message names only iv_play, in the package:id/iv_play
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
