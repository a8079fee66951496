package app.dialog2;

// The app's bottom-sheet dialog base under the package the delete-data and history dialogs import
// (see unnamed.BaseBottomSheetDialog).
public abstract class BaseBottomSheetDialog extends unnamed.BaseBottomSheetDialog {
}
