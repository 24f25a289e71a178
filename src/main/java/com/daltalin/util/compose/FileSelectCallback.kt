/*
 * Forwards each selection toggle unchanged to onSelected.
 */
package com.daltalin.util.compose

internal class FileSelectCallback(val onSelected: (Boolean) -> Unit) : (Boolean) -> Unit
{
	override fun invoke(it: Boolean)
	{
		onSelected(it)
	}
}
