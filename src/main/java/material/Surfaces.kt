// The Material 2 SurfaceKt settling object under the other package a compiled screen imports it from.
package material

typealias Surfaces = app.material.Surfaces
