package com.daltalin.madrasa.classes

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltalin.madrasa.R

private val deleteLabel: @Composable () -> Unit                               =
    {
       Text(
          stringResource(R.string.action_delete)
       )
    }

/**
 * The content description is the same string as the delete label, so screen readers announce the
 * icon the same way the label reads.
 */
private val deleteIcon: @Composable () -> Unit                                =
    {
       Icon(
                 Icons.Default.Delete
          , stringResource( R.string.action_delete )
       )
    }

/**
 * Public, unlike the delete lambdas, which only this file can use.
 */
val backIcon: @Composable () -> Unit                                          =
    {
       Icon(
                 Icons.Default.ArrowBack
          , stringResource( R.string.action_back )
       )
    }

val forwardIcon: @Composable () -> Unit                                       =
    {
       Icon(
                 Icons.Default.ArrowForward
          , stringResource(R.string.action_forward)
       )
    }
