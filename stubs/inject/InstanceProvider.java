// Stand-in for a Dagger-style provider (javax.inject.Provider): not served; only the members this app calls.
package inject;

public interface InstanceProvider {
    Object get();
}
