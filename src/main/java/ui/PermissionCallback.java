package ui;

/**
 * The media-permission dialog's buttons (MultiTask type 17): Allow asks for the permission named
 * by the code, Deny is handled by onAction.
 */
public interface PermissionCallback {
    void launch(String code);

    void onAction();
}
