/*
 * Wraps an inflated rating_dialog view tree and hands out typed references to its interactive
 * views. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated tree to bind. Both paths end in bind, which resolves every required id before
 * the constructor runs, so a built binding never holds a null view. Eight ids are required and six
 * are kept as fields; the first absent one aborts with a NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.video.compress.and.convert.common.ui.EmojiRatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of rating_dialog (RatingDialog): the emoji rating bar, the review box, Rate / Later and the
 * sending progress.
 */
public final class RatingDialogBinding implements ViewBinding {
    /**
     * The card itself, which getRoot returns; bind gets it by casting the tree root, so a root of
     * another type throws ClassCastException.
     */
    public final MaterialCardView root;

    public final MaterialButton btnLater;

    public final MaterialButton btnRate;

    public final AppCompatEditText etReview;

    public final AppCompatImageView ivClose;

    public final CircularProgressIndicator progress;

    public final EmojiRatingBar ratingBar;

    public RatingDialogBinding(MaterialCardView root, MaterialButton btnLater, MaterialButton btnRate, AppCompatEditText etReview, AppCompatImageView ivClose, CircularProgressIndicator progress, EmojiRatingBar ratingBar) {
        this.root = root;
        this.btnLater = btnLater;
        this.btnRate = btnRate;
        this.etReview = etReview;
        this.ivClose = ivClose;
        this.progress = progress;
        this.ratingBar = ratingBar;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.root;
    }

    public static RatingDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_* attributes on the layout's root are not turned into
        // LayoutParams, and the view is attached nowhere.
        return inflate(inflater, null, false);
    }

    public static RatingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so parent only supplies LayoutParams. Attaching is
        // done by hand below, so bind always receives the layout's own root rather than parent;
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.rating_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static RatingDialogBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error code after it with
        // break, skipping the return; the block can only be left that way.
        missingId: {
            id = R.id.btnLater;
            MaterialButton btnLater = ViewBindings.findChildViewById(rootView, id);
            if (btnLater == null) {
                break missingId;
            }

            id = R.id.btnRate;
            MaterialButton btnRate = ViewBindings.findChildViewById(rootView, id);
            if (btnRate == null) {
                break missingId;
            }

            id = R.id.etReview;
            AppCompatEditText etReview = ViewBindings.findChildViewById(rootView, id);
            if (etReview == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.progress;
            CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            EmojiRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // tvDescription and tvTitle are only checked for presence; no field keeps them, but if
            // either is absent the bind still fails.
            id = R.id.tvDescription;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            return new RatingDialogBinding((MaterialCardView) rootView, btnLater, btnRate, etReview, ivClose, progress, ratingBar);
        }
        // Example: if ratingBar is absent, id last held R.id.ratingBar, and the message ends with
        // its full resource name in package:id/ratingBar form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
