package com.evsalin.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a code button: disabled and showing the seconds left while it runs, enabled
 * with its own text again at the end.
 */
public class TimeCountUtil extends CountDownTimer {

    private final Button button;
    private final CharSequence text;

    public TimeCountUtil(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
