package app.names.repository

/**
 * [input] in every letter style, in style order: the style list and the font pickers show the
 * same list, so a picker position is a style index.
 */
class NameVariants(repository: NamesRepository, input: String) {
    /**
     * One entry per style index, computed at construction; an empty style set gives an empty list.
     */
    val names: List<String> = repository.styleSet.indices.map { repository.formatName(it, input) }

    operator fun component1() = names

    operator fun component2() = names
}
