package unnamed;

// String-building helpers (joins, "prefix value suffix" appends, small JSON texts).
public final class SqlBuilder {

    private SqlBuilder() {
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String format(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) sb.append(part);
        return sb.toString();
    }

    public static StringBuilder appendValue(long value, String prefix, String suffix, StringBuilder sb) {
        return sb.append(prefix).append(value).append(suffix);
    }

    public static StringBuilder appendLong(long value, String prefix, String suffix, StringBuilder sb) {
        return appendValue(value, prefix, suffix, sb);
    }

    public static StringBuilder appendLongWith(long value, String prefix, String suffix, StringBuilder sb) {
        return appendValue(value, prefix, suffix, sb);
    }

    // head + first + middle + second + tail
    public static String buildJson(int first, int second, String head, String middle, String tail) {
        return head + first + middle + second + tail;
    }

    // the n-th element from the end of the list (1 = last); used by the report charts
    public static Object fromEnd(int n, java.util.List<?> list) {
        return list.get(list.size() - n);
    }

    // puts the value rounded to the given decimals, as a Float; used by the report charts
    public static void putRounded(double value, int decimals, java.util.Map<String, Object> map, String key) {
        double factor = Math.pow(10, decimals);
        map.put(key, (float) (Math.round(value * factor) / factor));
    }
}
