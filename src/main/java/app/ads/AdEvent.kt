package app.ads

/**
 * When the caller of a full-screen ad goes on: [SHOWN] as soon as the ad is on screen, [DISMISS]
 * once the user has closed it. Every path that shows nothing goes on at once.
 */
enum class AdEvent {
    SHOWN,
    DISMISS,
}
