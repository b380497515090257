package app.job

import com.google.gson.reflect.TypeToken
import com.video.compress.and.convert.model.Task

import java.util.ArrayList

/**
 * Gson type token for `ArrayList<Task>` persisted under the "cmd" pref key.
 */
class CachedTaskListTypeToken : TypeToken<ArrayList<Task>>()
