package app.onboarding;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.List;

public enum TutorialPage {
    /**
     * Each entry takes a title resource, a description resource, then its slides in display order;
     * each slide pairs an image resource with a text resource.
     */
    ENTER_NAME(2131951848, 2131951851, CollectionsKt.listOf(new Pair[]{SlideResources.textRes(2131231086, 2131951849), SlideResources.textRes(2131231087, 2131951850)})),
    SELECT_NAME(2131952161, 2131952164, CollectionsKt.listOf(new Pair[]{SlideResources.textRes(2131231338, 2131952162), SlideResources.textRes(2131231339, 2131952163)})),
    EDIT_NAME(2131951843, 2131951844, CollectionsKt.listOf(new Pair[]{SlideResources.textRes(2131231080, 2131951836), SlideResources.textRes(2131231081, 2131951837), SlideResources.textRes(2131231082, 2131951838), SlideResources.textRes(2131231083, 2131951839), SlideResources.textRes(2131231084, 2131951840)})),
    /**
     * This page has a single slide, built through a different list helper than the other entries.
     */
    SAVED_NAME(2131952157, 2131952158, CollectionsKt.listOf(SlideResources.textRes(2131231335, 2131952155))),
    LIVE_WALLPAPER_NAME(2131951921, 2131951922, CollectionsKt.listOf(new Pair[]{SlideResources.textRes(2131231239, 2131951915), SlideResources.textRes(2131231240, 2131951916), SlideResources.textRes(2131231241, 2131951917), SlideResources.textRes(2131231242, 2131951918), SlideResources.textRes(2131231243, 2131951919)})),
    ADS(2131951656, 2131951659, CollectionsKt.listOf(new Pair[]{SlideResources.textRes(2131230838, 2131951657), SlideResources.textRes(2131230839, 2131951658)}));
    
    /**
     * Built once from values() at class initialization, so it lists every page in declaration
     * order.
     */
    private static final EnumEntries<TutorialPage> entries;
    private final int descriptionRes;
    private final List<Pair<Integer, Integer>> slideDrawableImages;
    private final int titleRes;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

    /**
     * The slide list is stored as given, without a copy; order in that list is the order
     * getSlideDrawableImages returns.
     */
    TutorialPage(int title, int description, List<Pair<Integer, Integer>> slideDrawableImages) {
        this.titleRes = title;
        this.descriptionRes = description;
        this.slideDrawableImages = slideDrawableImages;
    }

    public static EnumEntries<TutorialPage> getEntries() {
        return entries;
    }

    public final int getDescriptionRes() {
        return this.descriptionRes;
    }

    public final List<Pair<Integer, Integer>> getSlideDrawableImages() {
        return this.slideDrawableImages;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
