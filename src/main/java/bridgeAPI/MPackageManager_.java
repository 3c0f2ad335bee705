/*
 * Exposes package-manager style queries as static Java methods. Each method forwards its arguments
 * unchanged to its own M handle and casts the returned Object to its declared type. Every handle
 * is built from the single cfg instance whose key is "MPackageManager", plus a class list that
 * mirrors the wrapper's parameters in order and in primitive-versus-boxed form. The handles are
 * static fields of Method_, so they are all created together, in declaration order, when Method_
 * is first initialized. No wrapper catches anything, so whatever call throws reaches the caller
 * as-is, which is why every method declares throws Throwable.
 */
package bridgeAPI;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import bridge.base.Config;
import bridge.base.M;

import java.util.List;

public class MPackageManager_ {
    /**
     * Shared by every handle below. Its only override, getKey, always answers "MPackageManager",
     * so every handle in this class is created against that one key.
     */
    private static final Config cfg =
            new Config() {
                @Override
                public String getKey() {
                    return "MPackageManager";
                }
            };

    /**
     * Empty: no field accessors are declared for this key, unlike the Field_ classes of
     * MetaService_ and Mode_.
     */
    public static class Field_{

    }
    /**
     * Each entry pairs a private handle field with a public static wrapper. The handle is created
     * with cfg and the wrapper's parameter classes, using primitive classes such as int.class
     * wherever the wrapper takes a primitive.
     */
    public static class Method_{
        /**
         * Created with no parameter classes, so call() is made with no arguments;
         * packageManagerBinderHandle has the same shape.
         */
        private static M installedPackageNamesHandle = M.create(cfg);
        public static List getInstalledPackageNames() throws Throwable{
            // Raw List cast: the element type is unchecked, so a wrong element type surfaces only
            // when a caller reads an element, not here.
            return (List)installedPackageNamesHandle.call();
        }

        private static M tryUseFakeApkPathHandle = M.create(cfg, ApplicationInfo.class);
        public static void tryUseFakeApkPath(ApplicationInfo applicationInfo) throws Throwable{
            // Any value call returns is discarded, so the wrapper is used only for its effect.
            tryUseFakeApkPathHandle.call(applicationInfo);
        }

        /**
         * Built with the same arguments as getActivityInfoHandle and selectActivityInfoHandle:
         * (ComponentName, int, int) with an ActivityInfo cast.
         */
        private static M findActivityInfoHandle = M.create(cfg, ComponentName.class, int.class, int.class);
        public static ActivityInfo findActivityInfo(ComponentName componentName, int flag, int userId) throws Throwable{
            return (ActivityInfo)findActivityInfoHandle.call(componentName, flag, userId);
        }

        private static M findApplicationInfoHandle = M.create(cfg, String.class, int.class, int.class);
        public static ApplicationInfo findApplicationInfo(String pkg, int flag, int userId) throws Throwable{
            // A null from call reaches the caller as null, because a reference cast never rejects
            // null.
            return (ApplicationInfo)findApplicationInfoHandle.call(pkg, flag, userId);
        }

        private static M packageManagerBinderHandle = M.create(cfg);
        /**
         * Any result that is not an IBinder fails here with ClassCastException.
         */
        public static IBinder packageManagerBinder() throws Throwable{
            return (IBinder)packageManagerBinderHandle.call();
        }

        private static M intentSupportedHandle = M.create(cfg, ComponentName.class, Intent.class, String.class);
        /**
         * Boolean, not boolean: a null result is returned as null, so a caller that tests it with
         * if or ! must check for null first or get a NullPointerException on unboxing.
         */
        public static Boolean intentSupported(ComponentName component, Intent intent, String type) throws Throwable{
            return (Boolean)intentSupportedHandle.call(component, intent, type);
        }

        private static M componentStateHandle = M.create(cfg, ComponentName.class, int.class);
        /**
         * Integer return, so null passes through. componentState, packageFlags, packageFlagsByName
         * and permissionResult share this behaviour, unlike the int-returning checkPermission and
         * getPackageUid.
         */
        public static Integer componentState(ComponentName component, int def) throws Throwable{
            return (Integer)componentStateHandle.call(component, def);
        }

        private static M packageFlagsHandle = M.create(cfg, String.class, int.class);
        public static Integer packageFlags(String packageName, int flags) throws Throwable{
            return (Integer)packageFlagsHandle.call(packageName, flags);
        }

        private static M packageFlagsByNameHandle = M.create(cfg, String.class, String.class);
        public static Integer packageFlagsByName(String componentPkgName, String componentName) throws Throwable{
            return (Integer)packageFlagsByNameHandle.call(componentPkgName, componentName);
        }

