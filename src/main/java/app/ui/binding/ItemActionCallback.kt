/*
 * A no-argument action whose two constructors fill the same four fields with different meanings.
 * Kind 0 holds a text id, a CompressBinding and the activity; kind 1 holds a theme id, a
 * ThemeAdapter and a view holder. invoke casts owner and target back by kind, so the fields must
 * be set only through these constructors.
 */
package app.ui.binding

import androidx.recyclerview.widget.RecyclerView
import com.video.compress.and.convert.R
import app.databinding.CompressBinding
import app.image.UiUtils
import app.ui.ThemeAdapter
import com.video.compress.and.convert.ui.CompressActivity

class ItemActionCallback : () -> Unit {
    private var kind: Int = 0
    private var value: Int = 0
    private var owner: Any? = null
    private var target: Any? = null

    constructor(textId: Int, binding: CompressBinding, activity: CompressActivity) {
        this.kind = 0
        this.owner = activity
        this.target = binding
        this.value = textId
    }

    constructor(adapter: ThemeAdapter, themeId: Int, holder: RecyclerView.ViewHolder) {
        this.kind = 1
        this.value = themeId
        this.owner = adapter
        this.target = holder
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                (owner as CompressActivity).hintDialog?.dismiss()
                (owner as CompressActivity).hintDialog = null
                (target as CompressBinding).tvSecondOption.text = (owner as CompressActivity).getString(value)
            }
            else -> {
                val adapter = owner as ThemeAdapter
                val previous = adapter.selectedTheme
                // This runs only when a theme other than 0 is selected: selection resets to 0, the
                // listener gets value, and positions previous and 0 are redrawn. For example,
                // previous 3 redraws rows 3 and 0. If 0 is already selected, only a toast is
                // shown.
                if (previous != 0) {
                    adapter.selectedTheme = 0
                    adapter.clickListener.invoke(value)
                    adapter.notifyItemChanged(previous)
                    adapter.notifyItemChanged(0)
                } else {
                    val localContext = (target as RecyclerView.ViewHolder).itemView.context
                    UiUtils.showToast(localContext, R.string.select_file_to_compress)
                }
            }
        }
    }
}
