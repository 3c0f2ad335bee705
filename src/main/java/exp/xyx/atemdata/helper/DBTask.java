/*
 * Declares the callbacks the worker thread runs. Query tasks return a value, and defaultResult
 * stands in for null. The other tasks only report a boolean. The Convert variants add a converter
 * between raw data and the typed value.
 */
package exp.xyx.atemdata.helper;

public interface DBTask {

    interface QTask<T,P>{
        /**
         * 子线程任务
         * **/
        T work(P param);

        /**
         * 主线程回调
         * **/
        void result(T result);

        default T defaultResult(){return null;}
    }

    interface IUDTask<T>{
        void work(T param);
        default void result(boolean result){}
    }

    interface QConvertTask<O,T,P>{

        O work(P param);

        void result(T result);

        DBConvert<O,T> convert();

        default T defaultResult(){return null;}

    }

    interface IUDConvertTask<O,T>{

        void work(T param);

        default void result(boolean result){}

        DBConvert<O,T> convert();


    }
}
