/*
 * Lets a suspending operation on a reader view, publication, timeline, engine or transform manager
 * be captured with its arguments now and run later by code that accepts a suspend () -> T.
 * Creating a lambda performs nothing. Every invocation repeats the call on the captured receiver,
 * and the lambda's result type is inferred from the wrapped method.
 */
package app.reader2

import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.EpubResourceProviderLoadConfig
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.FocusOnReadingPositionOptions
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.PdfRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.TransformAnimationOptions
import locator.SimpleLocatorData
import xmlmodel.Length

// Each function wraps a single suspending call on its receiver into a suspend lambda.

fun ReaderViewImpl.goToCall(locator: SimpleLocatorData) = suspend {
    // goTo runs only when the returned lambda is invoked, and runs again on each invocation.
    goTo(locator)
}

fun ReaderViewImpl.scrollByCall(length: Length) = suspend {
    scrollBy(length)
}

fun ReaderViewImpl.focusOnReadingPositionCall(options: FocusOnReadingPositionOptions) =
    suspend {
        focusOnReadingPosition(options)
    }

internal fun AbstractReaderPublication.fetchResourceDataCall(resourceId: String) = suspend {
    fetchResourceData(resourceId)
}

/**
 * Extension functions dispatch on the receiver's declared type at the call site, so that type
 * decides whether this overload or the AbstractReaderPublication one is used.
 */
internal fun ReaderPublicationImpl.fetchResourceDataCall(resourceId: String) = suspend {
    fetchResourceData(resourceId)
}

internal fun ContentLocationImpl.fetchNavigationItemReferencesCall(options: FetchNavigationItemReferencesOptions) =
    suspend {
        fetchNavigationItemReferences(
            options
        )
    }

fun PageTimeline.fetchLocatorFromPositionCall(position: PageProgressionTimelinePositionData) =
    suspend {
        fetchLocatorFromPosition(
            position
        )
    }

fun PageTimeline.fetchPositionFromLocatorCall(locator: SimpleLocatorData) = suspend {
    fetchPositionFromLocator(locator)
}

internal fun SyncMediaTimelineImpl.fetchLocatorCall(position: SyncMediaTimelinePositionData) =
    suspend {
        fetchLocator(position)
    }

fun ReadingSystemEngineImpl.loadEpubCall(config: EpubRandomAccessDataSourceLoadConfig) =
    suspend {
        loadEpub(config)
    }

fun ReadingSystemEngineImpl.loadEpubFromResourceProviderCall(config: EpubResourceProviderLoadConfig) =
    suspend {
        // Unlike the other loaders here, this one passes a fixed true as the second argument, so
        // callers cannot choose it.
        loadEpubFromResourceProvider(config, true)
    }

fun ReadingSystemEngineImpl.loadPdfCall(config: PdfRandomAccessDataSourceLoadConfig) =
    suspend {
        loadPdf(config)
    }

fun ChannelTransformManager.removeActiveTransformCall(options: TransformAnimationOptions) =
    suspend {
        removeActiveTransform(options)
    }
