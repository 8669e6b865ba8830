/*
 * Converts java.util.Date values to and from JSON strings for Gson. Writing formats a date with
 * the first DateFormat in a list built by the constructor. Reading tries each format in order, and
 * if all of them fail it falls back to a hand-written ISO 8601 parser that walks the string with a
 * running offset. Both directions lock on the adapter, because the shared DateFormat objects are
 * not thread-safe. A JSON null maps to a Java null both ways.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.JavaVersion;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import isodate.IsoDateUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter extends TypeAdapter {
   public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
      @Override
      public TypeAdapter create(Gson gson, TypeToken typeToken) {
         // Matches only the exact raw type Date. Subclasses such as java.sql.Date get null, which
         // tells Gson to try its other factories.
         return typeToken.getRawType() == Date.class ? new DateTypeAdapter() : null;
      }
   };
   /**
    * Parse candidates in order: US medium date-time style (style 2), then the default-locale
    * medium style only when that locale is not US, then on Java 9 and later an explicit US
    * pattern. Index 0 is the only format used for writing.
    */
   public final ArrayList formats;

   public DateTypeAdapter() {
      ArrayList list = new ArrayList();
      this.formats = list;
      Locale locale = Locale.US;
      list.add(DateFormat.getDateTimeInstance(2, 2, locale));
      if (!Locale.getDefault().equals(locale)) {
         list.add(DateFormat.getDateTimeInstance(2, 2));
      }

      if (JavaVersion.getMajorJavaVersion() >= 9) {
         list.add(new SimpleDateFormat("MMM d, yyyy h:mm:ss a", locale));
      }

   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         return null;
      }

      String json = reader.nextString();
      synchronized (this) {
         for (Object format : this.formats) {
            try {
               // The first format that accepts the text wins. A ParseException just moves on to
               // the next format, so the order decides how an ambiguous string is read.
               return ((DateFormat) format).parse(json);
            } catch (ParseException ignored) {
            }
         }

         // Fallback: ISO 8601 style yyyy[-]MM[-]dd[THH[:]mm[[:]ss[.fff]]] followed by Z or (+|-)hh[:mm]
         ParsePosition position = new ParsePosition(0);
         try {
            // Each field is read as fixed-width digits at the offset. A separator is skipped only
            // when checkOffset reports it, so the day ends at offset 10 for 2019-03-05 and at
            // offset 8 for 20190305.
            int offset = position.getIndex();
            int year = IsoDateUtils.parseInt(offset, offset + 4, json);
            offset += 4;
            if (IsoDateUtils.checkOffset(json, offset, '-')) {
               ++offset;
            }

            int month = IsoDateUtils.parseInt(offset, offset + 2, json);
            offset += 2;
            if (IsoDateUtils.checkOffset(json, offset, '-')) {
               ++offset;
            }

            int day = IsoDateUtils.parseInt(offset, offset + 2, json);
            offset += 2;
            boolean hasTime = IsoDateUtils.checkOffset(json, offset, 'T');
            // A bare date with nothing after the day returns early and needs no zone. For
            // 2019-03-05, offset 10 equals the length, so the calendar is built at midnight in the
            // default time zone.
            if (!hasTime && json.length() <= offset) {
               Calendar calendar = new GregorianCalendar(year, month - 1, day);
               // Non-lenient like the full form below, so month 13 throws from getTime.
               calendar.setLenient(false);
               position.setIndex(offset);
               return calendar.getTime();
            }

            int hour = 0;
            int minute = 0;
            int second = 0;
            int millis = 0;
            if (hasTime) {
               ++offset;
               hour = IsoDateUtils.parseInt(offset, offset + 2, json);
               offset += 2;
               if (IsoDateUtils.checkOffset(json, offset, ':')) {
                  ++offset;
               }

               minute = IsoDateUtils.parseInt(offset, offset + 2, json);
               offset += 2;
               if (IsoDateUtils.checkOffset(json, offset, ':')) {
                  ++offset;
               }

               // Seconds are optional. When the character after the minutes is already Z, + or -,
               // the seconds and fraction stay zero.
               if (json.length() > offset) {
                  char next = json.charAt(offset);
                  if (next != 'Z' && next != '+' && next != '-') {
                     second = IsoDateUtils.parseInt(offset, offset + 2, json);
                     offset += 2;
                     // leap seconds are clamped to 59
                     if (second > 59 && second < 63) {
                        second = 59;
                     }

                     if (IsoDateUtils.checkOffset(json, offset, '.')) {
                        ++offset;
                        // Finds the end of the digit run after the dot, stopping at the first
                        // non-digit or at the end of the string; fractionEnd is where the zone
                        // indicator should start.
                        int fractionEnd = offset + 1;
                        while (true) {
                           if (fractionEnd >= json.length()) {
                              fractionEnd = json.length();
                              break;
                           }

                           char digit = json.charAt(fractionEnd);
                           if (digit < '0' || digit > '9') {
                              break;
                           }

                           ++fractionEnd;
                        }

                        // only the first three fraction digits count as milliseconds
                        int parseEnd = Math.min(fractionEnd, offset + 3);
                        millis = IsoDateUtils.parseInt(offset, parseEnd, json);
                        int digits = parseEnd - offset;
                        // Scales short fractions to milliseconds: .5 becomes 500 and .12 becomes
                        // 120, while .123456 is cut to 123 by parseEnd.
                        if (digits == 1) {
                           millis *= 100;
                        } else if (digits == 2) {
                           millis *= 10;
                        }

                        offset = fractionEnd;
                     }
                  }
               }
            }

            // Any form that goes past the bare date must end with a zone indicator, so
            // 2019-03-05T10:15 fails here.
            if (json.length() <= offset) {
               throw new IllegalArgumentException("No time zone indicator");
            }

            char indicator = json.charAt(offset);
            TimeZone timeZone = IsoDateUtils.TIMEZONE_UTC;
            if (indicator == 'Z') {
               ++offset;
            } else if (indicator == '+' || indicator == '-') {
               String zone = json.substring(offset);
               // A two-digit offset is padded: +01 becomes +0100, giving the id GMT+0100. TimeZone
               // reports this as GMT+01:00, which matches once the colons are removed.
               if (zone.length() < 5) {
                  zone = zone + "00";
               }

               offset += zone.length();
               // Zero offsets keep UTC directly. An id that TimeZone resolves to something else,
               // such as the GMT fallback for an unknown id, is rejected.
               if (!"+0000".equals(zone) && !"+00:00".equals(zone)) {
                  String zoneId = "GMT" + zone;
                  timeZone = TimeZone.getTimeZone(zoneId);
                  String id = timeZone.getID();
                  if (!id.equals(zoneId) && !id.replace(":", "").equals(zoneId)) {
                     throw new IndexOutOfBoundsException("Mismatching time zone indicator: " + zoneId + " given, resolves to " + timeZone.getID());
                  }
               }
            } else {
               throw new IndexOutOfBoundsException("Invalid time zone indicator '" + indicator + "'");
            }

            Calendar calendar = new GregorianCalendar(timeZone);
            // Non-lenient, so an out-of-range field such as day 32 makes getTime throw
            // IllegalArgumentException instead of rolling over into the next month.
            calendar.setLenient(false);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            calendar.set(Calendar.MILLISECOND, millis);
            position.setIndex(offset);
            return calendar.getTime();
         } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            String input = json == null ? null : "\"" + json + "\"";
            String message = e.getMessage();
            String detail = message == null || message.isEmpty() ? "(" + e.getClass().getName() + ")" : message;
            ParseException failure = new ParseException("Failed to parse date [" + input + "]: " + detail, position.getIndex());
            failure.initCause(e);
            throw new JsonSyntaxException(json, failure);
         }
      }
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      Date date = (Date) value;
      synchronized (this) {
         // Non-null dates are written with the US format at index 0, the same format read tries
         // first.
         if (date == null) {
            writer.nullValue();
         } else {
            writer.value(((DateFormat) this.formats.get(0)).format(date));
         }
      }
   }
}
