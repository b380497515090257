/*
 * Wraps an inflated activity_picker tree. Its typed fields cover the header icons, two tab
 * containers, the pager and content frame, a NextButton, count and title texts, a progress
 * indicator, four background images, and the empty-state animation and text. inflate produces the
 * root and passes it to bind, which resolves twenty-one ids in order; the native-ad slot becomes a
 * nested ShimmerLayoutBinding before the other lookups run. The binding is constructed only when
 * every lookup succeeded. Alias getters then expose four of the fields under other names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.video.compress.and.convert.common.ui.NextButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of activity_picker (PickerActivity): the All / Folders tabs over the media pager, sort, type and
 * refresh icons, the selection count with the Next button, the empty state and the native-ad placeholder.
 */
public final class PickerBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Nested binding over the slot_native view, built by ShimmerLayoutBinding.bind. The views
     * inside the slot are reached through this binding, not through fields of this class.
     */
    public final ShimmerLayoutBinding adLayout;

    /**
     * Lottie animation bound to anim_no_data.
     */
    public final LottieAnimationView animNoData;

    /**
     * Bound to iv_arrow.
     */
    public final AppCompatImageView arrow;

    /**
     * The four bg_iv fields are bound to bg_iv1_v1, bg_iv1_v2, bg_iv2_v1 and bg_iv2_v2. The field
     * names drop the underscores but keep the same digits.
     */
    public final AppCompatImageView bgIv1V1;

    public final AppCompatImageView bgIv1V2;

    public final AppCompatImageView bgIv2V1;

    public final AppCompatImageView bgIv2V2;

    /**
     * NextButton is the app's own view class from common.ui. findChildViewById casts to it, so the
     * layout must declare that class or a subclass at btn_next, or bind throws ClassCastException.
     * getBtnCompress returns this view.
     */
    public final NextButton btnNext;

    /**
     * Bound to content_layout.
     */
    public final FrameLayout contentLayout;

    public final AppCompatImageView ivBack;

    public final AppCompatImageView ivRefresh;

    public final AppCompatImageView ivSort;

    public final AppCompatImageView ivType;

    public final LinearLayout llTabs;

    /**
     * Bound to progress as a Material CircularProgressIndicator. In ProgressBinding the same id is
     * read as a GradientProgress, so the expected type depends on which layout is being bound.
     */
    public final CircularProgressIndicator progress;

    /**
     * Bound to rl_folder. getSecondTab returns it, even though this field is declared before
     * rlVideos.
     */
    public final RelativeLayout rlFolder;

    /**
     * Bound to rl_videos. getFirstTab returns it.
     */
    public final RelativeLayout rlVideos;

    public final AppCompatTextView tvCount;

    /**
     * Bound to tv_no_data.
     */
    public final AppCompatTextView tvNoData;

    public final AppCompatTextView tvTitle;

    public final ViewPager2 viewPager;

    /**
     * Stores the twenty-one child references and the root with no checks. bind is the path that
     * guarantees each one is non-null.
     */
    public PickerBinding(ConstraintLayout root, ShimmerLayoutBinding adLayout, LottieAnimationView animNoData, AppCompatImageView arrow, AppCompatImageView bgIv1V1, AppCompatImageView bgIv1V2, AppCompatImageView bgIv2V1, AppCompatImageView bgIv2V2, NextButton btnNext, FrameLayout contentLayout, AppCompatImageView ivBack, AppCompatImageView ivRefresh, AppCompatImageView ivSort, AppCompatImageView ivType, LinearLayout llTabs, CircularProgressIndicator progress, RelativeLayout rlFolder, RelativeLayout rlVideos, AppCompatTextView tvCount, AppCompatTextView tvNoData, AppCompatTextView tvTitle, ViewPager2 viewPager) {
        this.root = root;
        this.adLayout = adLayout;
        this.animNoData = animNoData;
        this.arrow = arrow;
        this.bgIv1V1 = bgIv1V1;
        this.bgIv1V2 = bgIv1V2;
        this.bgIv2V1 = bgIv2V1;
        this.bgIv2V2 = bgIv2V2;
        this.btnNext = btnNext;
        this.contentLayout = contentLayout;
        this.ivBack = ivBack;
        this.ivRefresh = ivRefresh;
        this.ivSort = ivSort;
        this.ivType = ivType;
        this.llTabs = llTabs;
        this.progress = progress;
        this.rlFolder = rlFolder;
        this.rlVideos = rlVideos;
        this.tvCount = tvCount;
        this.tvNoData = tvNoData;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    // The names other classes use for the same views.

    public NextButton getBtnCompress() {
        return btnNext;
    }

    /**
     * Returns viewPager, the view bound to view_pager.
     */
    public ViewPager2 getPager() {
        return viewPager;
    }

    public RelativeLayout getFirstTab() {
        return rlVideos;
    }

    public RelativeLayout getSecondTab() {
        return rlFolder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until it
     * is attached.
     */
    public static PickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that bind always gets the layout root. When
     * attachToParent is true, parent must be non-null for addView.
     */
    public static PickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static PickerBinding bind(View rootView) {
        int id;
        missingId: {
            // slot_native is checked first. Its contents can be bound only after the view itself
            // is found.
            id = R.id.slot_native;
            View adLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutView == null) {
                break missingId;
            }
            // The views inside slot_native are resolved by ShimmerLayoutBinding.bind, not by this
            // chain. Any exception it throws propagates directly instead of going through the
            // missingId exit below.
            ShimmerLayoutBinding adLayout = ShimmerLayoutBinding.bind(adLayoutView);

            id = R.id.anim_no_data;
            LottieAnimationView animNoData = ViewBindings.findChildViewById(rootView, id);
            if (animNoData == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            // From here the four background images are checked in the same order as their fields,
            // so the first absent one is the one reported.
            id = R.id.bg_iv1_v1;
            AppCompatImageView bgIv1V1 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv1V1 == null) {
                break missingId;
            }

            id = R.id.bg_iv1_v2;
            AppCompatImageView bgIv1V2 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv1V2 == null) {
                break missingId;
            }

            id = R.id.bg_iv2_v1;
            AppCompatImageView bgIv2V1 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv2V1 == null) {
                break missingId;
            }

            id = R.id.bg_iv2_v2;
            AppCompatImageView bgIv2V2 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv2V2 == null) {
                break missingId;
            }

            id = R.id.btn_next;
            NextButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.iv_sort;
            AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
            if (ivSort == null) {
                break missingId;
            }

            id = R.id.iv_type;
            AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.ll_tabs;
            LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
            if (llTabs == null) {
                break missingId;
            }

            // The lookup casts to CircularProgressIndicator. A different widget class at progress
            // in this layout throws ClassCastException here, not the NullPointerException below.
            id = R.id.progress;
            CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rl_folder;
            RelativeLayout rlFolder = ViewBindings.findChildViewById(rootView, id);
            if (rlFolder == null) {
                break missingId;
            }

            id = R.id.rl_videos;
            RelativeLayout rlVideos = ViewBindings.findChildViewById(rootView, id);
            if (rlVideos == null) {
                break missingId;
            }

            id = R.id.tv_count;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // tv_title binds tvTitle here. The same id binds title in MediaItemBinding and
            // tvFileName in PlainItemBinding.
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups succeed. rootView must be a
            // ConstraintLayout for the cast.
            return new PickerBinding((ConstraintLayout) rootView, adLayout, animNoData, arrow, bgIv1V1, bgIv1V2, bgIv2V1, bgIv2V2, btnNext, contentLayout, ivBack, ivRefresh, ivSort, ivType, llTabs, progress, rlFolder, rlVideos, tvCount, tvNoData, tvTitle, viewPager);
        }
        // Example: with rl_folder and tv_count both missing, the break at rl_folder leaves id =
        // R.id.rl_folder. The message is "Missing required view with ID: " followed by the
        // package:id/rl_folder name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
