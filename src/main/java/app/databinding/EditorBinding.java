/*
 * Holds the views of an editing screen under a ConstraintLayout root: a next button, a circular
 * image, a card, a progress indicator, a list, a divider, a slider and two text views. It also
 * holds two nested bindings, a shimmer header and a thumbnail layout. The constructor only stores
 * references, so whoever builds it must already have inflated and found every view. getRoot
 * returns root, and the trailing getters return existing fields under the names callers use.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.video.compress.and.convert.common.ui.CircleImageView;
import com.video.compress.and.convert.common.ui.NextButton;

import androidx.viewbinding.ViewBinding;

public class EditorBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final NextButton nextButton;

    public final CircleImageView avatar;

    public final MaterialCardView card;

    public final CircularProgressIndicator progress;

    public final RecyclerView list;

    public final View divider;

    public final Slider slider;

    /**
     * A nested binding, not a view; reach its parts through its own fields or getContainer.
     */
    public final ShimmerLayoutBinding header;

    public final ThumbnailBinding thumbnail;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public EditorBinding(ConstraintLayout root, NextButton nextButton, CircleImageView avatar, MaterialCardView card, CircularProgressIndicator progress, RecyclerView list, View divider, Slider slider, ShimmerLayoutBinding header, ThumbnailBinding thumbnail, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.root = root;
        this.nextButton = nextButton;
        this.avatar = avatar;
        this.card = card;
        this.progress = progress;
        this.list = list;
        this.divider = divider;
        this.slider = slider;
        this.header = header;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    // The names other classes use for the same views.

    public ThumbnailBinding getToolbar() {
        // Returns the nested ThumbnailBinding itself; call getRoot() on it for the container view,
        // or getIvBack() and getTvTitle() for its parts.
        return thumbnail;
    }

    /**
     * The crop view is the same CircleImageView object held in avatar.
     */
    public CircleImageView getCropView() {
        return avatar;
    }

    public NextButton getBtnNext() {
        return nextButton;
    }
}
