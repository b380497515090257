package app.ui.binding

import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.LanguageActivity
import java.util.Locale

/**
 * The untyped fields are cast per opcode: 0 expects the language adapter, activity, holder and
 * item; other opcodes expect the track types.
 */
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

                // The old row is refreshed before the index changes and the new row after, so both
                // redraw their selected state.
                languageAdapter.notifyItemChanged(activity.selectedIndex)
                activity.selectedIndex = holder.absoluteAdapterPosition
                languageAdapter.notifyItemChanged(activity.selectedIndex)

                // Title is shown in the newly selected language
                activity.binding!!.nextButton.setTitle(
                    languageAdapter.activity.createConfigurationContext(
                        Configuration(languageAdapter.activity.resources.configuration).apply {
                            // Works on a copied configuration, so the activity's own locale is
                            // left unchanged.
                            setLocale(Locale.forLanguageTag(item.third as String))
                        }
                    ).resources.getString(R.string.done)
                )
            }
            else -> {
                val trackAdapter = adapter as s1.e_2
                val player = first as C2.a_2
                val group = second as n0.S_2
                val track = third as s1.n_2
                // 29: command for setting track selection parameters
                if (player.p(29)) {
                    val exoPlayer = player as u0.w_2
                    val parameters = exoPlayer.R() as D0.l_2
                    val builder = D0.k_2(parameters)
                    builder.e(n0.T_2(group, R4.I_2.v(track.b)))
                    builder.i(track.a.b.c, false)
                    exoPlayer.d0(builder.a())
                    val name = track.c
                    // The name is recorded only when trackAdapter.f is 0.
                    when (trackAdapter.f) {
                        0 -> {
                            trackAdapter.g.l.e[1] = name
                        }
                        else -> {}
                    }
                    trackAdapter.e.q.dismiss()
                }
            }
        }
    }
}
