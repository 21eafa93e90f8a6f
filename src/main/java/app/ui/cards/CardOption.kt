package app.ui.cards

/** The card option a screen's state holds once picked (StateSetterLambda kind 28 stores it); nothing in the first commit reads its members. */
interface CardOption
