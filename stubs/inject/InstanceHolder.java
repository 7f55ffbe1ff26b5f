// Stand-in for a Dagger-style instance factory (dagger.internal.InstanceFactory): not served; only the members this app calls.
package inject;

public final class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
