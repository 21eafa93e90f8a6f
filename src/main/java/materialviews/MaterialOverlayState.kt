package materialviews

/**
 * What the overlay over a material's cover offers; the overlay picks its icon by ordinal
 * (0: the download icon). Only the entry the code names is declared.
 */
enum class MaterialOverlayState {
    Download,
}
