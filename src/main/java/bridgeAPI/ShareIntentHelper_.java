/*
 * Gives static, typed access under the key "ShareIntentHelper" to sixteen stored values and to
 * nine bridged calls, eight taking an Intent and one taking an action string. Field_ holds a
 * getter handle and a setter handle of type C for every value. Method_ holds one M handle per
 * call, created with the parameter class that call passes. Each wrapper forwards its argument
 * unchanged and casts whatever comes back, so results, nulls and exceptions all come from C and M
 * rather than from logic here.
 */
package bridgeAPI;

import android.content.Intent;

import bridge.base.C;
import bridge.base.Config;
import bridge.base.M;

import java.util.List;

public class ShareIntentHelper_{
    /**
     * Every C and M handle in both nested classes is created from this instance, so all of them
     * carry this one key.
     */
    private static final Config cfg = new Config() {
        @Override
        public String getKey(){
            return "ShareIntentHelper";
        }
    };
    /**
     * Each value below has the same shape: a getter handle, a setter handle, a no-argument read
     * and a one-argument write with the same name, told apart only by overload.
     */
    public static class Field_ {
        /**
         * Field_ statics, including these two, are created in textual order the first time any
         * Field_ method runs; Method_ is initialized separately, on its own first use.
         */
        private static C chooseListGetter = C.create(cfg);
        private static C chooseListSetter = C.create(cfg);
        static public List CHOOSE_LIST()throws Throwable{
            // The cast is to the raw List type, so element types are not checked here; a wrong
            // element type only shows up where an element is later used.
            return (List)  chooseListGetter.get();
        }
        static public void CHOOSE_LIST(List chooseList)throws Throwable{
            // The reference passed in goes to set unchanged; null is not rejected here.
            chooseListSetter.set(chooseList);
        }

        private static C qqExtraIntentGetter = C.create(cfg);
        private static C qqExtraIntentSetter = C.create(cfg);
        static public String QQ_EXTRA_INTENT()throws Throwable{
            // A String cast lets null through, so this read returns null rather than throwing when
            // get returns null; a non-String value throws ClassCastException.
            return (String)  qqExtraIntentGetter.get();
        }
        static public void QQ_EXTRA_INTENT(String qqExtraIntent)throws Throwable{
            qqExtraIntentSetter.set(qqExtraIntent);
        }

        private static C shareFilterKeywordsQqGetter = C.create(cfg);
        private static C shareFilterKeywordsQqSetter = C.create(cfg);
        /**
         * This and the eight keyword values after it are separate String entries, each read and
         * written through its own pair of handles rather than a shared one.
         */
        static public String SHARE_FILTER_KEYWORDS_QQ()throws Throwable{
            return (String)  shareFilterKeywordsQqGetter.get();
        }
        static public void SHARE_FILTER_KEYWORDS_QQ(String shareFilterKeywordsQq)throws Throwable{
            shareFilterKeywordsQqSetter.set(shareFilterKeywordsQq);
        }

        private static C shareFilterKeywordsQqActivityGetter = C.create(cfg);
        private static C shareFilterKeywordsQqActivitySetter = C.create(cfg);
        static public String SHARE_FILTER_KEYWORDS_QQACTIVITY()throws Throwable{
            return (String)  shareFilterKeywordsQqActivityGetter.get();
        }
        static public void SHARE_FILTER_KEYWORDS_QQACTIVITY(String shareFilterKeywordsQqactivity)throws Throwable{
            shareFilterKeywordsQqActivitySetter.set(shareFilterKeywordsQqactivity);
        }

        private static C shareFilterKeywordsQzoneGetter = C.create(cfg);
        private static C shareFilterKeywordsQzoneSetter = C.create(cfg);
        static public String SHARE_FILTER_KEYWORDS_QZONE()throws Throwable{
            return (String)  shareFilterKeywordsQzoneGetter.get();
        }
        static public void SHARE_FILTER_KEYWORDS_QZONE(String shareFilterKeywordsQzone)throws Throwable{
            shareFilterKeywordsQzoneSetter.set(shareFilterKeywordsQzone);
        }

