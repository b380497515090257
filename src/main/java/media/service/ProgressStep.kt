package media.service

/**
 * Steps of a processing run, posted by MediaService as [value] to the Progress screen's state
 * LiveData and read back by ProgressStateHandler: Start attaches the screen to the running task,
 * Update moves the bar, Error resets it and tells which task failed, Stop shows the result view,
 * Complete fills the bar.
 */
enum class ProgressStep(val value: Int) {
    Start(0),
    Update(1),
    Error(2),
    Stop(3),
    Complete(4)
}
