/*
 * Pairs a FrameLayout root with the RecyclerView inside it. getRecyclerView returns the same
 * reference as the public list field, so both give the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
    public final FrameLayout root;

    public final RecyclerView list;

    public FrameRecyclerBinding(FrameLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    // The names other classes use for the same views.

    public RecyclerView getRecyclerView() {
        return list;
    }
}
