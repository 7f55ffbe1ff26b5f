// Stand-in for GMS SuccessContinuation as R8 renamed it (h = then).
package t3;

public interface g_2 {
    n_2 h(Object result);
}
