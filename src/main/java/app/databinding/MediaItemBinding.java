/*
 * Wraps one inflated item_media view tree and exposes its thumbnail, play icon, divider and five
 * text views as typed final fields. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and pass the root to bind. bind resolves each required child by id in a
 * fixed order and calls the constructor only after that, so every field of a built binding refers
 * to a view found in that tree. A missing view ends the lookup with a NullPointerException that
 * names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of item_media, one page of the media pager on the tool screens (app.ui.MediaAdapter): thumbnail,
 * play icon, title, duration, resolution, extension and size.
 */
public final class MediaItemBinding implements ViewBinding {
    /**
     * Layout root. bind casts rootView to FrameLayout, so a root of any other type fails with
     * ClassCastException even after every child was found.
     */
    public final FrameLayout root;

    public final AppCompatImageView playIcon;

    public final AppCompatImageView thumbnail;

    /**
     * Bound to line1 and held as a plain View, so only View methods are available on it.
     */
    public final View line1;

    public final AppCompatTextView duration;

    /**
     * Bound to tv_h_w.
     */
    public final AppCompatTextView resolution;

    /**
     * Bound to tv_name, not to an id that follows the field name.
     */
    public final AppCompatTextView extensionLabel;

    public final AppCompatTextView size;

    public final AppCompatTextView title;

    /**
     * Stores the references as passed, with no null checks. bind is the path that guarantees each
     * one is non-null.
     */
    public MediaItemBinding(FrameLayout root, AppCompatImageView playIcon, AppCompatImageView thumbnail, View line1, AppCompatTextView duration, AppCompatTextView resolution, AppCompatTextView extensionLabel, AppCompatTextView size, AppCompatTextView title) {
        this.root = root;
        this.playIcon = playIcon;
        this.thumbnail = thumbnail;
        this.line1 = line1;
        this.duration = duration;
        this.resolution = resolution;
        this.extensionLabel = extensionLabel;
        this.size = size;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the layout root's layout_ attributes produce no LayoutParams
     * until the view is added to some parent.
     */
    public static MediaItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflated root itself is returned, then adds it by
     * hand. parent must be non-null when attachToParent is true; otherwise it only supplies
     * LayoutParams for the root.
     */
    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static MediaItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_play;
            AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            // ll_details is required but not kept. If it is absent the bind fails; if it is
            // present, no field is added.
            id = R.id.ll_details;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.tv_h_w;
            AppCompatTextView resolution = ViewBindings.findChildViewById(rootView, id);
            if (resolution == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView extensionLabel = ViewBindings.findChildViewById(rootView, id);
            if (extensionLabel == null) {
                break missingId;
            }

            id = R.id.tv_size;
            AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded.
            return new MediaItemBinding((FrameLayout) rootView, playIcon, thumbnail, line1, duration, resolution, extensionLabel, size, title);
        }
        // Example: if tv_duration and tv_title are both absent, the chain stops at tv_duration.
        // Only tv_duration is named, in the package:id/tv_duration form that getResourceName
        // returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
