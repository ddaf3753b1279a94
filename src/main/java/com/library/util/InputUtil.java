/*
 * Provides one shared InputFilter that strips emoji and similar symbols from typed or pasted text.
 */
package com.library.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters for text fields.
 */
public class InputUtil {

    /**
     * Drops emoji and other symbols outside the basic plane or in the pictograph blocks.
     */
    public static InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; ) {
                int cp = Character.codePointAt(source, i);
                int n = Character.charCount(cp);
                int type = Character.getType(cp);
                // Any code point that needs two chars lies above U+FFFF. OTHER_SYMBOL catches
                // pictographs below that line, and SURROGATE catches a lone half.
                if (n > 1 || type == Character.OTHER_SYMBOL || type == Character.SURROGATE) {
                    changed = true;
                } else {
                    sb.appendCodePoint(cp);
                }
                i += n;
            }
            // null keeps the input as it is; a returned string replaces it.
            return changed ? sb.toString() : null;
        }
    };
}
