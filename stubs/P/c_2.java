// Stand-in for CancellationSignal.OnCancelListener as R8 renamed it (b() = onCancel()).
package P;

public interface c_2 {
    void b();
}
