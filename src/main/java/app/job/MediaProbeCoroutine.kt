package app.job

import prefs.PrefsHolder
import com.arthenica.ffmpegkit.FFprobeKit
import com.google.gson.Gson
import com.video.compress.and.convert.model.Task

/**
 * Appends this task to the task list stored under the "executed" pref key.
 */
internal fun Task.saveExecutedTask() {
    val type = TaskListTypeToken().getType()
    val gson = Gson()
    val prefs = PrefsHolder.prefs
    // Without preferences the stored list reads as "[]", so the new task starts an empty list.
    val json = if (prefs != null) prefs.getString("executed", "[]").toString() else "[]"
    val list: ArrayList<Task> = gson.fromJson(json, type)
    list.add(this)
    val data = gson.toJson(list)
    // The whole list is rewritten on each call, and apply() writes it in the background.
    PrefsHolder.prefs?.edit()?.apply { putString("executed", data) }?.apply()
}

/**
 * Appends these tasks to the task list stored under the "cmd" pref key.
 */
internal fun ArrayList<Task>.saveCommands() {
    val type = CachedTaskListTypeToken().getType()
    val gson = Gson()
    val prefs = PrefsHolder.prefs
    val json = if (prefs != null) prefs.getString("cmd", "[]").toString() else "[]"
    val list: ArrayList<Task> = gson.fromJson(json, type)
    list.addAll(this)
    val data = gson.toJson(list)
    PrefsHolder.prefs
        ?.edit()
        ?.apply {
            putString("cmd", data)
        }?.apply()
}

/**
 * Reads the task list stored under [key], falling back to an empty list when no preferences are available.
 */
internal fun loadTaskList(key: String): ArrayList<Task>? {
    val gson = Gson()
    val prefs = PrefsHolder.prefs
    val json = if (prefs != null) prefs.getString(key, "[]").toString() else "[]"
    // A missing key parses "[]", which gives an empty list.
    return gson.fromJson(json, StoredTaskListTypeToken().getType())
}

/**
 * Runs ffprobe on [path] and, when it succeeds, returns the media information parsed from the
 * JSON it printed (null otherwise).
 */
internal fun getMediaInfo(path: String) = run {
    val argumentsArray = arrayOf(
        "-v", "error", "-hide_banner", "-print_format",
        "json", "-show_format", "-show_streams", "-show_chapters", "-i", path
    )
    // Blocks until ffprobe returns; a failed probe leaves the session without information.
    val session = FFprobeKit.getMediaInformationFromCommandArguments(argumentsArray)
    session.mediaInformation
}
