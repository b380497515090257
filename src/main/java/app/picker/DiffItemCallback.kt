package app.picker

import androidx.recyclerview.widget.DiffUtil
import app.options.FormatArgs
import app.options.value
import app.options.KeyValue
import app.options.key
import app.crop.AspectRatio
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Output

/**
 * a and b use the same comparison for every kind except 6 and 8, where b needs full equality of
 * the Media or KeyValue while a compares only its id or key. Any kind above 9 compares Media ids.
 */
class DiffItemCallback<T : Any>(val kind: Int): DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(o: T, newItem: T): Boolean {
        return when(kind) {
            0 -> appPicker0(o, newItem)
            1 -> appPicker1(o, newItem)
            2 -> protocolExpression2(o, newItem)
            3 -> protocolMedia3(o, newItem)
            4 -> appUi4(o, newItem)
            5 -> appUi5(o, newItem)
            6 -> appUi6(o, newItem)
            7 -> appUi7(o, newItem)
            8 -> appUi8(o, newItem)
            9 -> appUi9(o, newItem)
            else -> appUi10(o, newItem)
        }
    }

    override fun areContentsTheSame(o: T, newItem: T): Boolean {
        return when(kind) {
            0 -> appPicker0(o, newItem)
            1 -> appPicker1(o, newItem)
            2 -> protocolExpression2(o, newItem)
            3 -> protocolMedia3(o, newItem)
            4 -> appUi4(o, newItem)
            5 -> appUi5(o, newItem)
            6 -> appUi6Contents(o, newItem)
            7 -> appUi7(o, newItem)
            8 -> appUi8Contents(o, newItem)
            9 -> appUi9(o, newItem)
            else -> appUi10(o, newItem)
        }
    }

    private fun appPicker0(o:Any, newItem:Any) = ((o as Map.Entry<*, *>).key == (newItem as Map.Entry<*, *>).key)

    private fun appPicker1(o:Any, newItem:Any) = ((o as Media).id == (newItem as Media).id)

    /**
     * Values are compared after toInt, which truncates: 2.7 and 2 compare equal, and Longs outside
     * the Int range wrap before comparing.
     */
    private fun protocolExpression2(o:Any, newItem:Any) = (((o as FormatArgs).value as Number).toInt() == ((newItem as FormatArgs).value as Number).toInt())

    private fun protocolMedia3(o:Any, newItem:Any) = (((o as FormatArgs).value as Number).toInt() == ((newItem as FormatArgs).value as Number).toInt())

    /**
     * The same toInt truncation applies to plain numbers.
     */
    private fun appUi4(o:Any, newItem:Any) = ((o as Number).toInt() == (newItem as Number).toInt())

    private fun appUi5(o:Any, newItem:Any) = (o as Output).output.id == (newItem as Output).output.id

    private fun appUi6(o:Any, newItem:Any) = (o as Media).id == (newItem as Media).id

    private fun appUi6Contents(o:Any, newItem:Any) = (o as Media) == (newItem as Media)

    private fun appUi7(o:Any, newItem:Any) = (o as AspectRatio).value == (newItem as AspectRatio).value

    /**
     * Keys are compared as Int, so 3L and 3 match.
     */
    private fun appUi8(o:Any, newItem:Any) = ((o as KeyValue).key as Number).toInt() == ((newItem as KeyValue).key as Number).toInt()

    private fun appUi8Contents(o:Any, newItem:Any) = (o as KeyValue) == (newItem as KeyValue)

    private fun appUi9(o:Any, newItem:Any) = (o as String) == (newItem as String)

    private fun appUi10(o:Any, newItem:Any) = ((o as Media).id == (newItem as Media).id)

}
