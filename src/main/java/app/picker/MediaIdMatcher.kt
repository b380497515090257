/*
 * A predicate that matches a Media by id; both kind values compare ids the same way.
 */
package app.picker

import com.video.compress.and.convert.model.Media

class MediaIdMatcher(val media: Media, val kind: Int) : (Media) -> Boolean {

    override fun invoke(candidate: Media): Boolean {
        when (kind) {
            0 -> return candidate.id == media.id
            else -> return candidate.id == media.id
        }
    }
}
