// Stand-in for the coroutines library's ThreadSafeHeap: the project's own copy is that heap.
package p3

typealias M_2 = app.util.ThreadSafeHeap
