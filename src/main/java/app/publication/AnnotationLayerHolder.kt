package app.publication

/**
 * An annotation layer whose state the annotation layer channel mirrors to the reader view, keyed
 * by the layer's id.
 */
interface AnnotationLayerHolder
