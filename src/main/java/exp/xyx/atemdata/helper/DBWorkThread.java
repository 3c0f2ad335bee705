/*
 * Runs database tasks in order on one background thread, started lazily, and hands each result to
 * an executor for delivery. Every start overload first makes sure the thread runs, then wraps the
 * task with its parameter and that executor and posts it. The singleton owns the thread, its
 * handler and the executor. quit drops pending tasks and stops the thread, and the next start
 * builds a fresh one.
 */
package exp.xyx.atemdata.helper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class DBWorkThread {

    private HandlerThread workHandlerThread;
    private WorkHandler workHandler;
    private DBMainExecutor mainThreadExecutor;
    /**
     * Volatile for the double-checked lazy creation in get().
     */
    private static volatile DBWorkThread instance;

    public static DBWorkThread get(){
        if(instance==null)
        {
            synchronized (DBWorkThread.class)
            {
                if (instance==null)
                {
                    instance= new DBWorkThread();
                }
            }
        }
        return instance;
    }

    /**
     * The thread is only created here, and startThread starts it on first use.
     */
    private DBWorkThread(){
        workHandlerThread= new HandlerThread("dbWorkThread");
        mainThreadExecutor= new DBMainExecutor();
    }

    /**
     * Synchronized so that concurrent start calls cannot start the same thread twice. A terminated
     * HandlerThread cannot be restarted, so a new one replaces it and the old handler, tied to the
     * dead looper, is cleared. getLooper waits until the new thread has prepared its looper.
     */
    private synchronized void startThread(){
        if (workHandlerThread!=null&&workHandlerThread.getState()==Thread.State.TERMINATED)
        {
            workHandlerThread= new HandlerThread("dbWorkThread");
            workHandler=null;
        }
        if (workHandlerThread!=null&&!workHandlerThread.isAlive())
        {
            workHandlerThread.start();
            if (workHandler==null)
            {
                workHandler= new WorkHandler(workHandlerThread.getLooper());
            }
        }
    }

    public <T,P> void start(P queryParam,DBTask.QTask<T,P> task){
        startThread();
        // A null task is ignored, and nothing is delivered.
        if (workHandler!=null&&task!=null)
            workHandler.post(new QTaskWrapper<>(task,queryParam,mainThreadExecutor));
    }

    public <O,T,P> void start(P queryParam,DBTask.QConvertTask<O,T,P> task){
        startThread();
        if (workHandler!=null&&task!=null)
            workHandler.post(new QConvertTaskWrapper<>(task,queryParam,mainThreadExecutor));
    }

    public <T> void start(T data, DBTask.IUDTask<T> task){
        startThread();
        if (workHandler!=null&&task!=null)
            workHandler.post(new IUDTaskWrapper<>(task,data,mainThreadExecutor));
    }

    public <O,T> void start(O data, DBTask.IUDConvertTask<O,T> task){
        startThread();
        if (workHandler!=null&&task!=null)
            workHandler.post(new IUDConvertTaskWrapper<>(task,data,mainThreadExecutor));
    }

    /**
     * Pending tasks are removed first, so quitSafely only lets the task already running finish.
     */
    public void quit(){
        if (workHandler!=null)
            workHandler.removeCallbacksAndMessages(null);
        if (workHandlerThread!=null)
            workHandlerThread.quitSafely();
    }



    static class WorkHandler extends Handler{

        WorkHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Runnable runnable=msg.getCallback();
            if (runnable!=null)
                runnable.run();
        }
    }


}
