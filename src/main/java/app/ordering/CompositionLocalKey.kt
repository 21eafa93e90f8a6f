package app.ordering


class CompositionLocalKey(
    defaultFactory: () -> Any?
) : StateRecordKeyBase<Any?>(defaultFactory) {
    // Keeps the current holder while it still carries an equal value.
    override fun build(value: Any?, currentRecord: ValueHolder<Any?>?): ValueHolder<Any?> {
        // Equality uses equals, not identity. A missing current record always gets a new holder.
        return if (currentRecord == null || currentRecord.value != value) {
            FloatStateRecordImpl(value)
        } else {
            currentRecord
        }
    }
}
