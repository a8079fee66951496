/*
 * Wraps one Extractor and forwards sniff, read, seek and init to it, choosing by type. The
 * one-argument constructor sets type 2 and builds a JPEG single-sample extractor or a
 * MotionPhotoExtractor. The two-argument constructor keeps the given type and builds a PNG
 * extractor for 1 and a BMP extractor for any other value. Types 0 and 1 cast to
 * SingleSampleExtractor and never forward release; other types forward everything unchanged.
 */
package unnamed;

import java.io.IOException;

public final class ImageExtractor implements Extractor {

    public final int type;

    public final Extractor extractor;

    /**
     * Only bit 0 of flags matters: flags 1 or 3 give the JPEG extractor, while 0 or 2 give the
     * motion-photo one.
     */
    public ImageExtractor(int flags) {
        this.type = 2;
        // 0xFFD8 is the JPEG file signature
        if ((flags & 1) != 0) {
            this.extractor = new SingleSampleExtractor(65496, 2, "image/jpeg");
        } else {
            this.extractor = new MotionPhotoExtractor();
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        switch (this.type) {
            case 0:
                return ((SingleSampleExtractor) this.extractor).sniff(input);
            case 1:
                return ((SingleSampleExtractor) this.extractor).sniff(input);
            default:
                return this.extractor.sniff(input);
        }
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        switch (this.type) {
            case 0:
                return ((SingleSampleExtractor) this.extractor).read(input, positionHolder);
            case 1:
                return ((SingleSampleExtractor) this.extractor).read(input, positionHolder);
            default:
                return this.extractor.read(input, positionHolder);
        }
    }

    @Override
    public final void release() {
        // Release reaches the wrapped extractor only for types other than 0 and 1.
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            default:
                this.extractor.release();
                return;
        }
    }

    /**
     * Any type but 1, including 0, gets the BMP extractor, and the type chosen here also drives
     * the dispatch in every other method.
     */
    public ImageExtractor(int type, byte marker) {
        this.type = type;
        // 0x8950 and 0x424D are the PNG and BMP file signatures
        switch (type) {
            case 1:
                this.extractor = new SingleSampleExtractor(35152, 2, "image/png");
                return;
            default:
                this.extractor = new SingleSampleExtractor(16973, 2, "image/bmp");
                return;
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        int type = this.type;
        Extractor extractor = this.extractor;
        switch (type) {
            case 0:
                ((SingleSampleExtractor) extractor).seek(position, timeUs);
                return;
            case 1:
                ((SingleSampleExtractor) extractor).seek(position, timeUs);
                return;
            default:
                extractor.seek(position, timeUs);
                return;
        }
    }

    private final void flushState() {
    }

    private final void resetState() {
    }

    @Override
    public final void init(ExtractorOutput output) {
        switch (this.type) {
            case 0:
                ((SingleSampleExtractor) this.extractor).init(output);
                return;
            case 1:
                ((SingleSampleExtractor) this.extractor).init(output);
                return;
            default:
                this.extractor.init(output);
                return;
        }
    }
}
