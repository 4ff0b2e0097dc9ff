package app.pointer

import android.view.MotionEvent

/**
 * Holds the handler that touch events are forwarded to.
 */
class PointerInteropFilter(val onTouchEvent: (MotionEvent) -> Boolean)
