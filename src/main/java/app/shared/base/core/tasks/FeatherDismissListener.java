package app.shared.base.core.tasks;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_fetheract;

/**
 * Shows the feathered bitmap as the current one when the progress dialog closes. A failed blur
 * leaves null, and then the picture stays as it was.
 */
public class FeatherDismissListener implements DialogInterface.OnDismissListener {
    public final Echo_fetheract activity;
    public final Bitmap[] result;

    public FeatherDismissListener(Echo_fetheract activity, Bitmap[] result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.result[0] != null) {
            Echo_fetheract.currentBitmap = this.result[0];
            Echo_fetheract.getMainImageView(this.activity).setImageBitmap(this.result[0]);
        }
    }
}
