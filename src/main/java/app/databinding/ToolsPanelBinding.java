package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Tools panel binding exposing every icon, layout, row, panel and divider of its layout, plus the
 * shimmer header as a nested binding.
 */
public class ToolsPanelBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * In the constructor, icons 1 to 16 come before the four tool layouts, and icons 17 to 34 come
     * after them.
     */
    public final AppCompatImageView toolIcon1;

    public final AppCompatImageView toolIcon2;

    public final AppCompatImageView toolIcon3;

    public final AppCompatImageView toolIcon4;

    public final AppCompatImageView toolIcon5;

    public final AppCompatImageView toolIcon6;

    public final AppCompatImageView toolIcon7;

    public final AppCompatImageView toolIcon8;

    public final AppCompatImageView toolIcon9;

    public final AppCompatImageView toolIcon10;

    public final AppCompatImageView toolIcon11;

    public final AppCompatImageView toolIcon12;

    public final AppCompatImageView toolIcon13;

    public final AppCompatImageView toolIcon14;

    public final AppCompatImageView toolIcon15;

    public final AppCompatImageView toolIcon16;

    /**
     * toolLayout1 to toolLayout4 take the second to fifth ConstraintLayout arguments. The first
     * one is root.
     */
    public final ConstraintLayout toolLayout1;

    public final ConstraintLayout toolLayout2;

    public final ConstraintLayout toolLayout3;

    public final ConstraintLayout toolLayout4;

    public final AppCompatImageView toolIcon17;

    public final AppCompatImageView toolIcon18;

    public final AppCompatImageView toolIcon19;

    public final AppCompatImageView toolIcon20;

    public final AppCompatImageView toolIcon21;

    public final AppCompatImageView toolIcon22;

    public final AppCompatImageView toolIcon23;

    public final AppCompatImageView toolIcon24;

    public final AppCompatImageView toolIcon25;

    public final AppCompatImageView toolIcon26;

    public final AppCompatImageView toolIcon27;

    public final AppCompatImageView toolIcon28;

    public final AppCompatImageView toolIcon29;

    public final AppCompatImageView toolIcon30;

    public final AppCompatImageView toolIcon31;

    public final AppCompatImageView toolIcon32;

    public final AppCompatImageView toolIcon33;

    public final AppCompatImageView toolIcon34;

    /**
     * The row and panel fields take the LinearLayout and RelativeLayout arguments in the order
     * they are passed.
     */
    public final LinearLayout toolRow1;

    public final LinearLayout toolRow2;

    public final RelativeLayout toolPanel1;

    public final RelativeLayout toolPanel2;

    public final RelativeLayout toolPanel3;

    public final RelativeLayout toolPanel4;

    public final RelativeLayout toolPanel5;

    public final View divider1;

    public final View divider2;

    public final ShimmerLayoutBinding header;

    /**
     * Most arguments share a type, so the compiler cannot catch a shifted argument. The call must
     * pass: root, icons 1 to 16, four layouts, icons 17 to 34, two rows, five panels, two
     * dividers, then header.
     */
    public ToolsPanelBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, AppCompatImageView appCompatImageView8, AppCompatImageView appCompatImageView9, AppCompatImageView appCompatImageView10, AppCompatImageView appCompatImageView11, AppCompatImageView appCompatImageView12, AppCompatImageView appCompatImageView13, AppCompatImageView appCompatImageView14, AppCompatImageView appCompatImageView15, AppCompatImageView appCompatImageView16, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, AppCompatImageView appCompatImageView17, AppCompatImageView appCompatImageView18, AppCompatImageView appCompatImageView19, AppCompatImageView appCompatImageView20, AppCompatImageView appCompatImageView21, AppCompatImageView appCompatImageView22, AppCompatImageView appCompatImageView23, AppCompatImageView appCompatImageView24, AppCompatImageView appCompatImageView25, AppCompatImageView appCompatImageView26, AppCompatImageView appCompatImageView27, AppCompatImageView appCompatImageView28, AppCompatImageView appCompatImageView29, AppCompatImageView appCompatImageView30, AppCompatImageView appCompatImageView31, AppCompatImageView appCompatImageView32, AppCompatImageView appCompatImageView33, AppCompatImageView appCompatImageView34, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, View view, View view2, ShimmerLayoutBinding shimmerLayoutBinding) {
        this.root = constraintLayout;
        this.toolIcon1 = appCompatImageView;
        this.toolIcon2 = appCompatImageView2;
        this.toolIcon3 = appCompatImageView3;
        this.toolIcon4 = appCompatImageView4;
        this.toolIcon5 = appCompatImageView5;
        this.toolIcon6 = appCompatImageView6;
        this.toolIcon7 = appCompatImageView7;
        this.toolIcon8 = appCompatImageView8;
        this.toolIcon9 = appCompatImageView9;
        this.toolIcon10 = appCompatImageView10;
        this.toolIcon11 = appCompatImageView11;
        this.toolIcon12 = appCompatImageView12;
        this.toolIcon13 = appCompatImageView13;
        this.toolIcon14 = appCompatImageView14;
        this.toolIcon15 = appCompatImageView15;
        this.toolIcon16 = appCompatImageView16;
        this.toolLayout1 = constraintLayout2;
        this.toolLayout2 = constraintLayout3;
        this.toolLayout3 = constraintLayout4;
        this.toolLayout4 = constraintLayout5;
        this.toolIcon17 = appCompatImageView17;
        this.toolIcon18 = appCompatImageView18;
        this.toolIcon19 = appCompatImageView19;
        this.toolIcon20 = appCompatImageView20;
        this.toolIcon21 = appCompatImageView21;
        this.toolIcon22 = appCompatImageView22;
        this.toolIcon23 = appCompatImageView23;
        this.toolIcon24 = appCompatImageView24;
        this.toolIcon25 = appCompatImageView25;
        this.toolIcon26 = appCompatImageView26;
        this.toolIcon27 = appCompatImageView27;
        this.toolIcon28 = appCompatImageView28;
        this.toolIcon29 = appCompatImageView29;
        this.toolIcon30 = appCompatImageView30;
        this.toolIcon31 = appCompatImageView31;
        this.toolIcon32 = appCompatImageView32;
        this.toolIcon33 = appCompatImageView33;
        this.toolIcon34 = appCompatImageView34;
        this.toolRow1 = linearLayout;
        this.toolRow2 = linearLayout2;
        this.toolPanel1 = relativeLayout;
        this.toolPanel2 = relativeLayout2;
        this.toolPanel3 = relativeLayout3;
        this.toolPanel4 = relativeLayout4;
        this.toolPanel5 = relativeLayout5;
        this.divider1 = view;
        this.divider2 = view2;
        // header is the only nested binding. The shimmer views are reached through it, not through
        // fields here.
        this.header = shimmerLayoutBinding;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    // The names other classes use for the same views.

    public AppCompatImageView getBgIv1GT1() {
        return toolIcon1;
    }

    public AppCompatImageView getBgIv1GT2() {
        return toolIcon2;
    }

    public AppCompatImageView getBgIv1VT1() {
        return toolIcon3;
    }

    public AppCompatImageView getBgIv1VT2() {
        return toolIcon4;
    }

    public AppCompatImageView getBgIv2GT1() {
        return toolIcon5;
    }

    public AppCompatImageView getBgIv2GT2() {
        return toolIcon6;
    }

    public AppCompatImageView getBgIv2VT1() {
        return toolIcon7;
    }

    public AppCompatImageView getBgIv2VT2() {
        return toolIcon8;
    }

    public AppCompatImageView getBgIv3VT1() {
        return toolIcon9;
    }

    public AppCompatImageView getBgIv3VT2() {
        return toolIcon10;
    }

    public AppCompatImageView getBgIv4VT1() {
        return toolIcon11;
    }

    public AppCompatImageView getBgIv4VT2() {
        return toolIcon12;
    }

    public AppCompatImageView getBgIv5VT1() {
        return toolIcon13;
    }

    public AppCompatImageView getBgIv5VT2() {
        return toolIcon14;
    }

    public AppCompatImageView getBgIv6AT1() {
        return toolIcon15;
    }

    public AppCompatImageView getBgIv6AT2() {
        return toolIcon16;
    }

    public ConstraintLayout getClCompress() {
        return toolLayout1;
    }

    public ConstraintLayout getClConvert() {
        return toolLayout2;
    }

    public ConstraintLayout getClConvertAudio() {
        return toolLayout3;
    }

    public ConstraintLayout getClVideoToAudio() {
        return toolLayout4;
    }

    public AppCompatImageView getIvComV() {
        return toolIcon17;
    }

    public AppCompatImageView getIvComV1() {
        return toolIcon18;
    }

    public AppCompatImageView getIvConAud31() {
        return toolIcon19;
    }

    public AppCompatImageView getIvConAud32() {
        return toolIcon20;
    }

    public AppCompatImageView getIvConV() {
        return toolIcon21;
    }

    public AppCompatImageView getIvConV1() {
        return toolIcon22;
    }

    public AppCompatImageView getIvCrop1() {
        return toolIcon23;
    }

    public AppCompatImageView getIvCrop2() {
        return toolIcon24;
    }

    public AppCompatImageView getIvFlipRotate1() {
        return toolIcon25;
    }

    public AppCompatImageView getIvFlipRotate2() {
        return toolIcon26;
    }

    public AppCompatImageView getIvGifVideo1() {
        return toolIcon27;
    }

    public AppCompatImageView getIvGifVideo2() {
        return toolIcon28;
    }

    public AppCompatImageView getIvTrim1() {
        return toolIcon29;
    }

    public AppCompatImageView getIvTrim2() {
        return toolIcon30;
    }

    public AppCompatImageView getIvVideoGif1() {
        return toolIcon31;
    }

    public AppCompatImageView getIvVideoGif2() {
        return toolIcon32;
    }

    public AppCompatImageView getIvVideoMp31() {
        return toolIcon33;
    }

    public AppCompatImageView getIvVideoMp32() {
        return toolIcon34;
    }

    public LinearLayout getLlMyCreation() {
        return toolRow1;
    }

    public LinearLayout getLlSettings() {
        return toolRow2;
    }

    public RelativeLayout getRlCrop() {
        return toolPanel1;
    }

    public RelativeLayout getRlFlipRotate() {
        return toolPanel2;
    }

    public RelativeLayout getRlGifToVideo() {
        return toolPanel3;
    }

    public RelativeLayout getRlTrim() {
        return toolPanel4;
    }

    public RelativeLayout getRlVideoToGif() {
        return toolPanel5;
    }

    public ShimmerLayoutBinding getNativeAdLayout() {
        return header;
    }
}
