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

    public ActivityHomeBinding(ConstraintLayout root, AppCompatImageView toolIcon1, AppCompatImageView toolIcon2, AppCompatImageView toolIcon3, AppCompatImageView toolIcon4, AppCompatImageView toolIcon5, AppCompatImageView toolIcon6, AppCompatImageView toolIcon7, AppCompatImageView toolIcon8, AppCompatImageView toolIcon9, AppCompatImageView toolIcon10, AppCompatImageView toolIcon11, AppCompatImageView toolIcon12, AppCompatImageView toolIcon13, AppCompatImageView toolIcon14, AppCompatImageView toolIcon15, AppCompatImageView toolIcon16, ConstraintLayout toolLayout1, ConstraintLayout toolLayout2, ConstraintLayout toolLayout3, ConstraintLayout toolLayout4, AppCompatImageView toolIcon17, AppCompatImageView toolIcon18, AppCompatImageView toolIcon19, AppCompatImageView toolIcon20, AppCompatImageView toolIcon21, AppCompatImageView toolIcon22, AppCompatImageView toolIcon23, AppCompatImageView toolIcon24, AppCompatImageView toolIcon25, AppCompatImageView toolIcon26, AppCompatImageView toolIcon27, AppCompatImageView toolIcon28, AppCompatImageView toolIcon29, AppCompatImageView toolIcon30, AppCompatImageView toolIcon31, AppCompatImageView toolIcon32, AppCompatImageView toolIcon33, AppCompatImageView toolIcon34, LinearLayout toolRow1, LinearLayout toolRow2, RelativeLayout toolPanel1, RelativeLayout toolPanel2, RelativeLayout toolPanel3, RelativeLayout toolPanel4, RelativeLayout toolPanel5, View divider1, View divider2, ShimmerLayoutBinding header) {
        super(root, toolIcon1, toolIcon2, toolIcon3, toolIcon4, toolIcon5, toolIcon6, toolIcon7, toolIcon8, toolIcon9, toolIcon10, toolIcon11, toolIcon12, toolIcon13, toolIcon14, toolIcon15, toolIcon16, toolLayout1, toolLayout2, toolLayout3, toolLayout4, toolIcon17, toolIcon18, toolIcon19, toolIcon20, toolIcon21, toolIcon22, toolIcon23, toolIcon24, toolIcon25, toolIcon26, toolIcon27, toolIcon28, toolIcon29, toolIcon30, toolIcon31, toolIcon32, toolIcon33, toolIcon34, toolRow1, toolRow2, toolPanel1, toolPanel2, toolPanel3, toolPanel4, toolPanel5, divider1, divider2, header);
    }
}
