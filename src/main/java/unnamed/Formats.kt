package unnamed

/** Message formatting of the merged precondition checks. */
object Formats {

    /**
     * Puts each argument in place of the next "%s" of the template; arguments left over are
     * appended in square brackets (a format that never throws, for error messages).
     */
    @JvmStatic
    fun lenientFormat(template: String?, vararg args: Any?): String {
        val text = template.toString()
        val builder = StringBuilder(text.length + 16 * args.size)
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = text.indexOf("%s", start)
            if (at == -1) break
            builder.append(text, start, at).append(args[i++])
            start = at + 2
        }
        builder.append(text, start, text.length)
        if (i < args.size) {
            builder.append(" [").append(args[i++])
            while (i < args.size) builder.append(", ").append(args[i++])
            builder.append(']')
        }
        return builder.toString()
    }
}
