package photo.editor.core.common.eraser.views;

import com.belbenix.echowildanimal.dittoanimal.R;
import com.belbenix.echowildanimal.dittoanimal.erasers.mrs.Olderasactis;

/**
 * Enables the eraser's undo and redo buttons, and gives them their look, as the edits allow.
 */
public class UndoRedoStateListener {
    public final Olderasactis activity;

    public UndoRedoStateListener(Olderasactis activity) {
        this.activity = activity;
    }

    public void onUndoRedoChanged(boolean canUndo, boolean canRedo) {
        this.activity.updateButtonState(this.activity.undoButton, canUndo ? R.drawable.button_enabled : R.drawable.button_disabled, canUndo);
        this.activity.updateButtonState(this.activity.redoButton, canRedo ? R.drawable.button_enabled : R.drawable.button_disabled, canRedo);
    }
}
