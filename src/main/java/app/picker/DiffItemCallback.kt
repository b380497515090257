/*
 * Compares list items for DiffUtil, with kind choosing how each pair is cast and compared. Both
 * callbacks dispatch on the same kind to private helpers, and for most kinds they use the same
 * helper, so a row counts as unchanged once its identity matches. Only kinds 6 and 8 compare whole
 * objects with equals for contents, while identity uses the Media id or the key. Any kind outside
 * 0 to 9 compares Media ids.
 */
package app.picker

import androidx.recyclerview.widget.DiffUtil
import app.options.FormatArgs
import app.options.value
import app.options.KeyValue
import app.options.key
import app.crop.AspectRatio
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Output

class DiffItemCallback<T : Any>(val kind: Int): DiffUtil.ItemCallback<T>() {

    /**
     * A kind that does not match the list's item type throws ClassCastException during diffing.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when(kind) {
            0 -> sameFolder(oldItem, newItem)
            1 -> sameMediaId(oldItem, newItem)
            2 -> sameFormatValue(oldItem, newItem)
            3 -> sameFormatValue(oldItem, newItem)
            4 -> sameNumber(oldItem, newItem)
            5 -> sameOutputId(oldItem, newItem)
            6 -> sameMediaId(oldItem, newItem)
            7 -> sameAspectRatio(oldItem, newItem)
            8 -> sameKey(oldItem, newItem)
            9 -> sameText(oldItem, newItem)
            else -> sameMediaId(oldItem, newItem)
        }
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when(kind) {
            0 -> sameFolder(oldItem, newItem)
            1 -> sameMediaId(oldItem, newItem)
            2 -> sameFormatValue(oldItem, newItem)
            3 -> sameFormatValue(oldItem, newItem)
            4 -> sameNumber(oldItem, newItem)
            5 -> sameOutputId(oldItem, newItem)
            6 -> sameMedia(oldItem, newItem)
            7 -> sameAspectRatio(oldItem, newItem)
            8 -> sameKeyValue(oldItem, newItem)
            9 -> sameText(oldItem, newItem)
            else -> sameMediaId(oldItem, newItem)
        }
    }

    /**
     * Items are map entries and only keys are compared, so an entry whose value changes still
     * counts as the same.
     */
    private fun sameFolder(oldItem:Any, newItem:Any) = ((oldItem as Map.Entry<*, *>).key == (newItem as Map.Entry<*, *>).key)

    private fun sameMediaId(oldItem:Any, newItem:Any) = ((oldItem as Media).id == (newItem as Media).id)

    /**
     * Values are cut to ints before comparing, so 1.2 and 1.9 both become 1 and count as equal.
     */
    private fun sameFormatValue(oldItem:Any, newItem:Any) = (((oldItem as FormatArgs).value as Number).toInt() == ((newItem as FormatArgs).value as Number).toInt())

    private fun sameNumber(oldItem:Any, newItem:Any) = ((oldItem as Number).toInt() == (newItem as Number).toInt())

    private fun sameOutputId(oldItem:Any, newItem:Any) = (oldItem as Output).output.id == (newItem as Output).output.id

    private fun sameMedia(oldItem:Any, newItem:Any) = (oldItem as Media) == (newItem as Media)

    private fun sameAspectRatio(oldItem:Any, newItem:Any) = (oldItem as AspectRatio).value == (newItem as AspectRatio).value

    private fun sameKey(oldItem:Any, newItem:Any) = ((oldItem as KeyValue).key as Number).toInt() == ((newItem as KeyValue).key as Number).toInt()

    private fun sameKeyValue(oldItem:Any, newItem:Any) = (oldItem as KeyValue) == (newItem as KeyValue)

    private fun sameText(oldItem:Any, newItem:Any) = (oldItem as String) == (newItem as String)

}
