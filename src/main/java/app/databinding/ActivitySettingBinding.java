/*
 * Gives typed access to the settings screen's views. Whether a caller inflates activity_setting or
 * binds an existing root, bind finds six views by id, wraps two in nested bindings and passes them
 * to the constructor. The fields are final, and several getters expose the same views under other
 * names. A missing required view makes bind throw.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.video.compress.and.convert.common.ui.NextButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of activity_setting (SettingActivity): the theme swatches with their Apply button, the settings
 * rows, the header bar, the banner-ad placeholder and the toolbar.
 */
public final class ActivitySettingBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Bound from id slot_native as a ShimmerLayoutBinding, while ActivityFlipRotateBinding binds
     * its slot_native as a SliderCardBinding.
     */
    public final ShimmerLayoutBinding adLayout;

    public final NextButton btnNext;

    /**
     * Bound from id header_bar as a plain View.
     */
    public final View headerBar;

    public final RecyclerView rvSetting;

    /**
     * Bound from id rv_theme; getList returns this list, not rvSetting.
     */
    public final RecyclerView rvTheme;

    public final ThumbnailBinding toolbar;

    public ActivitySettingBinding(ConstraintLayout root, ShimmerLayoutBinding adLayout, NextButton btnNext, View headerBar, RecyclerView rvSetting, RecyclerView rvTheme, ThumbnailBinding toolbar) {
        this.root = root;
        this.adLayout = adLayout;
        this.btnNext = btnNext;
        this.headerBar = headerBar;
        this.rvSetting = rvSetting;
        this.rvTheme = rvTheme;
        this.toolbar = toolbar;
    }

    // The names other classes use for the same views.

    public NextButton getBtnApply() {
        // getBtnApply and getSaveButton both return btnNext, so all three names reach one button.
        return btnNext;
    }

    public NextButton getSaveButton() {
        return btnNext;
    }

    public RecyclerView getList() {
        return rvTheme;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, and addView below attaches; a null parent with attachToParent true
     * throws.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static ActivitySettingBinding bind(View rootView) {
        int id;
        missingId: {
            // slot_native is checked first, so when it and later ids are all missing, the message
            // names slot_native.
            id = R.id.slot_native;
            View adLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutView == null) {
                break missingId;
            }
            ShimmerLayoutBinding adLayout = ShimmerLayoutBinding.bind(adLayoutView);

            id = R.id.btn_next;
            NextButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.header_bar;
            View headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
                break missingId;
            }

            id = R.id.rv_setting;
            RecyclerView rvSetting = ViewBindings.findChildViewById(rootView, id);
            if (rvSetting == null) {
                break missingId;
            }

            id = R.id.rv_theme;
            RecyclerView rvTheme = ViewBindings.findChildViewById(rootView, id);
            if (rvTheme == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ThumbnailBinding toolbar = ThumbnailBinding.bind(toolbarView);

            // Reached only when all five lookups succeed; the cast fails if the layout's root is
            // not a ConstraintLayout.
            return new ActivitySettingBinding((ConstraintLayout) rootView, adLayout, btnNext, headerBar, rvSetting, rvTheme, toolbar);
        }
        // The message holds the resource name of the id that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
