/*
 * Accumulates fields of a KeyConfig message that starts from KeyConfig's default instance. Each
 * setter returns the builder so calls can be chained. Both constructors start from the same
 * default.
 */
package ads;

import base.ConstructorMarker;

public final class ConfigBuilder extends MessageBuilder<KeyConfig, ConfigBuilder> {
    public ConfigBuilder() {
        super(KeyConfig.defaultInstance());
    }

    public ConfigBuilder(ConstructorMarker marker) {
        super(KeyConfig.defaultInstance());
    }

    public final ConfigBuilder setKeyUrl(String keyUrl) {
        // The first setter to run while shared is set calls ensureMutable once and clears the
        // flag. Later setters then write into message directly. All four setters follow this
        // pattern.
        if (shared) {
            ensureMutable();
            shared = false;
        }
        KeyConfig.setKeyUrl(message, keyUrl);
        return this;
    }

    public final ConfigBuilder setHashKey(com.google.android.gms.internal.ads.h3_2 hashKey) {
        if (shared) {
            ensureMutable();
            shared = false;
        }
        KeyConfig.setHashKey(message, hashKey);
        return this;
    }

    public final ConfigBuilder setKeyName(String keyName) {
        if (shared) {
            ensureMutable();
            shared = false;
        }
        KeyConfig.setKeyName(message, keyName);
        return this;
    }

    public final ConfigBuilder setTimestamp(long timestamp) {
        if (shared) {
            ensureMutable();
            shared = false;
        }
        KeyConfig.setTimestamp(message, timestamp);
        return this;
    }
}
