package app.job

import com.google.gson.reflect.TypeToken
import com.video.compress.and.convert.model.Task

import java.util.ArrayList

/**
 * Gson type token for an `ArrayList<Task>` read from a given pref key.
 */
class StoredTaskListTypeToken : TypeToken<ArrayList<Task>>()