        private static C shareFilterKeywordsWxGetter = C.create(cfg);
        private static C shareFilterKeywordsWxSetter = C.create(cfg);
        static public String SHARE_FILTER_KEYWORDS_WX()throws Throwable{
            return (String)  shareFilterKeywordsWxGetter.get();
        }
        static public void SHARE_FILTER_KEYWORDS_WX(String shareFilterKeywordsWx)throws Throwable{
            shareFilterKeywordsWxSetter.set(shareFilterKeywordsWx);
        }

        private static C shareFilterKeywordsWxpkgGetter = C.create(cfg);
        private static C shareFilterKeywordsWxpkgSetter = C.create(cfg);
        static public String SHARE_FILTER_KEYWORDS_WXPKG()throws Throwable{
            return (String)  shareFilterKeywordsWxpkgGetter.get();
        }
        static public void SHARE_FILTER_KEYWORDS_WXPKG(String shareFilterKeywordsWxpkg)throws Throwable{
            shareFilterKeywordsWxpkgSetter.set(shareFilterKeywordsWxpkg);
        }

        private static C shareFilterKeywordsWxImageGetter = C.create(cfg);
        private static C shareFilterKeywordsWxImageSetter = C.create(cfg);
        static public String SHARE_FILTER_KEYWORDS_WX_IMAGE()throws Throwable{
            return (String)  shareFilterKeywordsWxImageGetter.get();
        }
        static public void SHARE_FILTER_KEYWORDS_WX_IMAGE(String shareFilterKeywordsWxImage)throws Throwable{
            shareFilterKeywordsWxImageSetter.set(shareFilterKeywordsWxImage);
        }

        private static C shareFilterKeywordsWxThumbGetter = C.create(cfg);
        private static C shareFilterKeywordsWxThumbSetter = C.create(cfg);
        static public String SHARE_FILTER_KEYWORDS_WX_THUBM()throws Throwable{
            return (String)  shareFilterKeywordsWxThumbGetter.get();
        }
        static public void SHARE_FILTER_KEYWORDS_WX_THUBM(String shareFilterKeywordsWxThumb)throws Throwable{
            shareFilterKeywordsWxThumbSetter.set(shareFilterKeywordsWxThumb);
        }

        private static C shareFilterKeywordsWxVideoGetter = C.create(cfg);
        private static C shareFilterKeywordsWxVideoSetter = C.create(cfg);
        static public String SHARE_FILTER_KEYWORDS_WX_VIDEO()throws Throwable{
            return (String)  shareFilterKeywordsWxVideoGetter.get();
        }
        static public void SHARE_FILTER_KEYWORDS_WX_VIDEO(String shareFilterKeywordsWxVideo)throws Throwable{
            shareFilterKeywordsWxVideoSetter.set(shareFilterKeywordsWxVideo);
        }

        private static C shareFilterKeywordsWxWeburlGetter = C.create(cfg);
        private static C shareFilterKeywordsWxWeburlSetter = C.create(cfg);
        static public String SHARE_FILTER_KEYWORDS_WX_WEBURL()throws Throwable{
            return (String)  shareFilterKeywordsWxWeburlGetter.get();
        }
        static public void SHARE_FILTER_KEYWORDS_WX_WEBURL(String shareFilterKeywordsWxWeburl)throws Throwable{
            shareFilterKeywordsWxWeburlSetter.set(shareFilterKeywordsWxWeburl);
        }

        private static C shareIntentPkgGetter = C.create(cfg);
        private static C shareIntentPkgSetter = C.create(cfg);
        static public String SHARE_INTENT_PKG()throws Throwable{
            return (String)  shareIntentPkgGetter.get();
        }
        static public void SHARE_INTENT_PKG(String shareIntentPkg)throws Throwable{
            shareIntentPkgSetter.set(shareIntentPkg);
        }

        private static C shareIntentTypeGetter = C.create(cfg);
        private static C shareIntentTypeSetter = C.create(cfg);
        /**
         * SHARE_INTENT_TYPE is a String, while the three SHARE_INTENT_TYPE_ values after it are
         * ints with their own handles, so the shared prefix does not mean a shared type or handle.
         */
        static public String SHARE_INTENT_TYPE()throws Throwable{
            return (String)  shareIntentTypeGetter.get();
        }
        static public void SHARE_INTENT_TYPE(String shareIntentType)throws Throwable{
            shareIntentTypeSetter.set(shareIntentType);
        }

