/*
 * Static lookup data for a name-styling feature: a table pairing letter sets with a SuffixInfo
 * style, named groups of sample names, the two ASCII letter ranges, and a list of avatar icons.
 * There are no methods; each table is a public static final field, built once when the class is
 * initialized and then read directly by other code. The letter-set table and the letter ranges
 * line up by position. The first set holds A to Z and then a to z, the same order the two ranges
 * walk, so a letter's index can be carried over to any other set of the same length.
 */
package app.peltenix;

import app.onboarding.IconResource;
import app.onboarding.SuffixInfo;

import com.gt.name.R;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;

import kotlin.ranges.IntProgression;

/**
 * Holds only static members, so no instance carries state; touching any field initializes all four
 * tables together. In styleTable the first entry holds the 52 ASCII letters, uppercase first. Each
 * non-empty escaped set also holds 52 characters, 26 and then 26, so position i pairs with the
 * ASCII letter at position i; for example, index 27 is 'b' in the first set ('A' is 0, 'a' is 26).
 * Many entries have an empty set, and charAt on one of those throws
 * StringIndexOutOfBoundsException, so a length check comes first. Most entries use PlainStyle;
 * ShiftedStyle(1, 2) and ShiftedStyle(2, 1) appear once each, and the last entry uses NoneStyle.
 */
public final class PelteNixData {

    // Each entry pairs a character set with the style used to map letters into it.
    public static final List<Pair<String, SuffixInfo>> styleTable = CollectionsKt.listOf(
            new Pair<>("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("\u24b6\u24b7\u24b8\u24b9\u24ba\u24bb\u24bc\u24bd\u24be\u24bf\u24c0\u24c1\u24c2\u24c3\u24c4\u24c5\u24c6\u24c7\u24c8\u24c9\u24ca\u24cb\u24cc\u24cd\u24ce\u24cf\u24d0\u24d1\u24d2\u24d3\u24d4\u24d5\u24d6\u24d7\u24d8\u24d9\u24da\u24db\u24dc\u24dd\u24de\u24df\u24e0\u24e1\u24e2\u24e3\u24e4\u24e5\u24e6\u24e7\u24e8\u24e9", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),

        // fullwidth version
            new Pair<>("\uFF21\uFF22\uFF23\uFF24\uFF25\uFF26\uFF27\uFF28\uFF29\uFF2A\uFF2B\uFF2C\uFF2D\uFF2E\uFF2F\uFF30\uFF31\uFF32\uFF33\uFF34\uFF35\uFF36\uFF37\uFF38\uFF39\uFF3A\uFF41\uFF42\uFF43\uFF44\uFF45\uFF46\uFF47\uFF48\uFF49\uFF4A\uFF4B\uFF4C\uFF4D\uFF4E\uFF4F\uFF50\uFF51\uFF52\uFF53\uFF54\uFF55\uFF56\uFF57\uFF58\uFF59\uFF5A", SuffixInfo.PlainStyle.INSTANCE),

            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", new SuffixInfo.ShiftedStyle(1, 2)),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", SuffixInfo.PlainStyle.INSTANCE),
            new Pair<>("", new SuffixInfo.ShiftedStyle(2, 1)),
            new Pair<>("", SuffixInfo.NoneStyle.INSTANCE)
    );

