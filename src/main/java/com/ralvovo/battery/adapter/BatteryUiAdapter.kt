/*
 * Lists battery styles as images taken from a resource array and marks one as selected. A tap on
 * an image or on its preview button first reports the position to the matching callback. It then
 * moves the mark to that row and redraws every row.
 */
package com.ralvovo.battery.adapter

import android.app.Activity
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.ralvovo.battery.R
import com.ralvovo.battery.databinding.ItemBatteryBinding

class BatteryUiAdapter(
    private val activity: Activity,
    private var selectedPosition: Int,
    private val onClick: (position: Int) -> Unit,
    private val onPreview: (position: Int) -> Unit
) : RecyclerView.Adapter<BatteryUiAdapter.ViewHolder>() {

    /**
     * Each entry is read by position as a drawable resource id, and an entry that is not a
     * resource gives 0.
     */
    var batteryList: TypedArray = activity.resources.obtainTypedArray(R.array.battery_ui_drawables)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemBatteryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            ivBattery.setImageResource(batteryList.getResourceId(position, 0))
            ivBattery.setOnClickListener {
                onClick(position)
                // The callback runs first, and then the full redraw moves the mark. For example,
                // with 2 selected, tapping 5 makes row 2 lose the mark and row 5 gain it.
                selectedPosition = position
                notifyDataSetChanged()
            }
            btnPreview.setOnClickListener {
                onPreview(position)
                selectedPosition = position
                notifyDataSetChanged()
            }
            // Both branches set visibility because row views are reused and would otherwise keep a
            // stale mark.
            if (selectedPosition == position) {
                ivSelect.isVisible = true
            } else {
                ivSelect.isVisible = false
            }
        }
    }

    override fun getItemCount(): Int {
        return batteryList.length()
    }

    inner class ViewHolder(val binding: ItemBatteryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
