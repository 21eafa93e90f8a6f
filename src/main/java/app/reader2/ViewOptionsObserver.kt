package app.reader2

import com.telnetro.nativebridge.message.view.ViewOutgoingNotification
import com.telnetro.readingsystem.base.ReaderViewOptions
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Simple observer which hooks up the view options to be synchronized to the web reader.
 */
internal class ViewOptionsObserver(
    initialValue: ReaderViewOptions,
    private val owner: ReaderViewImpl
) :
    ObservableProperty<ReaderViewOptions>(initialValue = initialValue) {

    /**
     * Every assignment is sent, even when the new options equal the old ones.
     */
    override fun afterChange(property: KProperty<*>, oldValue: ReaderViewOptions, newValue: ReaderViewOptions) {
        owner.viewChannel.send(ViewOutgoingNotification.SetViewOptions(newValue))
    }
}

/**
 * Sends the content selection setting to the web reader whenever it changes.
 */
internal class ContentSelectionEnabledObserver(
    private val owner: ReaderViewImpl
) :
    ObservableProperty<Boolean>(initialValue = true) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Assigning the same value sends nothing, so repeated writes do not cause web reader
        // messages.
        if (oldValue != newValue) {
            owner.viewChannel.send(ViewOutgoingNotification.SetContentSelectionEnabled(newValue))
        }
    }
}

/**
 * Sends the content document event handler setting to the web reader whenever it changes.
 */
internal class ContentDocumentEventHandlersEnabledObserver(
    private val owner: ReaderViewImpl
) :
    ObservableProperty<Boolean>(initialValue = true) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            owner.viewChannel.send(ViewOutgoingNotification.SetContentDocumentEventHandlersEnabled(newValue))
        }
    }
}

/**
 * Sends the refresh on resize setting to the web reader; only accepts values that differ from the current one.
 */
internal class RefreshOnResizeEnabledObserver(
    private val owner: ReaderViewImpl
) :
    ObservableProperty<Boolean>(initialValue = true) {

    /**
     * Returning false rejects the assignment, so an equal value neither changes the property nor
     * sends a message.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean {
        return if (oldValue != newValue) {
            owner.viewChannel.send(ViewOutgoingNotification.SetRefreshOnResizeEnabled(newValue))
            true
        } else {
            false
        }
    }
}