    /**
     * Maps eight category labels (Popular, Funny, Cool, Good, Best, Badass, Girls and Boys) to
     * lists of sample names. Kotlin's mapOf built from pairs keeps insertion order, so iterating
     * the map yields the categories in the order written here. Two pairs with the same key would
     * leave only the later one. Keys are exact, case-sensitive strings, so a lookup with "popular"
     * finds nothing. Several lists hold empty strings, some of them more than once, so code that
     * shows or picks from a list cannot assume every entry is non-blank or that entries are
     * distinct.
     */
    public static final Map<String, java.util.List<String>> nameCategories = MapsKt.mapOf(
            new Pair<>("Popular", CollectionsKt.listOf(
                // Popular
                "Ninja", "King", "Joker", "", "Lucky", "Frozen", "Legend", "",
                "Crazy", "Boss", "Gangster", "Virus", "", "Pro Player", "",
                "Venom", "Ghost", "Dark", "Sniper", "Head Shot", "Hacker", "No Game No Life",
                "Assassin", "Leader", "Baby Killer", "", "Night", "Evil", "Hunter",
                "Gamer", "Lucifer", "Dark Net", "", "Fire", "Master", "Black", "",
                "Solider", "", "Razor", "Corona", "Scorpion", "Monster", "", "Phoenix",
                "Free Fire", "Demon", "Shooter", "Fighter", "Baby Gang", "Titan",
                "Dragon", "Batman", "Cute Devil", "Anonymous", "Sunny", "",
                "Game Over")),
            new Pair<>("Funny", CollectionsKt.listOf(
                // Funny
                "AmazonX", "System Debt", "Snap", "Clink_in_the_Armor", "", "Red Reaper",
                "Cobra", "Cutthroat", "Sweet Angel 93", "Rattler",
                "", "Miserables", "Karen66", "No_Pain_No_Gain", "",
                "Tragedy", "Friction", "Rick N Morty", "Riptide", "Crank N Bolt",
                "", "Skinny", "Mitaka", "Gunner", "Doomsday",
                "Troop N Treasure", "", "Slashers", "Drogon", "Viserion",
                "Last Life", "Simpsons", "Dark Sword", "Daylight",
                "Dandelions", "Myracah", "Luna", "Sanctimonious Gamer", "Sasquatch",
                "Insidious")),
            new Pair<>("Cool", CollectionsKt.listOf(
                // Cool
                "Air Bender", "", "Killer", "", "Deadly Warth",
                "Bruised Knuckles", "Steel Warfare", "Kendal", "", "Weaklings",
                "", "Death Machine", "Hurricane", "Uprisings", "Overthrow",
                "Assassin Squad", "Rattlers", "Ramsay'sEgo", "Dumb & Dumber",
                "Descending", "Rebels of Warlock", "Admiral Scott", "Genius", "Mathletes",
                "Sick Fools", "Good Game", "Dracarys", "Insurgents Are Here", "Acid Flux",
                "Archer", "Iron Hands", "Delvina", "Purple Lightning", "Wonder Woman",
                "Bearded Old Dude", "Blood Warriors", "Black Belt", "My_Gamer_Name_1",
                "Bit By Bit", "Blisters")),
            new Pair<>("Good", CollectionsKt.listOf(
                // Good
                "Bullet Flux", "Miracle Birdy", "Monsieur", "Stella Starlight", "Crimson",
                "Critical Mass", "AtomA", "Ballistic Missiles", "Automatica", "Athilia",
                "Enko", "Manic Flux", "Yellow Sun", "Noona", "FastFaster",
                "Timothy Timber", "Astro Ashe", "", "", "Dendrites",
                "Atlantica", "Fractals", "Azer", "Zelda", "Petani",
                "Super Smash", "Maddening", "Webmaster", "Thanos", "Junk_no_one_wants")),
            new Pair<>("Best", CollectionsKt.listOf(
                // Best
                "Diabeli", "Magma Magnesium", "Walter", "Raptors", "Warriors",
                "Billy", "Wakanda", "God of Games", "Barbie", "Overload",
                "", "Jazzy Pants", "Tendrils_of_Power", "Rubix Cube", "Fast Fingers",
                "Anger", "Destructa X", "Valley", "", "Caprice and Ice",
                "Oxidised", "Catwoman", "Batwoman", "Bruiser",
                "Bullwhip", "DeliriousDeadmine", "Delusional", "Elemental Alchemy",
                "Empress Sansa", "Ego Monster")),
            new Pair<>("Badass", CollectionsKt.listOf(
                // Badass
                "Dutch Heritage", "Red Force Army", "Erudite", "Spider Fingers",
                "Nerdy Nan", "Nectar of Sunshine", "Bee Basic", "Winter Child",
                "Sick-o-pants", "Fleabag", "", "Pinky Boy", "Dumpster", "Al_qualified",
                "Dumble Damn", "Traumatic Acid", "JollyDolly", "Dexter Pups", "WINchester",
                "Mad Aurora", "Candy Corn", "Psychotic", "Misogynistic Gamer",
                "", "Munchkins", "Gobstopped", "Damsel In Dungeons", "RattleSnake",
                "Skinner", "Dynamite")),
            new Pair<>("Girls", CollectionsKt.listOf(
                // Girls
                "Girl Power 55", "Candy", "Bug Fixer", "Lady", "Captain Zinc",
                "Einsteinium", "Buck Shot", "Landmine", "Majestique",
                "Thunder Beauty", "Novax", "Silicon Star", "Neutral Nexus",
                "Sphinx", "ManneQueen", "Casablanca", "Rodio", "Temperament", "Goddess",
                "Rogue Star", "Firecracker", "", "Vixen", "Liquid Nitro", "Tequila Sunshine",
                "Harlem's Sweet Angel", "Legacy Lithium", "Ultra Fast", "Xenon",
                "", "Sakura", "Kaleidoscope", "Atomic Arsenic", "Black Kitten",
                "Outlaws", "Cyborg99", "Holdo", "Alpha Genes",
                "Charlie Angels", "Beatle King")),
            new Pair<>("Boys", CollectionsKt.listOf(
                // Boys
                "Challenger", "The Ultimate Gamer", "Skilled Assassin",
                "Immortal", "Superimposed Signs", "Entangled", "Quantum Strings",
                "Axle Spins", "Major Pain", "Fast as Flash", "Top Class",
                "Unsullied", "Skin & Bones", "Knight", "Mutant", "Gamer Supremacy",
                "Defy Death", "", "Islanders", "Cool Gamer", "Footloose",
                "Veiny Vultures", "Fang Falcon", "Boom chika chika", "Avid Arsenal",
                "Gangly", "Ocean Darling", "Hurry Potah", "Girl in Red", "Racing for Life")));

