/*
 * Lazily creates one shared l_2 from the application context and returns it on every later call;
 * the check and creation are synchronized on the holder, so concurrent first calls build only one
 * instance.
 */
package app.ui.shared;

import android.content.Context;

import androidx.emoji2.text.l_2;

public final class EmojiCompatHolder {
    public static final EmojiCompatHolder INSTANCE = new EmojiCompatHolder();
    public l_2 emojiCompat = null;

    public EmojiCompatHolder() {
    }

    public static l_2 getEmojiCompat(Context context) {
        EmojiCompatHolder holder = INSTANCE;
        synchronized (holder) {
            if (holder.emojiCompat == null) {
                // Falls back to the given context when it reports no application context.
                Context appContext = context.getApplicationContext() != null
                        ? context.getApplicationContext()
                        : context;
                holder.emojiCompat = new l_2(appContext, 2);
            }
            return holder.emojiCompat;
        }
    }
}
