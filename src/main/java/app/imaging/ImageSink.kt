package app.imaging

/** Receives captured and processed images, each with a request code. */
interface ImageSink {
    fun onCaptured(code: Int, image: CapturedImage)

    fun onProcessed(code: Int, image: ProcessedImage)
}
