package components

import com.google.firebase.components.ComponentFactory

/** A component registration: the factory that creates its instance. */
class ComponentDescriptor(@JvmField val factory: ComponentFactory<*>)
