/*
 * Wraps a preferences object and its listener as a disposable effect result, so disposing the
 * effect unregisters that listener.
 */
package com.daltalin.util.compose

import android.content.SharedPreferences

import androidx.compose.runtime.DisposableEffectResult

class PreferenceListenerRegistration(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : DisposableEffectResult {
    override fun dispose() {
        // Unregisters the same listener instance that was passed in.
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
