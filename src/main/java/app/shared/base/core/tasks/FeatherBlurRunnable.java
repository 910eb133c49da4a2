package app.shared.base.core.tasks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_fetheract;

/**
 * Feathers the edge off the UI thread, keeps the result in result[0] and closes the dialog, whose
 * dismiss listener then shows it.
 */
public class FeatherBlurRunnable implements Runnable {
    public final Echo_fetheract activity;
    public final Bitmap[] result;
    public final Bitmap input;
    public final int progress;
    public final ProgressDialog dialog;

    public FeatherBlurRunnable(Echo_fetheract activity, Bitmap[] result, Bitmap input, int progress, ProgressDialog dialog) {
        this.activity = activity;
        this.result = result;
        this.input = input;
        this.progress = progress;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.result[0] = Echo_fetheract.createColorBlur(this.activity, this.input, this.progress);
        this.dialog.dismiss();
    }
}
