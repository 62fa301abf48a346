/*
 * Acts as a Cordova host under Robolectric: reads the plugin entries from config.xml, builds the
 * SettingManager plugin by reflection, initialises it, and sends it two actions. It prints what
 * execute returns and any answer a callback receives.
 */
package jp.t8s.cordova.plugin.settingmanager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: does a Cordova host's part, from res/xml/config.xml to the plugin's answers. */
@RunWith(RobolectricTestRunner.class)
public class SettingManagerExample {
  @Test
  public void run() throws Exception {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
    ConfigXmlParser parser = new ConfigXmlParser();
    parser.parse(activity);
    // get() throws NoSuchElementException if config.xml registers no service named SettingManager.
    PluginEntry entry = parser.getPluginEntries().stream().filter(e -> e.service.equals("SettingManager")).findFirst().get();
    // The class named in config.xml needs a public no-argument constructor.
    CordovaPlugin plugin = (CordovaPlugin) Class.forName(entry.pluginClass).getDeclaredConstructor().newInstance();
    // No web view is passed; preferences come from the same parsed config.
    plugin.privateInitialize(entry.service, new CordovaInterfaceImpl(activity), null, parser.getPreferences());
    // Count of one: only initialize is expected to answer, since unknownAction sends no result.
    CountDownLatch answered = new CountDownLatch(1);
    for (String action : new String[]{"initialize", "unknownAction"}) {
      CallbackContext callback = new CallbackContext(action, null) {
        @Override
        public void sendPluginResult(PluginResult result) {
          System.out.println("callback of " + action + " got: " + result.getStrMessage());
          answered.countDown();
        }
      };
      System.out.println("execute(\"" + action + "\") returned " + plugin.execute(action, new JSONArray(), callback));
    }
    // Waits at most ten seconds for initialize's possibly later answer; a timeout goes unreported.
    answered.await(10, TimeUnit.SECONDS);
  }
}
