package app.analytics

/**
 * A null section means the field is mapped without any section.
 */
data class SectionCustomEventFieldMapping(val section: CustomEventSection?, val field: CustomEventField)
