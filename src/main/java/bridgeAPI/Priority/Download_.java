/*
 * Exposes four int values stored under the key "Priority.Download" as pairs of static read and
 * write calls. Each value has its own getter handle and setter handle, all made by C.create from
 * one shared cfg. Every call just forwards to get or set, so any failure comes straight from C.
 */
package bridgeAPI.Priority;

import bridge.base.C;
import bridge.base.Config;

public class Download_{
    /**
     * Every handle in Field_ is created from this one instance, so all of them report the same key
     * through getKey.
     */
    private static final Config cfg = new Config() {
        @Override
        public String getKey(){
            return "Priority.Download";
        }
    };
    public static class Field_ {
        /**
         * Java creates these static handles in textual order when Field_ is first used, which is
         * the first call to any of its methods, not when Download_ loads.
         */
        private static C downloadOtherGetter = C.create(cfg);
        private static C downloadOtherSetter = C.create(cfg);
        static public int OTHER()throws Throwable{
            // The (int) cast unboxes the result of get: a null value throws NullPointerException
            // and a value that is not an Integer throws ClassCastException.
            return (int)  downloadOtherGetter.get();
        }
        static public void OTHER(int downloadOther)throws Throwable{
            downloadOtherSetter.set(downloadOther);
        }

        private static C downloadStreamingApkFillGetter = C.create(cfg);
        private static C downloadStreamingApkFillSetter = C.create(cfg);
        static public int STREAMING_APK_FILL()throws Throwable{
            return (int)  downloadStreamingApkFillGetter.get();
        }
        static public void STREAMING_APK_FILL(int downloadStreamingApkFill)throws Throwable{
            downloadStreamingApkFillSetter.set(downloadStreamingApkFill);
        }

        private static C downloadSuperRecommendGetter = C.create(cfg);
        private static C downloadSuperRecommendSetter = C.create(cfg);
        static public int SUPER_RECOMMEND()throws Throwable{
            return (int)  downloadSuperRecommendGetter.get();
        }
        static public void SUPER_RECOMMEND(int downloadSuperRecommend)throws Throwable{
            downloadSuperRecommendSetter.set(downloadSuperRecommend);
        }

        private static C downloadUserRequestGetter = C.create(cfg);
        private static C downloadUserRequestSetter = C.create(cfg);
        static public int USER_REQUEST()throws Throwable{
            return (int)  downloadUserRequestGetter.get();
        }
        static public void USER_REQUEST(int downloadUserRequest)throws Throwable{
            downloadUserRequestSetter.set(downloadUserRequest);
        }

    };
}
