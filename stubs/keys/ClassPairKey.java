// Stand-in for a pooled Glide key object (package-private in Glide): only the members this app calls.
package keys;

public final class ClassPairKey {
    public Object first;
    public Object second;
}
