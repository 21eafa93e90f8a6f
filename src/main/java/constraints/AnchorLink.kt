package constraints

/** A link from [scope]'s edge to [anchor], [margin] apart ([goneMargin] when the target is gone). */
class AnchorLink(val scope: AnchorScope, val anchor: Anchor, val margin: Float, val goneMargin: Float, val kind: Int)
