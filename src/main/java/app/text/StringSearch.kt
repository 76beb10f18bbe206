package app.text

val CharSequence.lastIndex: Int
    get() = length - 1

fun CharSequence.regionMatches(thisOffset: Int, other: CharSequence, otherOffset: Int, length: Int, ignoreCase: Boolean = false): Boolean {
    // Negative offsets or a region running past either end return false instead of throwing.
    if (otherOffset < 0 || thisOffset < 0 || thisOffset > this.length - length || otherOffset > other.length - length)
        return false

    for (index in 0 until length) {
        if (!this[thisOffset + index].equals(other[otherOffset + index], ignoreCase = ignoreCase))
            return false
    }

    return true
}

private fun CharSequence.indexOfCharSequence(other: CharSequence, startIndex: Int, endIndex: Int, ignoreCase: Boolean, last: Boolean = false): Int {
    // Forward scanning may reach index length, so an empty needle matches at the end. Backward
    // scanning starts no later than lastIndex.
    val indices = if (!last) startIndex.coerceAtLeast(0)..endIndex.coerceAtMost(length)
    else
        startIndex.coerceAtMost(lastIndex) downTo endIndex.coerceAtLeast(0)

    if (this is String && other is String) {
        for (index in indices) {
            if (other.regionMatches(0, this, index, other.length, ignoreCase))
                return index
        }
    } else {
        for (index in indices) {
            if (this.regionMatches(index, other, 0, other.length, ignoreCase))
                return index
        }
    }

    return -1
}

fun CharSequence.indexOf2(string: String, startIndex: Int = 0, ignoreCase: Boolean = false): Int =
    if (!ignoreCase && this is String)
        this.indexOf(string, startIndex)
    else
        indexOfCharSequence(string, startIndex, length, ignoreCase)
