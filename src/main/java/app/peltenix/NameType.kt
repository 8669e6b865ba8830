package app.peltenix

/** Symbol categories; firebasePath is the type stored for their rows in texts_table. */
enum class NameType(val firebasePath: String) {
    /**
     * ALL has its own stored type, "all", like the other categories.
     */
    ALL("all"),
    CORNERS("corners"),
    HEARTS("hearts"),
    STARS("stars"),
}
