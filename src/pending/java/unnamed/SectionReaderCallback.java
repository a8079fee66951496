package unnamed;

/** Reads the sections of a transport stream: set up with its output, then each section's packets (TaggedHolder2). */
public interface SectionReaderCallback {
    void onDataReady(ByteCursor2 timestampAdjuster, FrameInfo output, Encoder3 idGenerator);

    void parsePackets(BitBuffer sectionData);
}