        private static M permissionResultHandle = M.create(cfg, String.class, String.class, int.class);
        public static Integer permissionResult(String packageName, String permission, int version) throws Throwable{
            return (Integer)permissionResultHandle.call(packageName, permission, version);
        }

        private static M packagesByUidHandle = M.create(cfg, int.class);
        /**
         * Returns a List for an int uid, while getPackagesForUid and selectUidPackages return
         * String[] for an int; the two result shapes are cast differently and are not
         * interchangeable.
         */
        public static List packagesByUid(int uid) throws Throwable{
            return (List)packagesByUidHandle.call(uid);
        }

        /**
         * Same (int, int) shape as getInstalledApplications, getInstalledPackages and
         * displayUserList. userPackages and displayUserList take userId first, while
         * getInstalledApplications and getInstalledPackages take flags first, so argument order
         * must be watched when switching between them.
         */
        private static M userPackagesHandle = M.create(cfg, int.class, int.class);
        public static List userPackages(int userId, int flags) throws Throwable{
            return (List)userPackagesHandle.call(userId, flags);
        }

        private static M intentListHandle = M.create(cfg, Intent.class, String.class, int.class, int.class);
        public static List intentList(Intent intent, String type, int flags, int user) throws Throwable{
            return (List)intentListHandle.call(intent, type, flags, user);
        }

        /**
         * Takes both the current and the new flag values. The wrapper neither compares nor
         * combines them and passes them on in that order.
         */
        private static M applyComponentFlagsHandle = M.create(cfg, ComponentName.class, int.class, int.class, int.class);
        public static void applyComponentFlags(ComponentName component, int curFlags, int newFlags, int userId) throws Throwable{
            applyComponentFlagsHandle.call(component, curFlags, newFlags, userId);
        }

        private static M permissionsOfPackageHandle = M.create(cfg, String.class);
        /**
         * Array cast: the result must be an actual String[] instance; an Object[] that happens to
         * hold strings still fails with ClassCastException.
         */
        public static String[] permissionsOfPackage(String packageName) throws Throwable{
            return (String[])permissionsOfPackageHandle.call(packageName);
        }

        private static M activitySupportsIntentHandle = M.create(cfg, ComponentName.class, Intent.class, String.class);
        /**
         * Same argument shape as intentSupported but with a primitive boolean result. The cast
         * unboxes, so a null from call throws NullPointerException and a non-Boolean throws
         * ClassCastException.
         */
        public static boolean activitySupportsIntent(ComponentName component, Intent intent, String resolvedType) throws Throwable{
            return (boolean)activitySupportsIntentHandle.call(component, intent, resolvedType);
        }

        private static M checkPermissionHandle = M.create(cfg, String.class, String.class, int.class);
        public static int checkPermission(String permName, String pkgName, int userId) throws Throwable{
            // The (int) cast on an Object unboxes through Integer: null gives
            // NullPointerException, and any other boxed type, such as Long, gives
            // ClassCastException.
            return (int)checkPermissionHandle.call(permName, pkgName, userId);
        }

        private static M checkSignaturesHandle = M.create(cfg, String.class, String.class);
        public static int checkSignatures(String pkg1, String pkg2) throws Throwable{
            // Same unboxing rule as checkPermission, so call must yield a non-null Integer.
            return (int)checkSignaturesHandle.call(pkg1, pkg2);
        }

        /**
         * The four-argument (Intent, String, int, int) shape is shared by the resolve, query,
         * select, display and convert intent handles. Only the result cast differs: ResolveInfo
         * here and List for the list variants.
         */
        private static M matchIntentHandle = M.create(cfg, Intent.class, String.class, int.class, int.class);
        public static ResolveInfo matchIntent(Intent intent, String type, int def, int myUserId) throws Throwable{
            return (ResolveInfo)matchIntentHandle.call(intent, type, def, myUserId);
        }

        private static M getActivityInfoHandle = M.create(cfg, ComponentName.class, int.class, int.class);
        public static ActivityInfo getActivityInfo(ComponentName className, int flags, int userId) throws Throwable{
            return (ActivityInfo)getActivityInfoHandle.call(className, flags, userId);
        }

        private static M getAllPermissionGroupsHandle = M.create(cfg, int.class);
        /**
         * The wrapper returns the list object from call itself, without copying.
         */
        public static List getAllPermissionGroups(int flags) throws Throwable{
            return (List)getAllPermissionGroupsHandle.call(flags);
        }

