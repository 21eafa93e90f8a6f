/*
 * Builds lookup maps from each EPUB setting enum's value property to its constant, with one enum
 * per integer kind. The companion exposes eight shared instances, each fixing one kind. Invoking
 * an instance builds a new HashMap each time, and any kind outside 0 to 6 falls through to
 * FragmentableElementsOptionStyleRuleProperty, as kind 7 does.
 */
package app.reader.epub

import com.telnetro.readingsystem.formatadapter.epub.CustomCssValuePenalizerNumericConditionComparator
import com.telnetro.readingsystem.formatadapter.epub.CustomCssValuePenalizerRuleProperties
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineWhitespaceBehavior
import com.telnetro.readingsystem.formatadapter.epub.EpubPageCountEstimationAlgorithmType
import com.telnetro.readingsystem.formatadapter.epub.EpubRemoteResourcePolicyType
import com.telnetro.readingsystem.formatadapter.epub.EpubRemoteResourceWhitelistDirectiveDirective
import com.telnetro.readingsystem.formatadapter.epub.ForcedBreakMode
import com.telnetro.readingsystem.formatadapter.epub.FragmentableElementsOptionStyleRuleProperty
import kotlin.jvm.internal.Lambda

/**
 * arity goes to the Lambda base class, and every companion instance passes 0 to match the
 * no-argument invoke. kind selects the enum in invoke.
 */
class EnumValueMapFactory(
    arity: Int,
    private val kind: Int
) : Lambda<Any>(arity), () -> Any {
    /**
     * No map is cached, so each call walks values() again and returns a new map. If two constants
     * share a value, the later one in values() order overwrites the earlier entry.
     */
    override operator fun invoke(): Any {
        return when (kind) {
            0    -> HashMap<Any, Any>().also { map ->
                CustomCssValuePenalizerNumericConditionComparator.values()
                    .forEach { map[it.value] = it }
            }
            1 -> HashMap<Any, Any>().also { map ->
                CustomCssValuePenalizerRuleProperties.values()
                    .forEach { map[it.value] = it }
            }
            2 -> HashMap<Any, Any>().also { map ->
                EpubContentPositionTimelineWhitespaceBehavior.values()
                    .forEach { map[it.value] = it }
            }
            3 -> HashMap<Any, Any>().also { map ->
                EpubPageCountEstimationAlgorithmType.values()
                    .forEach { map[it.value] = it }
            }
            4 -> HashMap<Any, Any>().also { map ->
                EpubRemoteResourcePolicyType.values()
                    .forEach { map[it.value] = it }
            }
            5 -> HashMap<Any, Any>().also { map ->
                EpubRemoteResourceWhitelistDirectiveDirective.values()
                    .forEach { map[it.value] = it }
            }
            6 -> HashMap<Any, Any>().also { map ->
                ForcedBreakMode.values()
                    .forEach { map[it.value] = it }
            }
            else -> HashMap<Any, Any>().also { map ->
                FragmentableElementsOptionStyleRuleProperty.values()
                    .forEach { map[it.value] = it }
            }
        }
    }

    companion object {
        @JvmField
        val NUMERIC_CONDITION_COMPARATORS = EnumValueMapFactory(0, 0)

        @JvmField
        val RULE_PROPERTIES = EnumValueMapFactory(0, 1)

        @JvmField
        val TIMELINE_WHITESPACE_BEHAVIORS = EnumValueMapFactory(0, 2)

        @JvmField
        val PAGE_COUNT_ESTIMATION_ALGORITHM_TYPES = EnumValueMapFactory(0, 3)

        @JvmField
        val REMOTE_RESOURCE_POLICY_TYPES = EnumValueMapFactory(0, 4)

        @JvmField
        val REMOTE_RESOURCE_WHITELIST_DIRECTIVES = EnumValueMapFactory(0, 5)

        @JvmField
        val FORCED_BREAK_MODES = EnumValueMapFactory(0, 6)

        @JvmField
        val FRAGMENTABLE_ELEMENTS_STYLE_RULE_PROPERTIES = EnumValueMapFactory(0, 7)
    }
}
