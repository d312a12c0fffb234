/*
 * Shows one row per entry of two parallel resource arrays, language codes and display names, both
 * read by the same position. The row whose code matches the saved "app_language" preference gets a
 * check mark. Tapping a row hands its code to the constructor's callback, unless it is already the
 * saved language.
 */
package com.ralvovo.battery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.ralvovo.battery.AppClass
import com.ralvovo.battery.R
import com.ralvovo.battery.databinding.LayoutLanguageItemBinding

class LanguageAdapter(
    context: Context, private var onClickLanguage: (language: String) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    /**
     * Item count comes from the code array, while the names and the divider check use the name
     * array, so both arrays need the same length and order.
     */
    val typeLanguageCodeList = context.resources.obtainTypedArray(R.array.language_code)
    val typeLanguageNameList = context.resources.obtainTypedArray(R.array.language_name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutLanguageItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            tvlanname.text = typeLanguageNameList.getText(position)

            // Only the last row hides its divider; with 5 names, position 4 has no line.
            if (typeLanguageNameList.length() - 1 == position) {
                viewLineLng.isVisible = false
            } else {
                viewLineLng.isVisible = true
            }

            // The saved language is read on every bind and falls back to "en" when unset, so after
            // the preference changes a rebind moves the check mark.
            if (AppClass.pref.getString("app_language", "en").toString() == typeLanguageCodeList.getText(position)) {
                imgcurrect.isVisible = true
            } else {
                imgcurrect.isVisible = false
            }

            // The position is captured at bind time, and a tap on the current language does
            // nothing.
            tvlanname.setOnClickListener {
                if (AppClass.pref.getString("app_language", "en").toString() != typeLanguageCodeList.getText(position)) {
                    onClickLanguage(typeLanguageCodeList.getText(position).toString())
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return typeLanguageCodeList.length()
    }

    inner class ViewHolder(val binding: LayoutLanguageItemBinding) : RecyclerView.ViewHolder(binding.root)
}
