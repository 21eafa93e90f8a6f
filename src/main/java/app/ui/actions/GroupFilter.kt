package app.ui.actions

/**
 * The community screen's group list (CommunityDetailScreen's derivedStateOf) under the name the first
 * commit calls it by: its body is the first commit's MembershipActions case 11.
 */
typealias GroupFilter = app.ui.loans.MembershipActions
