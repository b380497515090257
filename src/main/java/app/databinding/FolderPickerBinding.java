/*
 * Holds the two lists of the folder layout. inflate creates them and bind resolves them, throwing
 * a NullPointerException that names rv_folder or rv_video if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.video.compress.and.convert.R;

/**
 * Binding of fragment_folder (MediaFolderFragment): the folder list and the list of one folder's files.
 */
public final class FolderPickerBinding implements ViewBinding {
    /**
     * bind casts the inflated view to FrameLayout, so a root of another type throws
     * ClassCastException there.
     */
    public final FrameLayout root;

    public final RecyclerView rvFolder;

    public final RecyclerView rvVideo;

    public FolderPickerBinding(FrameLayout root, RecyclerView rvFolder, RecyclerView rvVideo) {
        this.root = root;
        this.rvFolder = rvFolder;
        this.rvVideo = rvVideo;
    }

    // The names other classes use for the same views.

    public RecyclerView getRecyclerView() {
        // Returns the rv_folder list.
        return rvFolder;
    }

    public RecyclerView getFolderView() {
        // Returns the rv_video list, the other of the two, so this getter's name and its id do not
        // match.
        return rvVideo;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static FolderPickerBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and no LayoutParams are built for the root.
        return inflate(inflater, null, false);
    }

    public static FolderPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the call returns the layout root; a given parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_folder, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException; attaching
            // happens before bind checks the children.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in turn; the first one missing ends the chain, and id then names it.
     */
    public static FolderPickerBinding bind(View rootView) {
        int id;
        missingId: {
            // rv_folder is checked first, so if both lists are missing the message names
            // rv_folder.
            id = R.id.rv_folder;
            RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
            if (rvFolder == null) {
                break missingId;
            }

            id = R.id.rv_video;
            RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
            if (rvVideo == null) {
                break missingId;
            }

            return new FolderPickerBinding((FrameLayout) rootView, rvFolder, rvVideo);
        }
        // Gives the package:id/entry name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
