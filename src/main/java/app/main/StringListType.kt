package app.main

import com.google.gson.reflect.TypeToken

// Carries the generic List<String> type at runtime
class StringListType : TypeToken<List<String>>()
