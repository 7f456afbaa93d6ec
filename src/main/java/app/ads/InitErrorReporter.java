/*
 * Task that reports an init failure to the session's init listeners when the device is offline or
 * settings have not loaded.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class InitErrorReporter extends Task {
   public final ConfigSettings settings;

   public InitErrorReporter(ConfigSettings settings) {
      this.settings = settings;
   }

   @Override
   public final void run() {
      ConfigSettings settings = this.settings;
      NetworkMonitor monitor;
      // Only the monitor read is under the settings lock; the connection check runs after the lock
      // is released.
      synchronized (settings) {
         monitor = settings.networkMonitor;
      }

      // Offline takes precedence: with no connection only NO_NETWORK_CONNECTION is reported, even
      // if config is also unloaded; CONFIG_LOAD_TIMEOUT needs a live connection.
      if (!monitor.connection.isConnected()) {
         // settings.listener.owner must be an SdkInitTask or this cast throws.
         InitListenerRegistry registry = ((SdkInitTask)this.settings.listener.owner).session.initListeners;
         registry.notifyFailure(registry.listeners, ISAdQualityInitError.NO_NETWORK_CONNECTION, StringFog.decrypt("", ""));
      } else if (!this.settings.isLoaded()) {
         InitListenerRegistry registry = ((SdkInitTask)this.settings.listener.owner).session.initListeners;
         registry.notifyFailure(registry.listeners, ISAdQualityInitError.CONFIG_LOAD_TIMEOUT, StringFog.decrypt("", ""));
      }

   }
}
