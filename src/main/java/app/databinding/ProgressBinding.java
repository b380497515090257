/*
 * Wraps an inflated activity_progress tree. Its fields are a loading animation, an ad frame
 * wrapped as a ShimmerLayoutBinding, a close frame, two images, a GradientProgress and a scroll
 * view. They also include a spacer view, eight text views, two LinearLayout groups, a
 * MaterialButton and two more text views. inflate passes the root to bind, which walks twenty-five
 * ids in a fixed order. Two of those ids are resolved inside the ad frame instead of the whole
 * tree, and two others are checked only for presence. The binding is built only after every lookup
 * succeeds; a missing id ends the walk with a NullPointerException naming it. Four alias getters
 * return three of the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.video.compress.and.convert.common.ui.GradientProgress;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of activity_progress (ProgressActivity): progress ring with its percent text, status, counters,
 * the file being processed, the result group and its actions, and the ad frame.
 */
public final class ProgressBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Lottie view bound to animationView.
     */
    public final LottieAnimationView animLoading;

    /**
     * Built inside bind through the four-argument constructor from custom_ad_view and two views
     * found within it, not through ShimmerLayoutBinding.bind.
     */
    public final ShimmerLayoutBinding adLayout;

    /**
     * Bound to close_btn. It is a FrameLayout, not an image view.
     */
    public final FrameLayout ivBack;

    /**
     * Bound to coverImg.
     */
    public final AppCompatImageView thumbnailView;

    /**
     * Bound to img.
     */
    public final AppCompatImageView image;

    /**
     * App view from common.ui bound to progress. PickerBinding reads the same id as a
     * CircularProgressIndicator in its own layout, so the type here depends on activity_progress.
     */
    public final GradientProgress progress;

    /**
     * Bound to root_scroll.
     */
    public final ScrollView scrollView;

    /**
     * Bound to s2 and held as a plain View.
     */
    public final View anchorView;

    /**
     * The eight text fields map to ids as follows: tvStatus to subTxt, tvDescription to subTxt2,
     * tvOutput to subTxt3, tvTotal to subTxt_time, tvProgress to title_bg_txt, tvNote to
     * title_bg_txt2, titleView to title_txt and tvResult to title_txt2.
     */
    public final AppCompatTextView tvStatus;

    public final AppCompatTextView tvDescription;

    public final AppCompatTextView tvOutput;

    public final AppCompatTextView tvTotal;

    public final AppCompatTextView tvProgress;

    public final AppCompatTextView tvNote;

    public final AppCompatTextView titleView;

    public final AppCompatTextView tvResult;

    /**
     * progressGroup and resultGroup are bound to progress_group and result_group.
     */
    public final LinearLayout progressGroup;

    public final LinearLayout resultGroup;

    /**
     * Bound to btn_cancel.
     */
    public final MaterialButton btnCancel;

    /**
     * Bound to tv_next_step.
     */
    public final AppCompatTextView tvNext;

    /**
     * Bound to tv_add_to_queue.
     */
    public final AppCompatTextView tvAddToQueue;

    /**
     * Stores the twenty-one child references and the root without checks. bind is the path that
     * guarantees none is null.
     */
    public ProgressBinding(ConstraintLayout root, LottieAnimationView animLoading, ShimmerLayoutBinding adLayout, FrameLayout ivBack, AppCompatImageView thumbnailView, AppCompatImageView image, GradientProgress progress, ScrollView scrollView, View anchorView, AppCompatTextView tvStatus, AppCompatTextView tvDescription, AppCompatTextView tvOutput, AppCompatTextView tvTotal, AppCompatTextView tvProgress, AppCompatTextView tvNote, AppCompatTextView titleView, AppCompatTextView tvResult, LinearLayout progressGroup, LinearLayout resultGroup, MaterialButton btnCancel, AppCompatTextView tvNext, AppCompatTextView tvAddToQueue) {
        this.root = root;
        this.animLoading = animLoading;
        this.adLayout = adLayout;
        this.ivBack = ivBack;
        this.thumbnailView = thumbnailView;
        this.image = image;
        this.progress = progress;
        this.scrollView = scrollView;
        this.anchorView = anchorView;
        this.tvStatus = tvStatus;
        this.tvDescription = tvDescription;
        this.tvOutput = tvOutput;
        this.tvTotal = tvTotal;
        this.tvProgress = tvProgress;
        this.tvNote = tvNote;
        this.titleView = titleView;
        this.tvResult = tvResult;
        this.progressGroup = progressGroup;
        this.resultGroup = resultGroup;
        this.btnCancel = btnCancel;
        this.tvNext = tvNext;
        this.tvAddToQueue = tvAddToQueue;
    }

    // The names other classes use for the same views.

    public AppCompatTextView getPercentText() {
        return tvProgress;
    }

    public AppCompatTextView getProgressText() {
        return tvProgress;
    }

    /**
     * Returns the same ConstraintLayout as getRoot. ProgressBinding is not a View, so this method
     * does not override View.getRootView.
     */
    public ConstraintLayout getRootView() {
        return root;
    }

    /**
     * Returns tvResult, the title_txt2 view.
     */
    public AppCompatTextView getResultText() {
        return tvResult;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes give no LayoutParams until it is
     * attached.
     */
    public static ProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so bind always receives the layout root. addView needs a
     * non-null parent when attachToParent is true.
     */
    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static ProgressBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animLoading = ViewBindings.findChildViewById(rootView, id);
            if (animLoading == null) {
                break missingId;
            }

            // custom_ad_view must be found before its children can be searched.
            id = R.id.custom_ad_view;
            View adLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutView == null) {
                break missingId;
            }
            // ad_view and s are searched below adLayoutView only, so views with those ids
            // elsewhere in the tree do not satisfy them. A break here reports ad_view or s, not
            // custom_ad_view.
            id = R.id.ad_view;
            RelativeLayout adLayoutContainer = ViewBindings.findChildViewById(adLayoutView, id);
            if (adLayoutContainer == null) {
                break missingId;
            }
            id = R.id.s;
            ShimmerFrameLayout adLayoutShimmer = ViewBindings.findChildViewById(adLayoutView, id);
            if (adLayoutShimmer == null) {
                break missingId;
            }
            // Variant 1: the progress screen's ad frame (ad_view, s) instead of the shared placeholder.
            ShimmerLayoutBinding adLayout = new ShimmerLayoutBinding((FrameLayout) adLayoutView, adLayoutContainer, adLayoutShimmer, 1);

            // bgCard and coverImg2Bg are presence checks only. No field keeps them.
            id = R.id.bgCard;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.close_btn;
            FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.coverImg;
            AppCompatImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            id = R.id.coverImg2Bg;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.img;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The cast is to GradientProgress. A different widget class at progress throws
            // ClassCastException here instead of reaching the NullPointerException below.
            id = R.id.progress;
            GradientProgress progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.root_scroll;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // s2 is looked up across the whole tree, unlike s, which is searched only inside the
            // ad frame.
            id = R.id.s2;
            View anchorView = ViewBindings.findChildViewById(rootView, id);
            if (anchorView == null) {
                break missingId;
            }

            id = R.id.subTxt;
            AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.subTxt2;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.subTxt3;
            AppCompatTextView tvOutput = ViewBindings.findChildViewById(rootView, id);
            if (tvOutput == null) {
                break missingId;
            }

            id = R.id.subTxt_time;
            AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // title_bg_txt fills tvProgress, the view both percent getters return.
            id = R.id.title_bg_txt;
            AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.title_bg_txt2;
            AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.title_txt;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.title_txt2;
            AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            // The two groups are looked up after the texts; each must exist for the binding to be
            // built.
            id = R.id.progress_group;
            LinearLayout progressGroup = ViewBindings.findChildViewById(rootView, id);
            if (progressGroup == null) {
                break missingId;
            }

            id = R.id.result_group;
            LinearLayout resultGroup = ViewBindings.findChildViewById(rootView, id);
            if (resultGroup == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.tv_next_step;
            AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_add_to_queue;
            AppCompatTextView tvAddToQueue = ViewBindings.findChildViewById(rootView, id);
            if (tvAddToQueue == null) {
                break missingId;
            }

            // Reached only after all twenty-five lookups succeed. rootView must be a
            // ConstraintLayout or the cast throws.
            return new ProgressBinding((ConstraintLayout) rootView, animLoading, adLayout, ivBack, thumbnailView, image, progress, scrollView, anchorView, tvStatus, tvDescription, tvOutput, tvTotal, tvProgress, tvNote, titleView, tvResult, progressGroup, resultGroup, btnCancel, tvNext, tvAddToQueue);
        }
        // Example: if custom_ad_view exists but lacks s, id is R.id.s at the break. The message
        // ends in the package:id/s name even though that lookup ran inside the ad frame rather
        // than rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
