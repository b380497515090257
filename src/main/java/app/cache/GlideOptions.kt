package app.cache

import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Glide settings shared by the preview screens.
 */
object GlideOptions {
    /**
     * The previewed files are the app's own outputs, which a later job may overwrite under the
     * same path, so nothing is kept in Glide's disk cache.
     */
    val CACHE_STRATEGY: DiskCacheStrategy = DiskCacheStrategy.NONE
}
