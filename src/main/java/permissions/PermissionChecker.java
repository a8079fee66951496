package permissions;

// The platform checks under the package the upgrade receiver imports (see platform.PermissionChecker).
public class PermissionChecker extends platform.PermissionChecker {

    protected PermissionChecker() {
    }
}
