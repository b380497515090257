package app.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdsInitListener : OnInitializationCompleteListener {

    /**
     * The status is never read; every completion just touches AdsManager the same way.
     */
    override fun onInitializationComplete(status: InitializationStatus) {
        // Referencing AdsManager makes sure the object is initialized
        AdsManager
    }
}