    /**
     * The char arguments widen to their int codes, so this spans 65 ('A') to 90 ('Z') inclusive in
     * steps of 1, giving 26 values. Iterating it yields ints, not chars, so building a character
     * from one needs a cast back to char. Its 26 values match the first 26 characters of the first
     * styleTable entry in the same order.
     */
    public static final IntProgression upperCaseRange = new IntProgression('A','Z',1);
    /**
     * Same shape for 'a' (97) through 'z' (122), also 26 values. Together with upperCaseRange it
     * covers the 52 letters of the first styleTable entry: a lowercase letter's code minus 97,
     * plus 26, gives its index there, so 'b' gives 98 - 97 + 26 = 27.
     */
    public static final IntProgression lowerCaseRange = new IntProgression('a','z',1);

    /**
     * Ten avatar choices. Index 0 is the DefaultIcon singleton, and indexes 1 to 9 wrap the
     * drawable resource ids ic_avatar_1 to ic_avatar_9, so index n from 1 to 9 refers to
     * ic_avatar_n. Code that stores or restores a chosen icon by position depends on this order.
     * Inserting an entry anywhere before the end shifts every later index and changes what a saved
     * position points to, and appending keeps existing positions intact.
     */
    public static final List<IconResource> iconResources = CollectionsKt.listOf(
        IconResource.DefaultIcon.INSTANCE,
        new IconResource.IconRef(R.drawable.ic_avatar_1),
        new IconResource.IconRef(R.drawable.ic_avatar_2),
        new IconResource.IconRef(R.drawable.ic_avatar_3),
        new IconResource.IconRef(R.drawable.ic_avatar_4),
        new IconResource.IconRef(R.drawable.ic_avatar_5),
        new IconResource.IconRef(R.drawable.ic_avatar_6),
        new IconResource.IconRef(R.drawable.ic_avatar_7),
        new IconResource.IconRef(R.drawable.ic_avatar_8),
        new IconResource.IconRef(R.drawable.ic_avatar_9)
    );
}
