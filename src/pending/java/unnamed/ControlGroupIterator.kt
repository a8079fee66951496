package unnamed

class ControlGroupIterator(private val source: ControlGroupSource) {
    suspend fun collect(collector: ValueCollector) {
        val table = source.table
        val ctrl = table.metadata
        // Index of the last group to scan; fewer than two control words means there is nothing to
        // visit.
        val size = ctrl.size - 2
        if (size < 0) return
        var i = 0
        while (true) {
            var group = ctrl[i]
            // Mask with the 0x80 bit set for every empty or deleted slot; all set means no full slot.
            val maskEmpty = group.inv().shl(7).and(group) and
                    -0x7f7f7f7f7f7f7f80
            if (maskEmpty != -0x7f7f7f7f7f7f7f80) {
                var j = 0
                // The last group only holds 7 usable slots.
                val lim = 8 - (i - size).inv().ushr(31)
                while (j < lim) {
                    val slot = group.and(0x00000000000000FFL)
                    // A low byte below 0x80 marks a full slot; for group 2, byte 3 the element
                    // index is 19.
                    if (slot < 0x80L) {
                        val index = (i shl 3) + j
                        collector.emit(table.elements[index])
                    }
                    j += 1
                    group = group shr 8
                }
                // Only the last group has lim 7, so iteration ends there.
                if (lim != 8) {
                    return
                }
            }
            if (i == size) return
            i += 1
        }
    }

}
