/*
 * Returns the fiscal year for the device's current date, counting August through December as the
 * following calendar year.
 */
package app.fiscal.impl;

import app.storage.Countable;

import java.util.Calendar;

public final class FiscalYearCalculator implements Countable {

    /**
     * @return The fiscal year
     */
    @Override
    public int getCount() {

        Calendar current = Calendar.getInstance();
        int month = current.get(Calendar.MONTH);
        int year = current.get(Calendar.YEAR);

        // 0 is January
        if (month >= Calendar.AUGUST) {
            // August of year Y gives Y + 1, while July of year Y gives Y.
            return year + 1;
        }

        return year;
    }
}
