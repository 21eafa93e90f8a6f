package constraints

/** An edge of a layout element that another element's edge can be linked to. */
class Anchor(val id: Any, val index: Int)
