/*
 * Holds thirty-seven fixed arrays of attribute ids, each filled once by the static initializer
 * when the class is first loaded and never reassigned afterwards. A caller hands one array to a
 * styled-attribute lookup and then reads each result by the position its id has in that array, so
 * the order of ids inside an array is part of the contract with every reader. Every array lists
 * its ids in ascending numeric order. Several ids recur across arrays, often at a different index
 * in each.
 */
package app.attrs;

/** Attribute id sets used to read styled attributes. */
public final class StyleableIds {

    /**
     * final fixes only the reference: the elements of each array can still be written, and such a
     * write would be seen by every caller that reads the same shared array.
     */
    public static final int[] attrSetFirst;
    public static final int[] attrSetSecond;
    public static final int[] attrSetThird;
    public static final int[] attrSetFourth;
    public static final int[] attrSetFifth;
    public static final int[] attrSetSixth;
    public static final int[] attrSetSeventh;
    public static final int[] attrSetEighth;
    public static final int[] attrSetNinth;
    public static final int[] attrSetTenth;
    public static final int[] attrSetEleventh;
    public static final int[] attrSetTwelfth;
    public static final int[] attrSetThirteenth;
    public static final int[] attrSetFourteenth;
    public static final int[] attrSetFifteenth;
    public static final int[] attrSetSixteenth;
    public static final int[] attrSetSeventeenth;
    public static final int[] attrSetEighteenth;
    public static final int[] attrSetNineteenth;
    public static final int[] attrSetTwentieth;
    public static final int[] attrSetTwentyFirst;
    public static final int[] attrSetTwentySecond;
    public static final int[] attrSetTwentyThird;
    public static final int[] attrSetTwentyFourth;
    public static final int[] attrSetTwentyFifth;
    public static final int[] attrSetTwentySixth;
    public static final int[] attrSetTwentySeventh;
    public static final int[] attrSetTwentyEighth;
    public static final int[] attrSetTwentyNinth;
    public static final int[] attrSetThirtieth;
    public static final int[] attrSetThirtyFirst;
    public static final int[] attrSetThirtySecond;
    public static final int[] attrSetThirtyThird;
    public static final int[] attrSetThirtyFourth;
    public static final int[] attrSetThirtyFifth;
    public static final int[] attrSetThirtySixth;
    public static final int[] attrSetThirtySeventh;

