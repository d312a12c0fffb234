/*
 * Asks the user to rate the app in a dialog with no title and two buttons. Each button runs its
 * own callback and then closes the dialog.
 */
package com.ralvovo.battery.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.Button

import com.ralvovo.battery.R

class CustomRateApp(
    context: Context, val onRateAppClick: () -> Unit,
    val onLaterClick: () -> Unit
) : Dialog(context) {

    lateinit var btnRateApp: Button
    lateinit var btnLater: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ratting_app)
        btnRateApp = findViewById(R.id.btnRateApp)
        // The buttons are looked up after setContentView, because findViewById searches the
        // content that was just set.
        btnLater = findViewById(R.id.btnLater)

        btnLater.setOnClickListener {
            onLaterClick()
            dismiss()
        }

        btnRateApp.setOnClickListener {
            onRateAppClick()
            dismiss()
        }
        // Because the dialog is cancelable, the back key closes it without running either
        // callback.
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
    }
}
