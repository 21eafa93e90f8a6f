package app.velbezo

/** Which of the two scanners reported on a camera frame. */
enum class ScanType {
    Barcode,
    Text,
}
