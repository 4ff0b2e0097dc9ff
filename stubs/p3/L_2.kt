// Stand-in for the coroutines library's heap node (ThreadSafeHeapNode, also Comparable), whose members
// ThreadSafeHeap calls under their minified names: f sets the owning heap, j is the node's slot.
package p3

import app.util.ThreadSafeHeap

interface L_2 : Comparable<L_2> {
    fun f(heap: ThreadSafeHeap?)

    var j: Int
}
