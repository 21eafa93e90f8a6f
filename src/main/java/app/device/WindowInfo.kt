package app.device

/** The size of the window a screen lays itself out in, in dp. */
class WindowInfo(val widthDp: Int, val heightDp: Int)
