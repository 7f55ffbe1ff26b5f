// Stand-in for a Crashlytics send-reports continuation as R8 renamed it: answers with no further task.
package p3;

public class l1_2 implements t3.g_2 {
    public final Object owner;

    public l1_2(Object owner) {
        this.owner = owner;
    }

    @Override
    public t3.n_2 h(Object result) {
        return new t3.n_2(null);
    }
}
