/*
 * Gathers typed references to the compression screen's views and exposes them under field names
 * and a set of alias getters. inflate creates the layout, and bind walks its ids in name order,
 * binding the included toolbar layout through ThumbnailBinding.bind; it throws a
 * NullPointerException naming the first id it cannot find. Field names differ from the ids they
 * come from (cbSmall is read from cbMatroska, tvSpeed from txtApply), so the mapping in bind, not
 * the field name, tells which layout element a field holds. Several getters return the same view,
 * so changes made through one show through the others.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.video.compress.and.convert.common.ui.DashedLineView;
import com.video.compress.and.convert.common.ui.NextButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of activity_compress (CompressActivity): the four size presets (small, medium, large, custom with
 * its slider), the speed/encoder/format dropdowns, the media pager and the toolbar. The ids keep the names
 * CompressBindingInflater looks up; the fields carry the names the screen uses.
 */
public class CompressBinding implements ViewBinding {
    /**
     * bind casts the inflated view to ConstraintLayout, which throws ClassCastException for any
     * other root type.
     */
    public final ConstraintLayout root;

    public final NextButton btnNext;

    /**
     * The four check boxes are bound from cbMatroska, cbMp4, cbMpeg and cbWebm, in that order, to
     * cbSmall, cbMedium, cbLarge and cbCustom.
     */
    public final AppCompatCheckBox cbSmall;

    public final AppCompatCheckBox cbMedium;

    public final AppCompatCheckBox cbLarge;

    public final AppCompatCheckBox cbCustom;

    /**
     * clSmall, clMedium, clLarge and clCustom are bound from ctrlResolution, ctrlSpeed, ctrlTime
     * and ctrlZoom respectively.
     */
    public final ConstraintLayout clSmall;

    public final ConstraintLayout clMedium;

    public final ConstraintLayout clLarge;

    public final ConstraintLayout clCustom;

    /**
     * The four cards come from cvResolution, cvSpeed, cvTime and cvZoom; getOptionOne to
     * getOptionFour return them in the same order.
     */
    public final MaterialCardView firstSelector;

    public final MaterialCardView secondSelector;

    public final MaterialCardView thirdSelector;

    public final MaterialCardView extraSelector;

    /**
     * A RelativeLayout found under id horizontalScroll.
     */
    public final RelativeLayout indicatorContainer;

    /**
     * The three arrow images are bound from imgPlay, imgThumb and imgThumbLeft to ivSpeed,
     * ivEncoder and ivFormat.
     */
    public final AppCompatImageView ivSpeed;

    public final AppCompatImageView ivEncoder;

    public final AppCompatImageView ivFormat;

    /**
     * llSpeed, llEncoder and llFormat are bound from layoutFormat, layoutSeek and layoutVideo
     * respectively.
     */
    public final LinearLayout llSpeed;

    public final LinearLayout llEncoder;

    public final LinearLayout llFormat;

    public final ScrollView scrollView;

    /**
     * Typed only as View and read from id seekControl, so any widget class under that id passes
     * bind.
     */
    public final View hintClose;

    /**
     * Read from id seekTime; the view there must be a Slider or the assignment in bind fails.
     */
    public final Slider sliderCustom;

    /**
     * Not a view but the binding of the layout included under id tbIcons, built inside bind.
     */
    public final ThumbnailBinding toolbar;

    /**
     * tvSpeed, tvEncoder, tvFormat and tvCustomPercent come from txtApply, txtAvcAdvance,
     * txtAvcOption and txtConvert.
     */
    public final AppCompatTextView tvSpeed;

    public final AppCompatTextView tvEncoder;

    public final AppCompatTextView tvFormat;

    public final AppCompatTextView tvCustomPercent;

    /**
     * smallSizeText, mediumSizeText and originalSizeText are read from txtDegree, txtDuration and
     * txtFrom.
     */
    public final AppCompatTextView smallSizeText;

    public final AppCompatTextView mediumSizeText;

    public final AppCompatTextView originalSizeText;

    /**
     * Read from id viewPager; getPager returns it.
     */
    public final ViewPager2 mediaPager;

