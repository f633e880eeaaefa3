package input

import android.widget.EditText

/** A password input with a show/hide button: the field and what to do after it was toggled. */
interface PasswordToggleHolder {
    val passwordText: EditText?

    fun onToggled()
}
