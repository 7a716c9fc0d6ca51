// Stand-in for RongCloud IMKit's feature settings (the image engine for portraits).
package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;

public class FeatureConfig {
    private GlideKitImageEngine engine = new GlideKitImageEngine();

    public void setKitImageEngine(GlideKitImageEngine engine) {
        this.engine = engine;
    }

    public GlideKitImageEngine getKitImageEngine() {
        return engine;
    }
}
