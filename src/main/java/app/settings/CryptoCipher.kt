package app.settings

/**
 * The player sheet's states that its callbacks switch between (CompactModeUpdater, SetFullStateAction):
 * compact, full, and the sleep-timer setting.
 */
enum class CryptoCipher { Compact, Full, SleepTimerSetting }