        private static M getApplicationInfoHandle = M.create(cfg, String.class, int.class, int.class);
        /**
         * The String argument goes first, then flags and userId, the same order
         * findApplicationInfo uses.
         */
        public static ApplicationInfo getApplicationInfo(String className, int flags, int userId) throws Throwable{
            return (ApplicationInfo)getApplicationInfoHandle.call(className, flags, userId);
        }

        private static M getComponentEnabledSettingHandle = M.create(cfg, ComponentName.class, int.class);
        public static int getComponentEnabledSetting(ComponentName componentName, int userId) throws Throwable{
            return (int)getComponentEnabledSettingHandle.call(componentName, userId);
        }

        private static M getDangrousPermissionsHandle = M.create(cfg, String.class);
        /**
         * If call yields null, null is returned; an empty result is whatever call produces and is
         * not normalised here.
         */
        public static String[] getDangrousPermissions(String pkg) throws Throwable{
            return (String[])getDangrousPermissionsHandle.call(pkg);
        }

        private static M getInstalledApplicationsHandle = M.create(cfg, int.class, int.class);
        public static List getInstalledApplications(int flags, int userId) throws Throwable{
            return (List)getInstalledApplicationsHandle.call(flags, userId);
        }

        private static M getInstalledPackagesHandle = M.create(cfg, int.class, int.class);
        public static List getInstalledPackages(int flags, int userId) throws Throwable{
            return (List)getInstalledPackagesHandle.call(flags, userId);
        }

        private static M getNameForUidHandle = M.create(cfg, int.class);
        public static String getNameForUid(int uid) throws Throwable{
            return (String)getNameForUidHandle.call(uid);
        }

        private static M getPackageInfoHandle = M.create(cfg, String.class, int.class, int.class);
        public static PackageInfo getPackageInfo(String packageName, int flags, int userId) throws Throwable{
            return (PackageInfo)getPackageInfoHandle.call(packageName, flags, userId);
        }

        private static M getPackageUidHandle = M.create(cfg, String.class, int.class);
        /**
         * Primitive int result, so unlike packageFlags a null from call cannot be returned and
         * raises NullPointerException instead.
         */
        public static int getPackageUid(String packageName, int userId) throws Throwable{
            return (int)getPackageUidHandle.call(packageName, userId);
        }

        private static M getPackagesForUidHandle = M.create(cfg, int.class);
        public static String[] getPackagesForUid(int uid) throws Throwable{
            return (String[])getPackagesForUidHandle.call(uid);
        }

        private static M getPermissionGroupInfoHandle = M.create(cfg, String.class, int.class);
        public static PermissionGroupInfo getPermissionGroupInfo(String groupName, int flags) throws Throwable{
            return (PermissionGroupInfo)getPermissionGroupInfoHandle.call(groupName, flags);
        }

        private static M getPermissionInfoHandle = M.create(cfg, String.class, int.class);
        public static PermissionInfo getPermissionInfo(String name, int flags) throws Throwable{
            return (PermissionInfo)getPermissionInfoHandle.call(name, flags);
        }

        private static M getProviderInfoHandle = M.create(cfg, ComponentName.class, int.class, int.class);
        public static ProviderInfo getProviderInfo(ComponentName className, int flags, int userId) throws Throwable{
            return (ProviderInfo)getProviderInfoHandle.call(className, flags, userId);
        }

        private static M getReceiverInfoHandle = M.create(cfg, ComponentName.class, int.class, int.class);
        public static ActivityInfo getReceiverInfo(ComponentName className, int flags, int userId) throws Throwable{
            // Receivers come back typed as ActivityInfo, the same type getActivityInfo returns.
            return (ActivityInfo)getReceiverInfoHandle.call(className, flags, userId);
        }

        private static M getReceiverInfosHandle = M.create(cfg, String.class, String.class, int.class);
        /**
         * Takes a package name and an action string rather than an Intent; the cast does not fix
         * the list's element type.
         */
        public static List getReceiverInfos(String packageName, String intentAction, int userId) throws Throwable{
            return (List)getReceiverInfosHandle.call(packageName, intentAction, userId);
        }

        private static M getServiceInfoHandle = M.create(cfg, ComponentName.class, int.class, int.class);
        public static ServiceInfo getServiceInfo(ComponentName className, int flags, int userId) throws Throwable{
            return (ServiceInfo)getServiceInfoHandle.call(className, flags, userId);
        }

        private static M isVirtualAuthorityHandle = M.create(cfg, String.class);
        public static boolean isVirtualAuthority(String authority) throws Throwable{
            // Same unboxing cast as activitySupportsIntent, so call must yield a non-null Boolean.
            return (boolean)isVirtualAuthorityHandle.call(authority);
        }

