/*
 * Holds every view of a tools panel under a ConstraintLayout root. The views are sixteen tile
 * background images, four ConstraintLayout tiles, eighteen tile icons, two LinearLayout rows, five
 * RelativeLayout tiles, two dividers and a nested ShimmerLayoutBinding. The constructor copies its
 * forty-nine arguments into same-named final fields, and getRoot returns root. Most fields have a
 * getter of the same name; root has only getRoot, the two dividers have none, and header is
 * returned by getNativeAdLayout. Within each type, the fields and parameters run in alphabetical
 * order of their names.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public class ToolsPanelBinding implements ViewBinding {
    /**
     * root is the first ConstraintLayout argument and the view getRoot returns; it has no other
     * getter.
     */
    public final ConstraintLayout root;

    /**
     * In the constructor, the sixteen tile backgrounds (bgIv*) come before the four tool layouts,
     * and the eighteen tile icons (iv*) come after them.
     */
    public final AppCompatImageView bgIv1GT1;

    /**
     * Every view field here is final and set once in the constructor, so a reference read from the
     * binding stays the same object for the binding's whole life.
     */
    public final AppCompatImageView bgIv1GT2;

    public final AppCompatImageView bgIv1VT1;

    public final AppCompatImageView bgIv1VT2;

    public final AppCompatImageView bgIv2GT1;

    public final AppCompatImageView bgIv2GT2;

    public final AppCompatImageView bgIv2VT1;

    public final AppCompatImageView bgIv2VT2;

    /**
     * The names run 1GT, 1VT, 2GT, 2VT, then 3VT to 5VT and 6AT; only the first two numbers have a
     * GT pair, so there are sixteen backgrounds rather than twenty-four.
     */
    public final AppCompatImageView bgIv3VT1;

    public final AppCompatImageView bgIv3VT2;

    public final AppCompatImageView bgIv4VT1;

    public final AppCompatImageView bgIv4VT2;

    public final AppCompatImageView bgIv5VT1;

    public final AppCompatImageView bgIv5VT2;

    public final AppCompatImageView bgIv6AT1;

    public final AppCompatImageView bgIv6AT2;

    /**
     * clCompress to clVideoToAudio take the second to fifth ConstraintLayout arguments. The first
     * one is root.
     */
    public final ConstraintLayout clCompress;

    /**
     * The four tiles are ordered Compress, Convert, ConvertAudio, VideoToAudio, which is
     * alphabetical. Keeping that order at the call site lets the arguments be checked against the
     * signature by name.
     */
    public final ConstraintLayout clConvert;

    public final ConstraintLayout clConvertAudio;

    public final ConstraintLayout clVideoToAudio;

    /**
     * Most icon pairs end in 1 and 2, but ivComV and ivConV pair with ivComV1 and ivConV1, and two
     * pairs end in 31 and 32. A getter name therefore cannot always be built by adding a digit.
     */
    public final AppCompatImageView ivComV;

    public final AppCompatImageView ivComV1;

    public final AppCompatImageView ivConAud31;

    public final AppCompatImageView ivConAud32;

    public final AppCompatImageView ivConV;

    public final AppCompatImageView ivConV1;

    public final AppCompatImageView ivCrop1;

    public final AppCompatImageView ivCrop2;

    public final AppCompatImageView ivFlipRotate1;

    public final AppCompatImageView ivFlipRotate2;

    public final AppCompatImageView ivGifVideo1;

    public final AppCompatImageView ivGifVideo2;

    public final AppCompatImageView ivTrim1;

    public final AppCompatImageView ivTrim2;

    public final AppCompatImageView ivVideoGif1;

    public final AppCompatImageView ivVideoGif2;

    public final AppCompatImageView ivVideoMp31;

    public final AppCompatImageView ivVideoMp32;

    /**
     * These are the only two LinearLayout parameters, so they cannot slip into another type's
     * slot, but llMyCreation and llSettings can still be swapped with each other without a compile
     * error.
     */
    public final LinearLayout llMyCreation;

    public final LinearLayout llSettings;

    /**
     * The five RelativeLayout tiles also run alphabetically, from Crop to VideoToGif, and all five
     * share a type, so only their order keeps them apart.
     */
    public final RelativeLayout rlCrop;

    public final RelativeLayout rlFlipRotate;

    public final RelativeLayout rlGifToVideo;

    public final RelativeLayout rlTrim;

    public final RelativeLayout rlVideoToGif;

    /**
     * divider1 and divider2 are plain Views with no getters; callers reach them only through these
     * public fields.
     */
    public final View divider1;

    public final View divider2;

    /**
     * A nested binding rather than a view; the constructor stores it as given, and callers read it
     * through getNativeAdLayout.
     */
    public final ShimmerLayoutBinding header;

    /**
     * Most arguments share a type, so the compiler cannot catch a shifted argument. The call must
     * pass: root, the tile backgrounds, four layouts, the tile icons, two rows, five panels,
     * two dividers, then header.
     */
    public ToolsPanelBinding(ConstraintLayout root, AppCompatImageView bgIv1GT1, AppCompatImageView bgIv1GT2, AppCompatImageView bgIv1VT1, AppCompatImageView bgIv1VT2, AppCompatImageView bgIv2GT1, AppCompatImageView bgIv2GT2, AppCompatImageView bgIv2VT1, AppCompatImageView bgIv2VT2, AppCompatImageView bgIv3VT1, AppCompatImageView bgIv3VT2, AppCompatImageView bgIv4VT1, AppCompatImageView bgIv4VT2, AppCompatImageView bgIv5VT1, AppCompatImageView bgIv5VT2, AppCompatImageView bgIv6AT1, AppCompatImageView bgIv6AT2, ConstraintLayout clCompress, ConstraintLayout clConvert, ConstraintLayout clConvertAudio, ConstraintLayout clVideoToAudio, AppCompatImageView ivComV, AppCompatImageView ivComV1, AppCompatImageView ivConAud31, AppCompatImageView ivConAud32, AppCompatImageView ivConV, AppCompatImageView ivConV1, AppCompatImageView ivCrop1, AppCompatImageView ivCrop2, AppCompatImageView ivFlipRotate1, AppCompatImageView ivFlipRotate2, AppCompatImageView ivGifVideo1, AppCompatImageView ivGifVideo2, AppCompatImageView ivTrim1, AppCompatImageView ivTrim2, AppCompatImageView ivVideoGif1, AppCompatImageView ivVideoGif2, AppCompatImageView ivVideoMp31, AppCompatImageView ivVideoMp32, LinearLayout llMyCreation, LinearLayout llSettings, RelativeLayout rlCrop, RelativeLayout rlFlipRotate, RelativeLayout rlGifToVideo, RelativeLayout rlTrim, RelativeLayout rlVideoToGif, View divider1, View divider2, ShimmerLayoutBinding header) {
        // Each parameter has the same name as its field, so the this. prefix is required; without
        // it the line assigns the parameter to itself, and Java then rejects the constructor for
        // leaving a final field unset.
        this.root = root;
        this.bgIv1GT1 = bgIv1GT1;
        this.bgIv1GT2 = bgIv1GT2;
        this.bgIv1VT1 = bgIv1VT1;
        this.bgIv1VT2 = bgIv1VT2;
        this.bgIv2GT1 = bgIv2GT1;
        this.bgIv2GT2 = bgIv2GT2;
        this.bgIv2VT1 = bgIv2VT1;
        this.bgIv2VT2 = bgIv2VT2;
        this.bgIv3VT1 = bgIv3VT1;
        this.bgIv3VT2 = bgIv3VT2;
        this.bgIv4VT1 = bgIv4VT1;
        this.bgIv4VT2 = bgIv4VT2;
        this.bgIv5VT1 = bgIv5VT1;
        this.bgIv5VT2 = bgIv5VT2;
        this.bgIv6AT1 = bgIv6AT1;
        this.bgIv6AT2 = bgIv6AT2;
        this.clCompress = clCompress;
        this.clConvert = clConvert;
        this.clConvertAudio = clConvertAudio;
        this.clVideoToAudio = clVideoToAudio;
        this.ivComV = ivComV;
        this.ivComV1 = ivComV1;
        this.ivConAud31 = ivConAud31;
        this.ivConAud32 = ivConAud32;
        this.ivConV = ivConV;
        this.ivConV1 = ivConV1;
        this.ivCrop1 = ivCrop1;
        this.ivCrop2 = ivCrop2;
        this.ivFlipRotate1 = ivFlipRotate1;
        this.ivFlipRotate2 = ivFlipRotate2;
        this.ivGifVideo1 = ivGifVideo1;
        this.ivGifVideo2 = ivGifVideo2;
        this.ivTrim1 = ivTrim1;
        this.ivTrim2 = ivTrim2;
        this.ivVideoGif1 = ivVideoGif1;
        this.ivVideoGif2 = ivVideoGif2;
        this.ivVideoMp31 = ivVideoMp31;
        this.ivVideoMp32 = ivVideoMp32;
        this.llMyCreation = llMyCreation;
        this.llSettings = llSettings;
        this.rlCrop = rlCrop;
        this.rlFlipRotate = rlFlipRotate;
        this.rlGifToVideo = rlGifToVideo;
        this.rlTrim = rlTrim;
        this.rlVideoToGif = rlVideoToGif;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.header = header;
    }

    @Override
    public View getRoot() {
        // Returns the same object as the public root field.
        return this.root;
    }

    // Getters of the same views.

    public AppCompatImageView getBgIv1GT1() {
        // This and every later getter returns one field's reference unchanged, without creating or
        // looking up a view, so calling one again gives the same object.
        return bgIv1GT1;
    }

    public AppCompatImageView getBgIv1GT2() {
        return bgIv1GT2;
    }

    public AppCompatImageView getBgIv1VT1() {
        return bgIv1VT1;
    }

    public AppCompatImageView getBgIv1VT2() {
        return bgIv1VT2;
    }

    public AppCompatImageView getBgIv2GT1() {
        return bgIv2GT1;
    }

    public AppCompatImageView getBgIv2GT2() {
        return bgIv2GT2;
    }

    public AppCompatImageView getBgIv2VT1() {
        return bgIv2VT1;
    }

    public AppCompatImageView getBgIv2VT2() {
        return bgIv2VT2;
    }

    public AppCompatImageView getBgIv3VT1() {
        return bgIv3VT1;
    }

    public AppCompatImageView getBgIv3VT2() {
        return bgIv3VT2;
    }

    public AppCompatImageView getBgIv4VT1() {
        return bgIv4VT1;
    }

    public AppCompatImageView getBgIv4VT2() {
        return bgIv4VT2;
    }

    public AppCompatImageView getBgIv5VT1() {
        return bgIv5VT1;
    }

    public AppCompatImageView getBgIv5VT2() {
        return bgIv5VT2;
    }

    public AppCompatImageView getBgIv6AT1() {
        return bgIv6AT1;
    }

    public AppCompatImageView getBgIv6AT2() {
        return bgIv6AT2;
    }

    /**
     * The four tile layouts come back in the same alphabetical order in which they were passed in.
     */
    public ConstraintLayout getClCompress() {
        return clCompress;
    }

    public ConstraintLayout getClConvert() {
        return clConvert;
    }

    public ConstraintLayout getClConvertAudio() {
        return clConvertAudio;
    }

    public ConstraintLayout getClVideoToAudio() {
        return clVideoToAudio;
    }

    /**
     * The icon getters follow their fields' names exactly, including the ivComV and ivComV1
     * pairing and the 31 and 32 endings.
     */
    public AppCompatImageView getIvComV() {
        return ivComV;
    }

    public AppCompatImageView getIvComV1() {
        return ivComV1;
    }

    public AppCompatImageView getIvConAud31() {
        return ivConAud31;
    }

    public AppCompatImageView getIvConAud32() {
        return ivConAud32;
    }

    public AppCompatImageView getIvConV() {
        return ivConV;
    }

    public AppCompatImageView getIvConV1() {
        return ivConV1;
    }

    public AppCompatImageView getIvCrop1() {
        return ivCrop1;
    }

    public AppCompatImageView getIvCrop2() {
        return ivCrop2;
    }

    public AppCompatImageView getIvFlipRotate1() {
        return ivFlipRotate1;
    }

    public AppCompatImageView getIvFlipRotate2() {
        return ivFlipRotate2;
    }

    public AppCompatImageView getIvGifVideo1() {
        return ivGifVideo1;
    }

    public AppCompatImageView getIvGifVideo2() {
        return ivGifVideo2;
    }

    public AppCompatImageView getIvTrim1() {
        return ivTrim1;
    }

    public AppCompatImageView getIvTrim2() {
        return ivTrim2;
    }

    public AppCompatImageView getIvVideoGif1() {
        return ivVideoGif1;
    }

    public AppCompatImageView getIvVideoGif2() {
        return ivVideoGif2;
    }

    public AppCompatImageView getIvVideoMp31() {
        return ivVideoMp31;
    }

    public AppCompatImageView getIvVideoMp32() {
        return ivVideoMp32;
    }

    /**
     * The two row getters return the LinearLayouts passed as the fortieth and forty-first
     * arguments.
     */
    public LinearLayout getLlMyCreation() {
        return llMyCreation;
    }

    public LinearLayout getLlSettings() {
        return llSettings;
    }

    /**
     * The five RelativeLayout getters keep the alphabetical order of their parameters.
     */
    public RelativeLayout getRlCrop() {
        return rlCrop;
    }

    public RelativeLayout getRlFlipRotate() {
        return rlFlipRotate;
    }

    public RelativeLayout getRlGifToVideo() {
        return rlGifToVideo;
    }

    public RelativeLayout getRlTrim() {
        return rlTrim;
    }

    public RelativeLayout getRlVideoToGif() {
        return rlVideoToGif;
    }

    /**
     * The only getter whose name does not follow its field; it returns the nested
     * ShimmerLayoutBinding held in header, whose getContainer gives the placeholder
     * RelativeLayout.
     */
    public ShimmerLayoutBinding getNativeAdLayout() {
        return header;
    }
}
