package clock

/** The ended countdown's dial (no tick highlighted). */
typealias EndedDial = app.checkout.ui.RadialTickDrawer
