package persistent.iterators

import java.util.NoSuchElementException

/**
 * An implementation of [Iterator] interface with the ability to move backwards, useful for iterating
 * over collection build on array tries.
 *
 * [index] is the current position of the iterator
 * [size] is the number of elements in the trie
 * [depth] is the number of levels in the trie.
 */
internal class TrieIterator<E>(root: Array<Any?>, index: Int, size: Int, depth: Int) : PersistentListIterator<E>(index, size) {
    /**
     * The number of levels in the trie.
     */
    var depth = depth

    /**
     * The path of pages which leads to the current element.
     */
    var path = arrayOfNulls<Any?>(depth)

    /**
     * A flag to indicate whether the iterator is at the end of iteration.
     */
    var atEnd: Boolean

    init {
        // At the end, the path is aligned to index - 1, so previous() returns the last element
        // without realigning.
        atEnd = index == size
        path[0] = root
        // at the end, the path is aligned to the last element
        val pathIndex = if (index == size) 1 else 0
        alignPath(index - pathIndex, 1)
    }

    /**
     * Returns the element at [index] in the leaf page, which is the last page of the path.
     */
    private fun currentElement() : E {
        // The low 5 bits pick the slot in the leaf page. Index 70 reads slot 6.
        val index = this.index and 0x0000001F
        val elementsList = path[depth - 1] as Array<E>
        return elementsList[index]
    }

    /**
     * Fills the path from [startLevel] down to the leaf page that holds [index].
     */
    internal fun alignPath(index: Int, startLevel: Int) {
        // Each level consumes 5 bits of index. At depth 2, index 70 picks child (70 shr 5) and 31
        // = 2 of the root.
        var indexSegment = (index shr (depth - startLevel) * 5) and 0x0000001F
        for (level in startLevel until depth) {
            val pages = path[level - 1] as Array<Any?>
            path[level] = pages[indexSegment]

            indexSegment = (index shr (depth - level - 1) * 5) and 0x0000001F
        }
    }

    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        val result = currentElement()
        index++

        if (index == size) {
            atEnd = true
            return result
        }
        var diffLeft = 0
        // Counts the trailing zero 5-bit groups. Index 32 at depth 2 gives diffLeft 5 and realigns
        // from level 1.
        while (((index shr diffLeft) and 0x0000001F) == 0) {
            diffLeft += 5
        }
        if (diffLeft > 0) {
            val diffRoot = depth - 1 - diffLeft / 5
            alignPath(index, diffRoot + 1)
        }
        return result
    }

    override fun previous(): E {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }

        index--
        if (atEnd) {
            atEnd = false
            return currentElement()
        }

        var diffLeft = 0
        // Counts the trailing all-ones groups. Index 31 gives diffLeft 5, stepping back into the
        // previous leaf.
        while (((index shr diffLeft) and 0x0000001F) == 0x0000001F) {
            diffLeft += 5
        }
        if (diffLeft > 0) {
            val diffRoot = depth - 1 - diffLeft / 5
            alignPath(index, diffRoot + 1)
        }
        return currentElement()
    }
}
