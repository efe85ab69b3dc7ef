package app.task;

import android.os.Handler;
import android.os.Looper;

import com.dallavex.frame.mylibrary.view.MyButton;

/**
 * Verification-code countdown on the main looper: the button is disabled and shows the seconds
 * left ("60s", "59s" ... "1s"), then is enabled again with the text of textRes.
 */
public class CountDownTask {
    public final MyButton button;
    public final int seconds;
    public final int textRes;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int left;
    public long intervalMs = 1000;
    public boolean running;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            if (left <= 0) {
                finish();
                return;
            }
            button.setText(left + "s");
            left--;
            handler.postDelayed(this, intervalMs);
        }
    };

    public CountDownTask(MyButton button, int seconds, int textRes) {
        this.button = button;
        this.seconds = seconds;
        this.textRes = textRes;
    }

    /**
     * Starts (or restarts) the countdown; one second passes every intervalMs.
     */
    public CountDownTask execute(long intervalMs) {
        handler.removeCallbacks(tick);
        this.intervalMs = intervalMs;
        left = seconds;
        running = true;
        button.setEnabled(false);
        tick.run();
        return this;
    }

    /**
     * Stops the countdown and restores the button. Returns whether it was still running.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasRunning = running;
        if (wasRunning) finish();
        return wasRunning;
    }

    public void finish() {
        running = false;
        handler.removeCallbacks(tick);
        button.setEnabled(true);
        button.setText(textRes);
    }
}
