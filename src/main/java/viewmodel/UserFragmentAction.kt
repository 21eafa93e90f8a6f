package viewmodel

/** ProfileContent's userFragmentAction parameter type; nothing reads one (the profile fragment passes none). */
class UserFragmentAction
