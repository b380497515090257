/*
 * Library code that R8 merged into AppTaskCoroutine; it needs classes no registry serves, so it stays
 * out of the build: the Firebase heartbeat DataStore write (prefs[key] = time) with its
 * MutablePreferences (PrefsEditor) and key (JobScope) types.
 */
package app.media


fun saveJobTime(editor: PrefsEditor, tasks: JobScope, time: Long) {
    editor.put(tasks, time)
}
