/*
 * Wraps an inflated activity_output tree and exposes, as typed final fields, a background image, a
 * back row, a share RecyclerView, four text views and the result pager. Alias getters expose three
 * of these fields under other names. inflate passes the new root to bind, which checks nine ids in
 * a fixed order and constructs the binding once all of them are found. One of the nine,
 * iv_preview, is checked only for presence. The first absent id stops the chain and is reported in
 * a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of activity_output (OutputActivity): the result pager, the saved-size figure, the title,
 * description and folder texts, the share targets and the back row.
 */
public final class OutputBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Bound to iv_bg. getIvBack returns this same view.
     */
    public final AppCompatImageView ivBg;

    public final LinearLayout llBack;

    public final RecyclerView rvShare;

    /**
     * Bound to tv_done. getResultText returns it.
     */
    public final AppCompatTextView optimizedText;

    /**
     * Bound to tv_output_path.
     */
    public final AppCompatTextView pathText;

    /**
     * Bound to tv_select.
     */
    public final AppCompatTextView descriptionText;

    /**
     * Bound to tv_output_title.
     */
    public final AppCompatTextView titleText;

    /**
     * Bound to view_pager_output, which is not the view_pager id used by the onboarding and picker
     * bindings.
     */
    public final ViewPager2 viewPager;

    /**
     * Stores the references with no checks. bind only calls it after every lookup has succeeded.
     */
    public OutputBinding(ConstraintLayout root, AppCompatImageView ivBg, LinearLayout llBack, RecyclerView rvShare, AppCompatTextView optimizedText, AppCompatTextView pathText, AppCompatTextView descriptionText, AppCompatTextView titleText, ViewPager2 viewPager) {
        this.root = root;
        this.ivBg = ivBg;
        this.llBack = llBack;
        this.rvShare = rvShare;
        this.optimizedText = optimizedText;
        this.pathText = pathText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    // The names other classes use for the same views.

    public ViewPager2 getPager() {
        return viewPager;
    }

    public AppCompatTextView getResultText() {
        return optimizedText;
    }

    /**
     * Returns ivBg, the view bound to iv_bg.
     */
    public AppCompatImageView getIvBack() {
        return ivBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes give no LayoutParams until it is
     * added to a parent.
     */
    public static OutputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself, so bind always receives the layout root.
     * Attaching happens through addView, which needs a non-null parent.
     */
    public static OutputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_output, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static OutputBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // iv_preview must exist, but no field keeps it, so callers cannot reach it through
            // this binding.
            id = R.id.iv_preview;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.rv_share;
            RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
            if (rvShare == null) {
                break missingId;
            }

            id = R.id.tv_done;
            AppCompatTextView optimizedText = ViewBindings.findChildViewById(rootView, id);
            if (optimizedText == null) {
                break missingId;
            }

            id = R.id.tv_output_path;
            AppCompatTextView pathText = ViewBindings.findChildViewById(rootView, id);
            if (pathText == null) {
                break missingId;
            }

            id = R.id.tv_select;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.tv_output_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_pager_output;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all nine lookups. rootView must be a ConstraintLayout or the cast
            // throws.
            return new OutputBinding((ConstraintLayout) rootView, ivBg, llBack, rvShare, optimizedText, pathText, descriptionText, titleText, viewPager);
        }
        // Example: if tv_select and view_pager_output are both missing, the break at tv_select
        // leaves id = R.id.tv_select. The message names only tv_select, in the
        // package:id/tv_select form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
