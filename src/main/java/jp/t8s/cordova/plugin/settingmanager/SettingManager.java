/*
 * Answers the Cordova "initialize" action with the text of the app's string resource named
 * sm_settings, looked up by name at run time. The text is cached in a static field, so later calls
 * and other instances of the plugin reuse it. Cordova's initialize must run before execute,
 * because execute reads the stored CordovaInterface.
 */
package jp.t8s.cordova.plugin.settingmanager;

import android.content.Context;
import android.text.TextUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;

public class SettingManager extends CordovaPlugin {
  private static final String ACTION_INIT       = "initialize";
  private static final String TAG = "SettingManager";

  /**
   * Shared by every instance for the life of the process; null or empty means it has not been
   * loaded yet.
   */
  private static String envSettings;

  private CallbackContext mCallbackContext;
  private CordovaInterface mInterface;

  /**
   * 各Pluginクラスで実装されるメソッドです
   */
  @Override
  public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
    // Stays false for any other action, which Cordova reports to the caller as an invalid action.
    boolean result = false;
    mCallbackContext = callbackContext;
    // Initialize オブジェクト
    if (ACTION_INIT.equals(action)) {
      result = true;
      // The resource lookup runs on Cordova's thread pool rather than the calling thread; the
      // callback of this call is answered from there, not the field that later calls overwrite.
      this.mInterface.getThreadPool().execute(new Runnable(){
        @Override
        public void run(){
          // An empty resource value is never kept, so it is read again on each call.
          if (TextUtils.isEmpty(envSettings)) {
            envSettings = getSettingsJson(mInterface.getActivity());
          }
          callbackContext.success(envSettings);
        }
      });
    }
    return result;
  }

  @Override
  public void initialize(CordovaInterface cordova, CordovaWebView webView) {
    super.initialize(cordova, webView);
    this.mInterface = cordova;
  }

  @Override
  public void onResume(boolean multitask) {
    super.onResume(multitask);
  }

  /**
   * getIdentifier returns 0 when no sm_settings string exists, and getString(0) then throws
   * Resources.NotFoundException on the pool thread.
   */
  private String getSettingsJson(Context context) {
    int idSettings = context.getResources().getIdentifier(
        "sm_settings", "string", context.getPackageName());
    return context.getString(idSettings);
  }
}
