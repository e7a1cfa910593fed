/*
 * Hides the soft keyboard when the watched field reaches exactly four characters and the prefix,
 * system and partner fields also hold four each. The license dialog attaches it to the client
 * field, the last of the four.
 */
package app.listeners

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * TextWatcher for the last license field that hides the keyboard when all fields are filled.
 */
class LicenseKeyWatcher(
    private val prefixEdt: EditText,
    private val systemEdt: EditText,
    private val partnerEdt: EditText,
    private val context: Context
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (s.length == 4) {
            val length = prefixEdt.length()
            if (length == 4 && systemEdt.length() == 4 && partnerEdt.length() == 4) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Every field sits in the same dialog window, so the prefix field's window token
                // serves; flags 0 request no special hiding behaviour.
                imm.hideSoftInputFromWindow(prefixEdt.windowToken, 0)
            }
        }
    }
}
