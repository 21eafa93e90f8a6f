package gl

/** Checks of the GL renderer state (the same checks as GlChecks). */
typealias GlUtils = GlChecks
