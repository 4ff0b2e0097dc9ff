package app.pointer

import android.view.MotionEvent
import app.pointer.x

class TouchEventLambda(
    private val handler: x,
    private val index: Int
) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        // Every index forwards the event to handler.b.
        when (index) {
            0 -> handler.b.invoke(event)
            else -> handler.b.invoke(event)
        }
    }
}
