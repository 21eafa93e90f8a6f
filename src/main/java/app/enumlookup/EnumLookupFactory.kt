/*
 * Supplies one shared no-argument function per reading-system enum; when invoked, each walks its
 * enum's constants and returns a new HashMap keyed by each constant's value property. The
 * companion object creates 27 instances up front, all with arity 0 and with caseIndex values 0
 * through 26. A caller picks the enum by choosing the field, not by passing an argument. invoke
 * reads only caseIndex, which is a val, so calls on a shared instance do not change it. Callers
 * receive the map typed as Any and have to cast it before doing lookups.
 */
package app.enumlookup

import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.EngineEventDataObjectType
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.EngineEventTargetFrameworkComponent
import com.telnetro.readingsystem.base.EngineEventTargetNodeType
import com.telnetro.readingsystem.base.EngineEventTargetObjectType
import com.telnetro.readingsystem.base.NavigationAction
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.PageProgressionTimelineType
import com.telnetro.readingsystem.base.PublicationStyleOptionsDefaultFontFamily
import com.telnetro.readingsystem.base.ReaderDocumentEventState
import com.telnetro.readingsystem.base.ReaderViewGestureType
import com.telnetro.readingsystem.base.ReaderViewOptionsDefaultStartPageSpreadSlot
import com.telnetro.readingsystem.base.ReaderViewPageProgressionDirection
import com.telnetro.readingsystem.base.SyncMediaFormat
import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType
import com.telnetro.readingsystem.base.SyncMediaPositionRelativeToVisibleRange
import com.telnetro.readingsystem.base.SyncMediaRangePlaybackRemoveReason
import com.telnetro.readingsystem.base.SyncMediaRangeSeekBehavior
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationType
import com.telnetro.readingsystem.base.SyncMediaSyncEventTrigger
import com.telnetro.readingsystem.base.TextAlignment
import com.telnetro.readingsystem.base.TextSearchQueryWhitespaceMode
import com.telnetro.readingsystem.base.TextSearchResultExpandMode
import com.telnetro.readingsystem.base.VisibleContentRectType
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

/**
 * One instance serves every enum listed below; caseIndex picks which enum's lookup map invoke
 * builds. The arity passed to Lambda is 0 for every shared instance, matching Function0.
 */
class EnumLookupFactory(arity: Int, @JvmField val caseIndex: Int) : Lambda<Any>(arity), Function0<Any> {
    // Builds a map from each constant's serialized value to the constant, for the enum selected by caseIndex.
    override fun invoke(): Any {
        // Each call allocates and fills a new map and nothing here caches it. Repeated invocations
        // on the same instance therefore return distinct but equal maps, and each one repeats the
        // full walk over the enum's constants.
        return when (caseIndex) {
            // Branch numbers match the companion fields in declaration order. For example,
            // contentPositionTimelineUnits is built with caseIndex 0 and lands here.
            0 -> {
                // apply returns the receiver after the loop has run, so the value of this branch,
                // and of the whole when, is the filled HashMap itself.
                HashMap<Any, Any>().apply {
                    // entries yields constants in declaration order. That order matters only when
                    // two constants share a value: the later constant then replaces the earlier
                    // one under that key, so the map can hold fewer entries than the enum has
                    // constants. An enum with no constants gives an empty map.
                    for (enumValue in ContentPositionTimelineUnit.entries) {
                        // Keys keep their own runtime type, so get finds a constant only with a
                        // key that is equal by equals and hashCode to its value. For example, if
                        // the values are Strings, looking up with a key of another type misses and
                        // returns null.
                        this[enumValue.value] = enumValue
                    }
                }
            }
            // Cases 1 through 25 repeat the case 0 pattern with a different enum. The notes on
            // case 0 about order, duplicate values, empty enums and key types hold for each of
            // them.
            1 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in EngineEventDataObjectType.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            2 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in EngineEventDataType.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            3 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in EngineEventTargetFrameworkComponent.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            4 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in EngineEventTargetNodeType.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            5 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in EngineEventTargetObjectType.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            6 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in NavigationAction.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            7 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in NavigationCollectionType.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            8 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in PageProgressionTimelineType.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            9 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in PublicationStyleOptionsDefaultFontFamily.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            10 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in ReaderDocumentEventState.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            11 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in ReaderViewGestureType.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            12 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in ReaderViewOptionsDefaultStartPageSpreadSlot.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            13 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in ReaderViewPageProgressionDirection.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            // Only the caseIndex argument decides which map an instance builds. Renaming or moving
            // a companion field, such as syncMediaFormats with index 14, leaves its map unchanged
            // unless that number changes too.
            14 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in SyncMediaFormat.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            15 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in SyncMediaPlayerErrorType.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            16 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in SyncMediaPositionRelativeToVisibleRange.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            17 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in SyncMediaRangePlaybackRemoveReason.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            18 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in SyncMediaRangeSeekBehavior.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            19 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in SyncMediaReaderViewSynchronizationMethod.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            20 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in SyncMediaReaderViewSynchronizationWaitBehavior.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            21 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in SyncMediaSegmentDurationType.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            22 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in SyncMediaSyncEventTrigger.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            // Adding a new enum means adding a numbered branch before else and a companion field
            // with the matching index. Otherwise the new index falls through to the
            // VisibleContentRectType map.
            23 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in TextAlignment.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            24 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in TextSearchQueryWhitespaceMode.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            25 -> {
                HashMap<Any, Any>().apply {
                    for (enumValue in TextSearchResultExpandMode.entries) {
                        this[enumValue.value] = enumValue
                    }
                }
            }
            else -> {
                // This branch is reached by caseIndex 26 and by any index outside 0..26, including
                // negative ones. An index out of range therefore quietly yields the
                // VisibleContentRectType map instead of failing.
                HashMap<Any, Any>().apply {
                    for (enumValue in VisibleContentRectType.entries) {
                        // Same fill as the numbered cases. A repeated value among
                        // VisibleContentRectType constants keeps only the constant declared last.
                        this[enumValue.value] = enumValue
                    }
                }
            }
        }
    }

