// Stand-in for XXPermissions' permission-page callback (JitPack only): the answer after the user comes
// back from the app's settings page.
package permissionlib;

public interface PermissionPageCallback {

    void onGranted();

    void onDenied();
}
