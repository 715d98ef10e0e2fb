/*
 * Sets all fourteen web.ssl.* properties to their own suffixes and checks every scope. In getter
 * order, server values must be null outside SCOPE_ALL, and close() must zero a password it handed
 * out.
 */
package com.galvitor.web.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WebSecurityManagerTest {
  private static String text(final char[] password) {
    return password == null ? null : new String(password);
  }

  /**
   * The order must match the property name loop below: the seven server getters, then the seven
   * client ones.
   */
  private static List<String> read(final SslConfig c) {
    return Arrays.asList(c.getServerTruststoreLocation(), text(c.getServerTruststorePassword()),
        c.getServerTruststoreType(), c.getServerKeystoreLocation(), text(c.getServerKeystorePassword()),
        text(c.getServerKeyPassword()), c.getServerKeystoreType(), c.getClientTruststoreLocation(),
        text(c.getClientTruststorePassword()), c.getClientTruststoreType(), c.getClientKeystoreLocation(),
        text(c.getClientKeystorePassword()), text(c.getClientKeyPassword()), c.getClientKeystoreType());
  }

  @Test
  public void readsSettingsByScopeAndWipesPasswordsOnClose() {
    final List<String> all = new ArrayList<>();
    final List<String> clientOnly = new ArrayList<>();
    for (final String side : new String[] {"server.", "client."}) {
      for (final String name : new String[] {"truststore.location", "truststore.password",
          "truststore.type", "keystore.location", "keystore.password", "key.password", "keystore.type"}) {
        // Each value equals its suffix, e.g. web.ssl.client.key.password holds
        // "client.key.password", so each getter's result shows which property it read.
        System.setProperty("web.ssl." + side + name, side + name);
        all.add(side + name);
        clientOnly.add(side.equals("server.") ? null : side + name);
      }
    }
    for (final SslConfig.SslConfigScope scope : SslConfig.SslConfigScope.values()) {
      final char[] password;
      try (SslConfig config = WebSecurityManager.getSslConfig(scope)) {
        assertEquals(scope == SslConfig.SslConfigScope.SCOPE_ALL ? all : clientOnly, read(config));
        password = config.getClientKeyPassword();
      }
      // The password was taken before try-with-resources closed the config, so an all-zero array
      // of the same length proves close() wiped it in place.
      assertArrayEquals(new char[password.length], password);
    }
  }
}
