package app.ui.loans

/**
 * The home routes' header (kind 0: home, 1: loans, 2: reservations, 3: my list) under the name the first
 * commit's MyListScreenContent calls it by: its body is the first commit's SettingsContentLambda.
 */
typealias BookRowContent = SettingsContentLambda
