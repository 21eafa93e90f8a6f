package ui

/** What the main bottom sheet shows when MainActivity opens it. */
enum class BottomSheetContentType {
    Login,
}
