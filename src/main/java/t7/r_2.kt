// Settles an R8-renamed name of Coil's Compose API: the first commit's calls stay as written.
package t7

/** t7.r_2 = coil.compose.AsyncImagePainter (the cover painter that G.c.h, the first commit's MaterialCover, takes). */
typealias r_2 = coil.compose.AsyncImagePainter
