/*
 * Each call creates a fresh state holding today's day of year.
 */
package com.daltalin.madrasa.classes

import androidx.compose.runtime.mutableStateOf

import java.util.Calendar

internal val CurrentDayState = { mutableStateOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) }
