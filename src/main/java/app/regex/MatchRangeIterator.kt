/*
 * Splits source.input into the index ranges lying between matches that source.finder reports,
 * producing them lazily one at a time. hasNext and next share a three-valued state, so
 * calculateNext runs once per element, and next resets it so the following call computes again.
 * After the last match, or once the step limit is reached, the remainder up to lastIndex is
 * produced as one final range, and a negative nextSearch then ends iteration.
 */
package app.regex

internal class MatchRangeIterator(
    private val source: MatchSource
) : Iterator<IntRange> {
    private var steps: Int = 0
    private var nextSearch: Int = source.startIndex.coerceIn(0..source.input.length)
    private var nextStart = nextSearch
    private var nextRange: IntRange? = null
    private var state: Int = -1 // -1 unknown, 0 done, 1 has next

    private fun calculateNext() {
        if (nextSearch < 0) {
            state = 0
            nextRange = null
            return
        }

        // With limit 2, the first call searches and the second yields the rest, so at most limit
        // ranges come out. An empty match at the very end pushes nextSearch past the length, and
        // the final range is then empty.
        if (source.limit > 0 && ++steps >= source.limit || nextSearch > source.input.length) {
            nextRange = nextStart..source.input.lastIndex
            nextSearch = -1
        } else {
            val match = source.finder(source.input, nextSearch)
            if (match == null) {
                nextRange = nextStart..source.input.lastIndex
                nextSearch = -1
            } else {
                val index = match.first
                val matchLength = match.second
                nextRange = nextStart until index

                // The next piece starts right after the match.
                nextStart = index + matchLength

                // After an empty match, search from the next character so the
                // same match is not found again.
                nextSearch = nextStart + if (matchLength == 0) 1 else 0
            }
        }

        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) calculateNext()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) calculateNext()
        if (state == 0) throw NoSuchElementException()
        val nextRange = nextRange!!
        this.nextRange = null
        state = -1
        return nextRange
    }
}