    /**
     * Assigns the views as passed with no null checks; only bind guarantees that all of them are
     * present.
     */
    public CompressBinding(ConstraintLayout root, NextButton btnNext, AppCompatCheckBox cbSmall, AppCompatCheckBox cbMedium, AppCompatCheckBox cbLarge, AppCompatCheckBox cbCustom, ConstraintLayout clSmall, ConstraintLayout clMedium, ConstraintLayout clLarge, ConstraintLayout clCustom, MaterialCardView firstSelector, MaterialCardView secondSelector, MaterialCardView thirdSelector, MaterialCardView extraSelector, RelativeLayout indicatorContainer, AppCompatImageView ivSpeed, AppCompatImageView ivEncoder, AppCompatImageView ivFormat, LinearLayout llSpeed, LinearLayout llEncoder, LinearLayout llFormat, ScrollView scrollView, View hintClose, Slider sliderCustom, ThumbnailBinding toolbar, AppCompatTextView tvSpeed, AppCompatTextView tvEncoder, AppCompatTextView tvFormat, AppCompatTextView tvCustomPercent, AppCompatTextView smallSizeText, AppCompatTextView mediumSizeText, AppCompatTextView originalSizeText, ViewPager2 mediaPager) {
        this.root = root;
        this.btnNext = btnNext;
        this.cbSmall = cbSmall;
        this.cbMedium = cbMedium;
        this.cbLarge = cbLarge;
        this.cbCustom = cbCustom;
        this.clSmall = clSmall;
        this.clMedium = clMedium;
        this.clLarge = clLarge;
        this.clCustom = clCustom;
        this.firstSelector = firstSelector;
        this.secondSelector = secondSelector;
        this.thirdSelector = thirdSelector;
        this.extraSelector = extraSelector;
        this.indicatorContainer = indicatorContainer;
        this.ivSpeed = ivSpeed;
        this.ivEncoder = ivEncoder;
        this.ivFormat = ivFormat;
        this.llSpeed = llSpeed;
        this.llEncoder = llEncoder;
        this.llFormat = llFormat;
        this.scrollView = scrollView;
        this.hintClose = hintClose;
        this.sliderCustom = sliderCustom;
        this.toolbar = toolbar;
        this.tvSpeed = tvSpeed;
        this.tvEncoder = tvEncoder;
        this.tvFormat = tvFormat;
        this.tvCustomPercent = tvCustomPercent;
        this.smallSizeText = smallSizeText;
        this.mediumSizeText = mediumSizeText;
        this.originalSizeText = originalSizeText;
        this.mediaPager = mediaPager;
    }

    // The names other classes use for the same views.

    public AppCompatCheckBox getHighCompression() {
        // getHighCompression and getFirstCheckBox both return cbSmall, so they always refer to the
        // same check box, the one from id cbMatroska.
        return cbSmall;
    }

    /**
     * Returns cbMedium, read from id cbMp4.
     */
    public AppCompatCheckBox getMediumCompression() {
        return cbMedium;
    }

    /**
     * Returns cbLarge, read from id cbMpeg.
     */
    public AppCompatCheckBox getLowCompression() {
        return cbLarge;
    }

    /**
     * Returns cbCustom, read from id cbWebm.
     */
    public AppCompatCheckBox getCustomCompression() {
        return cbCustom;
    }

    /**
     * Returns the Slider bound from id seekTime.
     */
    public Slider getCustomSlider() {
        return sliderCustom;
    }

    /**
     * tvSpeed is returned by getPresetValue, getTvFirstOption and getFirstLabel; text set through
     * any one of them shows through the other two.
     */
    public AppCompatTextView getPresetValue() {
        return tvSpeed;
    }

    /**
     * tvEncoder is shared in the same way by getSelectedPreset, getTvSecondOption and
     * getSecondLabel.
     */
    public AppCompatTextView getSelectedPreset() {
        return tvEncoder;
    }

    /**
     * The arrow getters pair ivSpeed, ivEncoder and ivFormat with speed, encoder and format in
     * that order.
     */
    public AppCompatImageView getIvSpeedArrow() {
        return ivSpeed;
    }

    public AppCompatImageView getIvEncoderArrow() {
        return ivEncoder;
    }

    public AppCompatImageView getIvFormatArrow() {
        return ivFormat;
    }

