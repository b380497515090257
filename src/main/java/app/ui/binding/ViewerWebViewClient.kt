package app.ui.binding

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import util.ViewUtils
import com.video.compress.and.convert.ui.ViewerActivity

/**
 * Page client of the web page screen (kind 0, the only one used): the loading indicator shows
 * while a page loads and hides once it has finished. Links keep loading inside the WebView.
 */
class ViewerWebViewClient(private val activity: ViewerActivity, private val kind: Int) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (!activity.isActivityDead) ViewUtils.show(activity.binding.indicator)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (!activity.isActivityDead) ViewUtils.hide(activity.binding.indicator)
    }
}
