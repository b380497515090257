package app.crash

/** Uniquely identifies the app install. */
data class InstallationId(
    val installationId: String?,
    val authToken: String?,
) {
    /**
     * Both fields are printed as they are, including the auth token.
     */
    override fun toString(): String =
        "FirebaseInstallationId(fid=$installationId, authToken=$authToken)"
}
