package app.media

import android.view.View
import prefs.PrefsHolder

/**
 * Tap on the picker's "refresh" hint bubble (PickerTask 1): remembers that the hint was seen, so
 * PickerActivity does not show it again ("is_seen_refresh_hint").
 */
class RefreshHintListener : View.OnClickListener {

    override fun onClick(view: View?) {
        PrefsHolder.prefs?.edit()?.putBoolean("is_seen_refresh_hint", true)?.apply()
    }
}
