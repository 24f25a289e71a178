/*
 * Represents a value that is loaded, still loading or failed with a retry action; plus combines
 * two of these into one result holding a pair.
 */
package com.daltalin.util

sealed class Loadable<out T> {
	data class Loaded<T>(val result: T) : Loadable<T>()

	data class Failure(val message: String, val reload: () -> Unit) : Loadable<Nothing>()
	object Loading : Loadable<Nothing>()

	/**
	 * Loading takes precedence over Failure; when both sides fail, the first message is kept and
	 * reload retries both.
	 */
	operator fun <R> plus(other: Loadable<R>): Loadable<Pair<T, R>> {
		if (this === Loading || other === Loading) return Loading
		val f1 = this as? Failure
		val f2 = other as? Failure
		if (f1 != null || f2 != null) {
			return Failure(f1?.message ?: f2!!.message) {
				f1?.reload?.invoke()
				f2?.reload?.invoke()
			}
		}
		val r1 = this as Loaded<T>
		val r2 = other as Loaded<R>
		return Loaded(r1.result to r2.result)
	}
}
