package app.reader2

/** The data source id under the name the publication load replies use. */
typealias DataSourceIdImpl = DataSourceId