        private static M launchIntentResolveHandle = M.create(cfg, Intent.class, String.class, int.class, int.class);
        public static ResolveInfo launchIntentResolve(Intent intent, String type, int flags, int userId) throws Throwable{
            return (ResolveInfo)launchIntentResolveHandle.call(intent, type, flags, userId);
        }

        private static M selectActivityInfoHandle = M.create(cfg, ComponentName.class, int.class, int.class);
        public static ActivityInfo selectActivityInfo(ComponentName className, int flags, int userId) throws Throwable{
            return (ActivityInfo)selectActivityInfoHandle.call(className, flags, userId);
        }

        private static M selectPermissionInfoHandle = M.create(cfg, String.class, int.class);
        /**
         * Same (String, int) shape and PermissionInfo cast as getPermissionInfo.
         */
        public static PermissionInfo selectPermissionInfo(String name, int flags) throws Throwable{
            return (PermissionInfo)selectPermissionInfoHandle.call(name, flags);
        }

        private static M selectIntentListHandle = M.create(cfg, Intent.class, String.class, int.class, int.class);
        public static List selectIntentList(Intent intent, String resolvedType, int bits, int userId) throws Throwable{
            return (List)selectIntentListHandle.call(intent, resolvedType, bits, userId);
        }

        private static M selectPackageGroupHandle = M.create(cfg, String.class);
        public static List selectPackageGroup(String name) throws Throwable{
            return (List)selectPackageGroupHandle.call(name);
        }

        private static M selectContentProvidersHandle = M.create(cfg, String.class, int.class, int.class);
        public static List selectContentProviders(String name, int flag, int userId) throws Throwable{
            return (List)selectContentProvidersHandle.call(name, flag, userId);
        }

        private static M selectUidPackagesHandle = M.create(cfg, int.class);
        public static String[] selectUidPackages(int rPid) throws Throwable{
            return (String[])selectUidPackagesHandle.call(rPid);
        }

        private static M queryContentProvidersHandle = M.create(cfg, String.class, int.class, int.class);
        public static List queryContentProviders(String className, int flag, int userId) throws Throwable{
            // className is passed first, then flag and userId; selectContentProviders uses the
            // same shape and the same List cast.
            return (List)queryContentProvidersHandle.call(className, flag, userId);
        }

        private static M queryIntentActivitiesHandle = M.create(cfg, Intent.class, String.class, int.class, int.class);
        public static List queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) throws Throwable{
            return (List)queryIntentActivitiesHandle.call(intent, resolvedType, flags, userId);
        }

        private static M queryIntentContentProvidersHandle = M.create(cfg, Intent.class, String.class, int.class, int.class);
        /**
         * The String parameter is named className but sits where resolvedType sits in
         * queryIntentActivities; the handle declares it as String.class either way.
         */
        public static List queryIntentContentProviders(Intent intent, String className, int flags, int userId) throws Throwable{
            return (List)queryIntentContentProvidersHandle.call(intent, className, flags, userId);
        }

        private static M queryIntentReceiversHandle = M.create(cfg, Intent.class, String.class, int.class, int.class);
        public static List queryIntentReceivers(Intent intent, String className, int flags, int userId) throws Throwable{
            return (List)queryIntentReceiversHandle.call(intent, className, flags, userId);
        }

        private static M queryIntentServicesHandle = M.create(cfg, Intent.class, String.class, int.class, int.class);
        public static List queryIntentServices(Intent intent, String className, int flags, int userId) throws Throwable{
            return (List)queryIntentServicesHandle.call(intent, className, flags, userId);
        }

        private static M queryPermissionsByGroupHandle = M.create(cfg, String.class, int.class);
        public static List queryPermissionsByGroup(String group, int flags) throws Throwable{
            return (List)queryPermissionsByGroupHandle.call(group, flags);
        }

        private static M querySharedPackagesHandle = M.create(cfg, String.class);
        /**
         * Takes the uid as a String, unlike packagesByUid and getPackagesForUid, which take an
         * int, and the handle's class list follows with String.class.
         */
        public static List querySharedPackages(String uid) throws Throwable{
            return (List)querySharedPackagesHandle.call(uid);
        }

        private static M resolveContentProviderHandle = M.create(cfg, String.class, int.class, int.class);
        public static ProviderInfo resolveContentProvider(String name, int flags, int userId) throws Throwable{
            return (ProviderInfo)resolveContentProviderHandle.call(name, flags, userId);
        }

