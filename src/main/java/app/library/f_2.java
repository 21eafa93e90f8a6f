/*
 * Holds one shared ValueHolder made with 25 and false. Its target is its emoji load future only
 * when j_2.c() is true, and null otherwise.
 */
package app.library;

import androidx.emoji2.text.j_2;

import data.transform.ValueHolder;

public final class f_2 {
    public static final ValueHolder a;

    static {
        ValueHolder valueHolder = new ValueHolder(25, false);
        valueHolder.target = j_2.c() ? valueHolder.getEmojiLoadFuture() : null;
        a = valueHolder;
    }
}
