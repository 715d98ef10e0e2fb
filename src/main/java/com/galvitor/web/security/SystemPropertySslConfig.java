/*
 * Supplies SSL store locations, types and passwords from JVM system properties under
 * web.ssl.server. and web.ssl.client.; server lookups return null unless the scope is SCOPE_ALL.
 * Each password getter builds a new char array and records it, and close() overwrites every
 * recorded array with zero characters. Callers must therefore copy any password they still need
 * after close().
 */
package com.galvitor.web.security;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SslConfig read from the web.ssl.server.* and web.ssl.client.* system properties; server values
 * are read in SCOPE_ALL only. close() wipes every password handed out.
 */
class SystemPropertySslConfig implements SslConfig {
  private final SslConfigScope scope;
  /**
   * Holds one entry per non-null password call, even when the same property is read twice, so
   * close() can wipe each array given out.
   */
  private final List<char[]> passwords = new ArrayList<>();

  SystemPropertySslConfig(final SslConfigScope scope) {
    this.scope = scope;
  }

  private String server(final String name) {
    // Other scopes skip the lookup, so getServerKeystoreLocation() is null under SCOPE_CLIENT_ONLY
    // even when that property is set.
    return scope == SslConfigScope.SCOPE_ALL ? System.getProperty("web.ssl.server." + name) : null;
  }

  private String client(final String name) {
    return System.getProperty("web.ssl.client." + name);
  }

  /**
   * A missing property stays null and is not recorded.
   */
  private char[] password(final String value) {
    if (value == null) {
      return null;
    }
    final char[] password = value.toCharArray();
    passwords.add(password);
    return password;
  }

  @Override
  public String getServerTruststoreLocation() {
    return server("truststore.location");
  }

  @Override
  public char[] getServerTruststorePassword() {
    return password(server("truststore.password"));
  }

  @Override
  public String getServerTruststoreType() {
    return server("truststore.type");
  }

  @Override
  public String getServerKeystoreLocation() {
    return server("keystore.location");
  }

  @Override
  public char[] getServerKeystorePassword() {
    return password(server("keystore.password"));
  }

  @Override
  public char[] getServerKeyPassword() {
    return password(server("key.password"));
  }

  @Override
  public String getServerKeystoreType() {
    return server("keystore.type");
  }

  @Override
  public String getClientTruststoreLocation() {
    return client("truststore.location");
  }

  @Override
  public char[] getClientTruststorePassword() {
    return password(client("truststore.password"));
  }

  @Override
  public String getClientTruststoreType() {
    return client("truststore.type");
  }

  @Override
  public String getClientKeystoreLocation() {
    return client("keystore.location");
  }

  @Override
  public char[] getClientKeystorePassword() {
    return password(client("keystore.password"));
  }

  @Override
  public char[] getClientKeyPassword() {
    return password(client("key.password"));
  }

  @Override
  public String getClientKeystoreType() {
    return client("keystore.type");
  }

  @Override
  public void close() {
    for (final char[] password : passwords) {
      // Overwrites in place, so references held by callers see the zeros too.
      Arrays.fill(password, '\0');
    }
  }
}
