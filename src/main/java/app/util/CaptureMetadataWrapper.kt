/*
 * CaptureMetadataWrapper holds one of three shapes, chosen by constructor: a wrapped
 * CaptureResultInfo with tags and a timestamp, a retry setting of delay, TimeUnit and tag, or an
 * empty map with an ORIGIN timestamp. The state getters delegate to the wrapped result when one is
 * present and fall back to UNKNOWN. apply zips incoming errors with a RangeStream and flatMaps
 * each pair through a DelayedRetry, so it works only on objects built with the TimeUnit
 * constructor.
 */
package app.util

import android.hardware.camera2.CaptureResult
import camera.CaptureResultInfo
import camera.CaptureTags
import androidx.camera.core.ExposureState
import camera.FocusState
import camera.WhiteBalanceState
import delays.DelayedRetry
import com.dorbelia.core.models.Mapper
import geometry.Offsets
import operators.RangeStream
import reactive.Stream
import retrying.Zippers
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class CaptureMetadataWrapper : CaptureResultInfo, Mapper<Any?, Any?> {
    @JvmField
    val screenshot: Any?
    @JvmField
    var timestamp: Long
    @JvmField
    var captureMetadata: Any?

    constructor(timestamp: Long, unit: TimeUnit, tag: String) {
        // apply later casts screenshot back to TimeUnit and captureMetadata back to String.
        this.timestamp = timestamp
        this.screenshot = unit
        this.captureMetadata = tag
    }

    constructor(screenshot: CaptureResultInfo?, captureMetadata: CaptureTags, timestamp: Long) {
        this.screenshot = screenshot
        this.captureMetadata = captureMetadata
        this.timestamp = timestamp
    }

    constructor() {
        screenshot = LinkedHashMap<Any?, Any?>()
        timestamp = Offsets.ORIGIN
        captureMetadata = null
    }

    override fun apply(value: Any?): Any? {
        val errors = value as Stream<*>
        // range bounds check, never true for these constants
        if (1L + 2 > 2147483647L) {
            throw IllegalArgumentException("Integer overflow")
        }
        // Each error from the input stream is paired, through Zippers.PAIR, with an element of the
        // RangeStream.
        val zipped = Stream.zip(errors, RangeStream(), Zippers.PAIR)
        val unit = screenshot as TimeUnit
        val tag = captureMetadata as String
        val delay = timestamp
        // timestamp serves as the delay amount, measured in unit.
        return zipped.flatMap(DelayedRetry(delay, unit, tag))
    }

    /**
     * Returns UNKNOWN when no result is wrapped; the white-balance and exposure getters follow the
     * same rule.
     */
    override fun getFocusState(): FocusState {
        val result = screenshot as CaptureResultInfo?
        return if (result != null) result.getFocusState() else FocusState.UNKNOWN
    }

    /**
     * A wrapped result's timestamp wins; otherwise the stored value is returned, so null with 500
     * gives 500, while -1 throws.
     */
    override fun getTimestamp(): Long {
        val result = screenshot as CaptureResultInfo?
        if (result != null) {
            return result.getTimestamp()
        }
        return if (timestamp != -1L) timestamp else throw IllegalStateException("No timestamp is available.")
    }

    override fun getWhiteBalanceState(): WhiteBalanceState {
        val result = screenshot as CaptureResultInfo?
        return if (result != null) result.getWhiteBalanceState() else WhiteBalanceState.UNKNOWN
    }

    override fun getExposureState(): ExposureState {
        val result = screenshot as CaptureResultInfo?
        return if (result != null) result.getExposureState() else ExposureState.UNKNOWN
    }

    /**
     * Returns null even when a result is wrapped.
     */
    override fun getCaptureResult(): CaptureResult? {
        return null
    }

    /**
     * Only the constructor taking CaptureTags makes this cast succeed; the others leave a String
     * or null there.
     */
    override fun getTags(): CaptureTags {
        return captureMetadata as CaptureTags
    }
}
