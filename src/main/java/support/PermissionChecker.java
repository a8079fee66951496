package support;

/** Reactions of pages that run short of memory while they draw big animations. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** An animation could not be loaded for lack of memory: free what the runtime can. */
    public static void onOutOfMemory() {
        Runtime.getRuntime().gc();
    }
}
