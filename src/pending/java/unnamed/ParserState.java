/*
 * Holds the parser's mutable state, starting in mode 3 with a fresh StateQueue as handler. Field
 * initializers run before the constructor body, so buffer, sharedSink and reader already exist
 * when the ParserLambda wrapped into the pipeline receives this instance.
 */
package unnamed;

public final class ParserState {
    public int mode;
    public TwoArgFunction buffer = new ParserLambda(8);
    public final StateSink sharedSink = new StateSink(2, null);
    public StateQueue handler;
    public StateReader reader = new StateReader();
    public StatePipeline pipeline;

    public ParserState() {
        StateQueue initialQueue = new StateQueue(false);
        this.mode = 3;
        this.handler = initialQueue;
        ParserLambda streamSource = new ParserLambda(this);
        this.pipeline = new StatePipeline(streamSource, 2);
    }
}
