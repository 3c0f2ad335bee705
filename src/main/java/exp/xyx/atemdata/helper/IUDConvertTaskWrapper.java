/*
 * Adapts a write task whose input needs converting. On the worker thread it converts the stored
 * data, runs the task, then posts a success flag through the executor.
 */
package exp.xyx.atemdata.helper;

import java.util.concurrent.Executor;

class IUDConvertTaskWrapper<O,T> implements Runnable, DBTask.IUDConvertTask<O,T> {
    private DBTask.IUDConvertTask<O,T> task;
    private O data;
    private boolean result;
    private Executor mainExecutor;

    IUDConvertTaskWrapper(DBTask.IUDConvertTask<O,T> task, O data, Executor mainExecutor){
        this.task=task;
        this.data=data;
        this.mainExecutor=mainExecutor;
    }

    /**
     * A null converted value skips the task and reports false, so a converter that returns null
     * reads as failure.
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
    public DBConvert<O,T> convert() {
        return task!=null?task.convert():null;
    }

    @Override
    public void run() {
        O raw=data;
        DBConvert<O,T> convert=convert();
        // Without a converter the value stays null, so the task never runs and result(false) is
        // posted.
        T data=convert!=null?convert.onConvert(raw):null;
        work(data);
        mainExecutor.execute(()->result(result));
    }
}
