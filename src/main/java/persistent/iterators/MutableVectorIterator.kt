/*
 * Walks and edits a PersistentVectorBuilder as a ListIterator, reading from a TrieIterator over
 * the builder's root while the position is inside the trie, and from builder.tail after it. Every
 * public call first compares the builder's modification count with the modCount snapshot, so a
 * change made outside this iterator makes it throw. add, remove and set write through the builder,
 * then resync size, modCount and the trie position with reset(). remove and set act on lastIndex.
 */
package persistent.iterators

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class MutableVectorIterator<T>(
    val builder: PersistentVectorBuilder<T>,
    index: Int
) : PersistentListIterator<T>(index, builder.size) {

    /**
     * Null when the builder has no root, in which case every element is read from the tail.
     */
    private var trieIterator: TrieIterator<T>? = null
    private var modCount = builder.getModCount()

    /**
     * A value of -1 means there is nothing to remove or set; a new iterator, add and remove all
     * leave it at -1.
     */
    private var lastIndex = -1

    init {
        reset()
    }

    private fun checkForModification() {
        if (modCount != builder.getModCount()) throw ConcurrentModificationException()
    }

    /**
     * Inserts the specified [element] into this list.
     */
    override fun add(element: T) {
        checkForModification()
        builder.add(index, element)
        index++
        size = builder.size
        modCount = builder.getModCount()
        lastIndex = -1
        reset()
    }

    // Points the trie iterator at the builder's current root, or drops it when there is no root.
    private fun reset() {
        val rootBuffer = builder.root
        if (rootBuffer == null) {
            trieIterator = null
            return
        }

        // Number of elements held in the trie. For example, size 40 gives 39 and ~31 = 32, so 32
        // elements are in the trie and 8 in the tail.
        val newRootShift = (builder.size - 1) and 0x1f.inv()
        val rootSize = if (index > newRootShift)
            newRootShift
        else
            index

        // Trie depth; for example, rootShift 5 gives 2 levels.
        val rootShift = builder.rootShift / 5 + 1
        val localTrieIterator = trieIterator
        if (localTrieIterator == null) {
            trieIterator = TrieIterator(rootBuffer, rootSize, newRootShift, rootShift)
        } else {
            localTrieIterator.index = rootSize
            localTrieIterator.size = newRootShift
            localTrieIterator.depth = rootShift
            if (localTrieIterator.path.size < rootShift) {
                localTrieIterator.path = arrayOfNulls(rootShift)
            }
            // Mirrors TrieIterator's init: at the trie's end, the path is aligned to the last
            // element and atEnd is set.
            val rootPageIsFirstPage = rootSize == newRootShift
            localTrieIterator.path[0] = rootBuffer
            val pathIndex = if (rootPageIsFirstPage) 1 else 0
            localTrieIterator.atEnd = rootPageIsFirstPage
            localTrieIterator.alignPath(rootSize - pathIndex, 1)
        }
    }

    override fun next(): T {
        checkForModification()
        if (!hasNext()) throw NoSuchElementException()

        lastIndex = index

        val localTrieIterator = trieIterator ?: return builder.tail[index++] as T
        return if (localTrieIterator.hasNext()) {
            index++
            localTrieIterator.next()
        } else {
            // Past the trie; for example, with 32 trie elements, index 35 reads tail[3].
            builder.tail[index++ - localTrieIterator.size] as T
        }
    }

    override fun previous(): T {
        checkForModification()
        if (!hasPrevious()) throw NoSuchElementException()

        lastIndex = --index

        val localTrieIterator = trieIterator ?: return builder.tail[index] as T
        return when {
            index >= localTrieIterator.size -> builder.tail[index - localTrieIterator.size] as T
            else -> localTrieIterator.previous()
        }
    }

    /**
     * Removes the last element returned by [next] or [previous] from this list.
     */
    override fun remove() {
        checkForModification()
        if (lastIndex == -1) throw IllegalStateException()
        builder.removeAt(lastIndex)
        // After next, index steps back onto the removed slot; after previous, it already points
        // there.
        if (lastIndex < index) index = lastIndex
        size = builder.size
        modCount = builder.getModCount()
        lastIndex = -1
        reset()
    }

    /**
     * Replaces the last element returned by [next] or [previous] with the specified [element] in this list.
     */
    override fun set(element: T) {
        checkForModification()
        if (lastIndex == -1) throw IllegalStateException()
        builder.set(lastIndex, element)
        modCount = builder.getModCount()
        reset()
    }
}
