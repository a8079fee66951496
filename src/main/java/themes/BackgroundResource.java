package themes;

import remoteres.RemoteResource;

/** Splash background pictures that can be fetched from the resource server. */
public enum BackgroundResource implements RemoteResource {
    BG_1("splash_bg_1.webp"),
    BG_2("splash_bg_2.webp"),
    BG_3("splash_bg_3.webp");

    private final String fileName;

    BackgroundResource(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String fileName() {
        return fileName;
    }
}
