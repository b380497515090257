/*
 * Gives typed access to the viewer screen's views. Inflating activity_viewer or binding an
 * existing root both end in bind, which finds four views by id, wraps the toolbar in a nested
 * binding and passes them to the constructor. The fields are final, and a missing required view
 * makes bind throw.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of activity_viewer (ViewerActivity): a WebView showing a policy page, its loading indicator and
 * the toolbar.
 */
public final class ActivityViewerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CircularProgressIndicator indicator;

    /**
     * Bound from id viewer as a plain View.
     */
    public final View viewer;

    /**
     * Bound from id thumbnail_viewer as a ThumbnailBinding; getThumbnail returns this same object.
     */
    public final ThumbnailBinding toolbar;

    /**
     * Bound from id video_player; getVideoPlayer returns this WebView.
     */
    public final WebView webView;

    public ActivityViewerBinding(ConstraintLayout root, CircularProgressIndicator indicator, View viewer, ThumbnailBinding toolbar, WebView webView) {
        this.root = root;
        this.indicator = indicator;
        this.viewer = viewer;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    // The names other classes use for the same views.

    public ThumbnailBinding getThumbnail() {
        return toolbar;
    }

    public WebView getVideoPlayer() {
        return webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ActivityViewerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent with attachToParent true makes addView throw.
     */
    public static ActivityViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static ActivityViewerBinding bind(View rootView) {
        int id;
        // A break leaves id at the failing lookup. Example: if viewer is missing, indicator was
        // found and the message names viewer.
        missingId: {
            id = R.id.indicator;
            // The id indicator is a CircularProgressIndicator here but a RelativeLayout in
            // AudioBinding, so the id alone does not fix the type.
            CircularProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.viewer;
            View viewer = ViewBindings.findChildViewById(rootView, id);
            if (viewer == null) {
                break missingId;
            }

            id = R.id.thumbnail_viewer;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ThumbnailBinding toolbar = ThumbnailBinding.bind(toolbarView);

            id = R.id.video_player;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast fails if the root is not a ConstraintLayout.
            return new ActivityViewerBinding((ConstraintLayout) rootView, indicator, viewer, toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
