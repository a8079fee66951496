package themes;

import remoteres.RemoteResource;

/** Guide art that can be fetched from the resource server. */
public enum GuideResource implements RemoteResource {
    GUIDE_ART("guide_art.webp");

    private final String fileName;

    GuideResource(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String fileName() {
        return fileName;
    }
}
