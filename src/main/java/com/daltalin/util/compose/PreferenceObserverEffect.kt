/*
 * Packages preference-change observation as a function object with the DisposableEffect block
 * shape, so one instance can be passed where that lambda would go.
 */
package com.daltalin.util.compose

import android.content.SharedPreferences

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

// Registers the listener and unregisters it once the effect is disposed
class PreferenceObserverEffect(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effect: DisposableEffectScope): DisposableEffectResult {
        // Runs each time the effect starts, and a restarted effect registers again only after the
        // previous result was disposed.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        return PreferenceListenerRegistration(preferences, listener)
    }
}
