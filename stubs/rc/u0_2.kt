// Stands in for kotlinx-coroutines' Dispatchers.Default under its short name; hands on to kotlinx-coroutines.
package rc

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Suppress("ClassName")
object u0_2 {
    fun a(): CoroutineDispatcher = Dispatchers.Default
}
