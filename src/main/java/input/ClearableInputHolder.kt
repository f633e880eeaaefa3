package input

import android.widget.EditText

/** An input with a clear button: the field and what to do after it was emptied. */
interface ClearableInputHolder {
    val editText: EditText?

    fun onCleared()
}
