package unnamed

import android.graphics.Rect

class qa0 {
    val a = eo4(arrayOfNulls<sa0>(16))

    /**
     * For each registered node that is still attached, asks its parent view
     * to bring the node's bounds on screen.
     */
    suspend fun a() {
        val count = this.a.c
        if (count <= 0) return
        val items = this.a.a

        for (i in 0..< count) {
            val item = items[i] as sa0
            val owner = item.c?.takeIf { it.f0() } ?: continue

            val size = dw9.C(owner.c)
            val bounds = dw9.b(mw4.b, size)
            val target = item.b ?: item.a
            val rect = bounds.e(qa4.E(owner))
            target.a.requestRectangleOnScreen(
                Rect(rect.a.toInt(), rect.b.toInt(), rect.c.toInt(), rect.d.toInt()),
                false
            )
        }
    }
}
