/*
 * Runs a query task on the worker thread, converts its raw output and posts the typed value
 * through the executor.
 */
package exp.xyx.atemdata.helper;

import java.util.concurrent.Executor;

class QConvertTaskWrapper<O,T,P> implements Runnable, DBTask.QConvertTask<O,T,P> {

    private DBTask.QConvertTask<O,T,P> task;
    private P queryParam;
    private T result;
    private Executor mainExecutor;

    QConvertTaskWrapper(DBTask.QConvertTask<O,T,P> task, P queryParam, Executor mainExecutor){
        this.task=task;
        this.queryParam=queryParam;
        this.mainExecutor=mainExecutor;
    }

    /**
     * Null raw data, a missing converter or a converter returning null all leave result null, and
     * then defaultResult fills it in. For example, work returning null with defaultResult
     * returning an empty list delivers that empty list.
     */
    @Override
    public void run() {
        O rawData=work(queryParam);
        if (rawData!=null)
        {
            DBConvert<O,T> convert=convert();
            if (convert!=null)
                result=convert.onConvert(rawData);
        }
        if (result==null)
            result=defaultResult();
        // With no executor the result is kept but never delivered.
        if (mainExecutor!=null)
            mainExecutor.execute(()->result(result));
    }

    @Override
    public O work(P param) {
        return task!=null?task.work(param):null;
    }

    @Override
    public void result(T result) {
        if (task!=null)
            task.result(result);
    }

    @Override
    public DBConvert<O,T> convert() {
        return task!=null?task.convert():null;
    }

    @Override
    public T defaultResult() {
        return task!=null?task.defaultResult():null;
    }
}
