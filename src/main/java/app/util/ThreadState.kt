package app.util

import kotlin.coroutines.CoroutineContext

/**
 * The state carried through a fold over a context's thread-context elements.
 */
class ThreadState(val context: CoroutineContext)
