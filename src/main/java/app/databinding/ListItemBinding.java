/*
 * Covers several row layouts that share a container, a label, a separator view and an icon, and
 * variant picks how getRoot casts the container. The first constructor sets variant 0 and the
 * third sets 2. The second takes variant from its caller, so for 1 the container must be a
 * MaterialCardView, and for 3 or above it must be a RelativeLayout. Field names do not fit every
 * layout: separator may be a NextButton or a text view, and label may be a check box.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.video.compress.and.convert.common.ui.NextButton;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
    // Selects which root layout type getRoot() returns.
    public final int variant;

    public final ViewGroup content;

    public final TextView label;

    public final View separator;

    public final AppCompatImageView icon;

    /**
     * Variant 0 stores the check box as label, which the field accepts because CheckBox is a
     * TextView subclass.
     */
    public ListItemBinding(ConstraintLayout content, NextButton separator, AppCompatCheckBox label, AppCompatImageView icon, RecyclerView recyclerView) {
        this.variant = 0;
        this.content = content;
        this.separator = separator;
        this.label = label;
        this.icon = icon;
    }

    public ListItemBinding(ViewGroup content, View separator, AppCompatImageView icon, AppCompatTextView label, int variant) {
        this.variant = variant;
        this.content = content;
        this.separator = separator;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Variant 2 takes its arguments as icon, separator, label, unlike the second constructor's
     * separator, icon, label. Its two text views share a type, so a swap compiles.
     */
    public ListItemBinding(ConstraintLayout content, AppCompatImageView icon, AppCompatTextView separator, AppCompatTextView label) {
        this.variant = 2;
        this.content = content;
        this.icon = icon;
        this.separator = separator;
        this.label = label;
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.content;
            case 1:
                return (MaterialCardView) this.content;
            case 2:
                return (ConstraintLayout) this.content;
            default:
                // Reached for 3 and for any value not listed, negatives included; the cast throws
                // ClassCastException unless content is a RelativeLayout.
                return (RelativeLayout) this.content;
        }
    }

    // The names other classes use for the same views.

    public AppCompatImageView getIvClose() {
        // Returns icon under the getter name that callers use.
        return icon;
    }
}
