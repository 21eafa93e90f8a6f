package app.ui.filters

/** The filter selection a screen's state holds once picked (StateSetterLambda kind 22 stores it); nothing in the first commit reads its members. */
interface FilterSelection
