// Stand-in for the R8-trimmed MaterialDatePicker member a dialog button calls (not public in
// Material): only the members this app calls.
package com.google.android.material.datepicker;

public class m_2 {
    public void I() {
    }
}
