package app.core

import android.app.Application

/**
 * Carries the Application into the background start-up work (ActionDispatcher kind 5 initialises
 * MobileAds with it on a worker thread started by CompConvApp.onCreate).
 */
class AppHolder(val application: Application)
