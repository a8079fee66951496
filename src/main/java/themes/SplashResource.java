package themes;

import remoteres.RemoteResource;

/** Splash art that can be fetched from the resource server. */
public enum SplashResource implements RemoteResource {
    SPLASH_ICON("splash_icon.webp");

    private final String fileName;

    SplashResource(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String fileName() {
        return fileName;
    }
}
