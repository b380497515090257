package app.common

import com.video.compress.and.convert.model.Media

/**
 * Orders media lists. [kind] 0 puts the oldest first (date added ascending); 1 and 2 put the newest
 * first (date added descending), the order every MediaStore query of the app asks for; ties keep
 * the newer row id first.
 */
class SortComparator(private val kind: Int) : Comparator<Media> {

    override fun compare(a: Media, b: Media): Int = when (kind) {
        0 -> compareValuesBy(a, b, { it.date }, { it.id })
        else -> compareValuesBy(b, a, { it.date }, { it.id })
    }
}
