package app.units

/**
 * The value HexFormatLambda's one-argument constructor takes (and ignores); its one caller reads no
 * member of it.
 */
class DimensionScale
