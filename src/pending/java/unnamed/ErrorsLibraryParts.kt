package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.internal.ads.zzebr
import com.moloco.sdk.acm.db.MetricsDb_Impl
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents

// Library code that R8 had merged into Errors, moved out of it unchanged: nothing in the app calls it
// and it needs library internals that are not in the tree.
object ErrorsLibraryParts {

    var sharedState: SharedState? = null

    fun interceptContinuation(r: r41): r41 {
        val t: t41? = r as? t41
        if (t != null) {
            return t.intercepted() ?: return r
        }
        return r
    }

    fun rememberRestorable(os: Array<Any?>, pw: pw3?, o: o13, ty: ty0, i: Int, i1: Int): Any? {
        val pw1: pw3? = if ((i1 and 2) != 0) kw5.a else pw
        val i2 = ty.P
        r86.n(36)
        val s = Integer.toString(i2, 36)
        val sv = ty.j(uv5.a) as sv5?
        var o1 = ty.F()
        var o2: Any? = null
        val a1: vf4 = my0.a
        if (o1 === a1) {
            val o3: Any? = sv?.c(s)
            val o4: Any? = if (o3 != null) (pw1!!.c as (Any?) -> Any?).invoke(o3) else null
            val o5: Any? = o4 ?: o.invoke()
            val rv = rv5(pw1, sv, s, o5, os)
            ty.V(rv)
            o1 = rv
        }
        val rv = o1 as rv5
        if (Arrays.equals(os, rv.e)) {
            o2 = rv.d
        }
        if (o2 == null) {
            o2 = o.invoke()
        }
        val z = ty.g(rv) or ((i and 0x70 xor 0x30) > 32 && ty.g(pw1)) or ty.g(sv) or ty.e(s) or ty.g(o2) or ty.g(os)
        var o3 = ty.F()
        val o4: Any?
        if (!z && o3 !== a1) {
            o4 = o2
        } else {
            o4 = o2
            val bn = bn5(rv, pw1, sv, s, o4, os)
            ty.V(bn)
            o3 = bn
        }
        p77.h(o3 as o13, ty)
        return o4
    }

    fun setPathFromString(c: c37, s: String) {
        c.h = if (sj6.w0(s)) {
            emptyList<Any?>()
        } else if (s == "/") {
            d37.a
        } else {
            ArrayList(sj6.G0(s, charArrayOf()))
        }
    }

    fun copyStateTo(yg1: yg, ah1: ah) {
        val value = yg1.d.getValue()
        (ah1.f as t25).setValue(value)
        val g = ah1.g as fh
        val e = yg1.e
        val b = g.b()
        for (i in 0 until b) {
            g.e(e.a(i), i)
        }
        ah1.c = yg1.g
        ah1.b = yg1.f
        ah1.d = yg1.h.getValue() as Boolean
    }

    fun runSuspendBlock(
        v: v13,
        o: Any?,
        r: r41,
    ): Any? {
        val context = r.getContext()
        val b: b20 = if (context === u72.a) {
            gr3(r)
        } else {
            hr3(r, context)
        }
        return v.invoke(o, b)
    }

