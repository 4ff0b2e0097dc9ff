// The coroutines library's state flows under the minified names that the login code uses: the
// untyped MutableStateFlow (O_2), its factory (B_2.b), its read-only view (w_2) and compareAndSet (j).
package s3

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

typealias O_2 = MutableStateFlow<Any?>

object B_2 {
    fun b(value: Any?): O_2 = MutableStateFlow(value)
}

fun w_2(flow: O_2): StateFlow<Any?> = flow.asStateFlow()

fun O_2.j(expect: Any?, update: Any?): Boolean = compareAndSet(expect, update)
