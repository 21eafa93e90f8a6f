package app.main

// Carries the generic List<String> type at runtime
class StringListType : Ma.a_2<List<String>>()
