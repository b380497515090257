package app.listener

import android.view.View
import app.ui.OptionListAdapter

/**
 * Click on one row of an option list. kind 1 (the only one used) hands the string id shown at
 * position to the adapter's onSelect callback, which applies it and closes the popup.
 */
class PositionClickListener(
    private val adapter: OptionListAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onSelect.invoke(adapter.options[position])
    }
}
