// Stand-in for the Play Core static logger holder (R8-renamed internal): only the members this app calls.
package c4;

public class c_2 {
    public static final a_2 a = new a_2("PlayCore");
}
