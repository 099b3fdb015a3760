/*
 * Wraps the Rime engine's pinyin composition by forwarding keys to it and formatting its text as
 * syllables. The static fields are shared state: mode gates getSyllables, pendingInput is prefixed
 * when formatting and enables the backspace path, and rawInput is replayed into Rime after a
 * clear.
 */
package app.input2;

import app.keys.KeyCodes;

import android.util.Log;

import com.osfans.trime.core.Rime;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class PinyinComposition {
    public static InputMethod mode;
    public static String pendingInput = "";
    public static String rawInput = "";

    // Replaces the digit groups of the composition by their syllables, one at a time.
    public static String formatComposition() {
        // Spaces are stripped so digit groups stay contiguous, and each pass replaces the first
        // matched syllable's digits, then matches again until nothing matches.
        String s = pendingInput + StringsKt.replace(Rime.Companion.getCompositionText(), " ", "", false);
        for (List matchSyllables = T9Pinyin.INSTANCE.matchSyllables(s); !matchSyllables.isEmpty(); matchSyllables = T9Pinyin.INSTANCE.matchSyllables(s)) {
            String first = (String) CollectionsKt.first(matchSyllables);
            String digits = (String) T9Pinyin.INSTANCE.getSyllablesToDigits().get(first);
            // A syllable with no digit entry, or digits missing from s, ends the whole format with
            // an empty string.
            if (digits == null) {
                return "";
            }
            int l = StringsKt.indexOf(s, digits, 0, false);
            if (l == -1) {
                return "";
            }
            // A separator is added only when the digits don't end s; for example, two digits at
            // index 0 of a six-character s give 0+2 != 6, so an apostrophe follows.
            if (digits.length() + l != s.length()) {
                first = first + "'";
            }
            s = StringsKt.replaceRange(s, l, digits.length() + l, first).toString();
        }
        return s;
    }

    public static List<String> getSyllables() {
        List list;
        // Unlike formatComposition, this ignores pendingInput.
        if (mode == InputMethod.PINYIN_9) {
            list = T9Pinyin.INSTANCE.matchSyllables(StringsKt.replace(Rime.Companion.getCompositionText(), " ", "", false));
        } else {
            list = CollectionsKt.emptyList();
        }
        return list;
    }

    public static boolean handleKey(int i) {
        boolean processKey;
        // 65288 is the BackSpace keysym
        if (i == 65288 && pendingInput.length() > 0) {
            // rawInput is saved before the reset so Rime can rebuild the composition from it one
            // character at a time, with apostrophes sent as key code 39.
            String str = rawInput;
            Log.d("InputMethodManager", "clearComposition: ");
            Rime.Companion.clearRimeComposition();
            pendingInput = "";
            rawInput = "";
            for (int i2 = 0; i2 < str.length(); i2++) {
                char charAt = str.charAt(i2);
                if (charAt == '\'') {
                    Rime.Companion.processKey(39, 0);
                } else {
                    Rime.Companion.processKey(KeyCodes.toKeyCode(String.valueOf(charAt)), 0);
                }
            }
            processKey = true;
        } else {
            // Any other key, or a backspace with nothing pending, goes to Rime with no modifiers,
            // and Rime's result is returned.
            processKey = Rime.Companion.processKey(i, 0);
            Log.d("InputMethodManager", "processKey: " + i + ' ' + (processKey ? "success" : "failed"));
        }
        return processKey;
    }
}
