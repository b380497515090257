package app.media

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import app.image.UiUtils
import java.io.File

object UriPathResolver {
    /**
     * Function will decode the URI and figure out whether it's a filesystem
     * file or a content URI from a document provider, then attempt to provide a
     * usable real file path
     *
     * @param uri     The URI to decode
     * @receiver Context required to query the content provider
     * @return A real file path if available. Otherwise, this
     * function returns null, which implies invalid path or impossibility
     * to decode filesystem path from URI.
     */
    suspend fun Context.getRealPath(uri: Uri): String? {
        // File URIs already carry a usable path; only content URIs go on to the lookups below, and
        // any other scheme yields null.
        when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> {
                return uri.path
            }

            ContentResolver.SCHEME_CONTENT -> {
            }

            else -> {
                return null
            }
        }

        // "content://" style URI
        if (!DocumentsContract.isDocumentUri(this, uri)) {
            // A content URI that is not a document URI is read through its data column with no
            // selection.
            return MediaUtils.run { getDataColumn(uri, null, null) }
        }

        // Gets the data using document URI system
        val context = this
        val documentId = DocumentsContract.getDocumentId(uri)
        // Document IDs are expected as "type:id", e.g. "primary:DCIM/a.jpg" gives type "primary"
        // and id "DCIM/a.jpg"; an ID without a colon yields null.
        val parts = documentId.split(":")
        if (parts.size < 2) {
            return null
        }
        val type = parts[0]
        val id = parts[1]
        if (type.equals("primary", true)) {
            // For "primary:DCIM/a.jpg" this gives the external storage root followed by
            // "/DCIM/a.jpg".
            return Environment.getExternalStorageDirectory().toString() + "/" + id
        } else if (type.equals("raw", true)) {
            return id
        } else if (uri.authority == "com.android.providers.downloads.documents") {
            // The ID might not always be a number but we need to at least catch it
            // if it is to avoid a crash.
            try {
                // The whole document ID must parse as a Long; a non-numeric ID throws
                // NumberFormatException and falls through to the "raw:" prefix check.
                val downloadUri: Uri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(
                        documentId
                    )
                )
                MediaUtils.run {
                    return getDataColumn(downloadUri, null, null)
                }
            } catch (e: NumberFormatException) {
            }
            if (documentId.startsWith("raw:")) {
                return documentId.removePrefix("raw:")
            }
        }
        if (uri.authority == "com.android.providers.media.documents") {
            if (parts.size == 2) {
                // The id part is matched against the _id column of the collection chosen by type;
                // an unknown type returns null.
                val selectionArgs = arrayOf(parts[1])
                val contentUri: Uri?
                when (type) {
                    "image" -> contentUri =
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri =
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri =
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> contentUri = null
                }
                val mediaStoreUri: Uri = contentUri ?: return null
                return MediaUtils.run {
                    getDataColumn(uri = mediaStoreUri,
                        selection = "_id=?",
                        selectionArgs = selectionArgs)
                }
            }
        }

        // Final resort - Try to get the path from the URI anyway
        val externalDirs =
        if (UiUtils.isApiSupported()) {
            context.getExternalFilesDirs(null)
        } else {
            context.getExternalFilesDirs(null)
        }
        for (file in externalDirs) {
            // Entries are null for storage volumes that are currently unavailable.
            if (file == null) {
                continue
            }
            // For "/storage/emulated/0/Android/data/x/files" and id "DCIM/a.jpg" this checks
            // "/storage/emulated/0/DCIM/a.jpg".
            val path = ("${file.absolutePath.substringBefore("/Android/")}/" + id)
            if (File(path).exists()) {
                return path
            }
        }
        return null
    }
}
