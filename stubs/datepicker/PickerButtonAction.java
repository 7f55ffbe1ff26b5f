// Stand-in for the R8-trimmed MaterialDatePicker member a dialog button calls (not public in
// Material): only the members this app calls.
package datepicker;

public class PickerButtonAction {
    public void perform() {
    }
}
