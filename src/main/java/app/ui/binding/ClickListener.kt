/*
 * Handles a click whose arguments are interpreted by opcode; only opcode 0 acts, treating them as
 * the language adapter, its activity, the clicked row's holder and that row's item.
 */
package app.ui.binding

import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.LanguageActivity
import java.util.Locale

class ClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val opcode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (opcode) {
            0 -> {
                val languageAdapter = adapter as LanguageAdapter
                val activity = first as LanguageActivity
                val holder = second as LanguageViewHolder
                val item = third as Triple<*, *, *>

                // Notifying the old index and then the new one redraws both rows, so the previous
                // highlight clears and the clicked row takes it. The position is read from the
                // holder at click time, so it stays correct after the list shifts.
                languageAdapter.notifyItemChanged(activity.selectedIndex)
                activity.selectedIndex = holder.absoluteAdapterPosition
                languageAdapter.notifyItemChanged(activity.selectedIndex)

                // Title is shown in the newly selected language
                activity.binding!!.nextButton.setTitle(
                    languageAdapter.activity.createConfigurationContext(
                        Configuration(languageAdapter.activity.resources.configuration).apply {
                            // Copying the configuration leaves the activity's own resources
                            // untouched; only the temporary context built from it uses the
                            // language tag held in item.third.
                            setLocale(Locale.forLanguageTag(item.third as String))
                        }
                    ).resources.getString(R.string.done)
                )
            }
            else -> {
                // The other opcodes were media3 PlayerControlView track-selection rows (library
                // code merged here); the app never builds them.
            }
        }
    }
}