        private static M resolveIntentHandle = M.create(cfg, Intent.class, String.class, int.class, int.class);
        public static ResolveInfo resolveIntent(Intent intent, String type, int flags, int userId) throws Throwable{
            // A null from call is returned as null, so callers must check it before reading fields
            // of the ResolveInfo.
            return (ResolveInfo)resolveIntentHandle.call(intent, type, flags, userId);
        }

        private static M resolveServiceHandle = M.create(cfg, Intent.class, String.class, int.class, int.class);
        public static ResolveInfo resolveService(Intent intent, String type, int flags, int userId) throws Throwable{
            return (ResolveInfo)resolveServiceHandle.call(intent, type, flags, userId);
        }

        private static M setComponentEnabledSettingHandle = M.create(cfg, ComponentName.class, int.class, int.class, int.class);
        public static void setComponentEnabledSetting(ComponentName componentName, int newState, int flags, int userId) throws Throwable{
            // The component and three ints are forwarded in this order. Nothing is returned, so
            // success shows only as the absence of a thrown Throwable.
            setComponentEnabledSettingHandle.call(componentName, newState, flags, userId);
        }

        private static M displayPackageInfoHandle = M.create(cfg, String.class, int.class, int.class);
        public static PackageInfo displayPackageInfo(String packageName, int flags, int userId) throws Throwable{
            return (PackageInfo)displayPackageInfoHandle.call(packageName, flags, userId);
        }

        private static M displayPermissionGroupHandle = M.create(cfg, String.class, int.class);
        public static PermissionGroupInfo displayPermissionGroup(String name, int flags) throws Throwable{
            return (PermissionGroupInfo)displayPermissionGroupHandle.call(name, flags);
        }

        private static M displayProviderInfoHandle = M.create(cfg, ComponentName.class, int.class, int.class);
        public static ProviderInfo displayProviderInfo(ComponentName className, int flags, int userId) throws Throwable{
            return (ProviderInfo)displayProviderInfoHandle.call(className, flags, userId);
        }

        private static M displayPackageEnabledHandle = M.create(cfg, String.class);
        public static Boolean displayPackageEnabled(String packageString) throws Throwable{
            // Boxed Boolean, like intentSupported, so null is passed back unchanged.
            return (Boolean)displayPackageEnabledHandle.call(packageString);
        }

        private static M displayUidNameHandle = M.create(cfg, int.class);
        public static String displayUidName(int uid) throws Throwable{
            return (String)displayUidNameHandle.call(uid);
        }

        private static M displayUserListHandle = M.create(cfg, int.class, int.class);
        public static List displayUserList(int userId, int flags) throws Throwable{
            return (List)displayUserListHandle.call(userId, flags);
        }

        private static M displayIntentListHandle = M.create(cfg, Intent.class, String.class, int.class, int.class);
        public static List displayIntentList(Intent intent, String className, int flags, int userId) throws Throwable{
            return (List)displayIntentListHandle.call(intent, className, flags, userId);
        }

        private static M displayPackageReceiversHandle = M.create(cfg, String.class, String.class, int.class);
        public static List displayPackageReceivers(String packageName, String actionName, int userId) throws Throwable{
            return (List)displayPackageReceiversHandle.call(packageName, actionName, userId);
        }

        private static M convertProviderInfoHandle = M.create(cfg, String.class, int.class, int.class);
        public static ProviderInfo convertProviderInfo(String pkg, int flags, int userId) throws Throwable{
            return (ProviderInfo)convertProviderInfoHandle.call(pkg, flags, userId);
        }

        private static M convertServiceInfoHandle = M.create(cfg, ComponentName.class, int.class, int.class);
        /**
         * The ComponentName parameter is named serviceInfo; it is still the ComponentName the
         * handle was declared with.
         */
        public static ServiceInfo convertServiceInfo(ComponentName serviceInfo, int flags, int userId) throws Throwable{
            return (ServiceInfo)convertServiceInfoHandle.call(serviceInfo, flags, userId);
        }

        private static M convertIntentListHandle = M.create(cfg, Intent.class, String.class, int.class, int.class);
        public static List convertIntentList(Intent intent, String dataType, int flags, int userId) throws Throwable{
            return (List)convertIntentListHandle.call(intent, dataType, flags, userId);
        }

        private static M convertPackageListHandle = M.create(cfg, String.class, int.class);
        /**
         * Same (String, int) shape as packageFlags, but the result is cast to List rather than
         * Integer.
         */
        public static List convertPackageList(String packageName, int userId) throws Throwable{
            return (List)convertPackageListHandle.call(packageName, userId);
        }


    }
}
