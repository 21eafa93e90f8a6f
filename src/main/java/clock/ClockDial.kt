package clock

/** The running countdown's dial (ticks up to the remaining seconds highlighted). */
typealias ClockDial = app.checkout.ui.TickRingDrawer
