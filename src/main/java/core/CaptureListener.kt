package core

/** A camera capture callback. */
interface CaptureListener
