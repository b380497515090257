/*
 * One adapter drives two lists, and the constructor fixes which one. Mode 0 lists media groups as
 * folder cards, and mode 1 lists editable names in a rename dialog. Both create and bind branch on
 * the viewType field rather than the type RecyclerView passes in, so all rows of one adapter share
 * one layout. host and state hold different objects in each mode and are cast back where used, so
 * each branch may only rely on its own pair. In rename mode each row writes its edits back into
 * the dialog's names by position.
 */
package app.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActionDispatcher
import app.databinding.CardTextBinding
import app.databinding.ThumbnailBinding
import app.dialog.RenameDialog
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.image.UiUtils
import app.ui.listeners.TextChangeListener
import app.media.MediaUtils
import app.review.CardViewHolder
import app.review.ConvertFilesTask
import com.google.android.material.card.MaterialCardView
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Media

class MediaGroupAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {
    /**
     * Mode selector set once by the constructor; it is not the per-row type that RecyclerView asks
     * about.
     */
    val viewType: Int
    val host: Any
    val state: Any

    /**
     * Mode 0 shows media groups. host must be a FragmentActivity, because binding and inflation cast
     * it to one.
     */
    constructor(activity: FragmentActivity, folderHandler: FolderSelectionHandler) : super(DiffItemCallback(0)) {
        this.viewType = 0
        this.host = activity
        this.state = folderHandler
    }

    /**
     * Mode 1 edits names. state is the RenameDialog whose names back the rows, and host keeps the
     * ConvertFilesTask.
     */
    constructor(renameDialog: RenameDialog, sameNameCheck: ConvertFilesTask) : super(DiffItemCallback(10)) {
        this.viewType = 1
        this.state = renameDialog
        this.host = sameNameCheck
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val groupHolder = holder as BindingViewHolder
                @Suppress("UNCHECKED_CAST")
                val entry = getItem(position) as Map.Entry<String, List<Media>>
                val cardTextBinding: CardTextBinding = groupHolder.binding
                cardTextBinding.title.setText(entry.key)
                val subtitle: TextView = cardTextBinding.subtitle
                val activity: Context = host as FragmentActivity
                val count = entry.value.size
                // Total size of all media in the group
                var totalSize = 0L
                for (media in entry.value) {
                    totalSize += media.size
                }
                subtitle.setText(activity.getString(R.string.review_group_info, count, MediaUtils.formatFileSize(totalSize)))
                // A click on the card hands the whole entry to the dispatcher, tagged 0.
                cardTextBinding.cardView.setOnClickListener(DispatchClickListener(0, this, entry))
            }
            else -> {
                val cardHolder = holder as CardViewHolder
                val binding: ThumbnailBinding = cardHolder.binding
                val renameDialog = state as RenameDialog
                (binding.container as MaterialCardView).background = UiUtils.createGradientDrawable()
                val icon: AppCompatImageView = binding.icon
                // A tap on the icon goes through ActionDispatcher with this row's binding, tagged
                // 9.
                UiUtils.setOnClickAction(icon, ActionDispatcher(binding, 9))
                val badge: TextView = binding.badge as AppCompatEditText
                // position is captured when the row is bound, so edits are stored under that
                // index. The listener is attached before setText, so loading the stored name also
                // passes through it. A recycled row drops the listener of its earlier position.
                (badge.tag as? TextChangeListener)?.let(badge::removeTextChangedListener)
                badge.tag = TextChangeListener(renameDialog, position, this).also(badge::addTextChangedListener)
                badge.setText(renameDialog.names[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view: View = LayoutInflater.from(host as FragmentActivity).inflate(R.layout.item_folder, parent, false)
                // missingId always names the view checked next, so the exception reports the first
                // child that is absent.
                var missingId = R.id.icon
                if ((ViewBindings.findChildViewById(view, R.id.icon) as AppCompatImageView?) != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById(view, R.id.title) as AppCompatTextView?
                    if (title != null) {
                        missingId = R.id.subtitle
                        val subtitle = ViewBindings.findChildViewById(view, R.id.subtitle) as AppCompatTextView?
                        if (subtitle != null) {
                            return BindingViewHolder(CardTextBinding(view as MaterialCardView, title, subtitle, 0))
                        }
                    }
                }
                // This is reached only when a required child is missing from the inflated layout.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Rename rows are inflated with the dialog's context, because host holds the task
                // in this mode.
                val view: View = LayoutInflater.from((state as RenameDialog).context).inflate(R.layout.item_rename, parent, false)
                var missingId = R.id.badge
                val editText = ViewBindings.findChildViewById(view, R.id.badge) as AppCompatEditText?
                if (editText != null) {
                    missingId = R.id.iv_pencil
                    val imageView = ViewBindings.findChildViewById(view, R.id.iv_pencil) as AppCompatImageView?
                    if (imageView != null) {
                        return CardViewHolder(ThumbnailBinding(view as MaterialCardView, editText, imageView, 0))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
