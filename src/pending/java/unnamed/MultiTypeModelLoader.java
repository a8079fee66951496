/*
 * Resource decoder with three behaviors chosen by kind: 0 for byte arrays, 1 for data-image
 * strings and any other value for files, each pairing an ObjectKey cache key with a fetcher built
 * from the model and the stored factory.
 */
package unnamed;

import java.io.File;

public final class MultiTypeModelLoader implements ResourceDecoder {
    public final int kind;
    public final Object factory;

    public MultiTypeModelLoader(Object factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final LoadData decode(Object model, int width, int height, Options options) {
        int kind = this.kind;
        Object factory = this.factory;
        switch (kind) {
            case 0:
                // The model and factory are cast by kind, so a mismatched pair raises
                // ClassCastException here.
                byte[] bytes = (byte[]) model;
                ByteArrayConverter converter = (ByteArrayConverter) factory;
                return new LoadData(new ObjectKey(bytes), new ModelFetcher(1, bytes, converter));
            case 1:
                String url = model.toString();
                AppUtils2LibraryParts decoder = (AppUtils2LibraryParts) factory;
                // The key wraps the original model object, while the fetcher gets its toString()
                // text.
                return new LoadData(new ObjectKey(model), new ModelFetcher(url, decoder));
            default:
                File file = (File) model;
                return new LoadData(new ObjectKey(file), new FileFetcher(0, file, (FileSerializer) factory));
        }
    }

    @Override
    public final boolean handles(Object model) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                // Example: "data:image/png;base64,..." is handled while "photo.png" is not; kind 0
                // and the file kind accept every model.
                return model.toString().startsWith("data:image");
            default:
                return true;
        }
    }
}
