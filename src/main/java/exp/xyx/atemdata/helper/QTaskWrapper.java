/*
 * Runs a query task on the worker thread and hands its result to the executor for the callback, or
 * the task's default when the result is null.
 */
package exp.xyx.atemdata.helper;

import java.util.concurrent.Executor;

class QTaskWrapper<T,P> implements Runnable, DBTask.QTask<T,P> {

    private DBTask.QTask<T,P> task;
    private P queryParam;
    private T result;
    private Executor mainExecutor;

    QTaskWrapper(DBTask.QTask<T,P> task, P queryParam, Executor mainExecutor){
        this.task=task;
        this.queryParam=queryParam;
        this.mainExecutor=mainExecutor;
    }

    @Override
    public void run() {
        // The result is a field, so the posted lambda reads the final value after the fallback
        // below.
        result=work(queryParam);
        if (result==null)
            result=defaultResult();
        if (mainExecutor!=null)
            mainExecutor.execute(()->result(result));
    }

    @Override
    public T work(P param) {
        return task!=null?task.work(param):null;
    }

    @Override
    public void result(T result) {
        if (task!=null)
            task.result(result);
    }

    /**
     * Forwarded so that a task can replace the null default, for example with an empty collection.
     */
    @Override
    public T defaultResult() {
        return task!=null?task.defaultResult():null;
    }
}
