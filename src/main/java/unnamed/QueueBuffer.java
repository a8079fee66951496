package unnamed;

/** Lists made on first use; kind 28: the brands whose system is MIUI (pinning widgets needs its shortcut permission). */
public final class QueueBuffer implements Supplier2 {
    public final int kind;

    public QueueBuffer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 28) {
            return new String[]{"xiaomi", "redmi", "poco"};
        }
        return new String[0];
    }
}
