/*
 * Lets the user pick hours and minutes on two number pickers and reports them through a
 * DatePickerDialog.OnDateSetListener, reusing its date slots. Hours go in the year argument,
 * minutes in the month argument, day is 0 and the view is null. The two-argument constructor must
 * be used, since it alone sets the activity and listener fields. The no-argument constructor
 * serves framework recreation, after which onCreate dismisses the fragment.
 */
package com.ralvovo.battery.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker

import androidx.fragment.app.DialogFragment

import com.ralvovo.battery.R

class MonthYearPickerDialog() : DialogFragment() {
    private lateinit var activity: Activity
    private lateinit var listener: DatePickerDialog.OnDateSetListener

    /**
     * Fills the two lateinit fields that onCreateDialog and the OK button read.
     */
    constructor(activity: Activity, listener: DatePickerDialog.OnDateSetListener) : this() {
        this.activity = activity
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated after a rotation or a restart, the dialog has no listener to hand the time to,
        // so it closes unseen.
        if (!::listener.isInitialized) {
            // Turning off showsDialog before dismissing keeps the fragment from building a dialog,
            // which would need the unset activity.
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val inflater: LayoutInflater = activity.layoutInflater
        // Inflated with no parent because the AlertDialog supplies the container for the view.
        val dialogView: View = inflater.inflate(R.layout.dialog_month_year_picker, null)

        val hoursPicker = dialogView.findViewById<NumberPicker>(R.id.hoursPicker)
        val minutePicker = dialogView.findViewById<NumberPicker>(R.id.minutePicker)

        hoursPicker.minValue = 0
        hoursPicker.maxValue = 24

        minutePicker.minValue = 0
        minutePicker.maxValue = 59
        // Pads to two digits, so 7 shows as "07".
        hoursPicker.setFormatter { value -> String.format("%02d", value) }
        minutePicker.setFormatter { value -> String.format("%02d", value) }
        // The minute picker opens on 5, while the hour picker keeps its starting value.
        minutePicker.value = 5

        // Reading the picker values inside the OK handler means the values at the moment of the
        // tap are sent.
        builder.setView(dialogView)
            // Add action buttons
            .setPositiveButton(
                activity.resources.getString(R.string.txt_ok),
                DialogInterface.OnClickListener { dialog, id ->
                    listener.onDateSet(null, hoursPicker.value, minutePicker.value, 0)
                })
            .setNegativeButton(
                activity.resources.getString(R.string.txt_cancel),
                DialogInterface.OnClickListener { dialog, id ->
                    getDialog()!!.cancel()
                })
        return builder.create()
    }
}
