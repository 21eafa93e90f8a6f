package screens

/** The editing side of an input field: what an edit of its text is handed to. */
class FieldState(val onValueChange: (String) -> Unit)
