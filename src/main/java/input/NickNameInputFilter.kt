package input

import android.text.InputFilter
import android.text.Spanned

/** Nickname field filter: drops white space, control characters and emoji (surrogate pairs). */
class NickNameInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (!Character.isWhitespace(c) && !Character.isISOControl(c) && !Character.isSurrogate(c)) kept.append(c)
        }
        return if (kept.length == end - start) null else kept
    }
}
