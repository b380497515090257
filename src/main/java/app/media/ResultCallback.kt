package app.media

/**
 * Follow-up of ProgressActivity.fadeOutTextThen for the progress screen's status line ([kind] 4):
 * the new status text is shown by the fade itself, so nothing else is left to run.
 */
class ResultCallback(@Suppress("unused") private val kind: Int) : () -> Unit {

    override fun invoke() = Unit
}
