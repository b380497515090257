/*
 * Forwards the home screen's views unchanged to ToolsPanelBinding. These are the root, the paired
 * background images, the tool tiles with their icons, the creation and settings rows, two dividers
 * and the nested header binding. The subclass adds no field, method or check, so every view is
 * read through the superclass.
 */
package com.video.compress.and.convert.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.databinding.ShimmerLayoutBinding;
import app.databinding.ToolsPanelBinding;

/**
 * Binding of activity_home (HomeActivity), as HomeBindingInflater builds it; the fields and the names the home
 * screen uses live in ToolsPanelBinding.
 */
public final class ActivityHomeBinding extends ToolsPanelBinding {

    /**
     * Most parameters are AppCompatImageViews that differ only by name, paired with 1/2 or T1/T2
     * suffixes. The compiler cannot catch a swapped pair, so when the layout changes, edit this
     * list and the super call together and keep both in one order.
     */
    public ActivityHomeBinding(ConstraintLayout root, AppCompatImageView bgIv1GT1, AppCompatImageView bgIv1GT2, AppCompatImageView bgIv1VT1, AppCompatImageView bgIv1VT2, AppCompatImageView bgIv2GT1, AppCompatImageView bgIv2GT2, AppCompatImageView bgIv2VT1, AppCompatImageView bgIv2VT2, AppCompatImageView bgIv3VT1, AppCompatImageView bgIv3VT2, AppCompatImageView bgIv4VT1, AppCompatImageView bgIv4VT2, AppCompatImageView bgIv5VT1, AppCompatImageView bgIv5VT2, AppCompatImageView bgIv6AT1, AppCompatImageView bgIv6AT2, ConstraintLayout clCompress, ConstraintLayout clConvert, ConstraintLayout clConvertAudio, ConstraintLayout clVideoToAudio, AppCompatImageView ivComV, AppCompatImageView ivComV1, AppCompatImageView ivConAud31, AppCompatImageView ivConAud32, AppCompatImageView ivConV, AppCompatImageView ivConV1, AppCompatImageView ivCrop1, AppCompatImageView ivCrop2, AppCompatImageView ivFlipRotate1, AppCompatImageView ivFlipRotate2, AppCompatImageView ivGifVideo1, AppCompatImageView ivGifVideo2, AppCompatImageView ivTrim1, AppCompatImageView ivTrim2, AppCompatImageView ivVideoGif1, AppCompatImageView ivVideoGif2, AppCompatImageView ivVideoMp31, AppCompatImageView ivVideoMp32, LinearLayout llMyCreation, LinearLayout llSettings, RelativeLayout rlCrop, RelativeLayout rlFlipRotate, RelativeLayout rlGifToVideo, RelativeLayout rlTrim, RelativeLayout rlVideoToGif, View divider1, View divider2, ShimmerLayoutBinding header) {
        super(root, bgIv1GT1, bgIv1GT2, bgIv1VT1, bgIv1VT2, bgIv2GT1, bgIv2GT2, bgIv2VT1, bgIv2VT2, bgIv3VT1, bgIv3VT2, bgIv4VT1, bgIv4VT2, bgIv5VT1, bgIv5VT2, bgIv6AT1, bgIv6AT2, clCompress, clConvert, clConvertAudio, clVideoToAudio, ivComV, ivComV1, ivConAud31, ivConAud32, ivConV, ivConV1, ivCrop1, ivCrop2, ivFlipRotate1, ivFlipRotate2, ivGifVideo1, ivGifVideo2, ivTrim1, ivTrim2, ivVideoGif1, ivVideoGif2, ivVideoMp31, ivVideoMp32, llMyCreation, llSettings, rlCrop, rlFlipRotate, rlGifToVideo, rlTrim, rlVideoToGif, divider1, divider2, header);
    }
}
