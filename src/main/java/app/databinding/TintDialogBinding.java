/*
 * Wraps an inflated dialog_tint tree and exposes all twenty-six views it looks up as fields, plus
 * the root. inflate always ends in bind, which resolves the ids one after another. It calls the
 * constructor only when every one of them was found; otherwise it throws a NullPointerException
 * naming the first absent id. No id is checked just for presence: every lookup feeds a field. Most
 * image views come in pairs sharing a stem and differing in a trailing 1 or 2.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of dialog_tint (ColorGradientDialog): a small copy of the home tool grid drawn in the chosen
 * gradient, with Set and Cancel.
 */
public final class TintDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting rootView, so the layout root must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout root;

    public final MaterialButton btnCancel;

    public final MaterialButton btnSet;

    /**
     * Ten bg* views in five pairs, each filled from the snake_case id with the same stem, for
     * example bgIv1VT1 from R.id.bg_iv1_v_t1.
     */
    public final AppCompatImageView bgIv1VT1;

    public final AppCompatImageView bgIv1VT2;

    public final AppCompatImageView bgIv3VT1;

    public final AppCompatImageView bgIv3VT2;

    public final AppCompatImageView bgIv4VT1;

    public final AppCompatImageView bgIv4VT2;

    public final AppCompatImageView bgIv5VT1;

    public final AppCompatImageView bgIv5VT2;

    public final AppCompatImageView bgIv6AT1;

    public final AppCompatImageView bgIv6AT2;

    /**
     * Two ConstraintLayout containers inside the dialog, distinct from root even though they share
     * its type.
     */
    public final ConstraintLayout clConvertAudio;

    public final ConstraintLayout clVideoToAudio;

    /**
     * ivComV and ivComV1 form a pair whose first member has no suffix, unlike the other iv* pairs
     * that run 1 and 2; they come from R.id.iv_com_v and R.id.iv_com_v1.
     */
    public final AppCompatImageView ivComV;

    public final AppCompatImageView ivComV1;

    public final AppCompatImageView ivConAud31;

    public final AppCompatImageView ivConAud32;

    public final AppCompatImageView ivCrop1;

    public final AppCompatImageView ivCrop2;

    public final AppCompatImageView ivFlipRotate1;

    public final AppCompatImageView ivFlipRotate2;

    public final AppCompatImageView ivTrim1;

    public final AppCompatImageView ivTrim2;

    public final AppCompatImageView ivVideoMp31;

    public final AppCompatImageView ivVideoMp32;

    /**
     * Arguments are positional and twenty-two of them share the type AppCompatImageView. Swapping
     * two of them still compiles but binds the wrong views, so the order here must match the call
     * at the end of bind.
     */
    public TintDialogBinding(ConstraintLayout root, MaterialButton btnCancel, MaterialButton btnSet, AppCompatImageView bgIv1VT1, AppCompatImageView bgIv1VT2, AppCompatImageView bgIv3VT1, AppCompatImageView bgIv3VT2, AppCompatImageView bgIv4VT1, AppCompatImageView bgIv4VT2, AppCompatImageView bgIv5VT1, AppCompatImageView bgIv5VT2, AppCompatImageView bgIv6AT1, AppCompatImageView bgIv6AT2, ConstraintLayout clConvertAudio, ConstraintLayout clVideoToAudio, AppCompatImageView ivComV, AppCompatImageView ivComV1, AppCompatImageView ivConAud31, AppCompatImageView ivConAud32, AppCompatImageView ivCrop1, AppCompatImageView ivCrop2, AppCompatImageView ivFlipRotate1, AppCompatImageView ivFlipRotate2, AppCompatImageView ivTrim1, AppCompatImageView ivTrim2, AppCompatImageView ivVideoMp31, AppCompatImageView ivVideoMp32) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnSet = btnSet;
        this.bgIv1VT1 = bgIv1VT1;
        this.bgIv1VT2 = bgIv1VT2;
        this.bgIv3VT1 = bgIv3VT1;
        this.bgIv3VT2 = bgIv3VT2;
        this.bgIv4VT1 = bgIv4VT1;
        this.bgIv4VT2 = bgIv4VT2;
        this.bgIv5VT1 = bgIv5VT1;
        this.bgIv5VT2 = bgIv5VT2;
        this.bgIv6AT1 = bgIv6AT1;
        this.bgIv6AT2 = bgIv6AT2;
        this.clConvertAudio = clConvertAudio;
        this.clVideoToAudio = clVideoToAudio;
        this.ivComV = ivComV;
        this.ivComV1 = ivComV1;
        this.ivConAud31 = ivConAud31;
        this.ivConAud32 = ivConAud32;
        this.ivCrop1 = ivCrop1;
        this.ivCrop2 = ivCrop2;
        this.ivFlipRotate1 = ivFlipRotate1;
        this.ivFlipRotate2 = ivFlipRotate2;
        this.ivTrim1 = ivTrim1;
        this.ivTrim2 = ivTrim2;
        this.ivVideoMp31 = ivVideoMp31;
        this.ivVideoMp32 = ivVideoMp32;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static TintDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_* attributes on the root are not turned into LayoutParams,
        // and the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static TintDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the layout root rather than parent;
        // parent, if given, still lends LayoutParams, and attachment follows by hand.
        View root = inflater.inflate(R.layout.dialog_tint, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static TintDialogBinding bind(View rootView) {
        // Holds the id currently being looked up; after a break it is the id that was not found,
        // which is why it is assigned before each lookup.
        int id;
        missingId: {
            // Lookup order is the two buttons, the ten bg views, the two containers, then the
            // twelve iv views. Only the first absent id is reported: if btn_set and iv_trim1 are
            // both absent, the message names btn_set.
            id = R.id.btn_cancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_set;
            MaterialButton btnSet = ViewBindings.findChildViewById(rootView, id);
            if (btnSet == null) {
                break missingId;
            }

            id = R.id.bg_iv1_v_t1;
            AppCompatImageView bgIv1VT1 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv1VT1 == null) {
                break missingId;
            }

            id = R.id.bg_iv1_v_t2;
            AppCompatImageView bgIv1VT2 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv1VT2 == null) {
                break missingId;
            }

            id = R.id.bg_iv3_v_t1;
            AppCompatImageView bgIv3VT1 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv3VT1 == null) {
                break missingId;
            }

            id = R.id.bg_iv3_v_t2;
            AppCompatImageView bgIv3VT2 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv3VT2 == null) {
                break missingId;
            }

            id = R.id.bg_iv4_v_t1;
            AppCompatImageView bgIv4VT1 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv4VT1 == null) {
                break missingId;
            }

            id = R.id.bg_iv4_v_t2;
            AppCompatImageView bgIv4VT2 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv4VT2 == null) {
                break missingId;
            }

            id = R.id.bg_iv5_v_t1;
            AppCompatImageView bgIv5VT1 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv5VT1 == null) {
                break missingId;
            }

            id = R.id.bg_iv5_v_t2;
            AppCompatImageView bgIv5VT2 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv5VT2 == null) {
                break missingId;
            }

            id = R.id.bg_iv6_a_t1;
            AppCompatImageView bgIv6AT1 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv6AT1 == null) {
                break missingId;
            }

            id = R.id.bg_iv6_a_t2;
            AppCompatImageView bgIv6AT2 = ViewBindings.findChildViewById(rootView, id);
            if (bgIv6AT2 == null) {
                break missingId;
            }

            // The containers are fetched by id like any other view; findChildViewById searches the
            // descendants of rootView, so nesting depth does not matter.
            id = R.id.cl_convert_audio;
            ConstraintLayout clConvertAudio = ViewBindings.findChildViewById(rootView, id);
            if (clConvertAudio == null) {
                break missingId;
            }

            id = R.id.cl_video_to_audio;
            ConstraintLayout clVideoToAudio = ViewBindings.findChildViewById(rootView, id);
            if (clVideoToAudio == null) {
                break missingId;
            }

            id = R.id.iv_com_v;
            AppCompatImageView ivComV = ViewBindings.findChildViewById(rootView, id);
            if (ivComV == null) {
                break missingId;
            }

            id = R.id.iv_com_v1;
            AppCompatImageView ivComV1 = ViewBindings.findChildViewById(rootView, id);
            if (ivComV1 == null) {
                break missingId;
            }

            // iv_con_aud3_1 and iv_con_aud3_2 become ivConAud31 and ivConAud32: the underscore
            // before the suffix vanishes in the field name, so the digits run together.
            id = R.id.iv_con_aud3_1;
            AppCompatImageView ivConAud31 = ViewBindings.findChildViewById(rootView, id);
            if (ivConAud31 == null) {
                break missingId;
            }

            id = R.id.iv_con_aud3_2;
            AppCompatImageView ivConAud32 = ViewBindings.findChildViewById(rootView, id);
            if (ivConAud32 == null) {
                break missingId;
            }

            id = R.id.iv_crop1;
            AppCompatImageView ivCrop1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCrop1 == null) {
                break missingId;
            }

            id = R.id.iv_crop2;
            AppCompatImageView ivCrop2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCrop2 == null) {
                break missingId;
            }

            id = R.id.iv_flip_rotate1;
            AppCompatImageView ivFlipRotate1 = ViewBindings.findChildViewById(rootView, id);
            if (ivFlipRotate1 == null) {
                break missingId;
            }

            id = R.id.iv_flip_rotate2;
            AppCompatImageView ivFlipRotate2 = ViewBindings.findChildViewById(rootView, id);
            if (ivFlipRotate2 == null) {
                break missingId;
            }

            id = R.id.iv_trim1;
            AppCompatImageView ivTrim1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTrim1 == null) {
                break missingId;
            }

            id = R.id.iv_trim2;
            AppCompatImageView ivTrim2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTrim2 == null) {
                break missingId;
            }

            // The same holds for iv_video_mp3_1 and iv_video_mp3_2, whose fields read ivVideoMp31
            // and ivVideoMp32.
            id = R.id.iv_video_mp3_1;
            AppCompatImageView ivVideoMp31 = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoMp31 == null) {
                break missingId;
            }

            id = R.id.iv_video_mp3_2;
            AppCompatImageView ivVideoMp32 = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoMp32 == null) {
                break missingId;
            }

            // Reached only after all twenty-six lookups returned non-null, so every field of the
            // new binding is non-null.
            return new TintDialogBinding((ConstraintLayout) rootView, btnCancel, btnSet, bgIv1VT1, bgIv1VT2, bgIv3VT1, bgIv3VT2, bgIv4VT1, bgIv4VT2, bgIv5VT1, bgIv5VT2, bgIv6AT1, bgIv6AT2, clConvertAudio, clVideoToAudio, ivComV, ivComV1, ivConAud31, ivConAud32, ivCrop1, ivCrop2, ivFlipRotate1, ivFlipRotate2, ivTrim1, ivTrim2, ivVideoMp31, ivVideoMp32);
        }
        // getResourceName turns the int id into its package:type/entry form; for example, a
        // missing R.id.iv_crop2 gives a message ending in id/iv_crop2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
