package app.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * TextWatcher for the prefix field that advances focus when 4 characters are entered.
 */
class PrefixAdvanceWatcher(
    private val nextEditText: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Moves focus only when an edit leaves exactly 4 characters, the LengthFilter cap. Deleting
     * never moves focus back.
     */
    override fun afterTextChanged(s: Editable) {
        if (s.length == 4) {
            nextEditText.requestFocus()
        }
    }
}
