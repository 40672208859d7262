/*
 * Coordinates runtime permission requests, the floating-window permission and returns from the app
 * settings screen, keeping all state in static fields shared by every caller. A caller registers a
 * callback map keyed by request code. It then calls requestPermissions, which records the
 * requesting activity and delegates to ActivityCompat. The host must forward its permission
 * results to onRequestPermissionResult and its activity results to handleActivityResult.
 * onRequestPermissionResult sorts grants from denials, picks the registered callback by request
 * code, and either finishes the requesting activity or shows a go-to-settings dialog first.
 * Registration must happen before results arrive, or no callback is found.
 */
package com.ralrilor.app.util.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoxPermissionsHelper {

    private static final String TAG = "NoxPermissions";
    private static final int APP_SETTINGS = 123;
    private static final int NOX_PERMISSION_REQUEST_CODE = 1122;
    /**
     * Starts empty and is replaced wholesale by registerPermissionHelper, which stores the
     * caller's map reference; results for unregistered request codes get no callback.
     */
    private static Map<Integer, OnRequestPermissionCallback> permissionCallbackMap = new HashMap<>();
    private static Map<Integer, OnRequestPermissionCallback> proxyPermissionCallbackMap = new HashMap<>();
    /**
     * Set only through registerPermissionHelper and read only by isFullScreen.
     */
    private static Activity outerRequestActivity;
    /**
     * Set only by the Activity overload of requestPermissions; every exit path after a result or a
     * return from settings finishes this activity.
     */
    private static Activity requestActivity;
    /** The activity of the last request, through either overload: the rationale dialog shows on it. */
    private static Activity askingActivity;

    /**
     * Used by requestFloatPermission, either invoked at once when the permission is already held
     * or passed on to the tips dialog.
     */
    private static OnFloatWindowPermissionCallback floatWindowPermissionCallback;

    public static void registerPermissionHelper(Activity activity, Map<Integer, OnRequestPermissionCallback> callbackMap) {
        outerRequestActivity = activity;
        permissionCallbackMap = callbackMap;
    }

    public static void registerFloatPermissionHelper(Activity activity, OnFloatWindowPermissionCallback floatWindowCallback) {
        floatWindowPermissionCallback = floatWindowCallback;
    }

    /**
     * 发起系统权限申请(Activity)
     *
     * @param context 必须是activity context
     */
    public static void requestPermissions(Activity context, int requestCode, String... permissions) {
        if (context == null) {
            throw new IllegalArgumentException("Invalid activity context!");
        }
        requestActivity = context;
        requestPermission(context, requestCode, permissions);
    }

    /**
     * 发起系统权限申请(Fragment)
     */
    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        if (fragment == null) {
            throw new IllegalArgumentException("Invalid fragment context!");
        }
        // Unlike the Activity overload, this returns silently when every permission is already
        // held and leaves requestActivity unchanged.
        if (hasPermissions(fragment.getActivity(), permissions)) {
            return;
        }
        requestPermission(fragment.getActivity(), requestCode, permissions);
    }

    /**
     * 发起悬浮窗权限申请(Activity)
     *
     * @param context 必须是activity context
     */
    public static void requestFloatPermission(Activity context) {
        if (FloatWindowRequest.checkFloatWindowPermission(context)) {
            if (floatWindowPermissionCallback != null) {
                floatWindowPermissionCallback.onPermissionGranted();
            }
        } else {
            NoxPermissionsTipsDialog.showFloatWindowTipsDialog(context, floatWindowPermissionCallback);
        }
    }

    private static void requestPermission(Context context, int requestCode, String[] permissions) {
        // The cast means context must be an Activity, otherwise a ClassCastException is thrown.
        askingActivity = (Activity) context;
        ActivityCompat.requestPermissions((Activity) context, permissions,
                requestCode);
    }

    /**
     * Stops at the first missing permission; an empty array returns true, while a null array
     * throws.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (permissions == null) {
            throw new IllegalArgumentException("request permission can not be null");
        }
        for (String p : permissions) {
            if (!hasPermission(context, p)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean result;
        // Below API 23 permissions are granted at install time, so the check reports true without
        // touching context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context == null) {
                throw new IllegalArgumentException("context must not be null!");
            }
            result = ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            result = true;
        }
        return result;
    }


    public static void handleActivityResult(Activity requestActivity, int requestCode, int resultCode, Intent resultData) {
        // Every activity result is forwarded to FloatWindowRequest first, whatever its code; only
        // the code used by openPermissionSetting then finishes requestActivity.
        FloatWindowRequest.onFloatWindowActivityResult(requestActivity, requestCode, resultCode, resultData);
        if (requestCode == APP_SETTINGS) {
            Log.d(TAG, "从设置返回");
            if (NoxPermissionsHelper.requestActivity != null) {
                NoxPermissionsHelper.requestActivity.finish();
            }
        }
    }


    public static void onRequestPermissionResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        // A permission with no matching entry in grantResults counts as neither granted nor
        // denied. With two permissions and a single GRANTED result, neither branch below runs and
        // nothing is called.
        if (permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        grantedPermissions.add(permissions[i]);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
            }
        }
        OnRequestPermissionCallback callback = null;
        if (permissionCallbackMap.containsKey(requestCode)) {
            callback = permissionCallbackMap.get(requestCode);
        }
        // An empty permissions array, such as a cancelled request, gives 0 == 0 and is treated as
        // fully granted, so onPermissionsGranted receives an empty list. With CAMERA and LOCATION
        // and results GRANTED and DENIED, the sizes are 1 and 2, so the denied branch runs.
        if (grantedPermissions.size() == permissions.length) {
            if (NoxPermissionsHelper.requestActivity != null) {
                NoxPermissionsHelper.requestActivity.finish();
            }
            if (callback != null) {
                callback.onPermissionsGranted(requestCode, grantedPermissions);
            }
        } else if (deniedPermissions.size() > 0) {
            // Without a registered callback, a denial neither notifies anyone nor finishes
            // requestActivity.
            if (callback != null) {
                callback.onPermissionsDenied(requestCode, deniedPermissions);
                checkAndShowRationale(callback, askingActivity, requestCode, deniedPermissions, permissions);
            }
        }

    }

    /**
     * 是否显示去设置界面
     */
    private static void checkAndShowRationale(OnRequestPermissionCallback callback, Activity context, int requestCode,
                                              List<String> deniedPermissions, String[] permissions) {
        boolean isShowRepeatPermissionsDialog = false;
        // Only the denied permissions are checked, and one match is enough to show the dialog.
        for (String permission : deniedPermissions) {
            if (shouldShowRequestPermissionRationale(context, permission)) {
                isShowRepeatPermissionsDialog = true;
            }
        }
        if (isShowRepeatPermissionsDialog) {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (requestActivity != null) {
                        requestActivity.finish();
                    }
                }
            };
            NoxPermissionsTipsDialog.showTipsDialog(onClickListener, context, permissions);
        } else {
            if (NoxPermissionsHelper.requestActivity != null) {
                NoxPermissionsHelper.requestActivity.finish();
            }
        }
    }


    /**
     * The request code lets handleActivityResult recognise the return from this screen, provided
     * the host forwards onActivityResult.
     */
    public static void openPermissionSetting(Activity context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivityForResult(intent, APP_SETTINGS);
    }


    /**
     * Returns the inverse of ActivityCompat's answer, so it is true when the system would not show
     * a rationale; right after a denial that usually means the user chose not to be asked again.
     */
    private static boolean shouldShowRequestPermissionRationale(Activity context, String permission) {
        return !ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }


    /**
     * Tries two vendor permission editor classes in turn, and if both throw, falls back to the
     * generic app details screen.
     */
    private static void gotoMiuiPermission(Activity context, int requestCode) {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", context.getPackageName());
                context.startActivity(intent);
            } catch (Exception e1) {
                context.startActivity(getAppDetailSettingIntent(context, requestCode));
            }
        }
    }


    /**
     * Any exception, such as the vendor activity being absent, falls through to the generic app
     * details screen.
     */
    private static void gotoMeizuPermission(Activity context, int requestCode) {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "com.ralrilor.app.util.permissions");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(getAppDetailSettingIntent(context, requestCode));
        }
    }

    private static void gotoHuaweiPermission(Activity context, int requestCode) {
        try {
            Intent intent = new Intent();
            // NEW_TASK is set for this vendor screen, and the fallback intent sets the same flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(getAppDetailSettingIntent(context, requestCode));
        }
    }

    private static Intent getAppDetailSettingIntent(Activity activity, int requestCode) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Together the two branches cover every version: API 9 and up use the details action with
        // a package URI, while API 8 and below open the settings app's InstalledAppDetails by
        // class name with the package as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        return localIntent;
    }

    public static boolean isFullScreen() {
        if (outerRequestActivity == null) {
            return false;
        }
        // Masks the window flags with FLAG_FULLSCREEN; it returns false when no activity has been
        // registered through registerPermissionHelper.
        final int flags = outerRequestActivity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

}
