package com.galvitor.web.security;

import java.io.Closeable;

/**
 * Usable in try-with-resources; close() is redeclared without IOException, so callers need not
 * catch it. Passwords are returned as char arrays, not strings.
 */
public interface SslConfig extends Closeable {
  /**
   * Passed to WebSecurityManager.getSslConfig; the server key manager asks for SCOPE_ALL because
   * it reads server keystore values.
   */
  public enum SslConfigScope {
    SCOPE_ALL, SCOPE_CLIENT_ONLY
  }
  /**
   * Provider name given to getInstance; if no provider of that name is registered, the lookup
   * throws NoSuchProviderException.
   */
  public final String JDK_JSEE_PROVIDER = "SunJSSE";
  /**
   * Interface fields are implicitly static and final; ALGO_PKIX is the key manager algorithm
   * SslFactory requests.
   */
  public final String ALGO_PKIX = "PKIX"; // based on PKIX standard
  public final String ALGO_SUN_X509 = "SunX509"; // Sun RI's X.509 based algo

  /**
   * Get server's truststore location
   * @return truststore location for server
   */
  String getServerTruststoreLocation();

  /**
   * Get server's truststore password
   * @return truststore password for server
   */
  char[] getServerTruststorePassword();

  /**
   * Get server's truststore type
   * @return truststore type for server
   */
  String getServerTruststoreType();

  /**
   * Get server's keystore location
   * @return keystore location for server
   */
  String getServerKeystoreLocation();

  /**
   * Get server's keystore password
   * @return keystore password for server
   */
  char[] getServerKeystorePassword();

  /**
   * Get server's key password
   * @return key password for server
   */
  char[] getServerKeyPassword();

  /**
   * Get server's keystore type
   * @return keystore type for server
   */
  String getServerKeystoreType();

  /**
   * Get client truststore location
   * @return truststore location for client
   */
  String getClientTruststoreLocation();

  /**
   * Get client truststore password
   * @return truststore password for client
   */
  char[] getClientTruststorePassword();

  /**
   * Get client truststore type
   * @return truststore type for client
   */
  String getClientTruststoreType();

  /**
   * Get client keystore location
   * @return keystore location for client
   */
  String getClientKeystoreLocation();

  /**
   * Get client keystore password
   * @return keystore password for client
   */
  char[] getClientKeystorePassword();

  /**
   * Get client key password
   * @return key password for client
   */
  char[] getClientKeyPassword();

  /**
   * Get client keystore type
   * @return keystore type for client
   */
  String getClientKeystoreType();

  /**
   * Releases this configuration
   */
  @Override
  void close();
}
