/*
 * Wraps an inflated item_video cell and gives typed access to the nine views it stores, plus the
 * card root. Both inflate paths end in bind, which builds the binding only when all ten looked-up
 * ids are present. Otherwise it throws a NullPointerException naming the first absent one; ll_info
 * is required but not kept. getHover and getIvChecked return the same objects as viewBg and
 * ivCheck, so two views are reachable under a second name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of item_video, a video cell of the picker (app.picker.MediaAdapter): thumbnail, name, duration,
 * resolution and quality, extension, size, and the selection overlay.
 */
public final class VideoItemBinding implements ViewBinding {
    public final MaterialCardView root;

    /**
     * Filled from R.id.hover and typed as plain View, so only View methods are available on it
     * without a cast.
     */
    public final View viewBg;

    /**
     * Filled from R.id.iv_checked; getIvChecked returns this same object.
     */
    public final AppCompatImageView ivCheck;

    public final ShapeableImageView ivThumb;

    public final AppCompatTextView tvDuration;

    public final AppCompatTextView tvExtension;

    /**
     * Filled from R.id.tv_h_w.
     */
    public final AppCompatTextView tvHW;

    public final AppCompatTextView tvQuality;

    public final AppCompatTextView tvSize;

    /**
     * Filled from R.id.tv_title, not from an id named after the field.
     */
    public final AppCompatTextView tvName;

    /**
     * Arguments are positional, and six of them share the type AppCompatTextView. Their order must
     * match the constructor call in bind, or views land in the wrong fields without a compile
     * error.
     */
    public VideoItemBinding(MaterialCardView root, View viewBg, AppCompatImageView ivCheck, ShapeableImageView ivThumb, AppCompatTextView tvDuration, AppCompatTextView tvExtension, AppCompatTextView tvHW, AppCompatTextView tvQuality, AppCompatTextView tvSize, AppCompatTextView tvName) {
        this.root = root;
        this.viewBg = viewBg;
        this.ivCheck = ivCheck;
        this.ivThumb = ivThumb;
        this.tvDuration = tvDuration;
        this.tvExtension = tvExtension;
        this.tvHW = tvHW;
        this.tvQuality = tvQuality;
        this.tvSize = tvSize;
        this.tvName = tvName;
    }

    // The names other classes use for the same views.

    public View getHover() {
        return viewBg;
    }

    public AppCompatImageView getIvChecked() {
        return ivCheck;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.root;
    }

    public static VideoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the layout root comes back instead of parent. parent still supplies
        // LayoutParams for the cell's root, and attaching happens by hand when asked, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static VideoItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.hover;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.iv_checked;
            AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            // ll_info must exist for the bind to succeed, though no field holds it.
            id = R.id.ll_info;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_extension;
            AppCompatTextView tvExtension = ViewBindings.findChildViewById(rootView, id);
            if (tvExtension == null) {
                break missingId;
            }

            id = R.id.tv_h_w;
            AppCompatTextView tvHW = ViewBindings.findChildViewById(rootView, id);
            if (tvHW == null) {
                break missingId;
            }

            id = R.id.tv_quality;
            AppCompatTextView tvQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvQuality == null) {
                break missingId;
            }

            id = R.id.tv_size;
            AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a MaterialCardView; another root type throws
            // ClassCastException instead of the NullPointerException below.
            return new VideoItemBinding((MaterialCardView) rootView, viewBg, ivCheck, ivThumb, tvDuration, tvExtension, tvHW, tvQuality, tvSize, tvName);
        }
        // Example: a cell layout lacking tv_size passes the first eight lookups, leaves id at
        // R.id.tv_size, and the message ends in id/tv_size.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
