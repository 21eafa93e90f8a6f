package xmlmodel

/**
 * The base direction of a localizable string (the XML dir attribute).
 */
enum class Direction(val lookupKey: String) {
    LTR("ltr"),
    RTL("rtl"),
    AUTO("auto"),
}
