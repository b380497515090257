/*
 * Checks that the app-name resource resolves, and that Media.hasInvalidData flags zero width, a
 * negative bitrate or zero duration while a bitrate of 0 passes.
 */
package com.video.compress.and.convert

import org.robolectric.RuntimeEnvironment
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.MediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    /**
     * Only width, bitrate and duration vary. The defaults (640 wide, bitrate 0, 1000 duration)
     * make a Media that counts as valid.
     */
    private fun media(width: Int = 640, bitrate: Int = 0, duration: Long = 1000) =
        Media(1, MediaType.VIDEO, "a.mp4", "/a.mp4", 10, duration, width, 360, 0, bitrate, 0, "content://m/1")

    @Test
    fun resourcesAreLinkedAndMediaNeedsProbingOnlyWhenIncomplete() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Video Compressor - Converter", context.getString(R.string.app_name))
        assertFalse(media().hasInvalidData())
        assertTrue(media(width = 0).hasInvalidData())
        assertTrue(media(bitrate = -1).hasInvalidData())
        assertTrue(media(duration = 0).hasInvalidData())
    }
}
