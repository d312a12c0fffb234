/*
 * Offers to go to settings in a cancelable dialog with no title. The settings button runs the
 * caller's callback and then closes the dialog.
 */
package com.ralvovo.battery.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import com.ralvovo.battery.databinding.DialogSettingBinding

class PermissionSettingsDialog(context: Context, private var onGoToSetting: () -> Unit) :
    Dialog(context) {

    lateinit var binding : DialogSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnSetting.setOnClickListener {
            onGoToSetting()
            dismiss()
        }

        // Later closes the dialog without running the callback, just as the back key does because
        // the dialog is cancelable.
        binding.btnLater.setOnClickListener {
            dismiss()
        }
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
    }
}
