/*
 * Mutable packet-reading state over a ByteSource: two BitBuffers built at construction, plus
 * public counters and flags with no methods of their own.
 */
package unnamed;

public final class PacketReaderState extends TypedDelegateBase {
    public final BitBuffer header;
    public int expected;
    public boolean headerRead;
    public boolean finished;
    public int count;
    public final BitBuffer scratch;

    public PacketReaderState(ByteSource byteSource) {
        super(byteSource, 8);
        this.header = new BitBuffer(ModifierOps.DEFAULT);
        this.scratch = new BitBuffer(4);
    }
}
