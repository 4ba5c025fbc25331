/*
 * Lists device names as radio rows, where at most one row is checked, and reports the choice to
 * the register presenter. The selection is kept in selectedPos rather than in the views. Binding
 * checks a row only when its position matches selectedPos. A tap updates selectedPos, redraws the
 * previously checked row through notifyItemChanged and toggles the tapped radio button directly.
 * Tapping the checked row again unchecks it, clears selectedPos and passes null to the presenter.
 */
package com.dralania.dralania.ui.register

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.dralania.R

class DevicesAdapter(
    private val inflater: LayoutInflater,
    private val devices: List<String>,
    private val presenter: RegisterPresenter
) : RecyclerView.Adapter<DevicesAdapter.ViewHolder>() {

    /**
     * Adapter position of the checked row; NO_POSITION when none is checked.
     */
    private var selectedPos = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevicesAdapter.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_dralania_device, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val deviceName = devices[position]
        holder.deviceNameTextView.text = deviceName
        // Binding checks only the selected row, which is how notifyItemChanged unchecks the
        // previously tapped row.
        holder.selectDeviceRadioButton.isChecked = position == selectedPos
    }

    override fun getItemCount() = devices.size


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        @BindView(R.id.deviceNameTextView)
        lateinit var deviceNameTextView: TextView

        @BindView(R.id.selectDeviceRadioButton)
        lateinit var selectDeviceRadioButton: RadioButton

        init {
            ButterKnife.bind(this, view)
            itemView.setOnClickListener(this)
            // The radio button itself ignores clicks, so every tap goes to the row listener and
            // through onClick.
            selectDeviceRadioButton.isClickable = false
        }

        override fun onClick(view: View) {
            // Ignore taps on a holder that is no longer bound to a position.
            if (adapterPosition == RecyclerView.NO_POSITION) return

            // Refresh the previously selected row and remember the new one
            if (selectedPos != RecyclerView.NO_POSITION && selectedPos != adapterPosition) {
                notifyItemChanged(selectedPos)
            }
            if (selectedPos != adapterPosition) {
                selectedPos = adapterPosition
            }
            // Example: tapping row 2 while row 0 is checked redraws row 0 unchecked, sets
            // selectedPos to 2 and checks row 2. Tapping row 2 again turns it off and reports
            // null.
            val selected = !selectDeviceRadioButton.isChecked
            selectDeviceRadioButton.isChecked = selected
            if (selected)
                presenter.setSelectedDevice(deviceNameTextView.text.toString())
            else {
                selectedPos = RecyclerView.NO_POSITION
                presenter.setSelectedDevice(null)
            }

        }
    }

}
