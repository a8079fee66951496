package unnamed;

/** Makes subtitle parsers: whether a format is supported, how, and the parser for it (MultiFacade). */
public interface SubtitleParserFactory {
    boolean supportsFormat(Format2 format);

    int getFormatSupport(Format2 format);

    SubtitleParser createParser(Format2 format);
}
