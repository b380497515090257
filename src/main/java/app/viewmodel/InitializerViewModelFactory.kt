/*
 * Creates view models by scanning registered initializers for the requested class and running each
 * match with the given extras, and it fails when none yields a model.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.Z_2

@Suppress("UNCHECKED_CAST")
class InitializerViewModelFactory(vararg val initializers: ViewModelInitializer<*>) :
    Z_2 {
    override fun <T : ViewModel> b(modelClass: Class<T>, extras: MutableCreationExtras): T {
        // The last initializer registered for the class wins.
        return initializers.fold(null as T?) { initialized: T?, modelInitializer: ViewModelInitializer<*> ->
            if (modelInitializer.clazz == modelClass) {
                modelInitializer.initializer(extras) as? T
            } else {
                // Non-matching entries carry the earlier result forward, so a later match that
                // yields null drops an earlier model and leads to the exception.
                initialized
            }
        } ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
