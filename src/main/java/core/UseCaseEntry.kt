package core

/** One use case of a camera: whether it is active and whether it is attached. */
class UseCaseEntry {
    @JvmField var active: Boolean = false
    @JvmField var attached: Boolean = false
}
