package app.util

import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement

/**
 * Shared folding operators over [Element] elements.
 */
enum class FoldOperator : Function2<Any?, Element, Any?> {
	/**
	 * Counts [ThreadContextElement] elements. A count of zero is replaced by the element itself.
	 */
	JOB_COUNTER {
		// A non-Int count is read as 1 and becomes 2; zero yields the element; other elements pass
		// count through.
		override fun invoke(count: Any?, element: Element) =
			(if (element is ThreadContextElement<*>) (count as? Int ?: 1).let { if (it == 0) element else it + 1 }
			else count)
	},

	/**
	 * Keeps the first [ThreadContextElement] element found.
	 */
	FIRST_JOB {
		// Result stays null until a ThreadContextElement arrives, then that first one is kept.
		override fun invoke(result: Any?, element: Element) =
			(((result as ThreadContextElement<*>?) ?: element) as? ThreadContextElement<*>)
	},

	/**
	 * Returns the accumulated [ThreadState] value unchanged.
	 */
	KEEP_LEFT {
		override fun invoke(result: Any?, element: Element) = result as ThreadState
	};
}
