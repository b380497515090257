/*
 * Library code that R8 merged into MediaSelectAction; it needs classes no registry serves, so it stays
 * out of the build. The last branch is kotlinx-serialization-json's buildDeserializationNamesMap (JsonNames
 * alternatives per element; t7.g_2.f = namingStrategy check, n7.f_2 = JsonException).
 */
package app.media

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames

class MediaSelectActionLibrary(private val branch: Int, private val receiver: Any?, private val payload: Any?) : () -> Any? {
    override fun invoke(): Any {
        when (branch) {
            else -> {
                // Maps every alternative JSON name of the descriptor's elements to the element index
                val descriptor = receiver as SerialDescriptor
                val json = payload as Json
                val namesMap = LinkedHashMap<String, Int>()
                t7.g_2.f(descriptor, json)
                for (index in 0 until descriptor.elementsCount) {
                    // singleOrNull yields null when an element has several JsonNames annotations,
                    // so such an element contributes no names.
                    val jsonNames = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()
                    jsonNames?.names?.forEach { name ->
                        val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                        // A name already mapped throws, whether it belongs to another element or
                        // repeats on the same element.
                        if (namesMap.containsKey(name)) {
                            throw n7.f_2(
                                "The suggested name '" + name + "' for " + entity + " " + descriptor.getElementName(index) +
                                    " is already one of the names for " + entity + " " +
                                    descriptor.getElementName(namesMap.getValue(name)) + " in " + descriptor
                            )
                        }
                        namesMap[name] = index
                    }
                }
                // Returns an empty map when no element declares alternative names.
                return if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
            }
        }
        return Unit
    }
}
