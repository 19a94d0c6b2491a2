/*
 * Ties each known config version to its version string; here the only one is "1.0".
 */
package de.quanerio.poll.utils.config.versions;

public enum ConfigVersion {

    V1_0("1.0");

    private final String version;

    ConfigVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
