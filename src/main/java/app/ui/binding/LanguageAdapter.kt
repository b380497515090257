/*
 * Fills card rows from LanguageActivity's languages list. The activity owns that list, the
 * selected index and a parallel list of colors, and the adapter only reads them. Each row's click
 * listener changes the selection and asks this adapter to redraw the affected rows, so
 * onBindViewHolder runs again against the new index.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import app.databinding.CardTextBinding
import com.video.compress.and.convert.ui.LanguageActivity
import com.video.compress.and.convert.R

class LanguageAdapter(
    val activity: LanguageActivity
) : RecyclerView.Adapter<LanguageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val raw = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_language, parent, false)
        // Required child views are looked up by id, and a missing one throws with its resource
        // name instead of yielding a half-built binding.
        val desc = (ViewBindings.findChildViewById<View>(raw, R.id.tv_language) as AppCompatTextView?)
            ?: throw NullPointerException("Missing required view with ID: " + raw.resources.getResourceName(R.id.tv_language))
        val tv = (ViewBindings.findChildViewById<View>(raw, R.id.tv_name) as AppCompatTextView?)
            ?: throw NullPointerException("Missing required view with ID: " + raw.resources.getResourceName(R.id.tv_name))
        return LanguageViewHolder(CardTextBinding(raw as MaterialCardView, desc, tv, 1))
    }

    override fun getItemCount(): Int = activity.languages.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val binding = holder.binding
        val item = activity.languages[position]
        binding.tvName.text = item.second as CharSequence?
        binding.subtitle.text = item.first as CharSequence?
        binding.subtitle.isSelected = true
        // Only the row at selectedIndex hides its tvName view, which is the binding's title; every
        // other row shows it.
        binding.tvName.visibility = if (activity.selectedIndex != position) View.VISIBLE else View.GONE
        binding.root.setOnClickListener(ClickListener(this, activity, holder, item, 0))
        // colors needs at least as many entries as languages, and each entry must parse as a color
        // string such as "#FFAA00", or parseColor throws.
        binding.cardView.setCardBackgroundColor(
            ColorStateList.valueOf(Color.parseColor(activity.colors[position] as String))
        )
    }
}

/** The language name sits in the card's title view. */
private val CardTextBinding.tvName: AppCompatTextView get() = title
