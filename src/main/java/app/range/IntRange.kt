package app.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    /**
     * A range is empty whenever first exceeds last, as in EMPTY (1, 0).
     */
    override fun isEmpty(): Boolean = this.first > this.last

    /**
     * All empty ranges are equal whatever their bounds, and hashCode gives each -1 to match.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() || this.first == other.first && this.last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * this.first + this.last

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY = IntRange(1, 0)
    }
}
