// Stands in for kotlinx-coroutines' CoroutineScope(context) under its short name; hands on to kotlinx-coroutines.
package rc

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

@Suppress("ClassName")
object f0_2 {
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
