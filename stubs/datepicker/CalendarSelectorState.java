// Stand-in for MaterialCalendar's selector toggle state (calendarSelector is private and
// setSelector package-private in Material): only the members this app calls. Modes: 1 day, 2 year.
package datepicker;

public class CalendarSelectorState {
    public int calendarSelector = 1;

    /** Shows the given selector mode. */
    public void setSelector(int mode) {
        this.calendarSelector = mode;
    }
}
