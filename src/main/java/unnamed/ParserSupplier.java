/*
 * Delays one of eight Rn parsing routines until invoke runs. Kind picks the routine, and each
 * receives the same parser and reader.
 */
package unnamed;

import com.inmobi.media.Rn;

import org.xmlpull.v1.XmlPullParser;

public final class ParserSupplier implements Supplier2 {
    public final int kind;
    public final XmlPullParser parser;
    public final Rn reader;

    public ParserSupplier(XmlPullParser parser, Rn reader, int kind) {
        this.kind = kind;
        this.parser = parser;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Rn.f(parser, reader);
            case 1:
                return Rn.d(parser, reader);
            case 2:
                return Rn.g(parser, reader);
            case 3:
                return Rn.c(parser, reader);
            case 4:
                return Rn.h(parser, reader);
            case 5:
                return Rn.a(parser, reader);
            case 6:
                return Rn.e(parser, reader);
            // Kind 7 and any value outside 0 to 6, negatives included, end up here.
            default:
                return Rn.b(parser, reader);
        }
    }
}
