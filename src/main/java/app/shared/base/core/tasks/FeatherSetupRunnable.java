package app.shared.base.core.tasks;

import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_fetheract;

/**
 * Shows the smooth-edge screen's current bitmap in its main image, once the screen is laid out.
 */
public class FeatherSetupRunnable implements Runnable {
    public final Echo_fetheract activity;

    public FeatherSetupRunnable(Echo_fetheract activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Echo_fetheract.getMainImageView(this.activity).setImageBitmap(Echo_fetheract.currentBitmap);
    }
}
