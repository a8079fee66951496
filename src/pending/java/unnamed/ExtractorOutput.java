package unnamed;

/** Takes what an extractor finds: a track output per track, the end of the tracks, and the seek map (AdsInitializer). */
public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekMap seekMap);
}
