/*
 * Inflates the language screen and holds its views. inflate builds the tree from
 * R.layout.activity_language and passes the root to bind. bind looks up each required child by id,
 * wraps the native-ad slot and the toolbar in their own nested bindings, then calls the
 * constructor. The getters expose the same views under other names. The class is not final, but
 * bind always constructs LanguageBinding itself, never a subclass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ShimmerLayoutBinding;
import app.databinding.ThumbnailBinding;
import com.video.compress.and.convert.common.ui.NextButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of activity_language (LanguageActivity): the language list, the save button, the native-ad
 * placeholder and the toolbar. LanguageBindingInflater builds its subclass ActivityLanguageBinding.
 */
public class LanguageBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final NextButton btnNext;

    public final RecyclerView rvLanguage;

    /**
     * This field is bound from the view with id slot_native, not from an id matching the field
     * name.
     */
    public final ShimmerLayoutBinding nativeAdLayout;

    public final ThumbnailBinding toolbar;

    public LanguageBinding(ConstraintLayout root, NextButton btnNext, RecyclerView rvLanguage, ShimmerLayoutBinding nativeAdLayout, ThumbnailBinding toolbar) {
        this.root = root;
        this.btnNext = btnNext;
        this.rvLanguage = rvLanguage;
        this.nativeAdLayout = nativeAdLayout;
        this.toolbar = toolbar;
    }

    // The names other classes use for the same views.

    public NextButton getNextButton() {
        // The getters return the same objects held in the public fields; no lookup or copy
        // happens.
        return btnNext;
    }

    public RecyclerView getList() {
        return rvLanguage;
    }

    public ShimmerLayoutBinding getShimmerLayout() {
        return nativeAdLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static LanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the root, so the binding's root is the layout root even
        // when attaching. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static LanguageBinding bind(View rootView) {
        int id;
        // The throw below can only be reached by falling out of this block, which happens only
        // through a break after a null lookup.
        missingId: {
            id = R.id.btn_next;
            NextButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.rv_language;
            RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rvLanguage == null) {
                break missingId;
            }

            id = R.id.slot_native;
            View nativeAdLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdLayoutView == null) {
                break missingId;
            }
            // The slot's view is rebound as a ShimmerLayoutBinding. This needs the found view, so
            // it runs only after the null check.
            ShimmerLayoutBinding nativeAdLayout = ShimmerLayoutBinding.bind(nativeAdLayoutView);

            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ThumbnailBinding toolbar = ThumbnailBinding.bind(toolbarView);

            // The top of activity_language must be a ConstraintLayout, or this cast throws
            // ClassCastException after all lookups have succeeded.
            return new LanguageBinding((ConstraintLayout) rootView, btnNext, rvLanguage, nativeAdLayout, toolbar);
        }
        // For example, a layout without rv_language stops at the second lookup, and the message
        // ends with the full resource name id/rv_language.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