    public MaterialCardView getOptionOne() {
        return firstSelector;
    }

    public MaterialCardView getOptionTwo() {
        return secondSelector;
    }

    public MaterialCardView getOptionThree() {
        return thirdSelector;
    }

    public MaterialCardView getOptionFour() {
        return extraSelector;
    }

    public AppCompatTextView getTvFirstOption() {
        return tvSpeed;
    }

    public AppCompatTextView getTvSecondOption() {
        return tvEncoder;
    }

    /**
     * tvFormat backs both getTvThirdOption and getThirdLabel.
     */
    public AppCompatTextView getTvThirdOption() {
        return tvFormat;
    }

    public AppCompatTextView getFirstLabel() {
        return tvSpeed;
    }

    public AppCompatTextView getSecondLabel() {
        return tvEncoder;
    }

    public AppCompatTextView getThirdLabel() {
        return tvFormat;
    }

    public AppCompatCheckBox getFirstCheckBox() {
        return cbSmall;
    }

    public ViewPager2 getPager() {
        return mediaPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static CompressBinding inflate(LayoutInflater inflater) {
        // With no parent, no LayoutParams are made for the root and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static CompressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the screen root, not the parent; a
        // given parent turns the root's layout_ attributes into LayoutParams for that parent.
        View root = inflater.inflate(R.layout.activity_compress, parent, false);
        if (attachToParent) {
            // attachToParent with a null parent throws NullPointerException here. The root is
            // added before bind runs, so a missing child leaves it attached.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static CompressBinding bind(View rootView) {
        // Set before each lookup, so a break leaves the failing id in place for the message.
        int id;
        missingId: {
            // findChildViewById searches below rootView, and its result is cast to the variable's
            // type. A view with the right id but the wrong class fails at the assignment with
            // ClassCastException, not with the missing-view message.
            id = R.id.btnNext;
            NextButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // The view with id cbMatroska becomes cbSmall; the ids and field names do not match
            // here or in most lookups below.
            id = R.id.cbMatroska;
            AppCompatCheckBox cbSmall = ViewBindings.findChildViewById(rootView, id);
            if (cbSmall == null) {
                break missingId;
            }

            id = R.id.cbMp4;
            AppCompatCheckBox cbMedium = ViewBindings.findChildViewById(rootView, id);
            if (cbMedium == null) {
                break missingId;
            }

            id = R.id.cbMpeg;
            AppCompatCheckBox cbLarge = ViewBindings.findChildViewById(rootView, id);
            if (cbLarge == null) {
                break missingId;
            }

            id = R.id.cbWebm;
            AppCompatCheckBox cbCustom = ViewBindings.findChildViewById(rootView, id);
            if (cbCustom == null) {
                break missingId;
            }

            id = R.id.ctrlResolution;
            ConstraintLayout clSmall = ViewBindings.findChildViewById(rootView, id);
            if (clSmall == null) {
                break missingId;
            }

            id = R.id.ctrlSpeed;
            ConstraintLayout clMedium = ViewBindings.findChildViewById(rootView, id);
            if (clMedium == null) {
                break missingId;
            }

            id = R.id.ctrlTime;
            ConstraintLayout clLarge = ViewBindings.findChildViewById(rootView, id);
            if (clLarge == null) {
                break missingId;
            }

            id = R.id.ctrlZoom;
            ConstraintLayout clCustom = ViewBindings.findChildViewById(rootView, id);
            if (clCustom == null) {
                break missingId;
            }

            id = R.id.cvResolution;
            MaterialCardView firstSelector = ViewBindings.findChildViewById(rootView, id);
            if (firstSelector == null) {
                break missingId;
            }

            id = R.id.cvSpeed;
            MaterialCardView secondSelector = ViewBindings.findChildViewById(rootView, id);
            if (secondSelector == null) {
                break missingId;
            }

            id = R.id.cvTime;
            MaterialCardView thirdSelector = ViewBindings.findChildViewById(rootView, id);
            if (thirdSelector == null) {
                break missingId;
            }

            id = R.id.cvZoom;
            MaterialCardView extraSelector = ViewBindings.findChildViewById(rootView, id);
            if (extraSelector == null) {
                break missingId;
            }

            // divFrom, divResolution and divTo are required but not kept, so removing any of them
            // from the layout breaks bind.
            id = R.id.divFrom;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.divResolution;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.divTo;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // Lookups keep to id-name order: if both horizontalScroll and viewPager were missing,
            // only horizontalScroll would be named.
            id = R.id.horizontalScroll;
            RelativeLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (indicatorContainer == null) {
                break missingId;
            }

            id = R.id.imgPlay;
            AppCompatImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeed == null) {
                break missingId;
            }

            id = R.id.imgThumb;
            AppCompatImageView ivEncoder = ViewBindings.findChildViewById(rootView, id);
            if (ivEncoder == null) {
                break missingId;
            }

            id = R.id.imgThumbLeft;
            AppCompatImageView ivFormat = ViewBindings.findChildViewById(rootView, id);
            if (ivFormat == null) {
                break missingId;
            }

            id = R.id.layoutFormat;
            LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
            if (llSpeed == null) {
                break missingId;
            }

            id = R.id.layoutSeek;
            LinearLayout llEncoder = ViewBindings.findChildViewById(rootView, id);
            if (llEncoder == null) {
                break missingId;
            }

            id = R.id.layoutVideo;
            LinearLayout llFormat = ViewBindings.findChildViewById(rootView, id);
            if (llFormat == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.seekControl;
            View hintClose = ViewBindings.findChildViewById(rootView, id);
            if (hintClose == null) {
                break missingId;
            }

            id = R.id.seekTime;
            Slider sliderCustom = ViewBindings.findChildViewById(rootView, id);
            if (sliderCustom == null) {
                break missingId;
            }

            id = R.id.tbIcons;
            // Found as a plain View first, so its presence is checked like the others before its
            // children are bound.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // No catch surrounds this call, so any exception it raises passes straight out of this
            // bind instead of going through the missing-view message below.
            ThumbnailBinding toolbar = ThumbnailBinding.bind(toolbarView);

            // title is checked for presence only and has no field.
            id = R.id.title;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.txtApply;
            AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.txtAvcAdvance;
            AppCompatTextView tvEncoder = ViewBindings.findChildViewById(rootView, id);
            if (tvEncoder == null) {
                break missingId;
            }

            id = R.id.txtAvcOption;
            AppCompatTextView tvFormat = ViewBindings.findChildViewById(rootView, id);
            if (tvFormat == null) {
                break missingId;
            }

            id = R.id.txtConvert;
            AppCompatTextView tvCustomPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomPercent == null) {
                break missingId;
            }

            id = R.id.txtDegree;
            AppCompatTextView smallSizeText = ViewBindings.findChildViewById(rootView, id);
            if (smallSizeText == null) {
                break missingId;
            }

            id = R.id.txtDuration;
            AppCompatTextView mediumSizeText = ViewBindings.findChildViewById(rootView, id);
            if (mediumSizeText == null) {
                break missingId;
            }

            id = R.id.txtFrom;
            AppCompatTextView originalSizeText = ViewBindings.findChildViewById(rootView, id);
            if (originalSizeText == null) {
                break missingId;
            }

            // txtName and the six txtNumber ids that follow must exist but have no fields, so
            // callers cannot reach them through this binding.
            id = R.id.txtName;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.txtNumberBitrate;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.txtNumberFrameRate;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.txtNumberHeight;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.txtNumberSamplingRate;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.txtNumberSpeed;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.txtNumberWidth;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 mediaPager = ViewBindings.findChildViewById(rootView, id);
            if (mediaPager == null) {
                break missingId;
            }

            // Reached only after all lookups, including the toolbar binding, have succeeded.
            return new CompressBinding((ConstraintLayout) rootView, btnNext, cbSmall, cbMedium, cbLarge, cbCustom, clSmall, clMedium, clLarge, clCustom, firstSelector, secondSelector, thirdSelector, extraSelector, indicatorContainer, ivSpeed, ivEncoder, ivFormat, llSpeed, llEncoder, llFormat, scrollView, hintClose, sliderCustom, toolbar, tvSpeed, tvEncoder, tvFormat, tvCustomPercent, smallSizeText, mediumSizeText, originalSizeText, mediaPager);
        }
        // Turns the failing id number into its package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so bind never gives a binding with some fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
