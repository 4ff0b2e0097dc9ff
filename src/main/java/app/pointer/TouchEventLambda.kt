/*
 * Wraps a PointerInteropFilter as a MotionEvent function so each event can be passed to the
 * filter's onTouchEvent handler.
 */
package app.pointer

import android.view.MotionEvent

class TouchEventLambda(
    private val handler: PointerInteropFilter,
    private val index: Int
) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        // Every index forwards the event to handler.onTouchEvent.
        when (index) {
            0 -> handler.onTouchEvent.invoke(event)
            else -> handler.onTouchEvent.invoke(event)
        }
    }
}
