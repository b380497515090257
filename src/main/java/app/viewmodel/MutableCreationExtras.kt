/*
 * Holds creation extras that can be read and written by typed key, starting from the entries of
 * another set.
 */
package app.viewmodel

/**
 * Mutable variant of [CreationExtras].
 */
class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    /**
     * The Int argument is ignored, and the extras start from Empty.
     */
    constructor(_int: Int) : this(Empty)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: Key<T>): T? {
        // Returns null when the key was never set.
        return extras[key] as T?
    }

    operator fun <T> set(key: Key<T>, value: T) {
        extras[key] = value
    }
}
