package entryconfig

/** Configuration set on the download Builder by BaseApplication. */
class EntryConfig
