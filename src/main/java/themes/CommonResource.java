package themes;

import remoteres.RemoteResource;

/** Common art that can be fetched from the resource server. */
public enum CommonResource implements RemoteResource {
    COMMON_ICONS("common_icons.zip");

    private final String fileName;

    CommonResource(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String fileName() {
        return fileName;
    }
}
