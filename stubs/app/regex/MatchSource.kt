// Stand-in for kotlin stdlib's DelimitedRangesSequence (private there, so not servable): the input, where the
// search starts, the most ranges to give, and the finder of the next delimiter (index and length).
package app.regex

class MatchSource(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val finder: (CharSequence, Int) -> Pair<Int, Int>?,
)