    fun drawComponent(
        o: o13,
        tj: tj,
        z: Boolean,
        hn: hn4?,
        vn: vn1?,
        s: s56,
        p: p80,
        sn: sn1,
        e: e15?,
        ey: ey0,
        ty: ty0,
        i: Int,
        i1: Int,
    ) {
        var enabled = z
        ty.P(-2116133464)
        var i2: Int = if ((i and 0xe) == 0) {
            (if (ty.e(o)) 4 else 2) or i
        } else {
            i
        }
        if ((i and 0x70) == 0) {
            i2 = i2 or (if (ty.e(tj)) 32 else 16)
        }
        val i3 = i1 and 4
        if (i3 != 0) {
            i2 = i2 or 0x180
        } else if ((i and 0x380) == 0) {
            i2 = i2 or (if (ty.f(enabled)) 256 else 128)
        }
        val i4 = i1 and 8
        var hn1: hn4? = hn
        if (i4 != 0) {
            i2 = i2 or 0xc00
        } else if ((i and 0x1c00) == 0) {
            i2 = i2 or (if (ty.e(hn)) 2048 else 1024)
        }
        var vn2: vn1? = vn
        if ((0xe000 and i) == 0) {
            val i5: Int = if ((i1 and 0x10) == 0) {
                if (ty.e(vn)) 16384 else 8192
            } else {
                8192
            }
            i2 = i2 or i5
        }
        if ((0x70000 and i) == 0) {
            i2 = i2 or (if (ty.e(s)) 131072 else 65536)
        }
        if ((i and 0x380000) == 0) {
            i2 = i2 or (if (ty.e(p)) 1048576 else 524288)
        }
        if ((0x1c00000 and i) == 0) {
            i2 = i2 or (if (ty.e(sn)) 8388608 else 4194304)
        }
        val i5 = i1 and 0x100
        var e1: e15? = e
        if (i5 != 0) {
            i2 = i2 or 0x6000000
        } else if ((i and 0xe000000) == 0) {
            i2 = i2 or (if (ty.e(e)) 67108864 else 33554432)
        }
        if ((i and 0x70000000) == 0) {
            i2 = i2 or (if (ty.e(ey)) 536870912 else 268435456)
        }
        if ((i2 and 0x5b6db6db) == 306783378 && ty.x()) {
            ty.J()
        } else {
            ty.L()
            val a1: vf4 = my0.a
            if ((i and 1) != 0 && !ty.w()) {
                ty.J()
                if ((i1 and 0x10) != 0) {
                    i2 = i2 and 0xe000.inv()
                }
            } else {
                if (i3 != 0) {
                    enabled = true
                }
                if (i4 != 0) {
                    ty.O(-492369756)
                    var o1 = ty.F()
                    if (o1 === a1) {
                        o1 = hn4()
                        ty.V(o1)
                    }
                    ty.p(false)
                    hn1 = o1 as hn4
                }
                if ((i1 and 0x10) != 0) {
                    ty.O(-737170518)
                    val os = arrayOf<Any>(jz1(2.0f), jz1(8.0f), jz1(0.0f), jz1(4.0f), jz1(4.0f))
                    ty.O(-568225417)
                    var z1 = false
                    for (i6 in 0 until 5) {
                        z1 = z1 or ty.e(os[i6])
                    }
                    var o1 = ty.F()
                    if (z1 || o1 === a1) {
                        o1 = vn1()
                        ty.V(o1)
                    }
                    ty.p(false)
                    vn2 = o1 as vn1
                    ty.p(false)
                    i2 = i2 and 0xe000.inv()
                }
                if (i5 != 0) {
                    e1 = l53.a_3
                }
            }
            ty.q()
            val i6 = i2 shr 6
            ty.O(-2133647540)
            val l = if (enabled) sn.b else sn.d
            val og = ob1.O(nu0(l), ty)
            ty.p(false)
            ty.O(-655254499)
            val l1 = if (enabled) sn.a else sn.c
            val og1 = ob1.O(nu0(l1), ty)
            ty.p(false)
            val a2 = (og1.getValue() as nu0).a
            val a3 = nu0.a((og.getValue() as nu0).a, 1.0f)
            val ah1: ah?
            if (vn2 == null) {
                ah1 = null
            } else {
                ty.O(-1588756907)
                ty.O(-492369756)
                var o1 = ty.F()
                if (o1 === a1) {
                    o1 = ob1.K()
                    ty.V(o1)
                }
                ty.p(false)
                val ac = o1 as ac6
                p77.e(ty, sg_2(hn1, ac, null, 9), hn1)
                val jq = gu0.J0(ac) as jq3?
                val f: Float = if (!enabled) {
                    0.0f
                } else if (jq is pa5) {
                    8.0f
                } else if (jq is hc3 || jq is gq2) {
                    4.0f
                } else {
                    2.0f
                }
                ty.O(-492369756)
                var o2 = ty.F()
                if (o2 === a1) {
                    o2 = vf(jz1(f), t87.c, null)
                    ty.V(o2)
                }
                ty.p(false)
                val vf1 = o2 as vf
                if (!enabled) {
                    ty.O(-1598807481)
                    val jz = jz1(f)
                    p77.e(ty, tn1(vf1, f, null), jz)
                    ty.p(false)
                } else {
                    ty.O(-1598807310)
                    val jz = jz1(f)
                    p77.e(ty, un1(vf1, vn2, f, jq, null), jz)
                    ty.p(false)
                }
                ah1 = vf1.c
                ty.p(false)
            }
            val i7 = i2
            fw9.d(
                o, tj, enabled, s, a2, a3, p,
                if (ah1 != null) ((ah1.f as t25).getValue() as jz1).a else 0.0f,
                hn1,
                pe4.h(ty, 7524271, nn(og, e1, ey, i7, 1)), ty,
                (i6 and 0x1c00) or ((i7 and 0xe) or 0x30000000 or (i7 and 0x70) or (i7 and 0x380)) or
                    (i7 and 0x380000) or ((i7 shl 15) and 0xe000000)
            )
        }
        val fk: fk5? = ty.r()
        if (fk == null) {
            return
        }
        fk.d = ub0(o, tj, enabled, hn1, vn2, s, p, sn, e1, ey, i, i1)
    }

