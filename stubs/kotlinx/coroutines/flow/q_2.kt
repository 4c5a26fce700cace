// Stands in for kotlinx-coroutines' Flow.filterNotNull() under its short name; hands on to kotlinx-coroutines.
package kotlinx.coroutines.flow

@Suppress("ClassName")
object q_2 {
    fun <T : Any> a(flow: Flow<T?>): Flow<T> = flow.filterNotNull()
}
