/*
 * Lists the help tutorial's pages in display order, each with a title string resource, a
 * description string resource and an ordered list of slides. Each slide is a Pair whose first
 * value is a drawable resource and whose second is a string resource, built through
 * SlideResources.textRes. The slide counts are 2, 2, 5, 1, 5 and 2 for the six pages in order.
 */
package app.onboarding;

import com.gt.name.R;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.List;

public enum TutorialPage {
    ENTER_NAME(R.string.help_enter_name_title, R.string.help_enter_name_desc, CollectionsKt.listOf(new Pair[]{SlideResources.textRes(R.drawable.help_enter_name_1, R.string.help_enter_name_1), SlideResources.textRes(R.drawable.help_enter_name_2, R.string.help_enter_name_2)})),
    SELECT_NAME(R.string.help_select_name_title, R.string.help_select_name_desc, CollectionsKt.listOf(new Pair[]{SlideResources.textRes(R.drawable.help_select_name_1, R.string.help_select_name_1), SlideResources.textRes(R.drawable.help_select_name_2, R.string.help_select_name_2)})),
    EDIT_NAME(R.string.help_edit_name_title, R.string.help_edit_name_desc, CollectionsKt.listOf(new Pair[]{SlideResources.textRes(R.drawable.help_edit_name_1, R.string.help_edit_name_1), SlideResources.textRes(R.drawable.help_edit_name_2, R.string.help_edit_name_2), SlideResources.textRes(R.drawable.help_edit_name_3, R.string.help_edit_name_3), SlideResources.textRes(R.drawable.help_edit_name_4, R.string.help_edit_name_4), SlideResources.textRes(R.drawable.help_edit_name_5, R.string.help_edit_name_5)})),
    /**
     * This page has one slide, so listOf takes that single Pair directly instead of an array.
     */
    SAVED_NAME(R.string.help_saved_name_title, R.string.help_saved_name_desc, CollectionsKt.listOf(SlideResources.textRes(R.drawable.help_saved_name_1, R.string.help_saved_name_1))),
    LIVE_WALLPAPER_NAME(R.string.help_live_wallpaper_name_title, R.string.help_live_wallpaper_name_desc, CollectionsKt.listOf(new Pair[]{SlideResources.textRes(R.drawable.help_live_wallpaper_name_1, R.string.help_live_wallpaper_name_1), SlideResources.textRes(R.drawable.help_live_wallpaper_name_2, R.string.help_live_wallpaper_name_2), SlideResources.textRes(R.drawable.help_live_wallpaper_name_3, R.string.help_live_wallpaper_name_3), SlideResources.textRes(R.drawable.help_live_wallpaper_name_4, R.string.help_live_wallpaper_name_4), SlideResources.textRes(R.drawable.help_live_wallpaper_name_5, R.string.help_live_wallpaper_name_5)})),
    ADS(R.string.help_ads_title, R.string.help_ads_desc, CollectionsKt.listOf(new Pair[]{SlideResources.textRes(R.drawable.help_ads_1, R.string.ads_1), SlideResources.textRes(R.drawable.help_ads_2, R.string.help_ads_2)}));
    
    /**
     * Built once in the static block from values(), so it follows the declaration order of the
     * constants above.
     */
    private static final EnumEntries<TutorialPage> entries;
    private final int descriptionRes;
    private final List<Pair<Integer, Integer>> slideDrawableImages;
    private final int titleRes;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

    /**
     * The arguments come in the order title, description, slides, matching every constant above.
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

    /**
     * Returns the stored list itself, so callers see the same list the constant was built with;
     * read the image with getFirst and the text with getSecond.
     */
    public final List<Pair<Integer, Integer>> getSlideDrawableImages() {
        return this.slideDrawableImages;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
