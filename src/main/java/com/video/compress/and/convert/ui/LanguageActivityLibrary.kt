/*
 * Library code that R8 merged into LanguageActivity; it needs classes no registry serves, so it
 * stays out of the build. It is the UMP SDK's ConsentInformation.requestConsentInfoUpdate as
 * inlined at the call site (zza = UserMessagingPlatform, zzj = the consent information, zzv = the
 * request task); LanguageActivity.initViews now makes the public call instead.
 */
package com.video.compress.and.convert.ui

import app.ui.binding.LanguageAdRunnable
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzv
import consent.BannerHelper
import consentrequest.RangeChangeListener
import java.util.concurrent.Executor
import listeners.DismissListener
import runnables.ConsentErrorListener

fun LanguageActivity.requestConsentInfoLibrary(onConsent: LanguageAdRunnable) {
        val dismissListener = DismissListener(16)
        val requestParameters = RangeChangeListener(dismissListener)
        val consentInformation = zza.a(this).b()
        val successListener = BannerHelper(consentInformation, this, onConsent, 2)
        val failureListener = ConsentErrorListener(onConsent, 24)
        // f is set while holding the lock on d, before the request task is built.
        synchronized(consentInformation.d) {
            consentInformation.f = true
        }
        val consentRequester = consentInformation.b
        // The request task bundles the activity, the parameters and both listeners, and runs on
        // the requester's executor rather than on the calling thread.
        val consentTask = zzv(consentRequester, this, requestParameters, successListener, failureListener)
        (consentRequester.executor as Executor).execute(consentTask)
}
