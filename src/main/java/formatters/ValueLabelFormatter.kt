package formatters

import com.google.android.material.slider.LabelFormatter
import java.util.Locale

/**
 * Slider label formatter. Kind 17 (crop time slider): a value in seconds shown as "mm:ss", or
 * "h:mm:ss" from one hour on; 75.4 gives "01:15".
 */
class ValueLabelFormatter(private val kind: Int) : LabelFormatter {
    override fun getFormattedValue(value: Float): String {
        val total = value.toLong().coerceAtLeast(0L)
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}
