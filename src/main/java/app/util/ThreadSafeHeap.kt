package app.util

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import p3.L_2

/**
 * Binary min-heap: each node compares no greater than its children at 2i+1 and 2i+2, and each
 * node's j holds its current slot.
 */
open class ThreadSafeHeap {
	@Volatile
	private var _size = 0

	@JvmField
	var nodes: Array<L_2?>? = null

	fun add(node: L_2) {
		node.f(this)
		var array = nodes
		if (array == null) {
			array = Array<L_2?>(4) { null }
			nodes = array
		} else if (sizeUpdater.get(this@ThreadSafeHeap) >= array.size) {
			// A full array doubles, so 4 slots become 8, then 16.
			array = array.copyOf(sizeUpdater.get(this@ThreadSafeHeap) * 2)
			nodes = array
		}
		val index = sizeUpdater.get(this@ThreadSafeHeap)
		sizeUpdater.set(this@ThreadSafeHeap, index + 1)
		array[index] = node
		node.j = index

		siftUp(index)
	}

	/**
	 * The last node fills the vacated slot and then moves up or down to restore order; the
	 * returned node gets j -1 and owner null.
	 */
	fun removeAt(index: Int): L_2 {
		val heap = nodes!!

		sizeUpdater.set(this@ThreadSafeHeap, sizeUpdater.get(this@ThreadSafeHeap) - 1)
		val size = sizeUpdater.get(this@ThreadSafeHeap)

		if (index < sizeUpdater.get(this@ThreadSafeHeap)) {
			// swap the removed element with the last one
			swap(index, sizeUpdater.get(this@ThreadSafeHeap))

			val parent = if (index > 0) (index - 1) / 2 else -1
			// move up while smaller than the parent
			if (index > 0 && heap[index]!!.compareTo(heap[parent]!!) < 0) {
				swap(index, parent)
				siftUp(parent)
			} else {
				var n = index
				var child: Int
				while (true) {
					child = 2 * n + 1
					if (child >= sizeUpdater.get(this@ThreadSafeHeap)) break

					// pick the smaller child, the left one on ties
					if (child + 1 < sizeUpdater.get(this@ThreadSafeHeap) && heap[child + 1]!!.compareTo(heap[child]!!) < 0) child++

					// move down while larger than that child
					if (heap[n]!!.compareTo(heap[child]!!) > 0) {
						swap(n, child)
						n = child
					} else {
						break
					}
				}
			}
		}

		// After the swap, the removed node sits in the old last slot.
		val result = heap[size]
		// detach the element from the heap
		with(result!!) {
			f(null)
			j = -1
		}
		heap[size] = null

		return result
	}

	fun siftUp(index: Int) {
		var n = index
		val nodes = nodes!!
		while (n > 0) {
			val parent = (n - 1) / 2
			if (nodes[parent]!! > nodes[n]!!) {
				swap(n, parent)
				n = parent
			} else {
				break
			}
		}
	}

	fun swap(i: Int, j: Int) {
		val nodes = nodes!!
		val newNode = nodes[j]!!
		val saved = nodes[i]!!
		nodes[i] = newNode
		nodes[j] = saved

		// manually set the index for the new elem
		newNode.j = i
		saved.j = j
	}

	companion object {
		@JvmField
		val sizeUpdater: AtomicIntegerFieldUpdater<ThreadSafeHeap> = AtomicIntegerFieldUpdater.newUpdater(
			ThreadSafeHeap::class.java, "_size"
		)
	}
}
