/*
 * Library code that R8 merged into UriPathResolver; it needs classes no registry serves, so it stays
 * out of the build: androidx.datastore's DataMigrationInitializer.runMigrations.
 */
package app.media

import androidx.datastore.core.DataMigration

object UriPathResolverLibrary {
    // Applies every migration that asks for it and records its clean-up step
    suspend fun Iterable<DataMigration<Any?>>.runMigrations(
        cleanUps: MutableList<suspend () -> Unit>,
        data: Any?
    ): Any? {
        var currentData = data
        for (migration in this) {
            if (migration.shouldMigrate(currentData)) {
                // The clean-up is queued before migrate runs, so it stays recorded even if migrate
                // throws.
                cleanUps.add { migration.cleanUp() }
                // Each migration sees the output of the previous one, so the iteration order
                // matters.
                currentData = migration.migrate(currentData)
            }
        }
        return currentData
    }
}
