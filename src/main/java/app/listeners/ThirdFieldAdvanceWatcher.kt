/*
 * Moves focus to the given next field once the watched text reaches exactly four characters; the
 * license dialog uses it to pass from the partner field to the client field.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * TextWatcher for third field that advances focus to next field.
 */
class ThirdFieldAdvanceWatcher(
    private val nextEditText: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (s.length == 4) {
            nextEditText.requestFocus()
        }
    }
}
