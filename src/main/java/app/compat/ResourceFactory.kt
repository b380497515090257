/*
 * Implements many callback, loader and factory interfaces in one class, and each of them does one
 * fixed thing: most hooks do nothing, and most getters return a constant or pass their input
 * straight through. The only member that reads `kind` is `clearIfList`. The companion keeps preset
 * instances and two mutable static slots, and also offers a helper that builds a line path. The
 * real work is done by a few methods: rebuilding component lists, looking up signatures, wiring
 * asset sources into media readers, and writing a preference flag. None of them depends on another
 * being called first.
 */
package app.compat

import app.extractor.BufferPool
import app.extractor.DefaultBufferPool
import app.extractor.FormatHolder
import app.extractor.SampleSource
import app.extractor.TrackSource
import app.loader.ResourceLoader
import app.tasks.ComponentCallback
import app.tasks.ComponentFactoryWrapper
import app.tasks.ComponentSource
import app.model.LoadPath
import app.model.ModelLoader
import app.model.ModelRegistry
import app.model.StreamLoader
import app.model.StreamModel
import app.decoder.ImageDecoder
import app.cache.CacheAware
import app.scroll.ScrollListener
import app.click.ClickListener
import app.listener.ListenerHost
import app.binder.ViewHolderBinder
import app.events.EventReceiver
import app.components.ComponentInfo
import app.components.ComponentRegistry
import app.keys.CacheKey
import app.crash.CrashFileInfo
import app.buffer.BufferFlags
import app.container.ComponentContainer
import app.prefs.PrefsHolder
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.view.View
import com.google.android.gms.internal.common.zzd
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentRegistrar
import java.io.File
import java.io.IOException
import java.io.InputStream

