/*
 * Stand-in for the outside colour picker dialog, which can't be had here: red, green and blue
 * sliders over a preview of the colour, starting at the given one. OK hands the chosen colour to
 * the listener's a(g, int); cancel calls its a(g).
 */
package c.a;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class g {
    public final AlertDialog a;
    private final SeekBar[] channels = new SeekBar[3];
    private final View preview;

    public g(Context context, int color, a_2 listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        this.preview = new View(context);
        int previewHeight = (int) (64 * context.getResources().getDisplayMetrics().density);
        layout.addView(this.preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, previewHeight));
        int[] values = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int n = 0; n < this.channels.length; n++) {
            SeekBar channel = new SeekBar(context);
            channel.setMax(255);
            channel.setProgress(values[n]);
            channel.setOnSeekBarChangeListener(new PreviewUpdater());
            layout.addView(channel);
            this.channels[n] = channel;
        }
        this.preview.setBackgroundColor(getColor());
        this.a = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.a(this, getColor()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.a(this))
                .setOnCancelListener(dialog -> listener.a(this))
                .create();
    }

    private int getColor() {
        return Color.rgb(this.channels[0].getProgress(), this.channels[1].getProgress(), this.channels[2].getProgress());
    }

    public interface a_2 {
        void a(g picker);

        void a(g picker, int color);
    }

    class PreviewUpdater implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            g.this.preview.setBackgroundColor(getColor());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
