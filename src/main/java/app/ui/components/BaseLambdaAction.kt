package app.ui.components

import kotlin.jvm.internal.Lambda

/**
 * Base for one-argument lambdas; subclasses supply [invoke].
 */
abstract class BaseLambdaAction protected constructor() : Lambda<Any?>(1), (Any?) -> Any?