open class ResourceFactory(
    val kind: Int
) : ComponentSource, CacheAware, ScrollListener, ImageDecoder,
    ClickListener, ModelLoader<StreamModel?, InputStream?>,
    SampleSource, TrackSource, ResourceLoader<Any>, ListenerHost,
    ViewHolderBinder, zzd, EventReceiver, ComponentRegistry {

    companion object {
        /**
         * Preset instances with fixed kinds. Only `clearIfList` reads `kind`, and neither 27 nor
         * 28 is 21, so both of these clear any list passed to them.
         */
        val emptyAction: ResourceFactory = ResourceFactory(27)

        var cachedInstance: ResourceFactory? = null

        val listClearAction: ResourceFactory = ResourceFactory(28)

        /**
         * Builds a path with one straight segment. For example, (0, 0, 10, 5) gives a `moveTo(0,
         * 0)` followed by a `lineTo(10, 5)`.
         */
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            val path = Path()
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            return path
        }

        @Volatile
        var sharedInstance: ResourceFactory? = null
    }

    private fun consume(value: Any?) {

    }

    /**
     * Fetches the package with `GET_SIGNATURES` and returns its signature array as it is. It
     * throws `NameNotFoundException` when the package is not installed.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature?>? {
        val packageInfo =
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        val signatures = packageInfo.signatures
        return signatures
    }

    /**
     * Returns a new list in the registrar's order. A named component is copied with every field
     * kept, except that its factory becomes a `ComponentFactoryWrapper` holding the name and the
     * original component. An unnamed component is added unchanged. A null registrar throws at the
     * `!!`.
     */
    fun wrapComponents(registrar: ComponentRegistrar?): MutableList<ComponentInfo> {
        val allComponents: List<ComponentInfo> =
            registrar!!.components as List<ComponentInfo>
        val wrappedComponents = ArrayList<ComponentInfo>()
        val iterator = allComponents.iterator()

        while (iterator.hasNext()) {
            val legacyComponent = iterator.next()
            val name = legacyComponent.name
            // Named components get their factory wrapped; unnamed ones are kept as they are
            val wrapped = if (name == null) {
                legacyComponent
            } else {
                val componentClassName = name
                val componentFactory = ComponentFactoryWrapper(
                    4,
                    componentClassName,
                    legacyComponent
                )
                // Only the factory differs from the original, so interfaces, dependencies,
                // lifecycle, flags and extras are all carried over.
                ComponentInfo(
                    componentClassName, legacyComponent.interfaces,
                    legacyComponent.dependencies, legacyComponent.lifecycle,
                    legacyComponent.flags, componentFactory, legacyComponent.extras
                )
            }

            wrappedComponents.add(wrapped)
        }

        return wrappedComponents
    }

    override fun onReset() {

    }

    /**
     * Always allocates a new blank bitmap of the requested size.
     */
    override fun allocateBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun onFinish() {

    }

    /**
     * Returns null for every key, so callers always see a miss.
     */
    override fun findFile(value: CacheKey): File? {
        return null
    }

    override fun onStartup() {

    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * Maps every value to position 0.
     */
    override fun getPosition(value: Long): Int {
        return 0
    }

    /**
     * For any kind other than 21, `target` must be a `MutableList`; a null or non-list target
     * throws at the cast.
     */
    override fun clearIfList(target: Any?) {
        // Kind 21 leaves the list untouched
        when (kind) {
            21 -> {}
            else -> {
                (target as MutableList<*>).clear()
            }
        }
    }

    /**
     * After `recycle` the bitmap's pixels are freed, so it must not be drawn again.
     */
    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Ignores the width and height and returns a new `DefaultBufferPool` on each call.
     */
    override fun createPool(width: Int, height: Int): BufferPool {
        return DefaultBufferPool()
    }

    /**
     * Despite its name, this copies no pixels: it creates a fresh blank bitmap exactly as
     * `allocateBitmap` does.
     */
    override fun createBitmapCopy(
        width: Int,
        height: Int,
        config: Bitmap.Config
    ): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun onEvent(key: CacheKey, value: ComponentCallback) {

    }

    override fun passThroughLong(x: Long): Long {
        return x
    }

    override fun readEndOfStream(
        holder: CrashFileInfo,
        buffer: BufferFlags,
        flags: Int
    ): Int {
        // Always reports the end of the stream
        buffer.flags = 4
        // The buffer's flags are overwritten rather than combined, so any earlier bits are lost.
        // The return value is -4 whatever the holder or flags.
        return -4
    }

    /**
     * True for `SpecializedResourceFactory` and its subclasses. The property is open, so a
     * subclass can override it.
     */
    open val isSpecialized: Boolean
        get() {
            return this is SpecializedResourceFactory
        }

    /**
     * Asks the registry for every `StreamModel`-to-`InputStream` loader and wraps them in a single
     * `StreamLoader`. The cast back to `LoadPath` is unchecked.
     */
    override fun buildLoader(
        multiFactory: ModelRegistry
    ): LoadPath<StreamModel?, InputStream?> {
        val factories = multiFactory.getModelLoaders<StreamModel, InputStream>(
            StreamModel::class.java, InputStream::class.java
        )
        return StreamLoader<Any?>(factories, 1) as LoadPath<StreamModel?, InputStream?>
    }

    override fun onNothing() {

    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any?) {
        // The source must be an `AssetFileDescriptor`, or the cast throws. Passing its start
        // offset and length limits reading to the asset's slice of the descriptor.
        val afd = source as AssetFileDescriptor
        extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        val afd = source as AssetFileDescriptor
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    override fun onScrollLimit(
        scrollPosition: Int,
        offset: Int,
        maxOffset: Int,
        isAtBottom: Boolean
    ) {

    }

    override fun onScrollProgress(
        scrollOffsetX: Int,
        visibleTopFlow: Int,
        progress: Int,
        total: Int
    ) {

    }

    override fun markRefreshHintSeen(view: View) {
        // When `PrefsHolder.prefs` is unset, nothing is written; `apply` stores the flag
        // asynchronously.
        if (PrefsHolder.prefs != null) {
            val editor = PrefsHolder.prefs!!.edit()
            editor.putBoolean("is_seen_refresh_hint", true)
            editor.apply()
        }
    }

    override fun onFormatChanged(target: FormatHolder) {}

    override fun registerComponent(container: ComponentContainer?): Any? {
        // Passes the container to the registrar's static helper and returns its result unchanged.
        return AnalyticsConnectorRegistrar.zza(container)
    }

    override fun onScale(factor: Float) {

    }

    override fun onSelected(position: Int) {

    }

    override fun onRelease() {

    }

    /**
     * Draws a line to (x, 0) and ignores `center` and `fraction`. The method is open so subclasses
     * can draw a different edge.
     */
    open fun drawEdge(x: Float, center: Float, fraction: Float, path: PathBuilder) {
        path.lineTo(x, 0.0f)
    }

}
