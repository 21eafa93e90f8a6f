package routes

/** A navigation step the home screen calls (open profile, help, sign-up...): a fragment action such as elridex.ElriDexFragmentReference. */
typealias RouteAction = () -> Any?
