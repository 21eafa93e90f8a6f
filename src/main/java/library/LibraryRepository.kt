package library

import com.dorbelia.core.models.Organization

/**
 * The library behind the group page's action button ([app.groupstats.groupActionButton]): the group's
 * organization, whose name the button shows.
 */
class LibraryRepository(val organization: Organization?)
