/*
 * Shows the language list in a dialog with no title. Picking a new language passes its code to the
 * caller's callback and then closes the dialog. The close icon or a cancel only closes it.
 */
package com.ralvovo.battery.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvovo.battery.adapter.LanguageAdapter
import com.ralvovo.battery.databinding.DialogLanguageLayoutBinding

class CustomLanguageDialog(context: Context, val onChangeLanguage: (language: String) -> Unit) : Dialog(context) {

    private lateinit var binding: DialogLanguageLayoutBinding
    private lateinit var languageAdapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, because Android rejects
        // it afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLanguageLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.reschangelang.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        languageAdapter = LanguageAdapter(context, onClickLanguage = {
            onChangeLanguage(it)
            dismiss()
        })

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.reschangelang.adapter = languageAdapter
        // The window background is made transparent so that only the inflated layout's own shape
        // shows.
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
    }
}
