/*
 * Declares one hook, generateDefaultValues, taking no arguments and returning nothing.
 */
package de.quanerio.poll.utils.config.defaults.interfaces;

public interface JensDefaultConfig {

    void generateDefaultValues();

}
