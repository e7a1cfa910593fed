/*
 * On a tap, selects all text in the EditText when it contains at least one character; the two
 * modes behave identically. Passing a view that is not an EditText makes the cast throw.
 */
package app.listeners

import android.view.View
import android.widget.EditText

// Selects the whole text of the tapped field when it is not empty.
class SelectAllOnTap(private val mode: Int) : View.OnClickListener {

    companion object {
        private const val MORE = 0
        private const val WIZARD = 1

        /**
         * Reusable instances, one per mode; the only state is the mode, so sharing them across
         * fields is harmless.
         */
        val moreInstance = SelectAllOnTap(MORE)
        val wizardInstance = SelectAllOnTap(WIZARD)
    }

    override fun onClick(view: View) {
        when (mode) {
            MORE -> {
                val editText = view as EditText
                val contents = editText.text.toString()
                if (contents.length > 0) {
                    // selectAll marks the text range, and isSelected additionally sets the view's
                    // selected state.
                    editText.selectAll()
                    editText.isSelected = true
                }
            }
            else -> {
                val editText = view as EditText
                val contents = editText.text.toString()
                if (contents.length > 0) {
                    editText.selectAll()
                    editText.isSelected = true
                }
            }
        }
    }
}
