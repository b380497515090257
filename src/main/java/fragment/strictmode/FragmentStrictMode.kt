package fragment.strictmode

import app.collections.EmptyCollections

class FragmentStrictMode {

    companion object {

        /**
         * Shared instance, built once when the companion is first loaded.
         */
        @JvmField
        val DEFAULT: FragmentStrictMode

        init {
            // The results of these calls are not kept.
            EmptyCollections.emptySet()
            val policy = FragmentStrictMode()
            LinkedHashMap<Any?, Any?>()
            DEFAULT = policy
        }
    }
}
