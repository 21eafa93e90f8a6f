package app.state

/** Where the home carousel stands: the index of the page it shows. */
class CarouselState(val currentIndex: Int = 0)
