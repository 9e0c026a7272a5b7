package persistent.iterators

import java.util.NoSuchElementException

/**
 * [PersistentListIterator] implementation, which can iterate over a collection with only one element.
 */
internal class SingleElementIterator<E>(index: Int, private val value: E) : PersistentListIterator<E>(index, 1) {

    /**
     * Size is fixed at 1, so index only moves between 0 and 1.
     */
    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        index++
        return value
    }

    /**
     * Both directions return the same value.
     */
    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        return value
    }
}