        private static C shareIntentTypeQqGetter = C.create(cfg);
        private static C shareIntentTypeQqSetter = C.create(cfg);
        static public int SHARE_INTENT_TYPE_QQ()throws Throwable{
            // Unlike the String reads, this (int) cast unboxes: a null result throws
            // NullPointerException instead of returning null.
            return (int)  shareIntentTypeQqGetter.get();
        }
        static public void SHARE_INTENT_TYPE_QQ(int shareIntentTypeQq)throws Throwable{
            shareIntentTypeQqSetter.set(shareIntentTypeQq);
        }

        private static C shareIntentTypeSystemGetter = C.create(cfg);
        private static C shareIntentTypeSystemSetter = C.create(cfg);
        static public int SHARE_INTENT_TYPE_SYSTEM()throws Throwable{
            return (int)  shareIntentTypeSystemGetter.get();
        }
        static public void SHARE_INTENT_TYPE_SYSTEM(int shareIntentTypeSystem)throws Throwable{
            shareIntentTypeSystemSetter.set(shareIntentTypeSystem);
        }

        private static C shareIntentTypeWxGetter = C.create(cfg);
        private static C shareIntentTypeWxSetter = C.create(cfg);
        static public int SHARE_INTENT_TYPE_WX()throws Throwable{
            return (int)  shareIntentTypeWxGetter.get();
        }
        static public void SHARE_INTENT_TYPE_WX(int shareIntentTypeWx)throws Throwable{
            shareIntentTypeWxSetter.set(shareIntentTypeWx);
        }

    };
    /**
     * Wraps nine calls; the Class arguments given to M.create list the parameter types each
     * wrapper later passes to call.
     */
    public static class Method_ {
        // creation order determines which bridged member each handle binds to
        private static M filterShareIntent = M.create(cfg,Intent.class);
        private static M getIntentPkg = M.create(cfg,Intent.class);
        /**
         * The only handle declared with String.class, matching the action string isActionChoose
         * forwards; the other eight are declared with Intent.class.
         */
        private static M isActionChoose = M.create(cfg,String.class);
        private static M isQQshare = M.create(cfg,Intent.class);
        private static M isQQshareAction = M.create(cfg,Intent.class);
        private static M isSystemShareImage = M.create(cfg,Intent.class);
        private static M isWXshare = M.create(cfg,Intent.class);
        private static M isWxLogin = M.create(cfg,Intent.class);
        private static M isWxPay = M.create(cfg,Intent.class);

        /**
         * The wrappers appear in a different order from the handles above. Moving a wrapper
         * changes nothing, because only the field initializers run, in their own textual order,
         * when Method_ is initialized.
         */
        static public boolean isQQshareAction(Intent intent)throws Throwable{
            // The boolean cast unboxes the call result, so a null result throws
            // NullPointerException rather than reading as false.
            return (boolean)  isQQshareAction.call(intent);
        }
        static public boolean isSystemShareImage(Intent intent)throws Throwable{
            return (boolean)  isSystemShareImage.call(intent);
        }
        static public boolean filterShareIntent(Intent intent)throws Throwable{
            // Uses the same forwarding as the other predicates; any exception raised through call
            // reaches the caller, since every wrapper declares throws Throwable.
            return (boolean)  filterShareIntent.call(intent);
        }
        static public String getIntentPkg(Intent intent)throws Throwable{
            // The only call here that returns a String; the cast lets a null result through to the
            // caller.
            return (String)  getIntentPkg.call(intent);
        }
        static public boolean isWXshare(Intent intent)throws Throwable{
            return (boolean)  isWXshare.call(intent);
        }
        static public boolean isWxLogin(Intent intent)throws Throwable{
            return (boolean)  isWxLogin.call(intent);
        }
        static public boolean isQQshare(Intent intent)throws Throwable{
            return (boolean)  isQQshare.call(intent);
        }
        static public boolean isWxPay(Intent intent)throws Throwable{
            return (boolean)  isWxPay.call(intent);
        }
        /**
         * Takes an action string, not an Intent, so callers pass the action value itself.
         */
        static public boolean isActionChoose(String action)throws Throwable{
            return (boolean)  isActionChoose.call(action);
        }

    };
}
