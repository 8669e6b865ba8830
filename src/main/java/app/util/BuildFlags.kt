package app.util

/** Build flag of the GB flavour, whose suggestions are all free (no lock icons); this build is not it. */
const val isGBVersion = false
