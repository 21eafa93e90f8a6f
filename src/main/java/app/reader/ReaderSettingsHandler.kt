/*
 * Turns a loaded settings result into the next readerSettings value with the speed taken from the
 * profile; a Result without settings publishes nothing.
 */
package app.reader

import reader.ReaderViewModel

import app.downloads.Result
import com.dorbelia.core.models.ReaderSettingsV2
import kotlin.jvm.internal.Lambda

/**
 * Publishes loaded reader settings with the profile's reading velocity,
 * kept between 50 and 350.
 */
class ReaderSettingsHandler(val viewModel: ReaderViewModel) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        ((result as Result<*>).value as ReaderSettingsV2?)?.apply {
            // A velocity of 30 becomes 50, 400 becomes 350, and 120 stays 120.
            viewModel.readerSettings.onNext(
                copy(
                    readingAidSpeed = viewModel.readerProfile.readingVelocity.coerceAtLeast(50L).let { (if (it > 350L) 350L else it) }
                )
            )
        }
    }

}
