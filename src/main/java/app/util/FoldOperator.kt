package app.util

import kotlin.coroutines.CoroutineContext.Element as g_2
import kotlinx.coroutines.ThreadContextElement
import app.util.x

/**
 * Shared folding operators over [g_2] elements.
 */
enum class FoldOperator : Function2<Any?, g_2, Any?> {
	/**
	 * Counts [ThreadContextElement] elements. A count of zero is replaced by the element itself.
	 */
	JOB_COUNTER {
		// A non-Int count is read as 1 and becomes 2; zero yields the element; other elements pass
		// count through.
		override fun invoke(count: Any?, element: g_2) =
			(if (element is ThreadContextElement<*>) (count as? Int ?: 1).let { if (it == 0) element else it + 1 }
			else count)
	},

	/**
	 * Keeps the first [ThreadContextElement] element found.
	 */
	FIRST_JOB {
		// Result stays null until a ThreadContextElement arrives, then that first one is kept.
		override fun invoke(result: Any?, element: g_2) =
			(((result as ThreadContextElement<*>?) ?: element) as? ThreadContextElement<*>)
	},

	/**
	 * Returns the accumulated [x] value unchanged.
	 */
	KEEP_LEFT {
		override fun invoke(result: Any?, element: g_2) = result as x
	};
}
