package app.links

/** Opens a contact link (a web address, or a mailto:/tel: address). */
fun interface LinkOpener {
    fun open(link: String)
}
