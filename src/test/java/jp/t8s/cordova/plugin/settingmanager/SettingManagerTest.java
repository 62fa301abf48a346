/*
 * Checks that initialize answers through its callback with the settings JSON, while an unknown
 * action returns false and never answers. A single-thread pool is handed to the plugin, held until
 * both calls are made, then drained before asserting.
 */
package jp.t8s.cordova.plugin.settingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingManagerTest {
  /**
   * Keeps the last result sent; null means the plugin never answered.
   */
  private static class RecordingCallback extends CallbackContext {
    PluginResult result;

    RecordingCallback() {
      super("id", null);
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult) {
      result = pluginResult;
    }
  }

  @Test
  public void initializeAnswersWithSettingsAndUnknownActionTakesNothingFromIt() throws Exception {
    // The pool's one thread waits until both calls are made, so initialize is still pending.
    ExecutorService pool = Executors.newSingleThreadExecutor();
    CountDownLatch hold = new CountDownLatch(1);
    pool.submit(() -> hold.await(10, TimeUnit.SECONDS));
    SettingManager plugin = new SettingManager();
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
    // The two-argument CordovaInterfaceImpl makes this pool the plugin's thread pool.
    plugin.privateInitialize("SettingManager", new CordovaInterfaceImpl(activity, pool), null, null);

    RecordingCallback init = new RecordingCallback();
    RecordingCallback unknown = new RecordingCallback();
    assertTrue(plugin.execute("initialize", new JSONArray(), init));
    assertFalse(plugin.execute("unknownAction", new JSONArray(), unknown));
    // Releasing the hold lets queued work run; awaitTermination waits for it, so init.result is
    // set before it is read.
    hold.countDown();
    pool.shutdown();
    assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));

    assertEquals("{\"env\":\"production\"}", init.result.getStrMessage());
    assertNull(unknown.result);
  }
}
