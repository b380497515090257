/*
 * Wraps a single view that is itself the row root. Variant 0 makes getRoot cast it to
 * RecyclerView, and any other value casts it to AppCompatTextView.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerRowBinding implements ViewBinding {
    // Selects which root view type getRoot() returns.
    public final int variant;

    public final View content;

    public RecyclerRowBinding(View content, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (RecyclerView) this.content;
            default:
                // Throws ClassCastException if the stored view does not match the variant, so
                // callers must pass 0 only with a RecyclerView.
                return (AppCompatTextView) this.content;
        }
    }
}