    fun appendUri(c: c37, builder: StringBuilder) {
        builder.append(c.c().a)
        val a: String = c.c().a
        when (a) {
            "mailto" -> {
                val builder1 = StringBuilder()
                val e = c.e
                val f = c.f
                if (e != null) {
                    builder1.append(e)
                    if (f != null) {
                        builder1.append(':')
                        builder1.append(f)
                    }
                    builder1.append("@")
                }
                val s: String = builder1.toString()
                val a2 = c.a
                builder.append(":")
                builder.append(s)
                builder.append(a2)
                return
            }
            "tel", "data", "about" -> {
                val a2 = c.a
                builder.append(":")
                builder.append(a2)
                return
            }
            "file" -> {
                val a2 = c.a
                val s: String = Errors.getJoinedPath(c)
                builder.append("://")
                builder.append(a2)
                if (s.isNotEmpty() && r46.s(s[0], '/', false)) {
                    // nop
                } else {
                    builder.append('/')
                }
                builder.append(s)
                return
            }
        }
        builder.append("://")
        builder.append(Errors.buildAuthority(c))
        val s: String = Errors.getJoinedPath(c)
        val i: qj6 = c.i
        val b: Boolean = c.b
        if (!(!sj6.w0(s))) {
            // nop
        } else if (!zj6.h0(s, "/", false)) {
            builder.append('/')
        }
        builder.append(s)
        if (!i.isEmpty() || b) {
            builder.append("?")
        }
        val list = ArrayList<Any?>()
        for (entry in i.a() as Iterable<Map.Entry<*, *>>) {
            val key = entry.key as String
            val value = entry.value as List<String>
            val r: List<*> = if (value.isEmpty()) {
                rb.K(o15(key, null))
            } else {
                val arrayList = ArrayList<Any?>(hu0.q0(value, 10))
                val it = value.iterator()
                while (it.hasNext()) {
                    arrayList.add(o15(key, it.next()))
                }
                arrayList
            }
            lu0.u0(list, r)
        }
        gu0.G0(
            list,
            builder,
            "&",
            up6(6),
            60
        )
        if (c.g.length > 0) {
            builder.append('#')
            builder.append(c.g)
        }
    }

    suspend fun runAnimation(
        r: ah,
        s: wq6,
        l: Long,
        t: af,
    ): Any {
        val p: qe2 = qe2.p
        val o = s.a(0L)
        val fh1: fh = s.b(0L)
        val u = fm5()
        try {
            if (l == Long.MIN_VALUE) {
                val x = getAnimatorScale(coroutineContext)
                val co = co6(u, o, s, fh1, r, x, t)
                if (s.a.m()) {
                    if (coroutineContext.get(p) != null) {
                        throw ClassCastException()
                    }
                    tj6.s(coroutineContext).e(co)
                } else {
                    val n = n63(2, co)
                    tj6.s(coroutineContext).e(n)
                }
            } else {
                val yg1 = yg(o, s.b, fh1, l, s.d, l, bo6(r, 1))
                val x = getAnimatorScale(coroutineContext)
                updateAnimationState(yg1, l, x, s, r, t)
                u.a = yg1
            }
            while (true) {
                val a1 = u.a
                if (!((a1 as yg).h.getValue() as Boolean)) {
                    break
                }
                val x = getAnimatorScale(coroutineContext)
                val d = do6(u, x, s, r, t)
                if (s.a.m()) {
                    if (coroutineContext.get(p) != null) {
                        throw ClassCastException()
                    }
                    tj6.s(coroutineContext).e(d)
                } else {
                    val n = n63(2, d)
                    tj6.s(coroutineContext).e(n)
                }
            }
            return Unit
        } catch (e: CancellationException) {
            val a1 = u.a as yg?
            if (a1 != null) {
                a1.h.setValue(false)
            }
            val a2 = u.a as yg?
            if (a2 != null && a2.f == r.b) {
                r.d = false
            }
            throw e
        }
    }

