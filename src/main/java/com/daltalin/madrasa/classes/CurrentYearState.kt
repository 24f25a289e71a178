/*
 * Each call creates a fresh state holding the current calendar year.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.mutableStateOf

import java.util.Calendar

internal val CurrentYearState = { mutableStateOf(Calendar.getInstance().get(Calendar.YEAR)) }
