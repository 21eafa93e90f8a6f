package cameraimpl

/** A new value of an observed camera state. */
class UpdateResult(@JvmField val value: Any?)
