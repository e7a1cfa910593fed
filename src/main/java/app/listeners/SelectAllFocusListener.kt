/*
 * Click listener for EditText views that selects all existing text and marks the view selected,
 * leaving empty fields untouched; two shared instances exist, one per screen type.
 */
package app.listeners

import android.view.View
import android.widget.EditText

class SelectAllFocusListener(
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            MORE_FRAGMENT_FOCUS -> {
                // The clicked view must be an EditText, or the cast throws.
                val view1: EditText = view as EditText
                if (view1.text.toString().isNotEmpty()) {
                    view1.selectAll()
                    view1.isSelected = true
                }
            }
            else -> {
                val view1: EditText = view as EditText
                if (view1.text.toString().isNotEmpty()) {
                    view1.selectAll()
                    view1.isSelected = true
                }
            }
        }
    }

    companion object {
        private const val MORE_FRAGMENT_FOCUS = 0
        private const val WIZARD_FOCUS = 1
        @JvmField
        val moreSelectAll: SelectAllFocusListener =
            SelectAllFocusListener(
                MORE_FRAGMENT_FOCUS
            )
        @JvmField
        val wizardSelectAll: SelectAllFocusListener =
            SelectAllFocusListener(
                WIZARD_FOCUS
            )
    }
}
