/*
 * Draws an editable settings row where the user types a new item, such as a symptom, medication or
 * gear entry. Binding fills any existing title, picks a hint from the row's settings type and
 * installs a Done-key listener. On Done with non-blank text the text is stored in the row model's
 * title, which is then passed to presenter.onSettingsAdded. The view type 13 must match what
 * SettingsAdapter returns for SettingsAddablePresentationModel.
 */
package com.dralania.dralania.ui.settings

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.core.util.StringUtil
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter

class SettingsAddableDelegate(
    private val context: Context,
    adapter: ListableCompositeAdapter,
    internal val presenter: SettingsPresenter
) : ListableAdapterDelegate<SettingsAddableDelegate.SettingsAddableViewHolder>(
    context, adapter
) {

    override fun getViewType(): Int {
        return 13
    }

    override fun onCreateViewHolder(parent: ViewGroup): SettingsAddableViewHolder {
        val view = inflater.inflate(R.layout.item_settings_addable, parent, false)
        return SettingsAddableViewHolder(view)
    }

    override fun onBindViewHolder(holder: SettingsAddableViewHolder, position: Int) {
        val item = adapter.getItem(position) as SettingsAddablePresentationModel
        // A null or empty title leaves the edit text untouched, so the hint stays visible.
        if (!StringUtil.isNullOrEmpty(item.title)) {
            holder.title.setText(item.title)
        }

        // Types other than the three below get an empty hint.
        var placeholder = ""
        when (item.type) {
            SettingsType.CARDIAC_SYMPTOMS -> placeholder =
                    context.getString(R.string.cardiac_symptoms_section_add_symptom_title)
            SettingsType.MEDICATION -> placeholder =
                    context.getString(R.string.medication_section_add_medication_title)
            SettingsType.GEAR -> placeholder = (context
                .getString(R.string.gear_section_add_gear_title))
            else -> {
            }
        }
        holder.title.setHint(placeholder)

        // The listener is replaced on every bind, so it always refers to the row model currently
        // bound.
        holder.title.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val inputedTitle = textView.text.toString()
                    // Blank or whitespace-only input is not added, but Done is still consumed by
                    // returning true.
                    if (!StringUtil.isNullOrWhiteSpace(inputedTitle)) {
                        item.title = inputedTitle
                        presenter.onSettingsAdded(item)
                    }
                    return true
                }
                return false
            }
        })

        // INVISIBLE keeps the divider's space, so rows keep the same height with or without it.
        holder.divider.visibility = if (item.needDivider) View.VISIBLE else View.INVISIBLE
    }

    inner class SettingsAddableViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.settings_addable_edit_text)
        lateinit var title: EditText

        @BindView(R.id.dividerView)
        lateinit var divider: View

        init {
            // Binding fills the lateinit fields; reading them before this line would throw.
            ButterKnife.bind(this, view)
        }
    }
}
