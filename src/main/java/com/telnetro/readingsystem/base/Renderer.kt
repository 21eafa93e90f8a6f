/*
 * Each renderer variant holds an options object and exposes it as a RendererConfiguration tagged
 * with the renderer's id. Reassigning `options` pushes a freshly built configuration to
 * `onOptionsSet`, if a listener has been attached. Reading `configuration` builds the same kind of
 * snapshot on demand from the current options. Ids come from a file-level counter that advances
 * once per constructed renderer, of any variant.
 */
package com.telnetro.readingsystem.base

import com.telnetro.nativebridge.message.view.RendererConfiguration
import com.telnetro.readingsystem.renderer.FlipBookRendererOptions
import com.telnetro.readingsystem.renderer.SingleDocumentScrollRendererOptions
import com.telnetro.readingsystem.renderer.SinglePageSwipeRendererOptions
import com.telnetro.readingsystem.renderer.SpreadSwipeRendererOptions
import com.telnetro.readingsystem.renderer.StackRendererOptions
import kotlin.properties.Delegates

// Counter handing out a unique id to every created renderer.
private var nextRendererId: Int = 0

public sealed class Renderer() {
    /**
     * Post-increment hands out the counter's value before bumping it, so the first renderer
     * created gets 0, the next 1, and so on across all subclasses.
     */
    internal val id: Int = nextRendererId++
    internal var onOptionsSet: ((newOptions: RendererConfiguration) -> Unit)? = null

    internal abstract val configuration: RendererConfiguration

    public class Stack(
        options: StackRendererOptions = StackRendererOptions(),
    ) : Renderer() {
        /**
         * The observable delegate calls back after every assignment, even one that stores an equal
         * value, but not for the initial constructor value.
         */
        public var options: StackRendererOptions by Delegates.observable(options) { _, _, newValue ->
            onOptionsSet?.invoke(RendererConfiguration.Stack(rendererId = id, options = newValue))
        }

        /**
         * A new configuration object is built on each read, so callers get the options as they are
         * at that moment.
         */
        override val configuration: RendererConfiguration
            get() = RendererConfiguration.Stack(rendererId = id, options = options)
    }

    public class FlipBook(
        options: FlipBookRendererOptions = FlipBookRendererOptions(),
    ) : Renderer() {
        /**
         * Follows the same notify-on-assign pattern as Stack, with the FlipBook configuration
         * type.
         */
        public var options: FlipBookRendererOptions by Delegates.observable(options) { _, _, newValue ->
            onOptionsSet?.invoke(RendererConfiguration.FlipBook(rendererId = id, options = newValue))
        }

        override val configuration: RendererConfiguration
            get() = RendererConfiguration.FlipBook(rendererId = id, options = options)
    }

    public class SinglePageSwipe(
        options: SinglePageSwipeRendererOptions = SinglePageSwipeRendererOptions(),
    ) : Renderer() {
        /**
         * Same notify-on-assign pattern, wrapped as a SinglePageSwipe configuration.
         */
        public var options: SinglePageSwipeRendererOptions by Delegates.observable(options) { _, _, newValue ->
            onOptionsSet?.invoke(RendererConfiguration.SinglePageSwipe(rendererId = id, options = newValue))
        }

        override val configuration: RendererConfiguration
            get() = RendererConfiguration.SinglePageSwipe(rendererId = id, options = options)
    }

    public class SpreadSwipe(
        options: SpreadSwipeRendererOptions = SpreadSwipeRendererOptions(),
    ) : Renderer() {
        /**
         * Same notify-on-assign pattern, wrapped as a SpreadSwipe configuration.
         */
        public var options: SpreadSwipeRendererOptions by Delegates.observable(options) { _, _, newValue ->
            onOptionsSet?.invoke(RendererConfiguration.SpreadSwipe(rendererId = id, options = newValue))
        }

        override val configuration: RendererConfiguration
            get() = RendererConfiguration.SpreadSwipe(rendererId = id, options = options)
    }

    public class SingleDocumentScroll(
        options: SingleDocumentScrollRendererOptions = SingleDocumentScrollRendererOptions(),
    ) : Renderer() {
        /**
         * Same notify-on-assign pattern, wrapped as a SingleDocumentScroll configuration.
         */
        public var options: SingleDocumentScrollRendererOptions by Delegates.observable(options) { _, _, newValue ->
            onOptionsSet?.invoke(RendererConfiguration.SingleDocumentScroll(rendererId = id, options = newValue))
        }

        override val configuration: RendererConfiguration
            get() = RendererConfiguration.SingleDocumentScroll(rendererId = id, options = options)
    }
}
