/*
 * Runs a task that returns nothing on the worker thread, then posts whether it ran through the
 * executor.
 */
package exp.xyx.atemdata.helper;

import java.util.concurrent.Executor;

class IUDTaskWrapper<T> implements Runnable, DBTask.IUDTask<T> {

    private DBTask.IUDTask<T> task;
    private T data;
    private boolean result;
    private Executor mainExecutor;

    IUDTaskWrapper(DBTask.IUDTask<T> task, T data, Executor mainExecutor){
        this.task=task;
        this.data=data;
        this.mainExecutor=mainExecutor;
    }

    /**
     * The task runs only for a non-null parameter. Null data gives result(false) without calling
     * the task's work.
     */
    @Override
    public void work(T param) {
        if (task!=null&&param!=null){
            task.work(param);
            result=true;
        }else
            result=false;
    }

    @Override
    public void result(boolean result) {
        if (task!=null)
            task.result(result);
    }

    @Override
    public void run() {
        work(data);
        mainExecutor.execute(()->result(result));
    }
}
