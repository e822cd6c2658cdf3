// Stand-in for the TopOn/AnyThink ad SDK: the debugger config for one network firm.
package com.anythink.core.api;

public class ATDebuggerConfig {
    public static class Builder {
        public Builder(int networkFirmId) {
        }

        public ATDebuggerConfig build() {
            return new ATDebuggerConfig();
        }
    }
}