    fun bindArgs(xm: xm6, os: Array<Any?>?) {
        if (os != null) {
            var i = 0
            for (i2 in 0 until 0 + os.size) {
                i = i2 + 1
                val o: Any? = os[i2]
                when (o) {
                    null -> {
                        xm.o0(i)
                    }
                    is ByteArray -> {
                        xm.P(i, o)
                    }
                    is Float -> {
                        xm.k0(o.toDouble(), i)
                    }
                    is Double -> {
                        xm.k0(o, i)
                    }
                    is Long -> {
                        xm.N(i, o)
                    }
                    is Int -> {
                        xm.N(i, o.toLong())
                    }
                    is Short -> {
                        xm.N(i, o.toLong())
                    }
                    is Byte -> {
                        xm.N(i, o.toLong())
                    }
                    is String -> {
                        xm.r(i, o)
                    }
                    is Boolean -> {
                        xm.N(i, (if (o) 1 else 0).toLong())
                    }
                    else -> throw IllegalArgumentException(
                        "Cannot bind $o at index $i Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }
    }

    fun isConnected(fl: fl): Boolean {
        return fl.b == 2 && (fl.a(1) || fl.a(0))
    }

    fun checkRange(i: Int, i1: Int, i2: Int) {
        if (i < 0 || i1 > i2) {
            ay6.i(i2, yg0.i(i, i1, "startIndex: ", ", endIndex: ", ", size: "))
            return
        }
        if (i > i1) {
            bf0.l(rp3.f(i, i1, "startIndex: ", " > endIndex: "))
        }
    }

    fun checkFromToIndex(i: Int, i1: Int, i2: Int) {
        if (i < 0 || i1 > i2) {
            ay6.i(i2, yg0.i(i, i1, "fromIndex: ", ", toIndex: ", ", size: "))
            return
        }
        if (i > i1) {
            bf0.l(rp3.f(i, i1, "fromIndex: ", " > toIndex: "))
        }
    }

    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config?,
        aa: aa6,
        i: Int,
        z: Boolean,
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap: Bitmap = drawable.bitmap
            val config2: Bitmap.Config? = if (config != null && (Build.VERSION.SDK_INT < 26 ||
                    config != Bitmap.Config.HARDWARE)
            ) {
                config
            } else {
                Bitmap.Config.ARGB_8888
            }
            if (bitmap.config == config2) {
                if (z) {
                    return bitmap
                }
                val m: Double = br3.m(
                    bitmap.width, bitmap.height,
                    if (aa == aa6.c) bitmap.width else h.e(aa.a, i),
                    if (aa == aa6.c) bitmap.height else h.e(aa.b, i), i
                )
                if (m == 1.0) {
                    return bitmap
                }
            }
        }
        val drawable2: Drawable = drawable.mutate()
        val configs: Array<Bitmap.Config> = h.a
        val bitmapDrawable: BitmapDrawable? = drawable2 as? BitmapDrawable
        val bitmap2: Bitmap? = bitmapDrawable?.bitmap
        val width: Int = if (bitmap2 != null) {
            bitmap2.width
        } else {
            drawable2.intrinsicWidth
        }
        val int: Int = if (width <= 0) 512 else width
        val bitmapDrawable2: BitmapDrawable? = drawable2 as? BitmapDrawable
        val bitmap3: Bitmap? = bitmapDrawable2?.bitmap
        val int2: Int = if (bitmap3 != null) {
            bitmap3.height
        } else {
            drawable2.intrinsicHeight
        }
        val int3: Int = if (int2 <= 0) 512 else int2
        val m2: Double = br3.m(
            int,
            int3,
            if (aa == aa6.c) int else h.e(aa.a, i),
            if (aa == aa6.c) int3 else h.e(aa.b, i),
            i
        )
        val i2: Int = qa4.G(int * m2)
        val i3: Int = qa4.G(m2 * int3)
        val bitmap4: Bitmap = Bitmap.createBitmap(
            i2, i3,
            if (config == null || Build.VERSION.SDK_INT < 26 || config != Bitmap.Config.HARDWARE
            ) {
                config ?: Bitmap.Config.ARGB_8888
            } else {
                Bitmap.Config.ARGB_8888
            }
        )
        val bounds: Rect = drawable2.bounds
        val left: Int = bounds.left
        val top: Int = bounds.top
        val right: Int = bounds.right
        val bottom: Int = bounds.bottom
        drawable2.setBounds(0, 0, i2, i3)
        drawable2.draw(Canvas(bitmap4))
        drawable2.setBounds(left, top, right, bottom)
        return bitmap4
    }

    fun createContinuation(
        r: r41,
        r1: r41,
        v: v13,
    ): r41 {
        return if (v is b20) {
            v.create(r, r1)
        } else {
            val context = r1.getContext()
            if (context === u72.a) {
                er3(r1, r, v)
            } else {
                fr3(r1, context, v, r)
            }
        }
    }

    fun updateAnimationState(
        yg1: yg,
        f: Long,
        f2: Float,
        wq: wq6,
        ah1: ah,
        q: (Any?) -> Any?,
    ) {
        val h1: Long =
            if (f2 == 0.0f) wq.h else ((f - yg1.b) / f2).toLong()
        yg1.f = f
        val o = wq.a(h1)
        yg1.d.setValue(o)
        val fh: fh = wq.b(h1)
        yg1.e = fh
        if (h1 >= wq.h) {
            yg1.g = yg1.f
            yg1.h.setValue(false)
        }
        Errors.copyStateTo(yg1, ah1)
        q.invoke(yg1)
    }

    suspend fun runInTransaction(
        impl: MetricsDb_Impl,
        callable: Callable<*>,
    ): Any? {
        val a = impl.a
        if (a != null && (a.b as SQLiteDatabase).isOpen() && impl.g().T().l()) {
            return callable.call()
        }
        val ny = coroutineContext.get(ny6.c) as ny6?
        val dispatcher: m51
        if (ny != null) {
            dispatcher = ny.a
        } else {
            val k = impl.k
            var o: Any? = k.get("TransactionDispatcher")
            if (o == null) {
                val executor = impl.c
                if (executor == null) {
                    cr3.S("internalTransactionExecutor")
                    throw NullPointerException()
                }
                o = r86.l(executor)
                k.put("TransactionDispatcher", o)
            }
            dispatcher = o as m51
        }
        return ts9.Z(dispatcher, y21(callable, null, 1))
    }

    fun buildAuthority(c: c37): String {
        val builder = StringBuilder()
        val builder1 = StringBuilder()
        val e = c.e
        val f = c.f
        if (e != null) {
            builder1.append(e)
            if (f != null) {
                builder1.append(':')
                builder1.append(f)
            }
            builder1.append("@")
        }
        builder.append(builder1.toString())
        builder.append(c.a)
        val c2: Int = c.c
        if (c2 != 0 && c2 != c.c().b) {
            builder.append(":")
            builder.append(c.c.toString())
        }
        return builder.toString()
    }

    fun getAnimatorScale(k: CoroutineContext): Float {
        val vk = k.get(qe2.q) as vk4?
        val floatValue: Float = if (vk != null) {
            (vk.a.getValue() as Number).toFloat()
        } else {
            1.0f
        }
        if (floatValue >= 0.0f) {
            return floatValue
        }
        bf0.o("Check failed.")
        return 0.0f
    }

    fun getJoinedPath(c: c37): String {
        val h = c.h
        if (h.isEmpty()) {
            return ""
        }
        if (h.size == 1) {
            return if ((gu0.B0(h) as CharSequence).length == 0) {
                "/"
            } else {
                gu0.B0(h) as String
            }
        }
        return gu0.H0(h, "/", null, null, null, 62)
    }

    fun toLocaleKey(locale: Locale): String {
        return if (locale.getLanguage() == fm4.c.b.getLanguage() || locale.getLanguage() == fm4.b.b.getLanguage()) {
            locale.getLanguage() + "_" + locale.getCountry()
        } else {
            locale.getLanguage()
        }
    }

    fun logDebugFlag() {
        if (ScheduleUtils2.current != null) {
            val debug: Boolean = DebugFlags.enabled
        }
    }
}
