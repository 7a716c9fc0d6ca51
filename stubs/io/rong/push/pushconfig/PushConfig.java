// Stand-in for RongCloud's vendor push configuration: keeps the vendor channels the app enables.
package io.rong.push.pushconfig;

public class PushConfig {
    private boolean hwPush, vivoPush;
    private String miAppId, miAppKey, oppoAppKey, oppoAppSecret;

    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder enableHWPush(boolean enable) {
            config.hwPush = enable;
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            config.miAppId = appId;
            config.miAppKey = appKey;
            return this;
        }

        public Builder enableOppoPush(String key, String secret) {
            config.oppoAppKey = key;
            config.oppoAppSecret = secret;
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            config.vivoPush = enable;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }

    public boolean isEnableHWPush() {
        return hwPush;
    }

    public boolean isEnableVivoPush() {
        return vivoPush;
    }

    public String getMiAppId() {
        return miAppId;
    }

    public String getMiAppKey() {
        return miAppKey;
    }

    public String getOppoAppKey() {
        return oppoAppKey;
    }

    public String getOppoAppSecret() {
        return oppoAppSecret;
    }
}
