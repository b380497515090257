package app.job

import com.google.gson.reflect.TypeToken
import com.video.compress.and.convert.model.Task

import java.util.ArrayList

/**
 * Gson type token for the `ArrayList<Task>` of finished tasks kept under the "executed" pref key.
 */
class TaskListTypeToken : TypeToken<ArrayList<Task>>()
