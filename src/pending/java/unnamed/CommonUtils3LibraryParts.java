package unnamed;

/**
 * Library code R8 had merged into CommonUtils3 (Compose updater helpers without callers, the five-index check of
 * the media code): moved out unchanged so that the app's string helpers in CommonUtils3 compile on their own.
 */
public final class CommonUtils3LibraryParts {
    private CommonUtils3LibraryParts() {
    }

    public static UpdaterWrapper initAndWrap(ComposeState composer, UpdateBlock block, SemanticsMergeFunction value, ComposeState target) {
        AdEventListener.applyUpdate(composer, value, block);
        composer.finishUpdate();
        return new UpdaterWrapper(target);
    }

    public static void checkAll(int first, int second, int third, int fourth, int fifth) {
        Util2.validate(first);
        Util2.validate(second);
        Util2.validate(third);
        Util2.validate(fourth);
        Util2.validate(fifth);
    }

    public static void invokeWith(int argument, ComposeRemember function, UpdaterWrapper updater, ComposeState composer, int groupKey) {
        function.invoke(updater, composer, Integer.valueOf(argument));
        composer.startGroup(groupKey);
    }
}
