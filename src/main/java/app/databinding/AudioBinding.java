/*
 * Gives typed access to the audio screen's views. Inflating activity_audio or binding an existing
 * root both end in bind, which finds seventeen views by id, wraps the toolbar in a nested binding
 * and passes them all to the constructor. The final fields never change afterwards. Many getters
 * are second names for these same fields, and three of them return one text view. A missing
 * required view makes bind throw before any binding is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.video.compress.and.convert.common.ui.NextButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of activity_audio (AudioActivity): output format list, sample-rate and bitrate dropdowns,
 * the media pager and the toolbar.
 */
public final class AudioBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final NextButton btnNext;

    /**
     * Bound from id cv_first.
     */
    public final MaterialCardView firstDropdown;

    /**
     * Bound from id cv_second.
     */
    public final MaterialCardView secondDropdown;

    /**
     * Bound from id cv_options as a MaterialCardView, unlike the FrameLayout bound from the same
     * id in ActivityFlipRotateBinding.
     */
    public final MaterialCardView optionsPanel;

    /**
     * Bound from id indicator as a RelativeLayout; getContainer returns it.
     */
    public final RelativeLayout indicatorContainer;

    /**
     * Bound from iv_arrow_ar; arrowBitrate comes from iv_arrow_bitrate.
     */
    public final AppCompatImageView arrowAr;

    public final AppCompatImageView arrowBitrate;

    /**
     * Bound from ll_ar; llBitrate comes from ll_bitrate.
     */
    public final LinearLayout llAR;

    public final LinearLayout llBitrate;

    public final RecyclerView rvFormat;

    /**
     * Bound from id separator; getSpacer returns it.
     */
    public final View divider;

    /**
     * Bound from id toolbar as a ThumbnailBinding.
     */
    public final ThumbnailBinding toolbar;

    /**
     * Bound from tv_ar and tv_bitrate; getFirstLabel and getSecondLabel return them.
     */
    public final AppCompatTextView tvAR;

    public final AppCompatTextView tvBitrate;

    /**
     * Bound from id tv_format. getCodecView, getHeader and getThumbnail all return this one text
     * view, so a change through any of them shows in all.
     */
    public final AppCompatTextView titleText;

    public final AppCompatTextView tvOptionsTitle;

    /**
     * Bound from id view_pager_media; getPager returns it.
     */
    public final ViewPager2 mediaPager;

    /**
     * bind passes its views in this parameter order, so any change to the parameter list must be
     * mirrored in bind's final call.
     */
    public AudioBinding(ConstraintLayout root, NextButton btnNext, MaterialCardView firstDropdown, MaterialCardView secondDropdown, MaterialCardView optionsPanel, RelativeLayout indicatorContainer, AppCompatImageView arrowAr, AppCompatImageView arrowBitrate, LinearLayout llAR, LinearLayout llBitrate, RecyclerView rvFormat, View divider, ThumbnailBinding toolbar, AppCompatTextView tvAR, AppCompatTextView tvBitrate, AppCompatTextView titleText, AppCompatTextView tvOptionsTitle, ViewPager2 mediaPager) {
        this.root = root;
        this.btnNext = btnNext;
        this.firstDropdown = firstDropdown;
        this.secondDropdown = secondDropdown;
        this.optionsPanel = optionsPanel;
        this.indicatorContainer = indicatorContainer;
        this.arrowAr = arrowAr;
        this.arrowBitrate = arrowBitrate;
        this.llAR = llAR;
        this.llBitrate = llBitrate;
        this.rvFormat = rvFormat;
        this.divider = divider;
        this.toolbar = toolbar;
        this.tvAR = tvAR;
        this.tvBitrate = tvBitrate;
        this.titleText = titleText;
        this.tvOptionsTitle = tvOptionsTitle;
        this.mediaPager = mediaPager;
    }

    // The names other classes use for the same views.

    public NextButton getNextButton() {
        return btnNext;
    }

    public RelativeLayout getContainer() {
        return indicatorContainer;
    }

    public RecyclerView getRecyclerView() {
        return rvFormat;
    }

    public View getSpacer() {
        return divider;
    }

    public AppCompatTextView getFirstLabel() {
        return tvAR;
    }

    public AppCompatTextView getSecondLabel() {
        return tvBitrate;
    }

    public AppCompatTextView getCodecView() {
        return titleText;
    }

    public AppCompatTextView getHeader() {
        return titleText;
    }

    /**
     * Returns a text view, whereas getThumbnail in ActivityFlipRotateBinding and
     * ActivityViewerBinding returns a ThumbnailBinding; the same getter name does not mean the
     * same type across bindings.
     */
    public AppCompatTextView getThumbnail() {
        return titleText;
    }

    public ViewPager2 getPager() {
        return mediaPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static AudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false and addView below attaches; a null parent with attachToParent true
     * throws a NullPointerException.
     */
    public static AudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static AudioBinding bind(View rootView) {
        int id;
        // A break leaves id at the failing lookup. Example: if cv_options is missing, btn_next,
        // cv_first and cv_second were found, and the message names cv_options; later gaps go
        // unreported.
        missingId: {
            id = R.id.btn_next;
            NextButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cv_first;
            MaterialCardView firstDropdown = ViewBindings.findChildViewById(rootView, id);
            if (firstDropdown == null) {
                break missingId;
            }

            id = R.id.cv_second;
            MaterialCardView secondDropdown = ViewBindings.findChildViewById(rootView, id);
            if (secondDropdown == null) {
                break missingId;
            }

            id = R.id.cv_options;
            MaterialCardView optionsPanel = ViewBindings.findChildViewById(rootView, id);
            if (optionsPanel == null) {
                break missingId;
            }

            id = R.id.indicator;
            RelativeLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (indicatorContainer == null) {
                break missingId;
            }

            id = R.id.iv_arrow_ar;
            AppCompatImageView arrowAr = ViewBindings.findChildViewById(rootView, id);
            if (arrowAr == null) {
                break missingId;
            }

            id = R.id.iv_arrow_bitrate;
            AppCompatImageView arrowBitrate = ViewBindings.findChildViewById(rootView, id);
            if (arrowBitrate == null) {
                break missingId;
            }

            id = R.id.ll_ar;
            LinearLayout llAR = ViewBindings.findChildViewById(rootView, id);
            if (llAR == null) {
                break missingId;
            }

            id = R.id.ll_bitrate;
            LinearLayout llBitrate = ViewBindings.findChildViewById(rootView, id);
            if (llBitrate == null) {
                break missingId;
            }

            id = R.id.rv_format;
            RecyclerView rvFormat = ViewBindings.findChildViewById(rootView, id);
            if (rvFormat == null) {
                break missingId;
            }

            id = R.id.separator;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar's nested bind runs before tv_ar and the remaining ids are checked.
            ThumbnailBinding toolbar = ThumbnailBinding.bind(toolbarView);

            id = R.id.tv_ar;
            AppCompatTextView tvAR = ViewBindings.findChildViewById(rootView, id);
            if (tvAR == null) {
                break missingId;
            }

            id = R.id.tv_bitrate;
            AppCompatTextView tvBitrate = ViewBindings.findChildViewById(rootView, id);
            if (tvBitrate == null) {
                break missingId;
            }

            id = R.id.tv_format;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_options_title;
            AppCompatTextView tvOptionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionsTitle == null) {
                break missingId;
            }

            id = R.id.view_pager_media;
            ViewPager2 mediaPager = ViewBindings.findChildViewById(rootView, id);
            if (mediaPager == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed; the root cast fails if the layout's
            // root is not a ConstraintLayout.
            return new AudioBinding((ConstraintLayout) rootView, btnNext, firstDropdown, secondDropdown, optionsPanel, indicatorContainer, arrowAr, arrowBitrate, llAR, llBitrate, rvFormat, divider, toolbar, tvAR, tvBitrate, titleText, tvOptionsTitle, mediaPager);
        }
        // getResourceName gives the package:type/entry name of the failing id for the message
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
