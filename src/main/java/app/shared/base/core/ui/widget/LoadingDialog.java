package app.shared.base.core.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a message, shown while a screen works. It can't be cancelled,
 * so taps wait until the work hides it.
 */
public class LoadingDialog {
    public TextView messageView;
    private final Dialog dialog;

    public LoadingDialog(Context context) {
        LinearLayout layout = new LinearLayout(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        this.messageView = new TextView(context);
        this.messageView.setPadding(padding, 0, 0, 0);
        layout.addView(this.messageView);
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(layout);
        this.dialog.setCancelable(false);
    }

    public void showLoading() {
        this.dialog.show();
    }

    public void hideLoading() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
