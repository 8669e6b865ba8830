/*
 * Refreshes the time-zone offset and locale tag fields; updateLocaleInfo sets only these two and
 * returns false.
 */
package app.measurement;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class LocaleInfo extends BaseInfoTask {
    public AccountManager accountManager;
    public String localeTag;
    public long sessionStart;
    public Boolean cachedFlag;
    public long timezoneOffsetMinutes;

    public LocaleInfo(AppContext context) {
        super(context);
    }

    @Override
    public final boolean updateLocaleInfo() {
        Calendar calendar = Calendar.getInstance();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Fields 15 and 16 are Calendar.ZONE_OFFSET and DST_OFFSET. At UTC+1 during summer time
        // they sum to 7,200,000 ms, which becomes 120 minutes.
        this.timezoneOffsetMinutes = timeUnit.convert(calendar.get(15) + calendar.get(16), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        // en_US yields "en-us"; a locale with no country yields "en-".
        this.localeTag = locale.getLanguage().toLowerCase(Locale.ENGLISH) + "-" + locale.getCountry().toLowerCase(Locale.ENGLISH);
        return false;
    }
}
