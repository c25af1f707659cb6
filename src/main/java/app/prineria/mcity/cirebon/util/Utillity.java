/*
 * Each call builds its own SimpleDateFormat with the id-ID locale, so day and month names come out
 * in Indonesian.
 */
package app.prineria.mcity.cirebon.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utillity {

    /** The date in Indonesian, e.g. "Rabu, 16 Desember 2026". */
    public static String changeTheDate(Date date) {
        return new SimpleDateFormat("EEEE, d MMMM yyyy", new Locale("id", "ID")).format(date);
    }
}
