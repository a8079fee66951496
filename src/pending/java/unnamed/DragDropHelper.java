package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

/** Helper methods for setting up drops into views. */
public abstract class DragDropHelper {

    /**
     * Handles a drop into textview.
     *
     * <p>By requesting the DragEvent's permissions and moving the editor's cursor position to the
     * drop position.
     *
     * @param dragEvent The event sent to a view when a dragged view is dropped on it.
     * @param textView The textView receiving the drop.
     * @param requestPermissionsActivity The activity handling the dropped data.
     */
    public static boolean handleDropIntoText(
            DragEvent dragEvent, TextView textView, Activity requestPermissionsActivity) {
        requestPermissionsActivity.requestDragAndDropPermissions(dragEvent);
        int offset = textView.getOffsetForPosition(dragEvent.getX(), dragEvent.getY());

        textView.beginBatchEdit();
        try {
            Selection.setSelection((Spannable) textView.getText(), offset);
            ClipData clipData = dragEvent.getClipData();
            PayloadBuilder builder;
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new Analytics(clipData, 3);
            } else {
                CompatPayloadBuilder compatBuilder = new CompatPayloadBuilder(0);
                builder = compatBuilder;
                compatBuilder.clip = clipData;
                compatBuilder.source = 3;
            }
            ViewCache.receiveContent(textView, builder.build());
            return true;
        } finally {
            textView.endBatchEdit();
        }
    }

    /**
     * Handles a drop into a given view.
     *
     * <p>By requesting the DragEvent's permissions and pass the drop event info to the receiving
     * view.
     *
     * @param dragEvent The event sent to a view when a dragged view is dropped on it.
     * @param view The view receiving the drop.
     * @param requestPermissionsActivity The activity handling the dropped data.
     */
    public static boolean handleDrop(
            DragEvent dragEvent, View view, Activity requestPermissionsActivity) {
        requestPermissionsActivity.requestDragAndDropPermissions(dragEvent);
        ClipData clipData = dragEvent.getClipData();
        PayloadBuilder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new Analytics(clipData, 3);
        } else {
            CompatPayloadBuilder compatBuilder = new CompatPayloadBuilder(0);
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 3;
        }
        ViewCache.receiveContent(view, builder.build());
        return true;
    }

}
