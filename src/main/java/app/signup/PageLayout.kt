package app.signup

/**
 * Which intro page an onboarding pager item draws (PagerItemContent: ordinal 0 the first page,
 * 1 the items page, 2 the last page).
 */
enum class PageLayout { First, Items, Last }
