/*
 * Supplies the playback notification's title, text and large icon by reading them from the
 * AudioPlayerService it is given, so each call returns whatever the service holds at that moment.
 */
package com.dorbelia.library.audio_book

import android.app.PendingIntent
import android.graphics.Bitmap
import androidx.media3.common.Player
import androidx.media3.ui.PlayerNotificationManager

/** What the playback notification shows: the loan's title and authors, and the cover once loaded. */
class AudioDescriptionAdapter(private val service: AudioPlayerService) : PlayerNotificationManager.MediaDescriptionAdapter {
    override fun getCurrentContentTitle(player: Player): CharSequence = service.notificationTitle

    /**
     * With no content intent, tapping the notification launches nothing.
     */
    override fun createCurrentContentIntent(player: Player): PendingIntent? = null

    override fun getCurrentContentText(player: Player): CharSequence = service.notificationArtist

    /**
     * The cover comes straight from the service, so the callback for a later image is left unused.
     */
    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? = service.coverBitmap
}
