package com.ralvovo.battery.modules

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ralvovo.battery.BlackScreenActivity

/** Enqueued by MainActivity with the picked delay; opens the black screen when it runs. */
class BlackScreenWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        applicationContext.startActivity(
            Intent(applicationContext, BlackScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return Result.success()
    }
}
