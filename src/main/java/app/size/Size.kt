package app.size

import android.os.Parcelable

/** The size of an image request: either [PixelSize] or [OriginalSize]. */
sealed class Size : Parcelable
