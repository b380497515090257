/*
 * Resolves a user-facing file name for a Uri.
 */
package app.media

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Content URIs query the resolver's display-name column, and a query failure, empty cursor or
 * missing column all give null.
 */
fun Uri.loadDisplayName(context: Context): String? = when {
    scheme == "content" -> {
        try {
            context.contentResolver.query(
                this,
                arrayOf(OpenableColumns.DISPLAY_NAME),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (columnIndex != -1) cursor.getString(columnIndex) else null
                } else null
            }
        } catch (e: Exception) {
            null
        }
    }

    // File URIs use the last path segment. Any other scheme gives null.
    scheme == "file" -> lastPathSegment
    else -> null
}