    static {
        // Holds 3 ids, so a reader may use indices 0 to 2; the three values are consecutive
        // numbers.
        attrSetFirst = new int[]{
                2130969313,
                2130969314,
                2130969315
        };

        // Holds 12 ids, indices 0 to 11; inserting an id anywhere shifts the index of every later
        // entry, which breaks readers that use fixed positions.
        attrSetSecond = new int[]{
                2130968698,
                2130968708,
                2130968709,
                2130968711,
                2130968712,
                2130968713,
                2130969166,
                2130969167,
                2130969390,
                2130969463,
                2130969955,
                2130969956
        };

        // Holds 9 ids, indices 0 to 8; its one small id comes first, which keeps the ascending
        // order.
        attrSetThird = new int[]{
                16843065,
                2130969156,
                2130969191,
                2130969404,
                2130969672,
                2130969674,
                2130969913,
                2130969916,
                2130969918
        };

        // Holds 22 ids, indices 0 to 21; its last two entries equal attrSetTwentyFirst, but here
        // they sit at indices 20 and 21 rather than 0 and 1.
        attrSetFourth = new int[]{
                16843039,
                16843040,
                16843840,
                2130968706,
                2130968723,
                2130968724,
                2130968725,
                2130968726,
                2130968727,
                2130968729,
                2130968730,
                2130968731,
                2130969142,
                2130969347,
                2130969348,
                2130969349,
                2130969477,
                2130969479,
                2130969480,
                2130969483,
                2130969644,
                2130969647
        };

        // Holds 42 ids, indices 0 to 41; 2130969644 sits at index 37 here against 20 in
        // attrSetFourth, so an index worked out for one array does not fit another.
        attrSetFifth = new int[]{
                16842804,
                16842901,
                16842904,
                16842923,
                16843039,
                16843087,
                16843237,
                2130968796,
                2130968797,
                2130968801,
                2130968802,
                2130968804,
                2130968805,
                2130968806,
                2130968808,
                2130968809,
                2130968810,
                2130968811,
                2130968812,
                2130968813,
                2130968814,
                2130968819,
                2130968820,
                2130968821,
                2130968823,
                2130968848,
                2130968849,
                2130968850,
                2130968851,
                2130968852,
                2130968853,
                2130968854,
                2130969049,
                2130969157,
                2130969170,
                2130969175,
                2130969575,
                2130969644,
                2130969647,
                2130969676,
                2130969840,
                2130969855
        };

        // Holds 7 ids, indices 0 to 6; its entries at indices 4 and 6 are also the last two
        // entries of attrSetSixteenth.
        attrSetSixth = new int[]{
                2130968795,
                2130968815,
                2130968816,
                2130968817,
                2130969632,
                2130969685,
                2130969687
        };

        // Holds 3 ids, indices 0 to 2.
        attrSetSeventh = new int[]{
                2130969192,
                2130969194,
                2130969195
        };

        // Holds 2 ids, indices 0 and 1.
        attrSetEighth = new int[]{
                2130968844,
                2130968847
        };

        // Holds 3 ids, indices 0 to 2; its middle id is also the single entry of
        // attrSetTwentyFifth.
        attrSetNinth = new int[]{
                2130968845,
                2130969378,
                2130969633
        };

        // Holds 2 ids, indices 0 and 1; its first id alone makes up attrSetEleventh.
        attrSetTenth = new int[]{
                2130968721,
                2130968722
        };

        // A one-element array, so index 0 is the only valid position; it repeats the first id of
        // attrSetTenth.
        attrSetEleventh = new int[]{
                2130968721
        };

        // Holds 2 ids, indices 0 and 1.
        attrSetTwelfth = new int[]{
                2130969225,
                2130969321
        };

        // Holds 3 ids, indices 0 to 2.
        attrSetThirteenth = new int[]{
                16843017,
                16843264,
                2130969137
        };

        // Holds 3 ids, indices 0 to 2.
        attrSetFourteenth = new int[]{
                16843296,
                2130969682,
                2130969683
        };

        // Holds 21 ids, indices 0 to 20; its ids at indices 1 to 4 are the first four of
        // attrSetEighteenth, and it ends with the same four ids as attrSetTwentyEighth.
        attrSetFifteenth = new int[]{
                16842964,
                16843191,
                16843192,
                16843193,
                16843194,
                16843237,
                2130968706,
                2130968707,
                2130968943,
                2130969031,
                2130969169,
                2130969171,
                2130969172,
                2130969173,
                2130969176,
                2130969177,
                2130969575,
                2130969644,
                2130969647,
                2130969725,
                2130969726
        };

        // Holds 3 ids, indices 0 to 2; the second and third also appear in attrSetSixth, at
        // indices 4 and 6.
        attrSetSixteenth = new int[]{
                2130968794,
                2130969632,
                2130969687
        };

        // Holds 10 ids, indices 0 to 9; the last three are consecutive numbers.
        attrSetSeventeenth = new int[]{
                16843277,
                2130968970,
                2130968971,
                2130968972,
                2130968973,
                2130969461,
                2130969558,
                2130969998,
                2130969999,
                2130970000
        };

        // Holds 10 ids, indices 0 to 9.
        attrSetEighteenth = new int[]{
                16843191,
                16843192,
                16843193,
                16843194,
                2130969206,
                2130969218,
                2130969219,
                2130969226,
                2130969227,
                2130969231
        };

        // Holds 3 ids, indices 0 to 2; attrSetTwentieth is this array without its middle entry, so
        // the id at index 2 here is at index 1 there.
        attrSetNineteenth = new int[]{
                2130968767,
                2130968787,
                2130969952
        };

        // Holds 2 ids, indices 0 and 1.
        attrSetTwentieth = new int[]{
                2130968767,
                2130969952
        };

        // Holds 2 ids, indices 0 and 1; the same pair appears as two adjacent entries in
        // attrSetFourth, attrSetFifth, attrSetFifteenth, attrSetTwentyEighth and
        // attrSetThirtyFifth.
        attrSetTwentyFirst = new int[]{
                2130969644,
                2130969647
        };

        // Holds 3 ids, indices 0 to 2; it differs from attrSetTwentyThird only at index 0.
        attrSetTwentySecond = new int[]{
                16843958,
                16844159,
                2130969320
        };

        // Holds 3 ids, indices 0 to 2.
        attrSetTwentyThird = new int[]{
                16842804,
                16844159,
                2130969320
        };

        // Holds 5 ids, indices 0 to 4.
        attrSetTwentyFourth = new int[]{
                2130969343,
                2130969345,
                2130969454,
                2130969734,
                2130969884
        };

        // A one-element array; index 0 is the only valid position.
        attrSetTwentyFifth = new int[]{
                2130969378
        };

        // A one-element array; index 0 is the only valid position.
        attrSetTwentySixth = new int[]{
                2130968728
        };

        // Holds 10 ids, indices 0 to 9; 2130968943 is skipped in this run but appears in
        // attrSetFifteenth.
        attrSetTwentySeventh = new int[]{
                2130968938,
                2130968939,
                2130968940,
                2130968941,
                2130968942,
                2130968944,
                2130968945,
                2130968946,
                2130968947,
                2130968948
        };

        // Holds 11 ids, indices 0 to 10; the first seven are consecutive numbers.
        attrSetTwentyEighth = new int[]{
                2130968927,
                2130968928,
                2130968929,
                2130968930,
                2130968931,
                2130968932,
                2130968933,
                2130969644,
                2130969647,
                2130969725,
                2130969726
        };

        // Holds 22 ids, indices 0 to 21.
        attrSetTwentyNinth = new int[]{
                16842766,
                16842788,
                16843078,
                16843486,
                16843487,
                2130969148,
                2130969149,
                2130969238,
                2130969239,
                2130969865,
                2130969866,
                2130969868,
                2130969869,
                2130969870,
                2130969874,
                2130969875,
                2130969876,
                2130969880,
                2130969913,
                2130969914,
                2130969915,
                2130969917
        };

        // Holds 8 ids, indices 0 to 7.
        attrSetThirtieth = new int[]{
                16843039,
                2130968613,
                2130968678,
                2130968703,
                2130968706,
                2130968707,
                2130969031,
                2130969388
        };

        // Holds 3 ids, indices 0 to 2.
        attrSetThirtyFirst = new int[]{
                16842754,
                16842994,
                16843087
        };

        // Holds 26 ids, indices 0 to 25; the values have gaps, so an index cannot be found by
        // subtracting the first value: 2130969760 minus 2130969755 is 5, yet its index is 3.
        attrSetThirtySecond = new int[]{
                2130969755,
                2130969757,
                2130969759,
                2130969760,
                2130969761,
                2130969762,
                2130969763,
                2130969764,
                2130969765,
                2130969766,
                2130969767,
                2130969768,
                2130969771,
                2130969772,
                2130969773,
                2130969774,
                2130969775,
                2130969776,
                2130969777,
                2130969778,
                2130969779,
                2130969780,
                2130969784,
                2130969786,
                2130969788,
                2130969789
        };

        // Holds 16 ids, indices 0 to 15.
        attrSetThirtyThird = new int[]{
                16842901,
                16842902,
                16842903,
                16842904,
                16842906,
                16842907,
                16843105,
                16843106,
                16843107,
                16843108,
                16843692,
                16844165,
                2130969125,
                2130969134,
                2130969795,
                2130969850
        };

        // A one-element array; index 0 is the only valid position.
        attrSetThirtyFourth = new int[]{
                2130969845
        };

        // Holds 67 ids, indices 0 to 66, the largest array in this class.
        attrSetThirtyFifth = new int[]{
                16842766,
                16842906,
                16843039,
                16843071,
                16843088,
                16843095,
                16843098,
                2130968743,
                2130968744,
                2130968745,
                2130968746,
                2130968747,
                2130968748,
                2130968749,
                2130968750,
                2130968751,
                2130968752,
                2130968753,
                2130968949,
                2130968950,
                2130968951,
                2130968952,
                2130968953,
                2130968954,
                2130969041,
                2130969042,
                2130969043,
                2130969044,
                2130969045,
                2130969046,
                2130969053,
                2130969054,
                2130969055,
                2130969056,
                2130969057,
                2130969058,
                2130969059,
                2130969063,
                2130969152,
                2130969153,
                2130969154,
                2130969155,
                2130969160,
                2130969161,
                2130969162,
                2130969163,
                2130969487,
                2130969488,
                2130969489,
                2130969490,
                2130969491,
                2130969505,
                2130969506,
                2130969507,
                2130969530,
                2130969531,
                2130969532,
                2130969644,
                2130969647,
                2130969711,
                2130969712,
                2130969713,
                2130969714,
                2130969715,
                2130969738,
                2130969739,
                2130969740
        };

        // Holds 3 ids, indices 0 to 2.
        attrSetThirtySixth = new int[]{
                16842804,
                2130969047,
                2130969048
        };

        // Holds 8 ids, indices 0 to 7; its last entry also appears in attrSetFourth,
        // attrSetFifteenth and attrSetThirtieth.
        attrSetThirtySeventh = new int[]{
                16842804,
                16842904,
                16842965,
                16842998,
                16843071,
                16843072,
                16843087,
                2130968706
        };
    }
}
