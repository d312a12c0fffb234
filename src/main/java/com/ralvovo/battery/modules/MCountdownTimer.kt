/*
 * Formats each remaining time and passes the finish on to callbacks.
 */
package com.ralvovo.battery.modules

import android.os.CountDownTimer
import java.util.Locale

/** A CountDownTimer whose ticks hand on the time left as HH:MM:SS. */
class MCountdownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val onTickText: (String) -> Unit,
    private val onDone: () -> Unit
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        // Hours don't wrap past 24, and Locale.US keeps ASCII digits; 5,399,500 ms gives 5399 s,
        // shown as 01:29:59.
        onTickText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60))
    }

    override fun onFinish() = onDone()
}
