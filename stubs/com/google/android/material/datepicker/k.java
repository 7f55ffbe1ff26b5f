// Stand-in for MaterialCalendar's selector toggle state (calendarSelector is private and
// setSelector package-private in Material): only the members this app calls. Modes: 1 day, 2 year.
package com.google.android.material.datepicker;

public class k {
    public int w0 = 1;

    /** Shows the given selector mode. */
    public void I(int mode) {
        this.w0 = mode;
    }
}
