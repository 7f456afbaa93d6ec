/*
 * Deferred action that enables the host session when the source config stored under a decrypted
 * key applies to this placement. Nothing changes when the key is null, no config is stored under
 * it, or appliesTo returns false.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ConfigRefreshTask implements PendingAction {
   public final SdkInitTask host;
   public final String placement;

   public ConfigRefreshTask(SdkInitTask host, String placement) {
      this.host = host;
      this.placement = placement;
   }

   @Override
   public final void execute() {
      ConfigSettings settings = ConfigManager.getSettings();
      String key = StringFog.decrypt("", "");
      SourceConfig config;
      if (key != null) {
         config = (SourceConfig)settings.getSourceConfigs().get(key);
      } else {
         config = null;
      }

      // Short-circuit order matters: appliesTo is called only on a non-null config.
      if (config != null && config.appliesTo(this.placement)) {
         SdkInitTask host = this.host;
         String tag = SdkConstants.TAG;
         host.session.setEnabled(true);
      }

   }
}
