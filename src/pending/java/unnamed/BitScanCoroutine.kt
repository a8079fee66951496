package unnamed

// Walks the metadata words eight slots at a time and yields the value of every
// occupied slot, recording its index in the tracker before each yield.
fun SlotSet.scan(tracker: SequenceIterator): Iterator<Any?> = iterator {
    val words = metadata
    val lo = words.size - 2
    if (lo < 0) return@iterator
    var i = 0
    while (true) {
        var bits = words[i]
        // Skip words whose slots are all free.
        if (bits.inv() shl 7 and bits and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
            val count = 8 - ((i - lo).inv() ushr 31)
            for (j in 0 until count) {
                if (bits and 0xffL < 128L) {
                    val index = (i shl 3) + j
                    tracker.current = index
                    yield(values[index])
                }
                bits = bits shr 8
            }
            if (count != 8) return@iterator
        }
        if (i == lo) return@iterator
        i++
    }
}
