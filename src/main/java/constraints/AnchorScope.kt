package constraints

/** An element's edge being constrained: the links added to it, applied in order. */
class AnchorScope(val id: Any, val index: Int) {
    val tasks: MutableList<AnchorLink> = mutableListOf()
}
