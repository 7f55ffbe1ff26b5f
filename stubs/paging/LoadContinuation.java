// Stand-in for the continuation passed to paging-common 3.x DataSource.load (not served): a result callback.
package paging;

public interface LoadContinuation {
    void resumeWith(Object result);
}