    /**
     * Runs once, when the companion is first used. Constructing these instances only stores two
     * integers; no enum is walked until invoke is called on one of them.
     */
    companion object {
        @JvmField val contentPositionTimelineUnits = EnumLookupFactory(0, 0)
        @JvmField val engineEventDataObjectTypes = EnumLookupFactory(0, 1)
        @JvmField val engineEventDataTypes = EnumLookupFactory(0, 2)
        @JvmField val engineEventTargetFrameworkComponents = EnumLookupFactory(0, 3)
        @JvmField val engineEventTargetNodeTypes = EnumLookupFactory(0, 4)
        @JvmField val engineEventTargetObjectTypes = EnumLookupFactory(0, 5)
        @JvmField val navigationActions = EnumLookupFactory(0, 6)
        @JvmField val navigationCollectionTypes = EnumLookupFactory(0, 7)
        @JvmField val pageProgressionTimelineTypes = EnumLookupFactory(0, 8)
        /**
         * Some field names shorten the enum name. publicationStyleFontFamilies passes index 9,
         * which builds the PublicationStyleOptionsDefaultFontFamily map, and
         * readerViewStartPageSpreadSlots at index 12 maps
         * ReaderViewOptionsDefaultStartPageSpreadSlot.
         */
        @JvmField val publicationStyleFontFamilies = EnumLookupFactory(0, 9)
        @JvmField val readerDocumentEventStates = EnumLookupFactory(0, 10)
        @JvmField val readerViewGestureTypes = EnumLookupFactory(0, 11)
        @JvmField val readerViewStartPageSpreadSlots = EnumLookupFactory(0, 12)
        @JvmField val readerViewPageProgressionDirections = EnumLookupFactory(0, 13)
        @JvmField val syncMediaFormats = EnumLookupFactory(0, 14)
        @JvmField val syncMediaPlayerErrorTypes = EnumLookupFactory(0, 15)
        @JvmField val syncMediaPositionRelativeToVisibleRanges = EnumLookupFactory(0, 16)
        @JvmField val syncMediaRangePlaybackRemoveReasons = EnumLookupFactory(0, 17)
        @JvmField val syncMediaRangeSeekBehaviors = EnumLookupFactory(0, 18)
        @JvmField val syncMediaReaderViewSynchronizationMethods = EnumLookupFactory(0, 19)
        @JvmField val syncMediaReaderViewSynchronizationWaitBehaviors = EnumLookupFactory(0, 20)
        @JvmField val syncMediaSegmentDurationTypes = EnumLookupFactory(0, 21)
        @JvmField val syncMediaSyncEventTriggers = EnumLookupFactory(0, 22)
        @JvmField val textAlignments = EnumLookupFactory(0, 23)
        @JvmField val textSearchQueryWhitespaceModes = EnumLookupFactory(0, 24)
        @JvmField val textSearchResultExpandModes = EnumLookupFactory(0, 25)
        /**
         * Index 26 is the last one listed here and has no numbered branch of its own; like any
         * unlisted index, it reaches the else branch of invoke.
         */
        @JvmField val visibleContentRectTypes = EnumLookupFactory(0, 26)
    }
}
