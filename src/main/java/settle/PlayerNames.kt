// Settles R8-renamed names of androidx.media3.common (Player): the first commit's calls stay as written.
package settle

import androidx.media3.common.Player

/** Player.getCurrentPosition() */
fun Player.Z0(): Long = currentPosition
