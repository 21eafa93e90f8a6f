package app.ids

/** The id the next annotation layer takes; each layer's bridge messages carry its id. */
var nextAnnotationLayerId: Int = 0
